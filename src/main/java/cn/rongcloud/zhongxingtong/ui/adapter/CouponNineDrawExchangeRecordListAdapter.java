/*
 * Shows coupon exchange records in a RecyclerView, with one row per record showing its name,
 * creation time and count. The list comes from the constructor or from setData, and getItemCount
 * reports its size. onCreateViewHolder inflates a row layout and caches its views in MyViewHolder.
 * onBindViewHolder then copies the record at the given position into those views. A click listener
 * can be stored, but binding attaches no click handling to the rows.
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
import cn.rongcloud.zhongxingtong.server.response.CouponNineDrawExchangeRecordResponse;

import java.util.List;

/**
 * 代金券-九宫兑换券记录
 */
public class CouponNineDrawExchangeRecordListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Records in display order. The list stays null when the one-argument constructor is used, and
     * the adapter then reports zero rows.
     */
    private List<CouponNineDrawExchangeRecordResponse.InfoData> mVlaues;

    public CouponNineDrawExchangeRecordListAdapter(Context context) {
        this.context = context;
    }

    public CouponNineDrawExchangeRecordListAdapter(Context context, List<CouponNineDrawExchangeRecordResponse.InfoData> mVlaues) {
        this.context = context;
        this.mVlaues = mVlaues;
    }

    /**
     * Stores the caller's list reference, then asks the RecyclerView to rebind every visible row.
     * Later edits to that same list show only after another notify call.
     */
    public void setData(List<CouponNineDrawExchangeRecordResponse.InfoData> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        // Inflating with attachToRoot false lets the RecyclerView add the row itself, while the
        // parent still supplies the layout params.
        RecyclerView.ViewHolder holder = new MyViewHolder(mInflater
                .inflate(R.layout.item_coupon_nine_draw_exchange_record_list, parent,
                        false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            // Safe from a null list, because getItemCount returns 0 for null and RecyclerView then
            // requests no positions.
            final CouponNineDrawExchangeRecordResponse.InfoData infoData = mVlaues.get(position);
            viewHolder.tv_name.setText(infoData.getName());
            viewHolder.tv_time.setText(infoData.getCreate_time());
            viewHolder.tv_num.setText(infoData.getNum());
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list both yield 0. Otherwise the count equals the list size, so bound
        // positions run from 0 to size minus 1.
        int count = 0;
        if (null != mVlaues && mVlaues.size() > 0) {
            count = mVlaues.size();
        }
        return count;
    }

    /**
     * Looks up the row's views once when the row is created, so later binds do no view searches.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item;
        TextView tv_name;
        TextView tv_time;
        TextView tv_num;

        public MyViewHolder(View itemView) {
            super(itemView);
            item = (LinearLayout) itemView.findViewById(R.id.item);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }

    OnItemButtonClick mOnItemButtonClick;

    //回调接口，供外部依赖，用于定制点击发生时的行为
    public interface OnItemButtonClick {
        void onButtonClickExchange(CouponNineDrawExchangeRecordResponse.InfoData infoData, View view);
    }

    //外部调用设置监听
    public void setOnItemButtonClick(OnItemButtonClick mOnItemButtonClick) {
        this.mOnItemButtonClick = mOnItemButtonClick;
    }
}
