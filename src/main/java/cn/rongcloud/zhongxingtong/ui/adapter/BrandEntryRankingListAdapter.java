/*
 * Shows a ranking of brand entries in a RecyclerView, where the order of the list is the rank.
 * onBindViewHolder gives the first three rows medal images and later rows their numeric rank, and
 * gives the first row a different background from the rest. It also fills in the logo, name and
 * comment count, and attaches a row click listener that forwards to the callback set by
 * setOnItemButtonClick. The list comes from the constructor or setData, and setData redraws all
 * rows.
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
import cn.rongcloud.zhongxingtong.server.response.BrandEntryRankingListResponse;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class BrandEntryRankingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Order matters: index 0 is shown as first place.
     */
    private List<BrandEntryRankingListResponse.InfoData> mVlaues;
    private LayoutInflater mInflater;

    /**
     * Receiver for row taps; taps are ignored while it is null.
     */
    OnItemButtonClick mOnItemButtonClick;

    public interface OnItemButtonClick {
        public void onButtonClickDes(BrandEntryRankingListResponse.InfoData bean, View v);

        public void onButtonClickLookShopBusiness(BrandEntryRankingListResponse.InfoData bean, View v);

        public void onButtonClickComment(BrandEntryRankingListResponse.InfoData bean, View v);

    }

    public BrandEntryRankingListAdapter(Context context) {
        this.context = context;
    }

    public BrandEntryRankingListAdapter(Context context, List<BrandEntryRankingListResponse.InfoData> values) {
        this.context = context;
        this.mVlaues = values;
    }

    /**
     * Ranks come from positions, so redrawing after a reordered list renumbers every row.
     */
    public void setData(List<BrandEntryRankingListResponse.InfoData> values) {
        this.mVlaues = values;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching; RecyclerView adds the row itself.
        mInflater = LayoutInflater.from(parent.getContext());
        View view = mInflater.inflate(R.layout.item_brand_entry_ranking_list, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            final BrandEntryRankingListResponse.InfoData bean = mVlaues.get(position);
            // Positions 0, 1 and 2 replace the rank number with a medal image. Every branch sets
            // the visibility of both views, because a recycled holder keeps the visibility it had
            // at its previous position.
            if (position == 0) {
                myViewHolder.tv_lv.setVisibility(View.GONE);
                myViewHolder.iv_lv.setVisibility(View.VISIBLE);
                myViewHolder.iv_lv.setBackgroundResource(R.drawable.icon_brand_entry_ranking1);
            } else if (position == 1) {
                myViewHolder.tv_lv.setVisibility(View.GONE);
                myViewHolder.iv_lv.setVisibility(View.VISIBLE);
                myViewHolder.iv_lv.setBackgroundResource(R.drawable.icon_brand_entry_ranking2);
            } else if (position == 2) {
                myViewHolder.tv_lv.setVisibility(View.GONE);
                myViewHolder.iv_lv.setVisibility(View.VISIBLE);
                myViewHolder.iv_lv.setBackgroundResource(R.drawable.icon_brand_entry_ranking3);
            } else {
                myViewHolder.tv_lv.setVisibility(View.VISIBLE);
                // Rank is one-based, so position 3 shows 4 and position 10 shows 11.
                int rank = position + 1;
                myViewHolder.tv_lv.setText(String.valueOf(rank));
                myViewHolder.iv_lv.setVisibility(View.GONE);
            }
            // Only the top row gets the first background and all other rows share the second; it
            // is set on every bind so a recycled row loses the top style.
            if (position == 0) {
                myViewHolder.ll_body.setBackgroundResource(R.drawable.bg_circle_shape_yellow_ranking1);
            } else {
                myViewHolder.ll_body.setBackgroundResource(R.drawable.bg_circle_shape_yellow_ranking2);
            }

            ImageLoader.getInstance().displayImage(bean.getLogo_url(), myViewHolder.iv_bg, App.getOptions());
            myViewHolder.tv_title.setText(bean.getName());
            myViewHolder.tv_message_num.setText(bean.getPing_num());
            // A fresh listener is attached on every bind, replacing the one from the row's
            // previous position.
            myViewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemButtonClick != null) {
                        // The bean is read from the list when the tap happens, at the position
                        // captured during binding.
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), view);
                    }
                }
            });

        }

    }

    @Override
    public int getItemCount() {
            // A null or empty list gives 0 rows.
            return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    /**
     * Can be set at any time; the next tap uses whatever is stored here.
     */
    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    /**
     * Looks up the row's child views once; the casts must match the widgets in
     * item_brand_entry_ranking_list.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_bg;
        TextView tv_title;
        TextView tv_message_num;
        TextView tv_share;
        ImageView iv_lv;
        TextView tv_lv;
        LinearLayout item;
        LinearLayout ll_body;

        public MyViewHolder(View convertView) {
            super(convertView);
            iv_bg = (ImageView) convertView.findViewById(R.id.iv_bg);
            tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            tv_message_num = (TextView) convertView.findViewById(R.id.tv_message_num);
            tv_share = (TextView) convertView.findViewById(R.id.tv_share);
            iv_lv = (ImageView) convertView.findViewById(R.id.iv_lv);
            tv_lv = (TextView) convertView.findViewById(R.id.tv_lv);
            item = (LinearLayout) convertView.findViewById(R.id.item);
            ll_body = (LinearLayout) convertView.findViewById(R.id.ll_body);
        }
    }


}
