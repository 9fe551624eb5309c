/*
 * A RecyclerView adapter that shows two lists in one column, with all campaigns first and then all
 * news titles, each in the same item layout. onBindViewHolder splits a position by the campaign
 * count, shows the photo only for campaigns, and attaches a click handler only to campaign rows.
 * That handler passes the adapter position to the listener, which may be set or replaced at any
 * time.
 */
package obnodex.vc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;

import com.bumptech.glide.Glide;

import java.util.List;

import obnodex.model.bean.HomeDataBean;

/**
 * The home screen's campaigns (the navigation entries, each with its photo), then the news
 * titles. A tap on a campaign reports its position.
 */
public class HomeCatgoryAdapter extends RecyclerView.Adapter<HomeCatgoryAdapter.ViewHolder> {

    /**
     * Either list may be null; size() counts a null list as empty, so null lists never fail the
     * count or the split.
     */
    private final List<HomeDataBean.DataBean.NavListBean> mCampaigns;
    private final List<HomeDataBean.DataBean.NewsListBean> mNews;
    private final Context mContext;
    private OnCampaignClickListener mListener;

    /**
     * Keeps the given lists themselves rather than copies, so later changes to them show up only
     * after the caller notifies the adapter.
     */
    public HomeCatgoryAdapter(List<HomeDataBean.DataBean.NavListBean> campaigns, List<HomeDataBean.DataBean.NewsListBean> news,
                              HomeDataBean.DataBean data, Context context) {
        mCampaigns = campaigns;
        mNews = news;
        mContext = context;
    }

    public void setOnCampaignClickListener(OnCampaignClickListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.obnodex_item_campaign, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Worked split: with 3 campaigns and 2 news, positions 0 to 2 bind campaigns 0 to 2, and
        // positions 3 and 4 bind news 0 and 1, because 3 - 3 = 0 and 4 - 3 = 1.
        int campaigns = size(mCampaigns);
        if (position < campaigns) {
            HomeDataBean.DataBean.NavListBean campaign = mCampaigns.get(position);
            holder.title.setText(campaign.getTitle());
            // Sets the photo visible again because a recycled holder may come from a news row that
            // hid it.
            holder.photo.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(campaign.getPhoto()).into(holder.photo);
            // The position is fixed when the row binds, while mListener is read at click time, so
            // a listener set after binding still receives the click.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The position given out is the adapter position, which equals the
                        // campaign index because campaigns come first.
                        mListener.onClick(v, position);
                    }
                }
            });
        } else {
            holder.title.setText(mNews.get(position - campaigns).getTitle());
            holder.photo.setVisibility(View.GONE);
            // Clears the handler so a holder recycled from a campaign row does not report clicks
            // for a news row.
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // The item count is the sum of the two list sizes, which keeps every position in
        // onBindViewHolder inside one of the two lists.
        return size(mCampaigns) + size(mNews);
    }

    private static int size(List<?> list) {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageView photo;

        ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.obnodex_campaign_title);
            photo = (ImageView) view.findViewById(R.id.obnodex_campaign_photo);
        }
    }

    public interface OnCampaignClickListener {
        void onClick(View view, int position);
    }
}
