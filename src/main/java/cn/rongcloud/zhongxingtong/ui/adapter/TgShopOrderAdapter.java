/*
 * Shows a list of exchange orders in a RecyclerView, each row built from one
 * ShopIntegralOrderResponse.ItemData. Data arrives through the constructor or setData, and setData
 * also triggers a full refresh; until then the list is null and getItemCount reports zero. Binding
 * fills the header text, inflates a single goods row into the holder's body container, and picks
 * the status text and button visibility from the audit code. Taps on the goods image and the two
 * action buttons go to an optional OnItemButtonClick listener installed through
 * setOnItemButtonClick.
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

public class TgShopOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list, null until supplied. Click handlers read it again at tap time, so a callback
     * gets the entry from whatever list is current then.
     */
    private List<ShopIntegralOrderResponse.ItemData> mVlaues;
    private LayoutInflater mInflater;
    /**
     * Used to inflate the goods row and to resolve colors during binding, so it must be a context
     * that can reach the app's resources.
     */
    private Context context;

    public TgShopOrderAdapter(Context context) {
        this.context = context;
    }

    public TgShopOrderAdapter(Context context, List<ShopIntegralOrderResponse.ItemData> mList) {
        this.context = context;
        this.mVlaues = mList;
    }

    /**
     * Keeps the given list reference rather than a copy and redraws every row; passing null shows
     * an empty list because getItemCount treats null as zero.
     */
    public void setData(List<ShopIntegralOrderResponse.ItemData> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the parent's context, not the stored one. Passing attachToRoot
        // false leaves it to RecyclerView to add the view.
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(
                R.layout.item_shop_order, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            // RecyclerView only binds positions below getItemCount, so this lookup stays within
            // the list that was current at bind time.
            final ShopIntegralOrderResponse.ItemData data = mVlaues.get(position);
            viewHolder.tv_id.setText("订单ID：" + data.getExchange_id());
            viewHolder.tv_time.setText("下单时间：" + data.getCreate_time());
            // The paid amount defaults to the stock value. The audit "0" branch below overwrites
            // this text, so this line must stay before the branch.
            viewHolder.tv_money_now.setText("实际支付：" + data.getStock() + "TG");
            // Holders are recycled, so the body is cleared first; without this, each rebind would
            // append another goods row to those left from earlier items.
            viewHolder.ll_body.removeAllViews();
            View view_temp = View.inflate(context, R.layout.item_shop_order_goods, null);
            ImageView iv_goodbg = (ImageView)view_temp.findViewById(R.id.iv_goodbg);
            TextView tv_name = (TextView)view_temp.findViewById(R.id.tv_name);
            TextView tv_money = (TextView)view_temp.findViewById(R.id.tv_money);
            TextView tv_gg = (TextView)view_temp.findViewById(R.id.tv_gg);
            // The spec field of the goods row is always hidden in these orders.
            tv_gg.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(data.getGoods_pic(), iv_goodbg, App.getOptions());
            tv_name.setText(data.getGoods_title());
            tv_money.setText(data.getStock() + "TG");
            viewHolder.ll_body.addView(view_temp);
            // The goods image uses the details callback, the same one as the second button.
            iv_goodbg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), v);
                    }
                }
            });

            // The return section and the cash line are hidden up front. No branch below makes the
            // cash line visible again, so its text is set but not shown.
            viewHolder.ll_back_body.setVisibility(View.GONE);
            viewHolder.tv_yunfei.setVisibility(View.GONE);
            viewHolder.tv_yunfei.setText("现金：" + data.getYun() + "元");
            // Audit codes are compared with the literal first, so a null code does not throw and
            // falls through to the last branch. Only code "2" shows the buttons, with one label
            // for each. "0", "1", "10" and every other value hide the buttons and the divider and
            // differ only in the status text; "0" also replaces the paid amount text.
            if ("0".equals(data.getAudit())) {
                viewHolder.tv_btn_1.setVisibility(View.GONE);
                viewHolder.tv_btn_2.setVisibility(View.GONE);
                viewHolder.ll_btn.setVisibility(View.GONE);
                viewHolder.view_line.setVisibility(View.GONE);
                viewHolder.tv_money_now.setText("实际支付：未支付");
                viewHolder.tv_yunfei.setVisibility(View.GONE);
                // Styling a hidden button has no visible effect until a later bind shows it. Every
                // branch sets the visibility of the buttons, bar and divider, so a recycled holder
                // never keeps a previous row's buttons.
                viewHolder.tv_btn_1.setBackgroundResource(R.drawable.bg_circle_shape_blue_line);
                viewHolder.tv_btn_1.setTextColor(context.getResources().getColor(R.color.blue_pice));
                viewHolder.tv_status.setText("待付款");
            } else if ("1".equals(data.getAudit())) {
                viewHolder.tv_btn_1.setVisibility(View.GONE);
                viewHolder.tv_btn_2.setVisibility(View.GONE);
                viewHolder.ll_btn.setVisibility(View.GONE);
                viewHolder.view_line.setVisibility(View.GONE);
                viewHolder.tv_btn_1.setBackgroundResource(R.drawable.bg_circle_shape_blue_line);
                viewHolder.tv_btn_1.setTextColor(context.getResources().getColor(R.color.blue_pice));
                viewHolder.tv_status.setText("待发货");
            } else if ("2".equals(data.getAudit())) {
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
            } else if ("10".equals(data.getAudit())) {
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

            // Listeners are attached on every bind, whatever the status, but the buttons can only
            // be tapped in the "2" case, where they are visible. The position captured here is
            // looked up in the list when the tap happens.
            viewHolder.tv_btn_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickSure(mVlaues.get(position), v);
                    }
                }
            });
            viewHolder.tv_btn_2.setOnClickListener(new View.OnClickListener() {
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
        // A null list and an empty list both give zero rows.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    /**
     * Looks up each child view once per inflated row, so binding only writes text, visibility and
     * styling.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item;
        TextView tv_id;
        TextView tv_time;
        TextView tv_status;
        TextView tv_money_now;
        TextView tv_yunfei;

        LinearLayout ll_body;

        TextView tv_btn_1;
        TextView tv_btn_2;
        LinearLayout ll_btn;
        View view_line;

        TextView tv_yunfei_jia;
        TextView tv_give_money;
        TextView tv_jh_tg;

        LinearLayout ll_back_body;

        public MyViewHolder(View parent) {
            super(parent);
            item = (LinearLayout) parent.findViewById(R.id.item);
            tv_id = (TextView) parent.findViewById(R.id.tv_id);
            tv_time = (TextView) parent.findViewById(R.id.tv_time);
            tv_status = (TextView) parent.findViewById(R.id.tv_status);
            tv_money_now = (TextView) parent.findViewById(R.id.tv_money_now);
            tv_yunfei = (TextView) parent.findViewById(R.id.tv_yunfei);
            tv_btn_1 = (TextView) parent.findViewById(R.id.tv_btn_1);
            tv_btn_2 = (TextView) parent.findViewById(R.id.tv_btn_2);
            ll_btn = (LinearLayout) parent.findViewById(R.id.ll_btn);
            view_line =  parent.findViewById(R.id.view_line);

            ll_body = (LinearLayout) parent.findViewById(R.id.ll_body);

            tv_yunfei_jia = (TextView) parent.findViewById(R.id.tv_yunfei_jia);
            tv_give_money = (TextView) parent.findViewById(R.id.tv_give_money);
            tv_jh_tg = (TextView) parent.findViewById(R.id.tv_jh_tg);

            ll_back_body = (LinearLayout) parent.findViewById(R.id.ll_back_body);

        }
    }

    /**
     * Null until setOnItemButtonClick is called. Each click handler checks it and does nothing
     * while no listener is set.
     */
    OnItemButtonClick mOnItemButtonClick;
    /**
     * onButtonClickDes receives taps on the goods image and on the second button, and
     * onButtonClickSure receives taps on the first button; each gets the row's data and the tapped
     * view.
     */
    public interface OnItemButtonClick {
        void onButtonClickDes(ShopIntegralOrderResponse.ItemData  data, View v);

        void onButtonClickSure(ShopIntegralOrderResponse.ItemData  data, View v);
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }
}
