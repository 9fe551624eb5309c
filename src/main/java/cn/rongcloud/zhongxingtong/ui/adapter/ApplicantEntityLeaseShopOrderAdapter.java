/*
 * Shows lease orders in a RecyclerView, one card per ShopOrderResponse.ItemData. onBindViewHolder
 * writes the order ID, order time, paid amount and freight, and rebuilds one row per ordered good
 * inside ll_body. It then picks the status label and the single action button from the order's
 * state string. Taps go to the OnItemButtonClick set through setOnItemButtonClick: a goods row
 * reports onButtonClickDes, and the action button reports cancel, return or evaluate depending on
 * the state. The list is swapped by setData, and a null list shows no rows.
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

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ApplicantEntityLeaseShopOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater mInflater;
    /**
     * Held by reference. It is null until supplied, and getItemCount treats that as empty.
     */
    private List<ShopOrderResponse.ItemData> mVlaues;

    OnItemButtonClick mOnItemButtonClick;

    public ApplicantEntityLeaseShopOrderAdapter(Context context) {
        this.context = context;
    }

    public ApplicantEntityLeaseShopOrderAdapter(Context context, List<ShopOrderResponse.ItemData> mVlaues) {
        this.context = context;
        this.mVlaues = mVlaues;
    }

    public void setData(List<ShopOrderResponse.ItemData> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        // Inflated with the parent for layout params but not attached, as RecyclerView requires.
        return new MyViewHolder(mInflater.inflate(R.layout.item_shop_order, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            final ShopOrderResponse.ItemData data = mVlaues.get(position);
            viewHolder.tv_id.setText("订单ID：" + data.getId());

            // A new formatter is made on each bind, using the device's default time zone and
            // locale.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // complete_time is a count of seconds sent as a string. Appending "000" turns it into
            // milliseconds for Date, so "1500" becomes 1500000 ms. A value that is not all digits
            // throws NumberFormatException.
            String time = formatter.format(new Date(Long.valueOf(data.getComplete_time() + "000")));
            viewHolder.tv_time.setText("下单时间：" + time);

            // Set before the state block below, which overwrites this text for unpaid orders.
            viewHolder.tv_money_now.setText("实际支付：" + data.getGood_money() + "元");
            // recycled holders may have the freight hidden by an unpaid order
            viewHolder.tv_yunfei.setVisibility(View.VISIBLE);
            // Only the exact string "0" shows free shipping. Any other value, such as "0.00", is
            // shown as an amount in yuan.
            if ("0".equals(data.getFreight())) {
                viewHolder.tv_yunfei.setText("运费：包邮");
            } else {
                viewHolder.tv_yunfei.setText("运费：" + data.getFreight() + "元");
            }


            // Clears goods rows left from a previously bound order, because a recycled holder
            // keeps its child views.
            viewHolder.ll_body.removeAllViews();
            if (data.getGoods() != null && data.getGoods().size() > 0) {
                for (int i = 0; i < data.getGoods().size(); i++) {
                    // Each row is inflated without a parent, using the adapter's stored context,
                    // and is added to ll_body below.
                    View view = View.inflate(context, R.layout.item_shop_order_goods, null);
                    ImageView iv_goodbg = (ImageView) view.findViewById(R.id.iv_goodbg);
                    TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                    TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
                    TextView tv_gg = (TextView) view.findViewById(R.id.tv_gg);

                    // An empty or null spec hides its line.
                    if (TextUtils.isEmpty(data.getGoods().get(i).getGg())) {
                        tv_gg.setVisibility(View.GONE);
                    } else {
                        tv_gg.setVisibility(View.VISIBLE);
                        tv_gg.setText(data.getGoods().get(i).getGg());
                    }

                    ImageLoader.getInstance().displayImage(data.getGoods().get(i).getGood_img(), iv_goodbg, App.getOptions());
                    tv_name.setText(data.getGoods().get(i).getGood_name());
                    // Price and quantity are strings parsed as doubles, so an empty or non-numeric
                    // value throws NumberFormatException. The product is computed in decimal and
                    // shown without trailing zeros, so 12.5 × 2 shows "25元".
                    double v_good_money = Double.valueOf(data.getGoods().get(i).getGood_money());
                    double v_num = Double.valueOf(data.getGoods().get(i).getNum());
                    BigDecimal v_money = BigDecimal.valueOf(v_good_money).multiply(BigDecimal.valueOf(v_num));
                    tv_money.setText(data.getGoods().get(i).getGood_money() + "元 X " + data.getGoods().get(i).getNum() + "件" + " = " + v_money.stripTrailingZeros().toPlainString() + "元");

                    viewHolder.ll_body.addView(view);
                    // The tag records the row's index among the goods. The click still forwards
                    // the whole order at position to onButtonClickDes, not the single good.
                    view.setTag(i);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int index = (int) view.getTag();
                            if (mOnItemButtonClick != null) {
                                mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), view);
                            }
                        }
                    });
                }
            }


            // Every branch sets all four action views, so a recycled holder never keeps buttons
            // from its previous state. tv_btn_2 is hidden in every branch, so only tv_btn_1 ever
            // acts. A null or unlisted state falls through to the last branch.
            if ("0".equals(data.getState())) {//待付款
                viewHolder.tv_btn_1.setVisibility(View.GONE);
                viewHolder.tv_btn_2.setVisibility(View.GONE);
                viewHolder.ll_btn.setVisibility(View.GONE);
                viewHolder.view_line.setVisibility(View.GONE);

                // Replaces the paid amount and hides the freight set above, since nothing has been
                // paid yet.
                viewHolder.tv_money_now.setText("实际支付：未支付");
                viewHolder.tv_yunfei.setVisibility(View.GONE);
                viewHolder.tv_status.setText("待付款");
            } else if ("1".equals(data.getState())) {//待发货
                viewHolder.tv_btn_1.setVisibility(View.VISIBLE);
                viewHolder.tv_btn_1.setText("取消租赁");
                viewHolder.tv_btn_2.setVisibility(View.GONE);
                viewHolder.ll_btn.setVisibility(View.VISIBLE);
                viewHolder.view_line.setVisibility(View.VISIBLE);
                viewHolder.tv_status.setText("待发货");
            } else if ("2".equals(data.getState())) {
                viewHolder.tv_btn_1.setVisibility(View.VISIBLE);
                viewHolder.tv_btn_1.setText("立即退还");
                viewHolder.tv_btn_2.setVisibility(View.GONE);
                viewHolder.ll_btn.setVisibility(View.VISIBLE);
                viewHolder.view_line.setVisibility(View.VISIBLE);
                viewHolder.tv_status.setText("租赁中");
            } else if ("11".equals(data.getState())) {
                viewHolder.tv_btn_1.setVisibility(View.GONE);
                viewHolder.tv_btn_2.setVisibility(View.GONE);
                viewHolder.ll_btn.setVisibility(View.GONE);
                viewHolder.view_line.setVisibility(View.GONE);
                viewHolder.tv_status.setText("已退还，待退款");
            } else if ("7".equals(data.getState())) {
                viewHolder.tv_btn_1.setVisibility(View.VISIBLE);
                viewHolder.tv_btn_1.setText("去评价");
                viewHolder.tv_btn_2.setVisibility(View.GONE);
                viewHolder.ll_btn.setVisibility(View.VISIBLE);
                viewHolder.view_line.setVisibility(View.VISIBLE);
                viewHolder.tv_status.setText("已退款");
            } else if ("5".equals(data.getState())) {
                viewHolder.tv_btn_1.setVisibility(View.GONE);
                viewHolder.tv_btn_2.setVisibility(View.GONE);
                viewHolder.ll_btn.setVisibility(View.GONE);
                viewHolder.view_line.setVisibility(View.GONE);
                viewHolder.tv_status.setText("退款完成");
            } else if ("10".equals(data.getState())) {//补货
                viewHolder.tv_btn_1.setVisibility(View.GONE);
                viewHolder.tv_btn_2.setVisibility(View.GONE);
                viewHolder.ll_btn.setVisibility(View.GONE);
                viewHolder.view_line.setVisibility(View.GONE);
                viewHolder.tv_status.setText("补货");
            } else {
                viewHolder.tv_btn_1.setVisibility(View.GONE);
                viewHolder.tv_btn_2.setVisibility(View.GONE);
                viewHolder.ll_btn.setVisibility(View.GONE);
                viewHolder.view_line.setVisibility(View.GONE);
                viewHolder.tv_status.setText("已完成");
            }

            // The button's label and its callback both depend on the state: "1" cancels, "2"
            // returns, "7" evaluates. A new labelled state needs a matching case here. The state
            // is read from the captured order at tap time, and states whose button is hidden send
            // nothing.
            viewHolder.tv_btn_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemButtonClick != null) {
                        if ("1".equals(data.getState())) {
                            mOnItemButtonClick.onButtonClickCancel(mVlaues.get(position), view);
                        }
                        if ("2".equals(data.getState())) {
                            mOnItemButtonClick.onButtonClickBack(mVlaues.get(position), view);
                        }
                        if ("7".equals(data.getState())) {
                            mOnItemButtonClick.onButtonClickEvaluate(mVlaues.get(position), view);
                        }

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


    /**
     * Looks up the card's views once per holder so each bind avoids repeated searches.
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
            this.item = (LinearLayout) convertView.findViewById(R.id.item);

            this.tv_id = (TextView) convertView.findViewById(R.id.tv_id);
            this.tv_time = (TextView) convertView.findViewById(R.id.tv_time);

            this.tv_status = (TextView) convertView.findViewById(R.id.tv_status);

            this.tv_money_now = (TextView) convertView.findViewById(R.id.tv_money_now);
            this.tv_yunfei = (TextView) convertView.findViewById(R.id.tv_yunfei);

            this.tv_btn_1 = (TextView) convertView.findViewById(R.id.tv_btn_1);
            this.tv_btn_2 = (TextView) convertView.findViewById(R.id.tv_btn_2);
            this.ll_btn = (LinearLayout) convertView.findViewById(R.id.ll_btn);
            this.view_line = convertView.findViewById(R.id.view_line);

            this.ll_body = (LinearLayout) convertView.findViewById(R.id.ll_body);

            this.tv_yunfei_jia = (TextView) convertView.findViewById(R.id.tv_yunfei_jia);
            this.tv_give_money = (TextView) convertView.findViewById(R.id.tv_give_money);

            this.tv_jh_tg = (TextView) convertView.findViewById(R.id.tv_jh_tg);

            this.ll_back_body = (LinearLayout) convertView.findViewById(R.id.ll_back_body);
        }
    }

    /**
     * One callback per action. Each receives the order at the bound position and the tapped view.
     */
    public interface OnItemButtonClick {
        void onButtonClickBack(ShopOrderResponse.ItemData info, View view);
        void onButtonClickCancel(ShopOrderResponse.ItemData info, View view);
        void onButtonClickEvaluate(ShopOrderResponse.ItemData info, View view);
        void onButtonClickDes(ShopOrderResponse.ItemData info, View view);
    }

    /**
     * 按钮点击事件对外的暴露
     *
     * @param onItemButtonClick
     */
    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        // Replacing or clearing the listener affects the next tap, because bound click handlers
        // read this field only when clicked.
        this.mOnItemButtonClick = onItemButtonClick;
    }
}
