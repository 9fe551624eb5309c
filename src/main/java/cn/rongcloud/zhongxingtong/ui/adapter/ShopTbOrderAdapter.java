/*
 * Renders exchange orders as cards inflated from item_shop_order, each holding one goods row built
 * during bind from item_shop_order_goods. Binding fills the order id, time and paid amount, then
 * switches on the audit status string to set the status label and to show or hide the action
 * buttons. Only status "2" shows both buttons. Taps go to the single OnItemButtonClick registered
 * through setOnItemButtonClick: the goods area and the second button report to onButtonClickDes,
 * and the first button reports to onButtonClickSure. setData swaps in a new list, and a null list
 * counts as empty.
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

/**
 * 团币兑换订单
 */
public class ShopTbOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setOnItemButtonClick is called; every click handler checks it, so taps before
     * registration do nothing.
     */
    OnItemButtonClick mOnItemButtonClick;
    private Context context;
    /**
     * Stays null after the one-argument constructor until setData is called; getItemCount guards
     * against this, so no rows are shown.
     */
    private List<ShopIntegralOrderResponse.ItemData> mVlaues;
    private LayoutInflater mInflater;

    public ShopTbOrderAdapter(Context context) {
        this.context = context;
    }

    public ShopTbOrderAdapter(Context context, List<ShopIntegralOrderResponse.ItemData> list) {
        this.context = context;
        mVlaues = list;
    }

    /**
     * Replaces the stored reference with the caller's list and rebinds all rows.
     */
    public void setData(List<ShopIntegralOrderResponse.ItemData> list) {
        mVlaues = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is taken from the parent's context on each creation, while the goods row in
        // bind inflates with the adapter's own context.
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_shop_order, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        if (holder1 instanceof MyViewHolder) {

            final MyViewHolder holder = (MyViewHolder) holder1;

            // Read once for the texts, but the click handlers below read mVlaues again at the
            // captured position, so after setData they get whatever entry sits at that index then.
            final ShopIntegralOrderResponse.ItemData itemData = mVlaues.get(position);

            holder.tv_id.setText("订单ID：" + itemData.getExchange_id());
            holder.tv_time.setText("下单时间：" + itemData.getCreate_time());
            // The paid amount is the getYun value followed by the currency unit; the unpaid branch
            // below overwrites this text.
            holder.tv_money_now.setText("实际支付：" + itemData.getYun() + "元");
            // Clearing first keeps a recycled card from stacking goods rows from earlier binds;
            // exactly one row is added back below.
            holder.ll_body.removeAllViews();
            View view = View.inflate(context, R.layout.item_shop_order_goods, null);
            ImageView iv_goodbg = (ImageView) view.findViewById(R.id.iv_goodbg);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
            TextView tv_gg = (TextView) view.findViewById(R.id.tv_gg);
            // The spec field of the goods row is hidden for these orders, and the price shows the
            // integral value with a TB suffix, so an integral of 500 reads 500TB.
            tv_gg.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(itemData.getGoods_pic(), iv_goodbg, App.getOptions());
            tv_name.setText(itemData.getGoods_title());
            tv_money.setText(itemData.getIntegral() + "TB");
            holder.ll_body.addView(view);
            // Tapping the goods area reports through the same callback as the second button.
            holder.ll_body.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v1) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), v1);
                    }
                }
            });
            // The refund section is always hidden and the cash line is always shown here; only the
            // unpaid branch hides the cash line again.
            holder.ll_back_body.setVisibility(View.GONE);
            holder.tv_yunfei.setVisibility(View.VISIBLE);
            // The cash line repeats getYun. The audit string then picks a branch, and every
            // comparison puts the literal first, so a null status, or any code not listed such as
            // "3", reaches the final else and shows as completed.
            holder.tv_yunfei.setText("现金：" + itemData.getYun() + "元");

            //订单状态：0未支付;1待发货;2已发货;4已退款;10需要补货;其余为已完成
            if ("0".equals(itemData.getAudit())) {
                //未支付
                holder.tv_btn_1.setVisibility(View.GONE);
                holder.tv_btn_2.setVisibility(View.GONE);
                holder.ll_btn.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.GONE);
                // Unpaid orders replace the paid amount with an unpaid note and hide the cash
                // line.
                holder.tv_money_now.setText("实际支付：未支付");
                holder.tv_yunfei.setVisibility(View.GONE);

                // Restyles the first button even though it is hidden; the status 10, status 4 and
                // final else branches leave button styles as an earlier bind set them.
                holder.tv_btn_1.setBackgroundResource(R.drawable.bg_circle_shape_blue_line);
                holder.tv_btn_1.setTextColor(context.getResources().getColor(R.color.blue_pice));
                holder.tv_status.setText("待付款");
            } else if ("1".equals(itemData.getAudit())) {
                //待发货:按钮隐藏、状态：待发货
                holder.tv_btn_1.setVisibility(View.GONE);
                holder.tv_btn_2.setVisibility(View.GONE);
                holder.ll_btn.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.GONE);

                holder.tv_btn_1.setBackgroundResource(R.drawable.bg_circle_shape_blue_line);
                holder.tv_btn_1.setTextColor(context.getResources().getColor(R.color.blue_pice));
                holder.tv_status.setText("待发货");
            } else if ("2".equals(itemData.getAudit())) {
                //已发货
                //按钮状态 确认收货    详情
                holder.tv_btn_1.setVisibility(View.VISIBLE);
                // Only the shipped status shows the button bar and the divider, with the first
                // button labeled confirm receipt and the second labeled details.
                holder.tv_btn_1.setText("确认收货");
                holder.tv_btn_2.setVisibility(View.VISIBLE);
                holder.tv_btn_2.setText("详情");
                holder.ll_btn.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);

                holder.tv_btn_1.setBackgroundResource(R.drawable.bg_circle_shape_blue_line);
                holder.tv_btn_1.setTextColor(context.getResources().getColor(R.color.blue_pice));
                holder.tv_btn_2.setBackgroundResource(R.drawable.bg_circle_shape_blue_line);
                holder.tv_btn_2.setTextColor(context.getResources().getColor(R.color.blue_pice));
                holder.tv_status.setText("已发货");
            } else if ("10".equals(itemData.getAudit())) {
                //"10": "需要补货"
                holder.tv_btn_1.setVisibility(View.GONE);
                holder.tv_btn_2.setVisibility(View.GONE);
                holder.ll_btn.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.GONE);
                // Restock orders get status text only, with the buttons, bar and divider hidden.
                holder.tv_status.setText("补货");
            } else if ("4".equals(itemData.getAudit())) {
                // Refunded orders hide the buttons and divider, like every state except shipped.
                holder.tv_btn_1.setVisibility(View.GONE);
                holder.tv_btn_2.setVisibility(View.GONE);
                holder.ll_btn.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.GONE);
                holder.tv_status.setText("已退款");
            } else {
                //已完成
                holder.tv_btn_1.setVisibility(View.GONE);
                holder.tv_btn_2.setVisibility(View.GONE);
                holder.ll_btn.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.GONE);
                holder.tv_status.setText("已完成");
            }
            // Button listeners are attached on every bind whatever the visibility; each passes the
            // entry at the captured position and the tapped view.
            holder.tv_btn_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v1) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickSure(mVlaues.get(position), v1);
                    }
                }
            });
            holder.tv_btn_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v1) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), v1);
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list as well as for an empty one, and otherwise the list size.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    /**
     * Holds one listener: a later call replaces it, and passing null turns off all callbacks.
     */
    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    /**
     * onButtonClickDes fires for both the goods area and the second button, and onButtonClickSure
     * only for the first button; each gets the order entry and the tapped view.
     */
    public interface OnItemButtonClick {
        void onButtonClickDes(ShopIntegralOrderResponse.ItemData itemData, View view);

        void onButtonClickSure(ShopIntegralOrderResponse.ItemData itemData, View view);

    }

    /**
     * The casts assume item_shop_order declares these ids with matching view types; a mismatched
     * type throws ClassCastException when the holder is created.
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
            tv_yunfei =  (TextView) convertView.findViewById(R.id.tv_yunfei);
            tv_btn_1 = (TextView) convertView.findViewById(R.id.tv_btn_1);
            tv_btn_2 = (TextView) convertView.findViewById(R.id.tv_btn_2);
            ll_btn =  (LinearLayout) convertView.findViewById(R.id.ll_btn);
            view_line = convertView.findViewById(R.id.view_line);
            ll_body = (LinearLayout) convertView.findViewById(R.id.ll_body);
            tv_yunfei_jia =  (TextView) convertView.findViewById(R.id.tv_yunfei_jia);
            tv_give_money =  (TextView) convertView.findViewById(R.id.tv_give_money);
            tv_jh_tg =  (TextView) convertView.findViewById(R.id.tv_jh_tg);
            ll_back_body =  (LinearLayout) convertView.findViewById(R.id.ll_back_body);
        }
    }


}
