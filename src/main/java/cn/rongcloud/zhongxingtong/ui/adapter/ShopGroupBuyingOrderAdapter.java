/*
 * Lists group-buying orders, one card per order, each showing ID, pay time, amount paid, freight,
 * a single goods row and up to two action buttons. setData swaps in a new list and redraws.
 * onBindViewHolder fills a recycled MyViewHolder from the order at that position and picks button
 * labels, colours and visibility from the order's status string. Taps on the goods image or on
 * either button go to an OnItemButtonClick registered by the host, which receives the order and
 * the tapped view; with no listener set, taps do nothing.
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
import cn.rongcloud.zhongxingtong.server.response.ShopGroupBuyingOrderResponse;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class ShopGroupBuyingOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    private LayoutInflater mInflater;//得到一个LayoutInfalter对象用来导入布局
    /**
     * Orders shown in the list. This is null after the one-argument constructor until setData is
     * called, and getItemCount then reports zero rows.
     */
    private List<ShopGroupBuyingOrderResponse.ItemData> mVlaues;
    /**
     * Receiver of all row taps. It is read at tap time, so it can be set before or after the list
     * is filled.
     */
    OnItemButtonClick mOnItemButtonClick;

    public ShopGroupBuyingOrderAdapter(Context context){
        this.context = context;
    }

    public ShopGroupBuyingOrderAdapter(Context context,List<ShopGroupBuyingOrderResponse.ItemData> newIntance){
        this.context = context;
        this.mVlaues = newIntance;
    }

    /**
     * Keeps the caller's list reference rather than copying it, then makes RecyclerView rebind
     * every row. Passing null or an empty list leaves the view with no rows.
     */
    public  void setData(List<ShopGroupBuyingOrderResponse.ItemData> newIntance){
        this.mVlaues=newIntance;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建view
        mInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false so the row gets the parent's layout params while RecyclerView
        // itself does the attaching.
        View view = mInflater.inflate(R.layout.item_shop_group_buying_order,parent,false);
        RecyclerView.ViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof MyViewHolder) {
            MyViewHolder viewHolder= (MyViewHolder) holder;
            // Declared final so the click handlers below can read this order's status when the tap
            // happens.
            final ShopGroupBuyingOrderResponse.ItemData data = mVlaues.get(position);
            viewHolder.tv_id.setText("订单ID："+data.getId());
            viewHolder.tv_time.setText("下单时间："+data.getPay_time());
            viewHolder.tv_money_now.setText("实际支付："+data.getGood_money()+"元");
            // The card may be recycled from another order, so the goods row added for that order
            // must be removed first or goods rows would pile up.
            viewHolder.ll_body.removeAllViews();
            // Inflated without a parent; addView below gives it the container's default layout
            // params.
            View view = View.inflate(context, R.layout.item_shop_order_goods, null);
            ImageView iv_goodbg = view.findViewById(R.id.iv_goodbg);
            TextView tv_name = view.findViewById(R.id.tv_name);
            TextView tv_money = view.findViewById(R.id.tv_money);
            TextView tv_gg = view.findViewById(R.id.tv_gg);
            tv_gg.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(data.getPhoto(), iv_goodbg, App.getOptions());
            tv_name.setText(data.getGoods_name());
            // For example, a price of 9.9 and a num of 2 give "9.9元 X 2 件".
            tv_money.setText(data.getPrice()+"元 X "+data.getNum()+" 件");
            viewHolder.ll_body.addView(view);
            // Tapping the product image fires the same detail callback as the second button does
            // for non-pending orders.
            iv_goodbg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemButtonClick != null) {
                        // position is the one captured at bind time, and the order is fetched
                        // again from the current list when the tap happens.
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position),view);
                    }
                }
            });
            viewHolder.ll_back_body.setVisibility(View.GONE);
            // This is a plain string comparison, so only the exact value "0" hides the freight
            // line; a freight of "12" shows "运费：12元".
            if("0".equals(data.getFreight())){
                viewHolder.tv_yunfei.setVisibility(View.GONE);
            }else{
                viewHolder.tv_yunfei.setVisibility(View.VISIBLE);
                viewHolder.tv_yunfei.setText("运费："+data.getFreight()+"元");
            }

            // Each branch sets the visibility it needs because the holder may still carry another
            // order's state. A status other than 0, 1, 2, 7, 8 or 10 matches no branch, so the
            // status text and buttons stay as the recycled card last showed them.
            if("0".equals(data.getStatus())){
                //待拼团
                viewHolder.tv_btn_1.setVisibility(View.VISIBLE);
                viewHolder.tv_btn_2.setVisibility(View.VISIBLE);
                viewHolder.ll_btn.setVisibility(View.VISIBLE);
                viewHolder.view_line.setVisibility(View.VISIBLE);
                viewHolder.tv_btn_1.setBackgroundResource(R.drawable.bg_circle_shape_blue_line);
                viewHolder.tv_btn_1.setTextColor(context.getResources().getColor(R.color.blue_pice));
                viewHolder.tv_status.setText("待拼团");
                viewHolder.tv_btn_1.setText("取消订单");
                viewHolder.tv_btn_2.setText("邀请拼单");
                viewHolder.tv_btn_2.setBackgroundResource(R.drawable.bg_circle_shape_red2);
                viewHolder.tv_btn_2.setTextColor(context.getResources().getColor(R.color.white));
            }else if("1".equals(data.getStatus())){
                //已拼团
                viewHolder.tv_btn_1.setVisibility(View.VISIBLE);
                // Status 1 offers only cancellation. The second button is hidden, so among these
                // statuses its detail route is reached only from status 2.
                viewHolder.tv_btn_2.setVisibility(View.GONE);
                viewHolder.ll_btn.setVisibility(View.VISIBLE);
                viewHolder.view_line.setVisibility(View.VISIBLE);
                viewHolder.tv_btn_1.setBackgroundResource(R.drawable.bg_circle_shape_blue_line);
                viewHolder.tv_btn_1.setTextColor(context.getResources().getColor(R.color.blue_pice));
                viewHolder.tv_status.setText("待发货");
                viewHolder.tv_btn_1.setText("取消订单");
            }else if("2".equals(data.getStatus())){
                //已发货
                viewHolder.tv_btn_1.setVisibility(View.VISIBLE);
                // Status 2 pairs 确认收货 on the first button with a 详情 button that routes to
                // onButtonClickDes.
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
            }else if("7".equals(data.getStatus())){
                //待评价
                viewHolder.tv_btn_1.setVisibility(View.VISIBLE);
                // Status 7 sets no background or text colour, so the first button keeps the
                // styling the recycled card last had.
                viewHolder.tv_btn_1.setText("待评价");
                viewHolder.tv_btn_2.setVisibility(View.GONE);
                viewHolder.ll_btn.setVisibility(View.VISIBLE);
                viewHolder.view_line.setVisibility(View.VISIBLE);
                viewHolder.tv_status.setText("待评价");
            }else if("8".equals(data.getStatus())){
                //已完成
                viewHolder.tv_btn_1.setVisibility(View.GONE);
                // Statuses 8 and 10 hide the whole button bar and its divider, leaving the card
                // with no action buttons.
                viewHolder.tv_btn_2.setVisibility(View.GONE);
                viewHolder.ll_btn.setVisibility(View.GONE);
                viewHolder.view_line.setVisibility(View.GONE);
                viewHolder.tv_status.setText("已完成");
            }else if("10".equals(data.getStatus())){
                //补货
                viewHolder.tv_btn_1.setVisibility(View.GONE);
                viewHolder.tv_btn_2.setVisibility(View.GONE);
                viewHolder.ll_btn.setVisibility(View.GONE);
                viewHolder.view_line.setVisibility(View.GONE);
                viewHolder.tv_status.setText("补货");
            }

            // The status is read again at tap time. Statuses 0 and 1 cancel, 2 confirms receipt
            // and 7 opens commenting; any other status does nothing.
            viewHolder.tv_btn_1.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    if (mOnItemButtonClick != null) {
                        if("0".equals(data.getStatus())){
                            mOnItemButtonClick.onButtonClickCancel(mVlaues.get(position),view);
                        }
                        if("1".equals(data.getStatus())){
                            mOnItemButtonClick.onButtonClickCancel(mVlaues.get(position),view);
                        }
                        if("2".equals(data.getStatus())){
                            mOnItemButtonClick.onButtonClickSure(mVlaues.get(position),view);
                        }
                        if("7".equals(data.getStatus())){
                            mOnItemButtonClick.onButtonClickComment(mVlaues.get(position),view);
                        }
                    }
                }
            });

            viewHolder.tv_btn_2.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    // Status 0 shares the order to invite buyers, and every other status opens the
                    // details. Among the handled statuses, only 0 and 2 leave this button visible.
                    if("0".equals(data.getStatus())){
                        if (mOnItemButtonClick != null) {
                            mOnItemButtonClick.onButtonClickShare(mVlaues.get(position),view);
                        }
                    }else {
                        if (mOnItemButtonClick != null) {
                            mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), view);
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        return (mVlaues!=null&&mVlaues.size()>0) ? mVlaues.size() : 0;
    }

    /**
     * Looks up each child view once per inflated card so that binding does not repeat
     * findViewById. All ids come from item_shop_group_buying_order.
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

        public MyViewHolder(View itemView) {
            super(itemView);
            item = (LinearLayout) itemView.findViewById(R.id.item);
            tv_id = (TextView) itemView.findViewById(R.id.tv_id);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            tv_money_now = (TextView) itemView.findViewById(R.id.tv_money_now);
            tv_yunfei = (TextView) itemView.findViewById(R.id.tv_yunfei);
            tv_btn_1 = (TextView) itemView.findViewById(R.id.tv_btn_1);
            tv_btn_2 = (TextView) itemView.findViewById(R.id.tv_btn_2);
            ll_btn = (LinearLayout) itemView.findViewById(R.id.ll_btn);
            view_line = itemView.findViewById(R.id.view_line);
            ll_body = (LinearLayout) itemView.findViewById(R.id.ll_body);
            tv_yunfei_jia = (TextView) itemView.findViewById(R.id.tv_yunfei_jia);
            tv_give_money = (TextView) itemView.findViewById(R.id.tv_give_money);
            tv_jh_tg = (TextView) itemView.findViewById(R.id.tv_jh_tg);
            ll_back_body = (LinearLayout) itemView.findViewById(R.id.ll_back_body);
        }
    }


    /**
     * Each callback receives the order from the current list and the tapped view. Which callback
     * fires depends on the control tapped and the order's status, as routed in onBindViewHolder.
     */
    public interface OnItemButtonClick {
        void onButtonClickDes(ShopGroupBuyingOrderResponse.ItemData listData,View view);

        void onButtonClickShare(ShopGroupBuyingOrderResponse.ItemData listData,View view);

        void onButtonClickSure(ShopGroupBuyingOrderResponse.ItemData listData,View view);

        void onButtonClickComment(ShopGroupBuyingOrderResponse.ItemData listData, View view);

        void onButtonClickCancel(ShopGroupBuyingOrderResponse.ItemData listData,View view);
    }

    public void setOnItemButtonClick(OnItemButtonClick mOnItemButtonClick) {
        this.mOnItemButtonClick = mOnItemButtonClick;
    }

}
