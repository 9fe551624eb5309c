/*
 * Binds the current user's sign-up records into a RecyclerView, one row per record showing payment
 * time, a success or failure label, title, count and amount due. Callers supply the list through
 * the constructor or setData. setData replaces the reference and redraws every row. getItemCount
 * reads the same list, so a null list shows nothing. A tap on a row passes its record to an
 * optional OnItemButtonClick registered through setOnItemButtonClick.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.SelectedActivitiesMyResponse;

import java.util.List;

/**
 * 我的报名列表
 */
public class SelectedActivitiesMyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Backing list, held as the caller's own reference. It stays null when the one-argument
     * constructor is used, and getItemCount treats that as empty.
     */
    private List<SelectedActivitiesMyResponse.InfoData> mVlaues;
    OnItemButtonClick mOnItemButtonClick;

    public SelectedActivitiesMyListAdapter(Context context) {
        this.context = context;
    }

    public SelectedActivitiesMyListAdapter(Context context, List<SelectedActivitiesMyResponse.InfoData> mList) {
        this.context = context;
        mVlaues = mList;
    }

    /**
     * Swaps in the new list and calls notifyDataSetChanged, so every visible row is rebound from
     * it. Passing null clears the list.
     */
    public void setData(List<SelectedActivitiesMyResponse.InfoData> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while the
        // parent's layout params still apply.
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_selected_activities_my_list, parent, false));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_time;
        TextView tv_status;
        TextView tv_title;
        TextView tv_num;
        TextView tv_money;
        LinearLayout item;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            item = (LinearLayout) itemView.findViewById(R.id.item);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            SelectedActivitiesMyResponse.InfoData bean = mVlaues.get(position);
            viewHolder.tv_time.setText(bean.getPay_time());
            // Only a status of exactly "1" shows 报名成功. Any other value, including null, shows
            // 报名失败, because calling equals on the literal accepts null.
            if ("1".equals(bean.getStatus())) {
                viewHolder.tv_status.setText("报名成功");
            } else {
                viewHolder.tv_status.setText("报名失败");
            }
            viewHolder.tv_title.setText(bean.getTitle());
            viewHolder.tv_num.setText(bean.getNum());
            viewHolder.tv_money.setText(bean.getNeed_pay());

            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is optional; taps made before setOnItemButtonClick is called
                    // are ignored.
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), v);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, so onBindViewHolder is never asked to read from a
        // null list.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickDes(SelectedActivitiesMyResponse.InfoData data, View view);
    }
}
