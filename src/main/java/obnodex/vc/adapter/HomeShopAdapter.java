/*
 * Displays a shop's goods as RecyclerView rows, each with a title, a price, a struck-through
 * second price, a sold count and a cropped photo. The constructor stores the goods list from the
 * shop data, and getItemCount sizes the adapter from that stored list. onBindViewHolder fetches
 * the list from the shop data again on every bind. Row taps go with their position to a listener
 * set through setOnCampaignClickListener and are dropped while no listener is set.
 */
package obnodex.vc.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;

import com.bumptech.glide.Glide;
import static com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import obnodex.model.bean.HomeShopList;

public class HomeShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    private List<HomeShopList.DataBean.GoodsListBean> mVlaues;
    private HomeShopList.DataBean shopList;
    private HomeCatgoryAdapter.OnCampaignClickListener mListener;
    private Context mContext;

    /**
     * shopList must be non-null because getGoods_list is called on it right away; the goods list
     * it returns may be null, which getItemCount counts as zero rows.
     */
    public HomeShopAdapter(Context mContext,HomeShopList.DataBean shopList) {
        this.shopList = shopList;
        this.mContext=mContext;
        mVlaues = shopList.getGoods_list();
    }

    public void setOnCampaignClickListener(HomeCatgoryAdapter.OnCampaignClickListener listener) {
        mListener = listener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The inflater comes from the parent's context each time a holder is created, and every
        // row uses the template_custom layout.
        mInflater = LayoutInflater.from(parent.getContext());
        holder = new ShopViewHolder(mInflater.inflate(R.layout.template_custom, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        List<HomeShopList.DataBean.GoodsListBean> goodsListBeans=shopList.getGoods_list();
        if (holder instanceof ShopViewHolder) {
            ShopViewHolder shopViewHolder = (ShopViewHolder) holder;
            // Prices get a ￥ prefix by string concatenation, so a price of 12.5 shows as ￥12.5;
            // the struck-through field below gets the same getPrice value.
            shopViewHolder.homeshop_price.setText("￥" + goodsListBeans.get(position).getPrice());
            shopViewHolder.hometitle_tv.setText(goodsListBeans.get(position).getTitle());
            shopViewHolder.yuanjian_tv.setText("￥" + goodsListBeans.get(position).getPrice());
            // setFlags replaces the paint's whole flag set with the strike-through flag instead of
            // adding to it.
            shopViewHolder.yuanjian_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            shopViewHolder.num_sale.setText("已售：" + goodsListBeans.get(position).getSold_num());
            // Glide loads against the constructor's context, shows the error drawable until the
            // photo arrives, then center-crops it and cross-fades it into the circular image view.
            Glide.with(mContext).load(goodsListBeans.get(position).getPhoto()).centerCrop()
                    .placeholder(io.rong.imkit.R.drawable.rc_image_error).transition(withCrossFade()).into(shopViewHolder.item_homeshop_image);
            // A new click listener is attached on every bind and captures the position passed to
            // that bind.
            shopViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) mListener.onClick(v, position);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // A null or empty list gives 0 rows; a list of 3 goods gives 3.
        if (mVlaues != null && mVlaues.size() > 0) {
            count = mVlaues.size();
        }
        return count;
    }


    /**
     * Finds the five row views once per inflated layout; the struck-through price field is the
     * view with id homeshop_yuan_price.
     */
    public class ShopViewHolder extends RecyclerView.ViewHolder {
        private TextView hometitle_tv;
        private TextView homeshop_price;
        private CircleImageView item_homeshop_image;
        private TextView yuanjian_tv;
        private TextView num_sale;

        public ShopViewHolder(View itemView) {
            super(itemView);
            hometitle_tv = (TextView) itemView.findViewById(R.id.hometitle_tv);
            homeshop_price = (TextView) itemView.findViewById(R.id.homeshop_price);
            item_homeshop_image = (CircleImageView) itemView.findViewById(R.id.item_homeshop_image);
            num_sale = (TextView) itemView.findViewById(R.id.num_sale);
            yuanjian_tv = (TextView) itemView.findViewById(R.id.homeshop_yuan_price);

        }
    }


    public interface OnCampaignClickListener {
        void onClick(View view, int position);
    }
}
