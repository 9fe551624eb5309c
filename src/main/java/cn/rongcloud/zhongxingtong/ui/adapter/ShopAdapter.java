/*
 * Shows goods from the home shop response as RecyclerView rows, each with price, title, sold
 * count, an optional points line and a photo. onCreateViewHolder inflates the row layout and
 * ShopViewHolder caches its child views. onBindViewHolder fills those views from the list entry at
 * the row's position and wires the row's click area to the listener set through
 * setOnItemButtonClick. The list is held by reference, so a caller that swaps it with setData also
 * decides when the RecyclerView is told to redraw.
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

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.HomeShopList;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class ShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    /**
     * Goods shown, one per row. It may be null, in which case getItemCount reports zero rows.
     */
    private List<HomeShopList.DataBean.GoodsListBean> mVlaues;

    private LayoutInflater mInflater;
    /**
     * Receives clicks on a row's item_up area. It must be set before any row is clicked, because
     * the click handler calls it directly.
     */
    OnItemButtonClick mOnItemButtonClick;

    private Context mContext;

    public ShopAdapter(Context mContext, List<HomeShopList.DataBean.GoodsListBean> datas)
    {
        this.mContext = mContext;
        this.mVlaues = datas;
    }

    /**
     * Only replaces the reference. Nothing here notifies the RecyclerView, so the caller has to
     * trigger the redraw.
     */
    public void setData(List<HomeShopList.DataBean.GoodsListBean> list)
    {
        this.mVlaues = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // 得到行布局对象
        mInflater = LayoutInflater.from(parent.getContext());
        return new ShopViewHolder(mInflater.inflate(R.layout.item_shop_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        // The click handler below captures this reference together with the bound position, so a
        // click resolves against the list as it was when the row was bound, even after a later
        // setData.
        final List<HomeShopList.DataBean.GoodsListBean> lists = mVlaues;
        if (holder instanceof ShopViewHolder)
        {
            ShopViewHolder homeShopViewHolder = (ShopViewHolder) holder;
            // The price is prefixed with the yuan sign; for example, a mall price of 12.5 shows
            // "￥12.5".
            homeShopViewHolder.homeshop_price.setText("￥" + lists.get(position).getMall_price());
            homeShopViewHolder.hometitle_tv.setText(lists.get(position).getTitle());
            homeShopViewHolder.num_sale.setText("已售：" + lists.get(position).getSold_num());


            // The points line appears only for a positive use_integral; for example, 200 shows
            // "可用200积分". Zero or less hides it with INVISIBLE, which keeps the view's space in the
            // layout.
            if(lists.get(position).getUse_integral()>0){
                homeShopViewHolder.homeshop_integral.setVisibility(View.VISIBLE);
                homeShopViewHolder.homeshop_integral.setText("可用" + lists.get(position).getUse_integral()+"积分");
            }else{
                homeShopViewHolder.homeshop_integral.setVisibility(View.INVISIBLE);
            }

            // Loads the photo URL into the row image through the shared ImageLoader, using the
            // display options from ImageUtil.
            ImageLoader.getInstance().displayImage(lists.get(position).getPhoto(), homeShopViewHolder.item_homeshop_image, ImageUtil.MyDisplayImageOptions());
            // The listener is set again on every bind so that a recycled holder reports the entry
            // it now shows.
            homeShopViewHolder.item_up.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        mOnItemButtonClick.onButtonClickDes(lists.get(position), v);
                    }
                });

        }
    }

    @Override
    public int getItemCount()
    {
        // A null or empty list gives zero rows.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    /**
     * Keeps the view lookups made once per inflated row, so binding does not search the view tree
     * again.
     */
    public class ShopViewHolder extends RecyclerView.ViewHolder
    {
        private TextView homeshop_integral;
        private TextView homeshop_price, hometitle_tv, num_sale;
        private ImageView item_homeshop_image;
        private LinearLayout item_up;

        public ShopViewHolder(View itemView)
        {
            super(itemView);
            hometitle_tv = (TextView) itemView.findViewById(R.id.hometitle_tv);
            homeshop_price = (TextView) itemView.findViewById(R.id.homeshop_price);
            item_homeshop_image = (ImageView) itemView.findViewById(R.id.item_homeshop_image);
            num_sale = (TextView) itemView.findViewById(R.id.num_sale);
            item_up = (LinearLayout) itemView.findViewById(R.id.item_up);
            homeshop_integral = (TextView) itemView.findViewById(R.id.homeshop_integral);
        }
    }

    /**
     * Stores a single receiver; a later call replaces the earlier one.
     */
    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick)
    {
        this.mOnItemButtonClick = onItemButtonClick;

    }

    /**
     * Callback for a row's click area. It receives the goods entry and the clicked view.
     */
    public interface OnItemButtonClick
    {
        void onButtonClickDes(HomeShopList.DataBean.GoodsListBean goodsListBean, View v);
    }
}
