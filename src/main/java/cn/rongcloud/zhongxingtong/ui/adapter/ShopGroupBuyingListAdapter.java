/*
 * Shows group-buying deals as tappable cards, each with a picture, name, description, number
 * already sold, a crossed-out market price and a group price. Data arrives through the
 * two-argument constructor or setData, which keeps the caller's list and rebinds every row.
 * onCreateViewHolder builds MyViewHolder, which finds the card's views once, and onBindViewHolder
 * fills them for each position. Card taps are passed to the OnItemButtonClick set by the caller,
 * if there is one.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.ShopGroupBuyingListResponse;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

/**
 * 拼团
 */
public class ShopGroupBuyingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;

    /**
     * Deals to show. This can be null after the one-argument constructor, and getItemCount then
     * reports 0.
     */
    private List<ShopGroupBuyingListResponse.InfoBean> mVlaues;
    private Context context;

    public ShopGroupBuyingListAdapter(Context context) {
        this.context = context;
    }

    public ShopGroupBuyingListAdapter(Context context, List<ShopGroupBuyingListResponse.InfoBean> list) {
        this.context = context;
        mVlaues = list;
    }

    public void setData(List<ShopGroupBuyingListResponse.InfoBean> mList) {

        this.mVlaues = mList;
        // Replaces the list by reference, and notifyDataSetChanged redraws every visible card from
        // it.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        // The row is inflated without attaching it, because RecyclerView adds it to the parent
        // itself.
        return new MyViewHolder(mInflater.inflate(R.layout.item_shop_group_buying_list, parent, false));
    }


    @Override
    public void onBindViewHolder(
            final RecyclerView.ViewHolder holder, final int position
    ) {

        if (holder instanceof MyViewHolder) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            final ShopGroupBuyingListResponse.InfoBean data = mVlaues.get(position);
            // The list picture URL is loaded into iv_header by the shared ImageLoader, using
            // ImageUtil's options.
            ImageLoader.getInstance().displayImage(data.getList_pic(), viewHolder.iv_header, ImageUtil.MyDisplayImageOptions());

            viewHolder.tv_title.setText(data.getName());
            viewHolder.tv_des.setText(data.getDescribe());
            // For example, a sales count of 5 shows as 已团5件.
            viewHolder.tv_shouchu.setText("已团" + data.getSales_num() + "件");
            // A market price of 59 shows as ￥59. The group price on the next line is shown without
            // a currency sign.
            viewHolder.tv_price_mall.setText("￥" + data.getMarket_price());
            // setFlags leaves only the strike-through flag on this paint, which crosses out the
            // market price.
            viewHolder.tv_price_mall.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.tv_price.setText(data.getTuan_price());

            // The deal is looked up in the current list when the card is tapped, using the
            // position from this bind.
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), view);
                    }
                }
            });


        }

    }

    @Override
    public int getItemCount() {
        // The null check lets the adapter be attached before any data is set.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    /**
     * This is null until setOnItemButtonClick is called, and taps are ignored while it is null.
     */
    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickDes(ShopGroupBuyingListResponse.InfoBean model, View view);
    }


    /**
     * Caches the deal card's views, found by id once per inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView       iv_header;
        TextView        tv_title;
        TextView        tv_des;
        TextView        tv_shouchu;
        TextView        tv_price;
        TextView        tv_price_mall;
        CardView        item;

        public MyViewHolder(View convertView) {
            super(convertView);
            iv_header = ((ImageView) convertView.findViewById(R.id.iv_header));
            tv_title = ((TextView) convertView.findViewById(R.id.tv_title));
            tv_des = ((TextView) convertView.findViewById(R.id.tv_des));
            tv_shouchu = ((TextView) convertView.findViewById(R.id.tv_shouchu));
            tv_price = ((TextView) convertView.findViewById(R.id.tv_price));
            tv_price_mall = ((TextView) convertView.findViewById(R.id.tv_price_mall));
            item = ((CardView) convertView.findViewById(R.id.item));

        }
    }
}
