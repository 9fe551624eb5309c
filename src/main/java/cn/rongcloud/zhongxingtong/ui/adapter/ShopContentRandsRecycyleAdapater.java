/*
 * The goods list is held by reference and may be null, in which case there are no rows. setList
 * swaps it and refreshes every row. Each holder reuses item_image_text_btn: the header image shows
 * the photo, the name field the title and the description field the price, and the button is
 * hidden. Every bind sets a new click listener that reports the row's position to the listener set
 * by setOnItemClickLitener.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.GetShopContentDetailsResponse;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

/**
 * RecyclerView adapter for the goods a shop article recommends: photo, title and price. A tap on a
 * row hands its position to the OnItemClickLitener, as RandsRecycyleAdapater does for news.
 */
public class ShopContentRandsRecycyleAdapater extends RecyclerView.Adapter<ShopContentRandsRecycyleAdapater.GoodsHolder> {
    private Context context;
    /**
     * Not copied, so changes the caller makes to the same list show up at the next bind. It may be
     * null.
     */
    private List<GetShopContentDetailsResponse.DataBean.RandsBean> randsBean;

    public ShopContentRandsRecycyleAdapater(Context context, List<GetShopContentDetailsResponse.DataBean.RandsBean> randsBean) {
        this.context = context;
        this.randsBean = randsBean;
    }

    /**
     * Shows the list in place of the rows before; null shows none.
     */
    public void setList(List<GetShopContentDetailsResponse.DataBean.RandsBean> datas) {
        // Stores the new reference as it is. notifyDataSetChanged then rebinds every row, so the
        // positions captured by the listeners match the new list.
        this.randsBean = datas;
        notifyDataSetChanged();
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(context).inflate(R.layout.item_image_text_btn, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, final int position) {
        // Only called for positions below getItemCount, which is 0 while the list is null.
        GetShopContentDetailsResponse.DataBean.RandsBean data = randsBean.get(position);
        ImageLoader.getInstance().displayImage(data.getPhoto(), holder.iv_photo, App.getOptions());
        holder.tv_title.setText(data.getTitle());
        // A "￥" sign is put before the mall price as given: "19.9" shows as "￥19.9".
        holder.tv_price.setText("￥" + data.getMall_price());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    // Passes the position captured at bind time rather than the item, so the
                    // caller looks the goods up in its own list.
                    mOnItemClickLitener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so setList(null) and a null constructor list both show no
        // rows.
        return randsBean == null ? 0 : randsBean.size();
    }

    class GoodsHolder extends RecyclerView.ViewHolder {
        ImageView iv_photo;
        TextView tv_title;
        TextView tv_price;

        GoodsHolder(View view) {
            super(view);
            // The ids belong to the shared layout: iv_header holds the photo, tv_name the title
            // and tv_des the price.
            iv_photo = (ImageView) view.findViewById(R.id.iv_header);
            tv_title = (TextView) view.findViewById(R.id.tv_name);
            tv_price = (TextView) view.findViewById(R.id.tv_des);
            // The button is hidden once, when the holder is made. No bind shows it again, so
            // recycled rows keep it hidden.
            view.findViewById(R.id.tv_btn).setVisibility(View.GONE);
        }
    }

    /**
     * Null until set. Until then, taps on rows are ignored.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
