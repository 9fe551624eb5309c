/*
 * Shows a list of points-exchange orders in a RecyclerView, with one goods row per order that is
 * rebuilt on every bind. setData swaps the backing list and redraws all rows. onBindViewHolder
 * fills the header, clears and refills the ll_body container, then picks the status label and the
 * visible buttons from the audit code. Taps on the goods image and on the two buttons go to an
 * optional OnItemButtonClick listener registered with setOnItemButtonClick. If no listener is set,
 * taps do nothing.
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

public class ShopIntegralOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list for the rows. It stays null until the two-argument constructor or setData
     * supplies one, and getItemCount reports 0 rows while it is null.
     */
    private List<ShopIntegralOrderResponse.ItemData> mVlaues;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Optional listener. Every click handler checks it for null, so taps made before
     * setOnItemButtonClick is called are ignored.
     */
    OnItemButtonClick mOnItemButtonClick;


    public ShopIntegralOrderAdapter(Context context) {
        this.context = context;
    }


    public ShopIntegralOrderAdapter(Context context, List<ShopIntegralOrderResponse.ItemData> values) {
        this.context = context;
        this.mVlaues = values;
    }

    public void setData(List<ShopIntegralOrderResponse.ItemData> values) {
        mVlaues = values;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the parent's context on each holder creation. Passing
        // attachToRoot false lets RecyclerView attach the row itself.
        mInflater = LayoutInflater.from(parent.getContext());
        MyViewHolder vh = new MyViewHolder(mInflater.inflate(R.layout.item_shop_order, parent, false));
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = ((MyViewHolder) holder);
            // The adapter position indexes straight into the list, so the list must not change
            // size without a matching notify call.
            ShopIntegralOrderResponse.ItemData item = mVlaues.get(position);
            viewHolder.tv_id.setText("订单ID：" + item.getExchange_id());
            viewHolder.tv_time.setText("下单时间：" + item.getCreate_time());
            // The paid amount reuses getYun, the same value later shown in tv_yunfei. The unpaid
            // branch below overwrites this text.
            viewHolder.tv_money_now.setText("实际支付：" + item.getYun() + "元");
            // Holders are recycled, so the previous goods row must be removed first. Without this,
            // each rebind would stack one more goods row into the same card.
            viewHolder.ll_body.removeAllViews();
            // 创建商品订单条目
            View goodsView = View.inflate(context, R.layout.item_shop_order_goods, null);
            ImageView iv_goodbg = (ImageView) goodsView.findViewById(R.id.iv_goodbg);
            TextView tv_name = (TextView) goodsView.findViewById(R.id.tv_name);
            TextView tv_money = (TextView) goodsView.findViewById(R.id.tv_money);
            TextView tv_gg = (TextView) goodsView.findViewById(R.id.tv_gg);
            // The tv_gg view is hidden on every row of this adapter.
            tv_gg.setVisibility(View.GONE);
            // The shared ImageLoader loads the picture asynchronously into the recycled ImageView,
            // using the App-wide display options.
            ImageLoader.getInstance().displayImage(item.getGoods_pic(), iv_goodbg, App.getOptions());
            tv_name.setText(item.getGoods_title());
            tv_money.setText(item.getIntegral() + "积分");
            viewHolder.ll_body.addView(goodsView);
            // Tapping the picture reports onButtonClickDes, the same callback that tv_btn_2
            // reports.
            iv_goodbg.setOnClickListener(new View.OnClickListener() {//查看详情
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), v);
                    }
                }
            });
            // Defaults applied to every row: ll_back_body is hidden and the cash line is shown. A
            // status branch below may hide the cash line again.
            viewHolder.ll_back_body.setVisibility(View.GONE);
            viewHolder.tv_yunfei.setVisibility(View.VISIBLE);
            viewHolder.tv_yunfei.setText("现金：" + item.getYun() + "元");
            // 区分待支付、待发货、已发货、补货、已完成
            if ("0".equals(item.getAudit())) {//待支付
                viewHolder.tv_btn_1.setVisibility(View.GONE);
                viewHolder.tv_btn_2.setVisibility(View.GONE);
                viewHolder.ll_btn.setVisibility(View.GONE);
                viewHolder.view_line.setVisibility(View.GONE);
                // An unpaid order replaces the paid amount with a not-paid notice and hides the
                // cash line.
                viewHolder.tv_money_now.setText("实际支付：未支付");
                viewHolder.tv_yunfei.setVisibility(View.GONE);
                viewHolder.tv_btn_1.setBackgroundResource(R.drawable.bg_circle_shape_blue_line);
                viewHolder.tv_btn_1.setTextColor(context.getResources().getColor(R.color.blue_pice));
                viewHolder.tv_status.setText("待付款");
            } else if ("1".equals(item.getAudit())) {//待发货
                viewHolder.tv_btn_1.setVisibility(View.GONE);
                viewHolder.tv_btn_2.setVisibility(View.GONE);
                viewHolder.ll_btn.setVisibility(View.GONE);
                viewHolder.view_line.setVisibility(View.GONE);
                viewHolder.tv_btn_1.setBackgroundResource(R.drawable.bg_circle_shape_blue_line);
                viewHolder.tv_btn_1.setTextColor(context.getResources().getColor(R.color.blue_pice));
                viewHolder.tv_status.setText("待发货");
            } else if ("2".equals(item.getAudit())) {//已发货（确认收货、详情）
                // Only audit "2" shows both buttons, the button row and the divider line. tv_btn_1
                // is labelled to confirm receipt and tv_btn_2 to show details.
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
            } else if ("10".equals(item.getAudit())) {//补货
                viewHolder.tv_btn_1.setVisibility(View.GONE);
                viewHolder.tv_btn_2.setVisibility(View.GONE);
                viewHolder.ll_btn.setVisibility(View.GONE);
                viewHolder.view_line.setVisibility(View.GONE);
                viewHolder.tv_status.setText("补货");
            } else {//已完成
                viewHolder.tv_btn_1.setVisibility(View.GONE);
                viewHolder.tv_btn_2.setVisibility(View.GONE);
                viewHolder.ll_btn.setVisibility(View.GONE);
                viewHolder.view_line.setVisibility(View.GONE);
                viewHolder.tv_status.setText("已完成");
            }
            // Listeners are attached on every bind, even when the buttons are hidden. They report
            // the list item at the bound position.
            viewHolder.tv_btn_1.setOnClickListener(new View.OnClickListener() {//确认收货
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickSure(mVlaues.get(position), v);
                    }
                }
            });
            viewHolder.tv_btn_2.setOnClickListener(new View.OnClickListener() {//查看详情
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
        // Returns 0 for both a null list and an empty list, and the list size otherwise.
        return (mVlaues != null && mVlaues.size() > 0) ? mVlaues.size() : 0;
    }

    /**
     * Caches the findViewById lookups once per created row, so each bind only sets values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item;
        TextView tv_id;
        TextView tv_time;
        TextView tv_status;
        TextView tv_money_now;
        TextView tv_yunfei;
        TextView tv_btn_1;
        TextView tv_btn_2;
        LinearLayout ll_btn;
        View view_line;
        LinearLayout ll_body;
        TextView tv_yunfei_jia;
        TextView tv_give_money;
        TextView tv_jh_tg;
        LinearLayout ll_back_body;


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

    /**
     * Replaces any earlier listener. Passing null turns click reporting off.
     */
    public void setOnItemButtonClick(OnItemButtonClick listener) {
        this.mOnItemButtonClick = listener;
    }

    /**
     * Each callback receives the order item and the view that was tapped. Des is reached from the
     * picture and from tv_btn_2, and Sure from tv_btn_1.
     */
    public interface OnItemButtonClick {

        void onButtonClickDes(ShopIntegralOrderResponse.ItemData item, View view);

        void onButtonClickSure(ShopIntegralOrderResponse.ItemData item, View view);

    }
}
