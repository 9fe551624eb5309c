/*
 * Shows distributor money records as RecyclerView rows, each inflated from
 * item_minqi_distributor_money_list and filled with shop name, money, a labelled ctime and intro.
 * The list comes from the two-argument constructor or from setData, which swaps the reference and
 * rebinds every row. Until a non-empty list is present, getItemCount reports zero. Taps on a row's
 * item view hand that row's record to the listener from setOnItemButtonClick, and do nothing while
 * none is set.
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
import cn.rongcloud.zhongxingtong.server.response.MinQiDistributorMoneyListResponse;

import java.util.List;

public class MinQiDistributorMoneyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<MinQiDistributorMoneyListResponse.InfoData> mVlaues;
    /**
     * Reassigned from the parent's context on every onCreateViewHolder; neither constructor sets
     * it.
     */
    private LayoutInflater mInflater;

    public MinQiDistributorMoneyListAdapter(Context context, List<MinQiDistributorMoneyListResponse.InfoData> mVlaues) {
        this.context = context;
        this.mVlaues = mVlaues;
    }

    public MinQiDistributorMoneyListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null and empty lists are both accepted and give an empty view; notifyDataSetChanged makes
     * RecyclerView rebind all visible rows.
     */
    public void setData(List<MinQiDistributorMoneyListResponse.InfoData> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        mInflater = LayoutInflater.from(parent.getContext());

        return new MinQiDistributorMoneyListAdapter.MyViewHolder(mInflater.inflate(R.layout.item_minqi_distributor_money_list, parent, false));

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof MinQiDistributorMoneyListAdapter.MyViewHolder) {
            MinQiDistributorMoneyListAdapter.MyViewHolder viewHolder = (MinQiDistributorMoneyListAdapter.MyViewHolder) holder;
            MinQiDistributorMoneyListResponse.InfoData data = mVlaues.get(position);
            viewHolder.tv_name.setText(data.getShop_name());
            viewHolder.tv_money.setText(data.getMoney());
            // A fixed settlement-time label is prepended; the ctime value itself is shown as
            // received, with no formatting.
            viewHolder.tv_time.setText("结算时间：" + data.getCtime());
            viewHolder.tv_des.setText(data.getIntro());


            // Each bind installs a fresh listener, so a recycled view reports its latest position.
            // The record is read from mVlaues when the tap happens rather than taken from data.
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), v);
                    }
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // Null and empty both give zero, so RecyclerView never asks onBindViewHolder for a row of
        // a null list.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    /**
     * Optional callback; it stays null until setOnItemButtonClick is called.
     */
    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick mOnItemButtonClick) {
        this.mOnItemButtonClick = mOnItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickDes(MinQiDistributorMoneyListResponse.InfoData data, View view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_des;
        LinearLayout item;
        TextView tv_name;
        TextView tv_money;
        TextView tv_time;

        /**
         * Views are found once per holder so binds only set content; each id must exist in the row
         * layout with the type it is cast to, or the cast throws when the holder is created.
         */
        public MyViewHolder(View convertView) {
            super(convertView);
            tv_des = (TextView) convertView.findViewById(R.id.tv_des);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            item = (LinearLayout) convertView.findViewById(R.id.item);
        }


    }
}
