/*
 * Lists ActivityImMxListResponse.InfoData records as item_mi_mx_list rows showing an intro text,
 * an integral amount and a creation time, with the amount colored by its sign. Data arrives
 * through a constructor or setData. Row taps are forwarded to an optional OnItemButtonClick
 * listener, which is read when each tap occurs. A null or empty list yields a count of zero, so
 * onBindViewHolder runs only against a populated list.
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
import cn.rongcloud.zhongxingtong.server.response.ActivityImMxListResponse;

import java.util.List;

public class MiMxListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Needed at bind time to resolve the color resources for the amount text, so it must be set by
     * whichever constructor is used.
     */
    private Context context;
    private LayoutInflater mInflater;
    private List<ActivityImMxListResponse.InfoData> mVlaues;


    public MiMxListAdapter(Context context) {
        this.context = context;

    }

    /**
     * Replaces the list reference without copying and triggers a full rebind of visible rows.
     */
    public void setData(List<ActivityImMxListResponse.InfoData> list) {
        this.mVlaues = list;

        notifyDataSetChanged();
    }

    public MiMxListAdapter(Context context, List<ActivityImMxListResponse.InfoData> list) {
        this.context = context;
        this.mVlaues = list;

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item;
        TextView tv_des;
        TextView tv_pay;
        TextView tv_time;
        public MyViewHolder(View convertView) {
            super(convertView);
            item = (LinearLayout) convertView.findViewById(R.id.item);
            tv_des = (TextView) convertView.findViewById(R.id.tv_des);
            tv_pay = (TextView) convertView.findViewById(R.id.tv_pay);
            tv_time = (TextView) convertView.findViewById(R.id.tv_time);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_mi_mx_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            ActivityImMxListResponse.InfoData data = mVlaues.get(position);
            // The integral is shown exactly as given, with no prefix or formatting, so its sign
            // comes straight from the data string.
            viewHolder.tv_pay.setText(data.getIntegral());
            viewHolder.tv_time.setText(data.getCreate_time());
            viewHolder.tv_des.setText(data.getIntro());

            // negative amounts in red, others in green
            if(data.getIntegral().contains("-")){
                // Both branches set a color, which matters because holders are recycled: a row
                // that showed "-20" in red and is rebound to "20" must switch back to green. A "-"
                // anywhere in the string counts, not only a leading one.
                viewHolder.tv_pay.setTextColor(context.getResources().getColor(R.color.red_member_title));
            }else {
                viewHolder.tv_pay.setTextColor(context.getResources().getColor(R.color.app_green_alpha));
            }

            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is optional; the record is read from the current list, at the
                    // bound position, when the tap happens.
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), view);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        if (mVlaues != null && mVlaues.size() > 0)
            return mVlaues.size();
        else
            return 0;
    }

    MiMxListAdapter.OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {

        void onButtonClickDes(ActivityImMxListResponse.InfoData itemData, View view);

    }
}
