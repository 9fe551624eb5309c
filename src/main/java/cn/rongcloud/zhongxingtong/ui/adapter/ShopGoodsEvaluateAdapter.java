/*
 * Lists goods reviews, showing each reviewer's avatar, a masked nickname, the review time, the
 * review text and a star rating. The review list is passed to the constructor and can be replaced
 * with setData, which rebinds all rows. ShopViewHolder looks up a row's views once, and
 * onBindViewHolder fills them from the review at that position.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.HomeShopList;
import cn.rongcloud.zhongxingtong.server.response.ShopEvaluateListResponse;
import cn.rongcloud.zhongxingtong.server.widget.CircleImageView;

import io.rong.imageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 评论
 */
public class ShopGoodsEvaluateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context                         mContext;

    private LayoutInflater mInflater;
    /**
     * Reviews to show, kept as the reference the caller passed in. A null list gives a count of 0.
     */
    private List<ShopEvaluateListResponse.EvaluateBean> mVlaues;

    public ShopGoodsEvaluateAdapter(Context context, List<ShopEvaluateListResponse.EvaluateBean> shopList) {
        this.mContext = context;
        this.mVlaues = shopList;
    }

    public void setData(List<ShopEvaluateListResponse.EvaluateBean> shopList) {

        this.mVlaues = shopList;
        // This triggers a full rebind of the visible rows, not item-level change animations.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        return new ShopViewHolder(mInflater.inflate(R.layout.item_shop_goods_evalutae, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // A local alias of the current list. Every field below is read from the review at this
        // position.
        List<ShopEvaluateListResponse.EvaluateBean> goodsListBeans = mVlaues;
        if (holder instanceof ShopViewHolder) {
            ShopViewHolder homeShopViewHolder = (ShopViewHolder) holder;


            // An empty or null nickname is shown as *** alone.
            if (TextUtils.isEmpty(goodsListBeans.get(position).getNickname())) {
                homeShopViewHolder.user_name.setText("***");
            } else if (goodsListBeans.get(position).getNickname().length() >= 3) {
                String firstChar = goodsListBeans.get(position).getNickname().substring(0, 1);
                String lastChar = goodsListBeans.get(position).getNickname().substring(goodsListBeans.get(position).getNickname().length() - 1, goodsListBeans.get(position).getNickname().length());
                homeShopViewHolder.user_name.setText(firstChar + "***" + lastChar);

            } else {
                // One- or two-character names keep only the first character, placed after the
                // mask. For example, Li becomes ***L.
                String firstChar = goodsListBeans.get(position).getNickname().substring(0, 1);
                homeShopViewHolder.user_name.setText("***" + firstChar);
            }

            // A new formatter is built on each bind and formats in the device's default time zone.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // Appending 000 to the create time turns seconds into milliseconds before Long.valueOf
            // parses it. For example, 1500000000 becomes 1500000000000, which is the form Date
            // takes.
            String time = formatter.format(new Date(Long.valueOf(goodsListBeans.get(position).getCreate_time() + "000")));
            homeShopViewHolder.user_time.setText(time);

            homeShopViewHolder.tv_content.setText(goodsListBeans.get(position).getContents());

            // The score goes through Float.valueOf and sets how many stars the RatingBar fills.
            homeShopViewHolder.ratingBar.setRating(Float.valueOf(goodsListBeans.get(position).getScore()));

            // The avatar is loaded into the round image view with the app-wide options from
            // App.getOptions.
            ImageLoader.getInstance().displayImage(goodsListBeans.get(position).getFace(), homeShopViewHolder.user_header, App.getOptions());
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list both give 0 rows.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    /**
     * This stays null until setOnItemButtonClick is called.
     */
    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickDes(HomeShopList.DataBean.GoodsListBean model, View view);
    }


    /**
     * Caches the five child views of item_shop_goods_evalutae so that binding needs no lookups.
     */
    public class ShopViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView user_header;
        private TextView        user_name;
        private TextView        user_time;
        private TextView        tv_content;
        private RatingBar       ratingBar;


        public ShopViewHolder(View itemView) {
            super(itemView);
            user_header = itemView.findViewById(R.id.user_header);
            user_name = itemView.findViewById(R.id.user_name);
            user_time = itemView.findViewById(R.id.user_time);
            tv_content = itemView.findViewById(R.id.tv_content);
            ratingBar = itemView.findViewById(R.id.ratingBar);
        }
    }
}
