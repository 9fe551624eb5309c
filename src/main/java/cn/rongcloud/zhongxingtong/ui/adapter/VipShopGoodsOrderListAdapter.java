/*
 * Shows VIP shop goods order records in a RecyclerView: order id, buyer name, time, goods title
 * and a money line coloured by the record type. The list reference comes from the constructor or
 * setData, and setData redraws every row. onCreateViewHolder inflates
 * item_vip_shop_goods_order_list, MyViewHolder caches its text views, and onBindViewHolder fills
 * them. The context passed in is used at bind time to read colour resources, so it must be
 * non-null before any row is bound.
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
import cn.rongcloud.zhongxingtong.server.response.VipShopGoodsOrderListResponse;

import java.util.List;

public class VipShopGoodsOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;//创建布局的一个成员变量
    /**
     * Rows are read from this caller-owned list; null gives zero rows.
     */
    private List<VipShopGoodsOrderListResponse.InfoBean> mVlaues;
    private Context context;

    public VipShopGoodsOrderListAdapter(Context context) {
        this.context = context;
    }

    public VipShopGoodsOrderListAdapter(Context context, List<VipShopGoodsOrderListResponse.InfoBean> list) {
        this.context = context;
        this.mVlaues = list;
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setData(List<VipShopGoodsOrderListResponse.InfoBean> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        mInflater = LayoutInflater.from(parent.getContext());
        return new VipShopGoodsOrderListAdapter.MyViewHolder(mInflater.inflate(R.layout.item_vip_shop_goods_order_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof MyViewHolder) {
            final int position = i;
            final MyViewHolder holder = (MyViewHolder) viewHolder;
            final VipShopGoodsOrderListResponse.InfoBean data = mVlaues.get(position);
            holder.tv_order_id.setText(data.getOrder_id());
            holder.tv_buy_name.setText(data.getUser_name());
            holder.tv_time.setText(data.getCtime());
            // The type is compared with the string "1", so a null type falls to the else branch.
            // For example, type 1 with money 8.5 shows 收益8.5元 in green, and any other type shows
            // 退单8.5元 in red; both branches set the colour, so recycled rows never keep the old
            // one.
            if ("1".equals(data.getType())) {
                holder.tv_get_money.setText("收益" + data.getMoney() + "元");
                holder.tv_get_money.setTextColor(context.getResources().getColor(R.color.green));
            } else {
                holder.tv_get_money.setText("退单" + data.getMoney() + "元");
                holder.tv_get_money.setTextColor(context.getResources().getColor(R.color.red));
            }
            holder.tv_goods_name.setText(data.getTitle());
            // At tap time this passes the item at the bound position in the current list, and only
            // when a listener is registered.
            holder.item.setOnClickListener(new View.OnClickListener() {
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
        // A null or empty list gives 0; otherwise the count is the list size.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    /**
     * Looks up the row's five text views and container once per inflated row; the casts must match
     * item_vip_shop_goods_order_list.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_order_id;
        TextView tv_buy_name;
        TextView tv_goods_name;
        TextView tv_time;
        TextView tv_get_money;
        LinearLayout item;

        public MyViewHolder(View convertView) {
            super(convertView);
            tv_order_id = (TextView) convertView.findViewById(R.id.tv_order_id);
            tv_buy_name = (TextView) convertView.findViewById(R.id.tv_buy_name);
            tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
            tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            tv_get_money = (TextView) convertView.findViewById(R.id.tv_get_money);
            item = (LinearLayout) convertView.findViewById(R.id.item);
        }
    }

    public void setOnItemButtonClick(OnItemButtonClick mOnItemButtonClick) {
        this.mOnItemButtonClick = mOnItemButtonClick;
    }

    /**
     * Stays null until setOnItemButtonClick is called, so taps are ignored until then.
     */
    OnItemButtonClick mOnItemButtonClick;

    /**
     * Receives the tapped record and the tapped view.
     */
    public interface OnItemButtonClick {
        void onButtonClickDes(VipShopGoodsOrderListResponse.InfoBean data, View v);
    }
}
