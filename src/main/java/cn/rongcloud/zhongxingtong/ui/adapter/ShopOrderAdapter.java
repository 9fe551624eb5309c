/*
 * Binds a list of shop orders into a RecyclerView, one card per order, showing its id, order time,
 * amounts, points used, freight, one nested row per goods item, and a status label with up to two
 * action buttons. The caller supplies the list through a constructor or setData and registers an
 * OnItemButtonClick. Each bind reads the order's state string to pick button labels, visibility
 * and styles. The same state string, read again when a button is tapped, decides which callback
 * fires. Goods rows are inflated fresh on every bind, so nothing from one order survives when its
 * card is recycled for another.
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
import cn.rongcloud.zhongxingtong.server.response.ShopOrderResponse;

import io.rong.imageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ShopOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Orders to display, held by reference; may be null, in which case getItemCount reports zero.
     * Changes the caller makes to the list show only after a notify call such as the one in
     * setData.
     */
    private List<ShopOrderResponse.ItemData> mVlaues;
    /**
     * Receiver for every button and goods-row click. It is optional, since each click handler
     * checks it for null before calling.
     */
    OnItemButtonClick mOnItemButtonClick;

    private LayoutInflater mInflater;
    /**
     * Context from the constructor, used to inflate goods rows and to resolve button text colors
     * during binding.
     */
    private Context context;

    public ShopOrderAdapter(Context context) {
        this.context = context;
    }

    public ShopOrderAdapter(Context context, List<ShopOrderResponse.ItemData> mDataValues) {
        this.context = context;
        this.mVlaues = mDataValues;
    }

    /**
     * Replaces the whole list and redraws every row; passing null empties the view.
     */
    public void setData(List<ShopOrderResponse.ItemData> mDataValues) {
        this.mVlaues = mDataValues;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is taken from the parent's context on each call. There is a single view
        // type, so every row uses the order card layout.
        mInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder vh = new MyViewHolder(mInflater.inflate(R.layout.item_shop_order, parent, false));
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mHolder, final int position) {

        if (mHolder instanceof MyViewHolder) {
            MyViewHolder holder = (MyViewHolder) mHolder;
            // Indexes the list with the bound position; RecyclerView only binds positions below
            // getItemCount, which is zero when the list is null.
            final ShopOrderResponse.ItemData data = mVlaues.get(position);

            holder.tv_id.setText("订单ID："+data.getId());

            // Formatting uses the device's default time zone and locale.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // The completion time arrives as a seconds string; appending three zeros turns it into
            // milliseconds, e.g. 1600000000 becomes 1600000000000. A null value becomes the text
            // null000, which Long.valueOf rejects with an exception.
            String time = formatter.format(new Date(Long.valueOf(data.getComplete_time() + "000")));

            holder.tv_time.setText("下单时间：" + time);
            holder.tv_money_now.setText("实付款￥" + data.getGood_money());
            // Only the exact string 0 hides the discount line. A value such as 0.00 still shows
            // it, together with the total price.
            if ("0".equals(data.getJxs_gr())) {
                holder.tv_money_youhui.setVisibility(View.GONE);
            } else {
                holder.tv_money_youhui.setVisibility(View.VISIBLE);
                holder.tv_money_youhui.setText("总价￥"+data.getMoney()+",优惠￥"+data.getJxs_gr());
            }
            // The points line follows the same rule: only the exact string 0 hides it.
            if ("0".equals(data.getUse_integral())) {
                holder.tv_jf.setVisibility(View.GONE);
            } else {
                holder.tv_jf.setVisibility(View.VISIBLE);
                holder.tv_jf.setText("使用积分" + data.getUse_integral());
            }
            // Freight of exactly 0 shows a free-shipping label; any other value is printed as-is
            // with a yuan suffix.
            if ("0".equals(data.getFreight())) {
                holder.tv_yunfei.setText("运费：包邮");
            } else {
                holder.tv_yunfei.setText("运费：" + data.getFreight() + "元");
            }
            // The holder may be recycled from another order, so old goods rows are cleared first;
            // without this, rows from earlier orders would pile up in the card.
            holder.ll_body.removeAllViews();
            if (data.getGoods() != null && data.getGoods().size() > 0) {
                for (int i = 0; i < data.getGoods().size(); i++) {
                    // Each goods row is inflated without a parent, so it gets the body layout's
                    // default params when added below.
                    View view = View.inflate(context, R.layout.item_shop_order_goods, null);
                    ImageView iv_goodbg = (ImageView) view.findViewById(R.id.iv_goodbg);
                    TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                    TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
                    TextView tv_gg = (TextView) view.findViewById(R.id.tv_gg);
                    // Specification text is hidden when it is null or empty and shown otherwise,
                    // resetting whatever the inflated row had.
                    if (TextUtils.isEmpty(data.getGoods().get(i).getGg())) {
                        tv_gg.setVisibility(View.GONE);
                    } else {
                        tv_gg.setVisibility(View.VISIBLE);
                        tv_gg.setText(data.getGoods().get(i).getGg());
                    }
                    ImageLoader.getInstance().displayImage(data.getGoods().get(i).getGood_img(), iv_goodbg, App.getOptions());
                    tv_name.setText(data.getGoods().get(i).getGood_name());
                    // Price and quantity are parsed as doubles, so a null or non-numeric value
                    // throws. The product is printed with two decimals; for example 9.9 × 3 prints
                    // as 29.70.
                    double goodMoney = Double.valueOf(data.getGoods().get(i).getGood_money());
                    double goodNum = Double.valueOf(data.getGoods().get(i).getNum());
                    double goodMoneyTotal = goodMoney * goodNum;
                    tv_money.setText(data.getGoods().get(i).getGood_money() + "元 X " + data.getGoods().get(i).getNum() + "件 = " + new DecimalFormat("0.00").format(goodMoneyTotal) + "元");

                    holder.ll_body.addView(view);

                    // The tag holds the goods index. The click, however, reports the whole order
                    // at the bound adapter position, so every goods row in one card sends the same
                    // order to onButtonClickDes.
                    view.setTag(i);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int pos = (int) view.getTag();
                            if (mOnItemButtonClick != null) {
                                mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), v);
                            }
                        }
                    });
                }
            }

            // Every state branch sets the visibility of both buttons, the button bar and the
            // divider again, because a recycled holder keeps whatever the previous order left
            // there. State 0 is awaiting payment and offers pay and cancel buttons.
            if ("0".equals(data.getState())) {//待付款
                holder.tv_btn_1.setText("去付款");
                holder.tv_btn_1.setVisibility(View.VISIBLE);
                holder.tv_btn_2.setText("取消订单");
                holder.tv_btn_2.setVisibility(View.VISIBLE);

                holder.ll_btn.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
                // Replaces the paid amount written earlier, since an unpaid order has nothing paid
                // yet.
                holder.tv_money_now.setText("实付款：未支付");

                holder.tv_btn_1.setBackgroundResource(R.drawable.bg_circle_shape_blue_line);
                holder.tv_btn_1.setTextColor(context.getResources().getColor(R.color.app_color));

                holder.tv_status.setText("等待付款");
                //活动类型为2或3时不显示按钮
                if ("2".equals(data.getHd_type()) || "3".equals(data.getHd_type())) {
                    // Here the two buttons and the bar are hidden, but the divider set visible
                    // above stays shown.
                    holder.tv_btn_1.setVisibility(View.GONE);
                    holder.tv_btn_2.setVisibility(View.GONE);
                    holder.ll_btn.setVisibility(View.GONE);
                }
            } else if ("1".equals(data.getState())) {
                // State 1 awaits shipment and offers a single cancel button. The same
                // activity-type rule as state 0 hides that button and the bar.
                holder.tv_btn_1.setVisibility(View.VISIBLE);
                holder.tv_btn_1.setText("取消订单");
                holder.tv_btn_2.setVisibility(View.GONE);
                holder.ll_btn.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);

                holder.tv_btn_1.setBackgroundResource(R.drawable.bg_circle_shape_blue_line);
                holder.tv_btn_1.setTextColor(context.getResources().getColor(R.color.app_color));
                holder.tv_status.setText("等待发货");
                if ("2".equals(data.getHd_type()) || "3".equals(data.getHd_type())) {
                    holder.tv_btn_1.setVisibility(View.GONE);
                    holder.ll_btn.setVisibility(View.GONE);
                }
            } else if ("2".equals(data.getState())) {
                // State 2 is shipped and offers confirm-receipt and details buttons, both drawn
                // with the blue outline.
                holder.tv_btn_1.setVisibility(View.VISIBLE);
                holder.tv_btn_1.setText("确认收货");
                holder.tv_btn_2.setVisibility(View.VISIBLE);
                holder.tv_btn_2.setText("详情");
                holder.ll_btn.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);

                holder.tv_btn_1.setBackgroundResource(R.drawable.bg_circle_shape_blue_line);
                holder.tv_btn_1.setTextColor(context.getResources().getColor(R.color.app_color));
                holder.tv_btn_2.setBackgroundResource(R.drawable.bg_circle_shape_blue_line);
                holder.tv_btn_2.setTextColor(context.getResources().getColor(R.color.app_color));
                holder.tv_status.setText("已发货");
            } else if ("4".equals(data.getState())) {
                // States 4 and 5 show a grey first button whose text is the refund status. The
                // click handler below has no case for them, so tapping it calls nothing.
                holder.tv_btn_1.setVisibility(View.VISIBLE);
                holder.tv_btn_1.setText("退款审核中");
                holder.tv_btn_2.setVisibility(View.GONE);
                holder.ll_btn.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);

                holder.tv_btn_1.setBackgroundResource(R.drawable.bg_circle_shape_grey);
                holder.tv_btn_1.setTextColor(context.getResources().getColor(R.color.gray999));
                holder.tv_status.setText("申请退款");
            } else if ("5".equals(data.getState())) {
                holder.tv_btn_1.setVisibility(View.VISIBLE);
                holder.tv_btn_1.setText("已退款");
                holder.tv_btn_2.setVisibility(View.GONE);
                holder.ll_btn.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);

                holder.tv_btn_1.setBackgroundResource(R.drawable.bg_circle_shape_grey);
                holder.tv_btn_1.setTextColor(context.getResources().getColor(R.color.gray999));
                holder.tv_status.setText("退款完成");
            } else if ("6".equals(data.getState())) {
                // State 6 hides the buttons, the bar and the divider, leaving only the status
                // text.
                holder.tv_btn_1.setVisibility(View.GONE);
                holder.tv_btn_2.setVisibility(View.GONE);
                holder.ll_btn.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.GONE);

                holder.tv_btn_1.setBackgroundResource(R.drawable.bg_circle_shape_grey);
                holder.tv_btn_1.setTextColor(context.getResources().getColor(R.color.gray999));
                holder.tv_status.setText("拣货中");
            } else if ("7".equals(data.getState())) {
                // State 7 awaits review and offers one blue button, which leads to
                // onButtonClickEvaluate.
                holder.tv_btn_1.setVisibility(View.VISIBLE);
                holder.tv_btn_1.setText("去评价");
                holder.tv_btn_2.setVisibility(View.GONE);
                holder.ll_btn.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);

                holder.tv_btn_1.setBackgroundResource(R.drawable.bg_circle_shape_blue_line);
                holder.tv_btn_1.setTextColor(context.getResources().getColor(R.color.app_color));
                holder.tv_status.setText("待评价");
            } else if ("8".equals(data.getState())) {
                holder.tv_status.setText("已完成");

                // Both branches hide the same views, so a completed order shows no buttons
                // whichever way this flag is set.
                if ("1".equals(data.getIs_shen())) {
                    holder.tv_btn_1.setVisibility(View.GONE);
                    holder.ll_btn.setVisibility(View.GONE);
                    holder.view_line.setVisibility(View.GONE);
                } else {
                    holder.tv_btn_1.setVisibility(View.GONE);
                    holder.ll_btn.setVisibility(View.GONE);
                    holder.view_line.setVisibility(View.GONE);
                }
                holder.tv_btn_2.setVisibility(View.GONE);
            } else if ("10".equals(data.getState())) {
                holder.tv_btn_1.setVisibility(View.GONE);
                holder.tv_btn_2.setVisibility(View.GONE);
                holder.ll_btn.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.GONE);
                holder.tv_status.setText("补货");
            } else {
                // Any other state, such as 3 or 9, hides all action views.
                holder.tv_btn_1.setVisibility(View.GONE);
                holder.tv_btn_2.setVisibility(View.GONE);
                holder.ll_btn.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.GONE);
            }

            // Handlers are attached again on every bind and capture this order's data, whose state
            // is re-read at tap time. Button 1 maps state 0 to pay, 1 to cancel before shipment, 2
            // to confirm receipt and 7 to evaluate; any other state does nothing.
            holder.tv_btn_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        if ("0".equals(data.getState())) {
                            mOnItemButtonClick.onButtonClickPay(mVlaues.get(position), v);
                        }
                        if ("1".equals(data.getState())) {
                            mOnItemButtonClick.onButtonClickCancelByStayDeliver(mVlaues.get(position), v);
                        }
                        if ("2".equals(data.getState())) {
                            mOnItemButtonClick.onButtonClickSure(mVlaues.get(position), v);
                        }
                        if ("7".equals(data.getState())) {
                            mOnItemButtonClick.onButtonClickEvaluate(mVlaues.get(position), v);
                        }
                    }
                }
            });
            // Button 2 maps state 0 to cancel before payment and state 2 to
            // onButtonClickDesYundan. These are also the only states in which binding makes it
            // visible.
            holder.tv_btn_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        if ("0".equals(data.getState())) {
                            mOnItemButtonClick.onButtonClickCancelByStayPay(mVlaues.get(position), v);
                        }
                        if ("2".equals(data.getState())) {
                            mOnItemButtonClick.onButtonClickDesYundan(mVlaues.get(position), v);
                        }
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both report zero rows.
        if (mVlaues != null && mVlaues.size() > 0) {
            return mVlaues.size();
        }
        return 0;
    }

    /**
     * Holds the order card's views, looked up once per inflation so that binding avoids repeated
     * findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item;
        TextView tv_id;
        TextView tv_status;
        TextView tv_time;
        TextView tv_money_now;
        TextView tv_money_youhui;
        TextView tv_yunfei;
        TextView tv_btn_1;
        TextView tv_btn_2;
        LinearLayout ll_btn;
        View view_line;
        LinearLayout ll_body;
        TextView tv_jf;

        public MyViewHolder(View convertView) {
            super(convertView);
            item = (LinearLayout) itemView.findViewById(R.id.item);
            tv_id = (TextView) convertView.findViewById(R.id.tv_id);
            tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            tv_money_now = (TextView) convertView.findViewById(R.id.tv_money_now);
            tv_money_youhui = (TextView) convertView.findViewById(R.id.tv_money_youhui);
            tv_yunfei = (TextView) convertView.findViewById(R.id.tv_yunfei);
            tv_btn_1 = (TextView) convertView.findViewById(R.id.tv_btn_1);
            tv_btn_2 = (TextView) convertView.findViewById(R.id.tv_btn_2);
            ll_btn = (LinearLayout) convertView.findViewById(R.id.ll_btn);
            view_line = convertView.findViewById(R.id.view_line);
            ll_body = (LinearLayout) convertView.findViewById(R.id.ll_body);
            tv_jf = (TextView) convertView.findViewById(R.id.tv_jf);
        }
    }

    /**
     * Replaces any earlier listener. Passing null silences all clicks, because every handler
     * checks for null.
     */
    public void setOnItemButtonClick(OnItemButtonClick mOnItemButtonClick) {
        this.mOnItemButtonClick = mOnItemButtonClick;
    }

    /**
     * Each callback receives the order item and the tapped view. Which one fires depends on the
     * order state, as mapped in the button handlers of onBindViewHolder.
     */
    public interface OnItemButtonClick {
        void onButtonClickRefund(ShopOrderResponse.ItemData data, View view);

        void onButtonClickCancelByStayPay(ShopOrderResponse.ItemData data, View view);

        void onButtonClickPay(ShopOrderResponse.ItemData data, View view);

        void onButtonClickCancelByStayDeliver(ShopOrderResponse.ItemData data, View view);

        void onButtonClickSure(ShopOrderResponse.ItemData data, View view);

        void onButtonClickDesYundan(ShopOrderResponse.ItemData data, View view);

        void onButtonClickDes(ShopOrderResponse.ItemData data, View view);

        void onButtonClickEvaluate(ShopOrderResponse.ItemData data, View view);
    }

}
