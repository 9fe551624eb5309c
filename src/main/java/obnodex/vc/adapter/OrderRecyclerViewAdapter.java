/*
 * Binds a list of orders to RecyclerView rows showing shop name, state, quantity, amounts and a
 * goods image, and reports each row tap by position to an OnItemClickListener.
 */
package obnodex.vc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;

import com.bumptech.glide.Glide;
import static com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade;
import com.facebook.drawee.view.DraweeView;

import java.util.List;

import obnodex.model.bean.MyOrder;
import obnodex.vc.view.ui.fragment.interf.OnItemClickListener;

/**
 * Order rows: shop fields come from mValues, goods fields from the order's first goods.
 */
public class OrderRecyclerViewAdapter extends RecyclerView.Adapter<OrderRecyclerViewAdapter.ViewHolder> {

    /**
     * The row count and every bound value come from this list, which is held by reference, so the
     * adapter must be notified after the list changes before the rows update.
     */
    private final List<MyOrder.DataBean.ListBean> mValues;
    private final OnItemClickListener mListener;
    private List<MyOrder.DataBean.ListBean.GoodsBean> goodsBeans;
    private Context context;
    public OrderRecyclerViewAdapter(List<MyOrder.DataBean.ListBean> items,List<MyOrder.DataBean.ListBean.GoodsBean> goodsBeans,OnItemClickListener listener,Context context){
        mValues = items;
        mListener = listener;
        this.goodsBeans=goodsBeans;
        this.context=context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The bound order is also stored on the holder so code holding the holder can reach it.
        holder.mItem = mValues.get(position);
        holder.shop_title.setText(mValues.get(position).getShop_name());

        // Every order needs at least one goods entry, because get(0) throws on an empty goods
        // list.
        holder.goods_name.setText(mValues.get(position).getGoods().get(0).getGood_name());
        // Quantity shows as X followed by the count, so 2 becomes X2; the state is turned into
        // text by concatenating it with an empty string.
        holder.num.setText("X"+mValues.get(position).getGood_num());
        holder.status.setText(""+mValues.get(position).getState());
        holder.money.setText("￥"+mValues.get(position).getMoney());
        // The goods total is shown without the ￥ prefix that the money field above gets.
        holder.all_money.setText(mValues.get(position).getGood_money()+"");
        // The image is loaded with the constructor's context, not the row's, and shows the error
        // drawable as a placeholder.
        Glide.with(context).load(mValues.get(position).getGoods().get(0).getGood_img()).centerCrop()
                .placeholder(io.rong.imkit.R.drawable.rc_image_error).transition(withCrossFade()).into(holder.iv_icon);

        // The final position parameter is captured, so the tap reports the position from this
        // bind.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // mValues must be non-null, because its size is read directly.
        return mValues.size();
    }

    /**
     * Holds the row's root view for tap handling plus seven child views found by id; the goods
     * image uses the id list_item_user_avater.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        TextView shop_title;
        TextView status;
        DraweeView iv_icon;
        TextView money;
        TextView num;
        TextView goods_name;
        TextView all_money;
        public MyOrder.DataBean.ListBean mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            shop_title = (TextView) view.findViewById(R.id.shop_title);
            status = (TextView) view.findViewById(R.id.status);
            iv_icon = (DraweeView) view.findViewById(R.id.list_item_user_avater);
            money = (TextView) view.findViewById(R.id.money_order);
            num = (TextView) view.findViewById(R.id.goods_num);
            goods_name = (TextView) view.findViewById(R.id.goods_name);
            all_money = (TextView) view.findViewById(R.id.all_money_goods);
        }


    }
}
