/*
 * Lists exchangeable items, each row showing a name, a required quantity and a status badge
 * coloured by whether the caller's count covers that quantity. setData supplies both the list and
 * that count, and onBindViewHolder compares them for each row of
 * item_coupon_nine_draw_exchange_list. Taps on any row go to the single OnItemButtonClick set
 * through setOnItemButtonClick, whatever colour the badge shows.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.CouponNineDrawExchangeResponse;

import java.util.List;

public class CouponNineDrawExchangeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Backing list, null until it is supplied; getItemCount turns that into zero rows.
     */
    private List<CouponNineDrawExchangeResponse.InfoData> mVlaues;
    private LayoutInflater mInflater;
    /**
     * The available count that each row's gold_count is checked against; it stays 0 until setData,
     * so until then any row needing more than 0 shows grey.
     */
    private int mCount = 0;
    public CouponNineDrawExchangeListAdapter(Context context) {
        this.context = context;
    }

    public CouponNineDrawExchangeListAdapter(Context context, List<CouponNineDrawExchangeResponse.InfoData> values) {
        this.context = context;
        this.mVlaues = values;
    }

    /**
     * The count is stored before the rebind, so every row is recoloured against the new value in
     * the same pass.
     */
    public void setData(List<CouponNineDrawExchangeResponse.InfoData> mList, int count) {
        this.mCount = count;
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_coupon_nine_draw_exchange_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        if(holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            final CouponNineDrawExchangeResponse.InfoData cl = mVlaues.get(i);
            myViewHolder.tv_name.setText(cl.getName());
            // The quantity is shown with an "X " prefix, so a gold_count of 3 reads "X 3".
            myViewHolder.tv_num.setText("X "+cl.getGold_count());

            // A count greater than or equal to the requirement picks the red badge: with mCount 5,
            // a gold_count of 3 gives red and a gold_count of 8 gives grey. Text that is not an
            // integer makes Integer.valueOf throw NumberFormatException.
            if(mCount>=Integer.valueOf(cl.getGold_count())) {
                myViewHolder.tv_status.setBackgroundResource(R.drawable.bg_circle_shape_red2);
            }else{
                myViewHolder.tv_status.setBackgroundResource(R.drawable.bg_circle_shape_grey3);
            }

            // The listener is attached whatever the badge colour, so the callback also receives
            // rows the count does not cover and has to decide for itself.
            myViewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickExchange(mVlaues.get(i), v);
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    /**
     * Caches the row's card and text views; the card itself is the tap target.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_status;
        TextView tv_name,tv_num;
        CardView item;

        public MyViewHolder(View convertView) {
            super(convertView);
            item = (CardView) convertView.findViewById(R.id.item);
            tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_num = (TextView) convertView.findViewById(R.id.tv_num);

        }
    }

    /**
     * Only one listener is kept; a new call replaces it, and null disables row taps.
     */
    public void setOnItemButtonClick(CouponNineDrawExchangeListAdapter.OnItemButtonClick mOnItemButtonClick) {
        this.mOnItemButtonClick = mOnItemButtonClick;
    }

    CouponNineDrawExchangeListAdapter.OnItemButtonClick mOnItemButtonClick;

    public interface OnItemButtonClick {
        public void onButtonClickExchange(CouponNineDrawExchangeResponse.InfoData bean, View view);
    }
}
