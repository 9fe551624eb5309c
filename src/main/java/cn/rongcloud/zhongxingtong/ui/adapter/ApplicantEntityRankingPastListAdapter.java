/*
 * Shows past ranking entries in a RecyclerView, each row holding a year label, a title and up to
 * three images taken from one comma-separated image string. setData swaps the list and refreshes
 * the rows, and onCreateViewHolder inflates a row and caches its views in MyViewHolder.
 * onBindViewHolder fills those views and sends a row tap to the optional OnItemButtonClick
 * listener. The list stays null until setData or the two-argument constructor supplies one, and
 * getItemCount then reports zero, so no bind runs.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntityRankingPastListResponse;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class ApplicantEntityRankingPastListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * The caller's list is kept by reference, not copied, so changes the caller makes to it show
     * after the next refresh.
     */
    private List<ApplicantEntityRankingPastListResponse.InfoData> mVlaues;
    private Context context;

    public ApplicantEntityRankingPastListAdapter(Context context) {
        this.context = context;
    }

    public ApplicantEntityRankingPastListAdapter(Context context, List<ApplicantEntityRankingPastListResponse.InfoData> values) {
        this.context = context;
        this.mVlaues = values;
    }

    /**
     * Swaps the reference and calls notifyDataSetChanged so every visible row rebinds; passing
     * null empties the list through getItemCount.
     */
    public void setData(List<ApplicantEntityRankingPastListResponse.InfoData> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Takes the inflater from the parent on each call, so rows inflate with the parent's
        // context rather than the stored one.
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_applicant_entity_ranking_past_list, parent, false));

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            final ApplicantEntityRankingPastListResponse.InfoData bs = mVlaues.get(position);
            viewHolder.tv_year.setText(bs.getYear() + "年");
            viewHolder.tv_des.setText(bs.getTitle());
            // Every branch below sets the visibility of all three image views, because holders are
            // recycled and a row that earlier showed three images would otherwise keep them.
            if (TextUtils.isEmpty(bs.getImg())) {
                viewHolder.iv_1.setVisibility(View.GONE);
                viewHolder.iv_2.setVisibility(View.GONE);
                viewHolder.iv_3.setVisibility(View.GONE);
            } else {
                // Example: "a,b" gives two URLs and shows iv_1 and iv_2, and "a,b,c,d" shows only
                // the first three. "a," splits to a single element because String.split drops
                // trailing empty strings, so it falls to the last branch and hides all three.
                if (bs.getImg().contains(",")) {
                    String[] split = bs.getImg().split(",");
                    if (split.length == 2) {
                        viewHolder.iv_1.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(split[0], viewHolder.iv_1, ImageUtil.MyDisplayImageOptions());
                        viewHolder.iv_2.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(split[1], viewHolder.iv_2, ImageUtil.MyDisplayImageOptions());
                        viewHolder.iv_3.setVisibility(View.GONE);

                    } else if (split.length > 2) {
                        viewHolder.iv_1.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(split[0], viewHolder.iv_1, ImageUtil.MyDisplayImageOptions());
                        viewHolder.iv_2.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(split[1], viewHolder.iv_2, ImageUtil.MyDisplayImageOptions());
                        viewHolder.iv_3.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(split[2], viewHolder.iv_3, ImageUtil.MyDisplayImageOptions());
                    } else {
                        viewHolder.iv_1.setVisibility(View.GONE);
                        viewHolder.iv_2.setVisibility(View.GONE);
                        viewHolder.iv_3.setVisibility(View.GONE);
                    }
                } else {
                    // Without a comma the whole string is one URL, shown in iv_1 alone.
                    viewHolder.iv_1.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(bs.getImg(), viewHolder.iv_1, ImageUtil.MyDisplayImageOptions());
                    viewHolder.iv_2.setVisibility(View.GONE);
                    viewHolder.iv_3.setVisibility(View.GONE);
                }
            }
            // On a tap, the row is looked up in the current list by the position captured at bind
            // time and passed on with the tapped view; without a listener the tap does nothing.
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
        // A null list and an empty list both give zero rows.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    /**
     * Optional callback set through setOnItemButtonClick; it may stay null.
     */
    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        public void onButtonClickDes(ApplicantEntityRankingPastListResponse.InfoData bean, View v);
    }

    /**
     * Finds the row's views once per inflation, so binding does not repeat findViewById lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item;
        TextView tv_year;
        TextView tv_des;
        ImageView iv_1, iv_2, iv_3;

        public MyViewHolder(View convertView) {
            super(convertView);
            iv_1 = (ImageView) convertView.findViewById(R.id.iv_1);
            iv_2 = (ImageView) convertView.findViewById(R.id.iv_2);
            iv_3 = (ImageView) convertView.findViewById(R.id.iv_3);
            tv_year = (TextView) convertView.findViewById(R.id.tv_year);
            tv_des = (TextView) convertView.findViewById(R.id.tv_des);
            item = (LinearLayout) convertView.findViewById(R.id.item);
        }
    }
}
