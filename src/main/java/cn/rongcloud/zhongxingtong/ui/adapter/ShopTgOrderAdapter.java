/*
 * Shows orders in a RecyclerView as cards, one per ShopTgOrderResponse.ItemData, each with order
 * ID, time, amount paid, bonus, activation count, freight and one goods row. The list comes from
 * the constructor or from setData, which also redraws the rows. onCreateViewHolder inflates a
 * card, MyViewHolder caches its child views, and onBindViewHolder fills them. The order status
 * string picks the status label and which of the two bottom buttons are shown. Taps on the goods
 * image and on the buttons go to a single OnItemButtonClick listener; while none is set, taps do
 * nothing.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.ShopTgOrderResponse;

import io.rong.imageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.List;

public class ShopTgOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list. It stays null after the one-argument constructor until setData is called, and
     * getItemCount treats null as an empty list.
     */
    private List<ShopTgOrderResponse.ItemData> mVlaues;
    /**
     * Used to inflate the goods row and to resolve button colors while binding.
     */
    private Context context;
    private LayoutInflater mInflater;


    /**
     * Leaves the list null, so no rows are shown until setData supplies one.
     */
    public ShopTgOrderAdapter(Context context) {
        this.context = context;

    }

    public ShopTgOrderAdapter(Context context, List<ShopTgOrderResponse.ItemData> mList) {
        this.context = context;

        // The list is kept by reference, so later edits to it only appear after a notify call.
        mVlaues = mList;
    }

    /**
     * Replaces the list and redraws every row; passing null empties the view.
     */
    public void setData(List<ShopTgOrderResponse.ItemData> mList) {
        mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The inflater is taken from the parent's context each time a holder is created.
        mInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the item view itself.
        return new MyViewHolder(mInflater.inflate(R.layout.item_shop_order, parent, false));

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            final ShopTgOrderResponse.ItemData data = mVlaues.get(position);

            // Every text and visibility below is set on each bind, because a recycled holder still
            // shows whatever the previous order left in it.
            viewHolder.tv_id.setText("订单ID：" + data.getExchange_id());
            viewHolder.tv_time.setText("下单时间：" + data.getCreate_time());
            viewHolder.tv_money_now.setText("实际支付：" + data.getPrice() + "元");
            viewHolder.tv_give_money.setText("赠送：" + data.getFx_price() + "元");
            viewHolder.tv_jh_tg.setText("激活：" + data.getZs_tg() + "通股");
            //需要激活几个通股

            if ("0".equals(data.getGoods_freight())) {
                viewHolder.tv_yunfei.setText("运费：包邮");
            } else {
                // Freight is the per-item charge times the quantity, printed with Double's default
                // text. For example, "5" and "3" give 15.0, and the label reads 运费：15.0元. Only the
                // exact string "0" takes the free-shipping branch above. If either field does not
                // parse as a number, Double.valueOf throws NumberFormatException.
                double gf = Double.valueOf(data.getGoods_freight());
                double n = Double.valueOf(data.getNum());
                double tf = gf * n;
                viewHolder.tv_yunfei.setText("运费：" + tf+ "元");
            }

            // The extra freight note is hidden when it is null or empty. Otherwise it is set back
            // to VISIBLE, because a recycled holder may have hidden it.
            if (TextUtils.isEmpty(data.getYun())) {
                viewHolder.tv_yunfei_jia.setVisibility(View.GONE);
            } else {
                viewHolder.tv_yunfei_jia.setVisibility(View.VISIBLE);
                viewHolder.tv_yunfei_jia.setText(data.getYun());
            }

            //商品体
            //一个商品时的布局
            viewHolder.ll_body.removeAllViews();
            // Old goods rows were cleared just above, so a recycled card never stacks rows. This
            // row is inflated without a parent and attached by addView below.
            View v = View.inflate(context, R.layout.item_shop_order_goods, null);
            ImageView iv_goodbg = (ImageView) v.findViewById(R.id.iv_goodbg);
            TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
            TextView tv_money = (TextView) v.findViewById(R.id.tv_money);
            TextView tv_gg = (TextView) v.findViewById(R.id.tv_gg);
            // The spec line of the goods row is always hidden here.
            tv_gg.setVisibility(View.GONE);

            // Loads the goods picture through the shared image loader with the app-wide display
            // options.
            ImageLoader.getInstance().displayImage(data.getGoods_pic(), iv_goodbg, App.getOptions());
            tv_name.setText(data.getGoods_title());
            // Line total example: price "12.5" and num "2" give "12.5元 X 2件 = 25.00元". Both strings
            // must parse as numbers.
            double p = Double.valueOf(data.getGoods_price());
            double n = Double.valueOf(data.getNum());

            double tp = p * n;
            tv_money.setText(data.getGoods_price() + "元" + " X " + data.getNum() + "件" + " = " + new DecimalFormat("0.00").format(tp) + "元");

            viewHolder.ll_body.addView(v);

            // A tap on the goods image reports the order at the position captured when the row was
            // bound.
            iv_goodbg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), v);
                    }
                }
            });


            //底部区
            viewHolder.ll_back_body.setVisibility(View.VISIBLE);


            // Each status branch sets the buttons, the button bar and the divider, so nothing
            // carries over from a recycled card. Status "0" also overwrites the paid amount set
            // earlier with 未支付, so this block must run after that line.
            if ("0".equals(data.getStatus())) {
                viewHolder.tv_btn_1.setVisibility(View.VISIBLE);
                viewHolder.tv_btn_2.setVisibility(View.GONE);
                viewHolder.ll_btn.setVisibility(View.VISIBLE);
                viewHolder.view_line.setVisibility(View.VISIBLE);
                viewHolder.tv_money_now.setText("实际支付：未支付");
                //取消订单按钮
                viewHolder.tv_btn_1.setText("取消订单");
                viewHolder.tv_btn_1.setBackgroundResource(R.drawable.bg_circle_shape_blue_line);
                viewHolder.tv_btn_1.setTextColor(context.getResources().getColor(R.color.blue_pice));

                viewHolder.tv_status.setText("待付款");
            } else if ("1".equals(data.getStatus())) {

                // Status "1" hides the whole button bar. The button text is not reset, since the
                // buttons are not shown.
                viewHolder.tv_btn_1.setVisibility(View.GONE);
                viewHolder.tv_btn_2.setVisibility(View.GONE);
                viewHolder.ll_btn.setVisibility(View.GONE);
                viewHolder.view_line.setVisibility(View.GONE);
                viewHolder.tv_btn_1.setBackgroundResource(R.drawable.bg_circle_shape_blue_line);
                viewHolder.tv_btn_1.setTextColor(context.getResources().getColor(R.color.blue_pice));
                viewHolder.tv_status.setText("待发货");
            } else if ("2".equals(data.getStatus())) {
                // Status "2" is the only case that shows both buttons. Their taps are routed by
                // the listeners further down.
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
            } else if ("4".equals(data.getStatus())) {
                //等待退邮退货
                viewHolder.tv_btn_1.setVisibility(View.VISIBLE);
                // Statuses "4" and "5" show one grey button whose label repeats the status. The
                // tv_btn_1 listener fires no callback for either status.
                viewHolder.tv_btn_1.setText("退款审核中");
                viewHolder.tv_status.setText("退款审核中");
                viewHolder.tv_btn_2.setVisibility(View.GONE);
                viewHolder.ll_btn.setVisibility(View.VISIBLE);
                viewHolder.view_line.setVisibility(View.VISIBLE);
                viewHolder.tv_btn_1.setBackgroundResource(R.drawable.bg_circle_shape_grey);
                viewHolder.tv_btn_1.setTextColor(context.getResources().getColor(R.color.gray999));
            } else if ("5".equals(data.getStatus())) {
                //已邮退货
                viewHolder.tv_btn_1.setVisibility(View.VISIBLE);
                viewHolder.tv_btn_1.setText("已退款");
                viewHolder.tv_status.setText("已退款");
                viewHolder.tv_btn_2.setVisibility(View.GONE);
                viewHolder.ll_btn.setVisibility(View.VISIBLE);
                viewHolder.view_line.setVisibility(View.VISIBLE);
                viewHolder.tv_btn_1.setBackgroundResource(R.drawable.bg_circle_shape_grey);
                viewHolder.tv_btn_1.setTextColor(context.getResources().getColor(R.color.gray999));
            } else if ("8".equals(data.getStatus())) {
                //已完成可隐藏
                viewHolder.tv_btn_1.setVisibility(View.GONE);
                viewHolder.ll_btn.setVisibility(View.GONE);
                viewHolder.view_line.setVisibility(View.GONE);
                viewHolder.tv_btn_2.setVisibility(View.GONE);
                viewHolder.tv_status.setText("已完成");
            } else {
                //已完成
                viewHolder.tv_btn_1.setVisibility(View.GONE);
                viewHolder.tv_btn_2.setVisibility(View.GONE);
                viewHolder.ll_btn.setVisibility(View.GONE);
                viewHolder.view_line.setVisibility(View.GONE);
                viewHolder.tv_status.setText("已完成");
            }


            // The status is checked at tap time: "0" reports a cancel and "2" reports a receipt
            // confirmation. Any other status fires nothing.
            viewHolder.tv_btn_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        if ("0".equals(data.getStatus())) {
                            mOnItemButtonClick.onButtonClickCancel(mVlaues.get(position), v);
                        }
                        if ("2".equals(data.getStatus())) {
                            mOnItemButtonClick.onButtonClickSure(mVlaues.get(position), v);
                        }

                    }
                }
            });

            // tv_btn_2 only reports for status "2", the only status that makes it visible.
            viewHolder.tv_btn_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        if ("2".equals(data.getStatus())) {
                            mOnItemButtonClick.onButtonClickDesYundan(mVlaues.get(position), v);
                        }

                    }
                }
            });

        }

    }

    @Override
    public int getItemCount() {

        // Returns 0 for a null list as well as for an empty one.
        return (mVlaues != null && mVlaues.size() > 0) ? mVlaues.size() : 0;
    }

    /**
     * Holds the card's child views, looked up once per created holder so that binding does not
     * search the view tree.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout item;

        TextView tv_id, tv_time, tv_status, tv_money_now, tv_yunfei, tv_btn_1, tv_btn_2;
        TextView tv_yunfei_jia, tv_give_money, tv_jh_tg;


        LinearLayout ll_back_body, ll_btn;
        View view_line;
        LinearLayout ll_body;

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

            // Container that receives the goods row built during binding.
            ll_body = (LinearLayout) convertView.findViewById(R.id.ll_body);

            tv_yunfei_jia = (TextView) convertView.findViewById(R.id.tv_yunfei_jia);
            tv_give_money = (TextView) convertView.findViewById(R.id.tv_give_money);
            tv_jh_tg = (TextView) convertView.findViewById(R.id.tv_jh_tg);

            ll_back_body = (LinearLayout) convertView.findViewById(R.id.ll_back_body);

        }

    }


    /**
     * Click receiver. It is null until setOnItemButtonClick is called, and each click handler
     * checks for null before calling it.
     */
    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick mOnItemButtonClick) {
        this.mOnItemButtonClick = mOnItemButtonClick;
    }

    /**
     * Row action callbacks. Each receives the order item at the bound position and the view that
     * was tapped.
     */
    public interface OnItemButtonClick {
        /**
         * Fired by a tap on the goods image.
         */
        void onButtonClickDes(ShopTgOrderResponse.ItemData data, View v);


        void onButtonClickPay(ShopTgOrderResponse.ItemData data, View v);

        /**
         * Fired by tv_btn_1 when the order status is "0".
         */
        void onButtonClickCancel(ShopTgOrderResponse.ItemData data, View v);

        /**
         * Fired by tv_btn_1 when the order status is "2".
         */
        void onButtonClickSure(ShopTgOrderResponse.ItemData data, View v);

        /**
         * Fired by tv_btn_2 when the order status is "2".
         */
        void onButtonClickDesYundan(ShopTgOrderResponse.ItemData data, View v);
    }
}
