/*
 * Shows shop coupons as cards in a RecyclerView, each with a picture, title, intro, sold count, a
 * crossed-out price and a second price. The list comes in through the two-argument constructor or
 * setData, and both keep the caller's list reference. onCreateViewHolder inflates one card and
 * MyViewHolder looks up its views once, so onBindViewHolder only fills them for a position. A tap
 * on a card is passed to the OnItemButtonClick set by the caller, if there is one.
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
import cn.rongcloud.zhongxingtong.server.response.ShopCouponListResponse;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

/**
 * 优惠券
 */
public class ShopCouponListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;

    /**
     * Rows to show. This is null after the one-argument constructor until setData runs, and
     * getItemCount treats null as an empty list.
     */
    private List<ShopCouponListResponse.InfoBean> mVlaues;
    private Context context;

    public ShopCouponListAdapter(Context context) {
        this.context = context;
    }

    public ShopCouponListAdapter(Context context, List<ShopCouponListResponse.InfoBean> list) {
        this.context = context;
        mVlaues = list;
    }

    public void setData(List<ShopCouponListResponse.InfoBean> mList) {

        // The caller's list replaces the old one, and notifyDataSetChanged then makes RecyclerView
        // rebind every visible row.
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new MyViewHolder(mInflater.inflate(R.layout.item_shop_coupon_list, parent, false));
    }


    @Override
    public void onBindViewHolder(
            final RecyclerView.ViewHolder holder, final int position
    ) {

        if (holder instanceof MyViewHolder) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            final ShopCouponListResponse.InfoBean data = mVlaues.get(position);
            // The shared ImageLoader fills iv_header from the photo URL, using the display options
            // from ImageUtil.
            ImageLoader.getInstance().displayImage(data.getPhoto(), viewHolder.iv_header, ImageUtil.MyDisplayImageOptions());

            viewHolder.tv_title.setText(data.getTitle());
            viewHolder.tv_des.setText(data.getIntro());
            // For example, a sold count of 12 shows as 已售12件.
            viewHolder.tv_shouchu.setText("已售" + data.getSold_num() + "件");
            // A price of 99 shows as ￥99. The mall price on the next line is shown as it comes,
            // with no currency sign.
            viewHolder.tv_price_mall.setText("￥" + data.getPrice());
            // setFlags replaces the paint's flags with strike-through alone, so the first price is
            // drawn crossed out.
            viewHolder.tv_price_mall.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.tv_price.setText(data.getMall_price());

            // The item is read from the current list at tap time, using the position this holder
            // was bound with.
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
        // Returns 0 for a null list, so RecyclerView shows nothing before data arrives.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    /**
     * This stays null until setOnItemButtonClick is called, and until then taps do nothing.
     */
    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickDes(ShopCouponListResponse.InfoBean model, View view);
    }


    /**
     * Holds the card's child views, found by id once when the row is inflated.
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
