/*
 * Lists ProjectDividendBonusIntegralListResponse.InfoBean records as text rows showing the intro,
 * integral amount, balance and creation time. The list arrives through the second constructor or
 * setData. onCreateViewHolder inflates item_integral_dividend_bonus_integral_list, and
 * MyViewHolder looks up the four text views and the row container. onBindViewHolder fills them and
 * sends row taps to OnItemButtonClick.onButtonClickDes if one was set.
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
import cn.rongcloud.zhongxingtong.server.response.ProjectDividendBonusIntegralListResponse;

import java.util.List;

public class ProjectDividendBonusIntegralListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference; null or empty gives zero rows.
     */
    private List<ProjectDividendBonusIntegralListResponse.InfoBean> mVlaues;
    private LayoutInflater mInflater;
    OnItemButtonClick mOnItemButtonClick;
    private Context context;

    public ProjectDividendBonusIntegralListAdapter(Context context) {
        this.context = context;
    }

    public ProjectDividendBonusIntegralListAdapter(Context context, List<ProjectDividendBonusIntegralListResponse.InfoBean> list) {
        this.context = context;
        mVlaues = list;
    }

    /**
     * Replaces the list reference without copying and redraws every row.
     */
    public void setData(List<ProjectDividendBonusIntegralListResponse.InfoBean> mList) {
        mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_integral_dividend_bonus_integral_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;

            final ProjectDividendBonusIntegralListResponse.InfoBean data = mVlaues.get(position);

            // Values are shown as returned, with no formatting. Only the balance gets a fixed
            // prefix, which ends in a full-width colon.
            viewHolder.tv_title.setText(data.getIntro());
            viewHolder.tv_price.setText(data.getIntegral());
            viewHolder.tv_price_all.setText("余额：" + data.getBalance());

            viewHolder.tv_time.setText(data.getCreate_time());

            // The item is fetched again at click time using the bind-time position. Nothing
            // happens without a listener.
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
        // A null list and an empty list both give 0.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    /**
     * tv_price shows the integral amount and tv_price_all shows the balance text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title;
        TextView tv_price_all;
        TextView tv_price;
        TextView tv_time;

        LinearLayout item;

        public MyViewHolder(View convertView) {
            super(convertView);
            tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            tv_price_all = (TextView) convertView.findViewById(R.id.tv_price_all);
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
        void onButtonClickDes(ProjectDividendBonusIntegralListResponse.InfoBean data, View view);
    }
}
