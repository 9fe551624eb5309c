/*
 * Renders ShopIntegralOrderResponse.ItemData orders as item_mi_shop_order cards. Each card holds a
 * header with order ID, time and price, one nested goods row, and a status area whose buttons
 * depend on the order's audit code. The caller provides the list via a constructor or setData and
 * registers an OnItemButtonClick with two callbacks: onButtonClickSure for the first button, and
 * onButtonClickDes for the second button and the goods picture. The list and listener are both
 * read when a tap occurs, so they can be set in any order. Because rows are recycled, binding
 * clears the nested goods area and sets visibility for each handled audit code.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.ShopIntegralOrderResponse;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class MiShopOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate the nested goods row and to resolve button colors, so it must be a valid
     * Context whenever binding runs.
     */
    private Context context;
    private LayoutInflater mInflater;
    private List<ShopIntegralOrderResponse.ItemData> mVlaues;


    public MiShopOrderAdapter(Context context) {
        this.context = context;

    }

    public MiShopOrderAdapter(Context context, List<ShopIntegralOrderResponse.ItemData> list) {
        this.context = context;
        this.mVlaues = list;

    }

    public void setData(List<ShopIntegralOrderResponse.ItemData> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    /**
     * Caches the card's views once per holder so binding avoids repeated lookups; ll_body hosts
     * the goods row that is added during binding.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item,ll_body;
        TextView tv_id,tv_time,tv_status,tv_money_now,tv_yunfei,tv_btn_1,tv_btn_2;
        TextView tv_yunfei_jia,tv_give_money,tv_jh_tg;
        LinearLayout ll_back_body;
        LinearLayout ll_btn;
        View view_line;
        public MyViewHolder(View convertView) {
            super(convertView);
            item = (LinearLayout) convertView.findViewById(R.id.item);
            tv_id = (TextView) convertView.findViewById(R.id.tv_id);
            tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            tv_money_now = (TextView) convertView.findViewById(R.id.tv_money_now);
            tv_yunfei = (TextView) convertView.findViewById(R.id.tv_yunfei);
            tv_btn_1 = (TextView) convertView.findViewById(R.id.tv_btn_1);
            tv_btn_2 = (TextView) convertView.findViewById(R.id.tv_btn_2);
            ll_btn = (LinearLayout) convertView.findViewById(R.id.ll_btn);
            view_line = convertView.findViewById(R.id.view_line);
            ll_body = (LinearLayout) convertView.findViewById(R.id.ll_body);

            tv_yunfei_jia = (TextView) convertView.findViewById(R.id.tv_yunfei_jia);
            tv_give_money = (TextView) convertView.findViewById(R.id.tv_give_money);
            tv_jh_tg = (TextView) convertView.findViewById(R.id.tv_jh_tg);
            ll_back_body = (LinearLayout) convertView.findViewById(R.id.ll_back_body);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_mi_shop_order, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            ShopIntegralOrderResponse.ItemData data = mVlaues.get(position);
            viewHolder.tv_id.setText("订单ID："+data.getExchange_id());
            viewHolder.tv_time.setText("下单时间："+data.getCreate_time());
            viewHolder.tv_money_now.setText("X"+data.getPrice());

            // Clears the goods row added by this holder's previous binding; without it, each
            // rebind of a recycled card would stack another goods row underneath.
            viewHolder.ll_body.removeAllViews();
            // Inflated without a parent and then added to ll_body below; each order gets exactly
            // one goods row, since each ItemData carries a single goods picture and title.
            View view = View.inflate(context,R.layout.item_mi_shop_order_goods, null);
            ImageView iv_goodbg = (ImageView) view.findViewById(R.id.iv_goodbg);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
            TextView tv_gg = (TextView) view.findViewById(R.id.tv_gg);
            TextView tv_xiaoji = (TextView) view.findViewById(R.id.tv_xiaoji);
            // The goods row's subtotal and spec fields are hidden in this list, leaving the
            // picture, name and price.
            tv_xiaoji.setVisibility(View.GONE);
            tv_gg.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(data.getGoods_pic(), iv_goodbg, App.getOptions());
            tv_name.setText(data.getGoods_title());
            tv_money.setText("X"+data.getPrice());
            viewHolder.ll_body.addView(view);
            // Tapping the goods picture fires the same callback as the details button, with the
            // order looked up in the current list at tap time.
            iv_goodbg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), view);
                    }
                }
            });

            // The return section is hidden on every bind.
            viewHolder.ll_back_body.setVisibility(View.GONE);

            viewHolder.tv_yunfei.setVisibility(View.GONE);
            viewHolder.tv_yunfei.setText("现金："+data.getYun()+"元");
            // Audit "1" (待发货, awaiting shipment) hides both buttons, the button bar and its
            // divider line.
            if ("1".equals(data.getAudit())) {
                viewHolder.tv_btn_1.setVisibility(View.GONE);
                viewHolder.tv_btn_2.setVisibility(View.GONE);
                viewHolder.ll_btn.setVisibility(View.GONE);
                viewHolder.view_line.setVisibility(View.GONE);
                viewHolder.tv_btn_1.setBackgroundResource(R.drawable.bg_circle_shape_blue_line);
                viewHolder.tv_btn_1.setTextColor(context.getResources().getColor(R.color.blue_pice));
                viewHolder.tv_status.setText("待发货");

            } else if ("2".equals(data.getAudit())) {
                // Of the handled codes, only audit "2" (已发货, shipped) shows actions: button one
                // reads 确认收货 (confirm receipt) and button two reads 详情 (details), both in the blue
                // outline style.
                viewHolder.tv_btn_1.setVisibility(View.VISIBLE);
                viewHolder.tv_btn_1.setText("确认收货");
                viewHolder.tv_btn_2.setVisibility(View.VISIBLE);
                viewHolder.tv_btn_2.setText("详情");
                viewHolder.ll_btn.setVisibility(View.VISIBLE);
                viewHolder.view_line.setVisibility(View.VISIBLE);

                viewHolder.tv_btn_1.setBackgroundResource(R.drawable.bg_circle_shape_blue_line);
                viewHolder.tv_btn_1.setTextColor(context.getResources().getColor(R.color.blue_pice));
                viewHolder.tv_btn_2.setBackgroundResource(R.drawable.bg_circle_shape_blue_line);
                viewHolder.tv_btn_2.setTextColor(context.getResources().getColor(R.color.blue_pice));
                viewHolder.tv_status.setText("已发货");

            }else if ("3".equals(data.getAudit())) {
                viewHolder.tv_btn_1.setVisibility(View.GONE);
                viewHolder.tv_btn_2.setVisibility(View.GONE);
                viewHolder.ll_btn.setVisibility(View.GONE);
                viewHolder.view_line.setVisibility(View.GONE);
                viewHolder.tv_status.setText("已完成");

            }

            // Button one reports through onButtonClickSure. Listeners are attached on every bind
            // whatever the buttons' visibility, and the order is read from the current list when
            // the tap happens.
            viewHolder.tv_btn_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickSure(mVlaues.get(position), view);
                    }
                }
            });
            // Button two reports through onButtonClickDes, the same callback as the goods picture.
            viewHolder.tv_btn_2.setOnClickListener(new View.OnClickListener() {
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
        if (mVlaues != null && mVlaues.size() > 0)
            return mVlaues.size();
        else
            return 0;
    }

    MiShopOrderAdapter.OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {

        void onButtonClickDes(ShopIntegralOrderResponse.ItemData itemData, View view);
        /**
         * Called when the first button is tapped; that button is made visible for audit "2"
         * orders.
         */
        void onButtonClickSure(ShopIntegralOrderResponse.ItemData itemData, View view);

    }
}
