/*
 * Lists ProjectDividendBonusListResponse.InfoBean records as text rows of intro, ctime and money.
 * These come from the same response type whose BonusBean list feeds
 * ProjectDividendBonusImgListAdapter. The list comes from setData or the second constructor.
 * onCreateViewHolder inflates item_integral_dividend_bonus_list, and onBindViewHolder fills
 * MyViewHolder's three text views. A tap on the row's LinearLayout goes to
 * OnItemButtonClick.onButtonClickDes.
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
import cn.rongcloud.zhongxingtong.server.response.ProjectDividendBonusListResponse;

import java.util.List;

public class ProjectDividendBonusListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference; null or empty gives no rows.
     */
    private List<ProjectDividendBonusListResponse.InfoBean> mVlaues;
    private LayoutInflater mInflater;
    OnItemButtonClick mOnItemButtonClick;
    private Context context;

    public ProjectDividendBonusListAdapter(Context context) {
        this.context = context;
    }

    public ProjectDividendBonusListAdapter(Context context, List<ProjectDividendBonusListResponse.InfoBean> list) {
        this.context = context;
        mVlaues = list;
    }

    /**
     * Swaps the list without copying and rebinds all rows.
     */
    public void setData(List<ProjectDividendBonusListResponse.InfoBean> mList) {
        mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_integral_dividend_bonus_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;

            final ProjectDividendBonusListResponse.InfoBean data = mVlaues.get(position);

            // Strings go in unchanged: intro as the title, ctime as the time and money as the
            // price.
            viewHolder.tv_title.setText(data.getIntro());
            viewHolder.tv_time.setText(data.getCtime());
            viewHolder.tv_price.setText(data.getMoney());

            // Without a listener the tap does nothing. With one, the item is fetched again by the
            // bind-time position.
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), view);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Zero for a null or empty list.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title;
        TextView tv_price;
        TextView tv_time;
        LinearLayout item;

        public MyViewHolder(View convertView) {
            super(convertView);
            tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            item = (LinearLayout) convertView.findViewById(R.id.item);
        }
    }

    /**
     * Replaces any earlier listener; null disables row taps.
     */
    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }


    public interface OnItemButtonClick {
        void onButtonClickDes(ProjectDividendBonusListResponse.InfoBean data, View view);
    }
}
