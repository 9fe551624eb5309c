/*
 * Binds a list of video shop items into RecyclerView cards showing an image, title, sale price,
 * struck-through market price, sold count and a sold-percentage progress bar. The list is held by
 * reference from the constructor or setData, and setData asks the RecyclerView to redraw every
 * row. onCreateViewHolder inflates a card and MyViewHolder caches its child views, then
 * onBindViewHolder fills them for each position. Taps on a card are forwarded through the
 * OnItemButtonClick listener, if one was registered.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.VideoShopListResponse;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class VideoShopListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;//创建布局的一个成员变量
    /**
     * Rows come straight from this list, shared by reference with the caller; null means no rows,
     * as getItemCount shows.
     */
    private List<VideoShopListResponse.InfoData> mVlaues;
    private Context context;

    public VideoShopListAdapter(Context context) {
        this.context = context;
    }

    public VideoShopListAdapter(Context context, List<VideoShopListResponse.InfoData> list) {
        this.context = context;
        this.mVlaues = list;
    }

    /**
     * Replaces the list reference and redraws all rows; passing null leaves the list empty.
     */
    public void setData(List<VideoShopListResponse.InfoData> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflating against parent with attachToRoot false lets the card take the parent's layout
        // params, while RecyclerView adds the view itself.
        mInflater = LayoutInflater.from(parent.getContext());
        return new VideoShopListAdapter.MyViewHolder(mInflater.inflate(R.layout.item_video_shop_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof MyViewHolder) {
            final int position = i;
            final MyViewHolder holder = (MyViewHolder) viewHolder;
            final VideoShopListResponse.InfoData data = mVlaues.get(position);
            ImageLoader.getInstance().displayImage(data.getVideo_img(), holder.iv_bg, ImageUtil.MyDisplayImageOptions());
            holder.tv_name.setText(data.getTitle());
            holder.tv_price.setText("￥" + data.getMall_price());
            holder.tv_price_market.setText(data.getPrice());
            // Draws the market price with a line through it by setting the paint flags to the
            // strike-through flag.
            holder.tv_price_market.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tv_sell.setText(data.getSold_num() + "已售");
            // The speed value is cut to a whole percent: 35.7 becomes 35, which is above 22, so
            // the bar shows 35 and the label reads 已售35%; 10.0 becomes 10, so the bar is set to 0
            // and the label shows 疯抢中 instead.
            Double speed = Double.valueOf(data.getSpeed());
            int soldPercent = speed.intValue();
            // Both branches set the bar and the label, so a recycled holder never keeps the
            // previous row's progress.
            if (soldPercent > 22) {
                holder.progressBar.setProgress(soldPercent);
                holder.tv_sell_pro.setText("已售" + String.valueOf(soldPercent) + "%");
            } else {
                holder.progressBar.setProgress(0);
                holder.tv_sell_pro.setText("疯抢中");
            }
            // The listener is set again on every bind. At tap time it looks up the item at the
            // bound position in whatever list is current, and it does nothing while no listener is
            // registered.
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null)
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows; otherwise the count is the list size.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    /**
     * Holds the card's child views, found once when the card is inflated so binding avoids
     * repeated lookups; each cast must match the view type in item_video_shop_list, or creation
     * throws ClassCastException.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_bg;
        TextView tv_name;
        TextView tv_price_market;
        TextView tv_price;
        TextView tv_sell;
        ProgressBar progressBar;
        TextView tv_sell_pro;
        CardView item;

        public MyViewHolder(View convertView) {
            super(convertView);
            iv_bg = (ImageView) convertView.findViewById(R.id.iv_bg);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            tv_price_market = (TextView) convertView.findViewById(R.id.tv_price_market);
            tv_sell = (TextView) convertView.findViewById(R.id.tv_sell);
            progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
            tv_sell_pro = (TextView) convertView.findViewById(R.id.tv_sell_pro);
            item = (CardView) convertView.findViewById(R.id.item);
        }
    }

    public void setOnItemButtonClick(OnItemButtonClick mOnItemButtonClick) {
        this.mOnItemButtonClick = mOnItemButtonClick;
    }

    /**
     * Stays null until setOnItemButtonClick is called; taps are ignored while it is null.
     */
    OnItemButtonClick mOnItemButtonClick;

    /**
     * Callback for a tap anywhere on a card, receiving that row's item and the tapped view.
     */
    public interface OnItemButtonClick {
        void onButtonClickDes(VideoShopListResponse.InfoData data, View v);
    }
}
