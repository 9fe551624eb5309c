/*
 * Lists VIP shop goods as RecyclerView cards in one of two modes, chosen by isShowShare for the
 * whole adapter. In share mode a card shows its price followed by a slash and the earning from
 * getFen_price, and a tap calls onButtonClickShare. Otherwise the earning is hidden, the button
 * reads 立即购买 and a tap calls onButtonClickDes. setData and setShareShow change the state that
 * onBindViewHolder reads, but only setData redraws the rows.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.VipShopGoodsData;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class VipShopGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;//创建布局的一个成员变量
    /**
     * Rows come from this caller-owned list by reference; null gives zero rows.
     */
    private List<VipShopGoodsData> mVlaues;
    private Context context;
    /**
     * Defaults to true, so share mode is shown until setShareShow(false) is called.
     */
    private boolean isShowShare = true;//是否显示立即分享

    public VipShopGoodsListAdapter(Context context) {
        this.context = context;
    }

    public VipShopGoodsListAdapter(Context context, List<VipShopGoodsData> list) {
        this.context = context;
        this.mVlaues = list;
    }

    /**
     * Replaces the list and redraws every row, which also reapplies the current share mode to all
     * labels.
     */
    public void setData(List<VipShopGoodsData> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    /**
     * Only stores the flag. Rows already bound keep their old labels until they are rebound, while
     * tap routing reads the flag at the moment of each tap.
     */
    public void setShareShow(boolean isShow) {
        this.isShowShare = isShow;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        mInflater = LayoutInflater.from(parent.getContext());
        return new VipShopGoodsListAdapter.MyViewHolder(mInflater.inflate(R.layout.item_vip_shop_goods_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof MyViewHolder) {
            final int position = i;
            final MyViewHolder holder = (MyViewHolder) viewHolder;
            final VipShopGoodsData data = mVlaues.get(position);
            ImageLoader.getInstance().displayImage(data.getPhoto(), holder.iv_bg, ImageUtil.MyDisplayImageOptions());
            holder.tv_title.setText(data.getTitle());
            // With a mall price of 99 and an earning of 10, share mode shows ￥99 / and 赚10; buy
            // mode shows ￥99 and makes the earning view invisible, so it still takes its space.
            if (isShowShare) {
                holder.tv_share.setText("分享");
                holder.tv_price.setText("￥" + data.getMall_price() + " / ");
                holder.tv_zhuan.setText("赚" + data.getFen_price());
            } else {
                holder.tv_share.setText("立即购买");
                holder.tv_price.setText("￥" + data.getMall_price());
                holder.tv_zhuan.setVisibility(View.INVISIBLE);
            }
            // Which callback fires is decided when the tap happens, from the current isShowShare
            // and the item at the bound position in the current list.
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        if (isShowShare)
                            mOnItemButtonClick.onButtonClickShare(mVlaues.get(position), v);
                        else
                            mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), v);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0; otherwise the count is the list size.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    /**
     * Caches the card's image, title, price, earning, button label and card container once per
     * inflated row; the casts must match item_vip_shop_goods_list.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_bg;
        TextView tv_title;
        TextView tv_price;
        TextView tv_zhuan;
        TextView tv_share;
        CardView item;

        public MyViewHolder(View convertView) {
            super(convertView);
            iv_bg = (ImageView) convertView.findViewById(R.id.iv_bg);
            tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            tv_zhuan = (TextView) convertView.findViewById(R.id.tv_zhuan);
            tv_share = (TextView) convertView.findViewById(R.id.tv_share);
            item = (CardView) convertView.findViewById(R.id.item);
        }
    }

    public void setOnItemButtonClick(OnItemButtonClick mOnItemButtonClick) {
        this.mOnItemButtonClick = mOnItemButtonClick;
    }

    /**
     * Stays null until setOnItemButtonClick is called; taps do nothing while it is null.
     */
    OnItemButtonClick mOnItemButtonClick;

    /**
     * Has one callback per mode, so a registered listener must handle both.
     */
    public interface OnItemButtonClick {
        void onButtonClickDes(VipShopGoodsData data, View v);//购买

        void onButtonClickShare(VipShopGoodsData data, View v);//分享
    }
}
