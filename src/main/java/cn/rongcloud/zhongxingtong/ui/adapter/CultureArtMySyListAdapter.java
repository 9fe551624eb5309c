/*
 * Lists the user's earnings records, one row each, with a description, a time and a dividend
 * amount. The list comes from the constructor or from setData, and getItemCount returns its size,
 * or zero for null or empty. onBindViewHolder copies getIntro, getCtime and getFenhong into the
 * row's title, time and money views. No click handling is attached to the rows.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.CultureArtMySyListResponse;

import java.util.List;

/**
 * 文化艺术-我的收益
 */
public class CultureArtMySyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater mInflater;
    /**
     * Records in display order. The list may remain null, which shows as zero rows.
     */
    private List<CultureArtMySyListResponse.InfoData> mVlaues;

    public CultureArtMySyListAdapter(Context context) {
        this.context = context;
    }

    public CultureArtMySyListAdapter(Context context, List<CultureArtMySyListResponse.InfoData> mVlaues) {
        this.context = context;
        this.mVlaues = mVlaues;
    }

    /**
     * Stores the caller's list reference and rebinds every visible row. Later edits to that list
     * need another notify call to appear.
     */
    public void setData(List<CultureArtMySyListResponse.InfoData> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = new MyViewHolder(mInflater
                .inflate(R.layout.item_culture_art_my_sy_list, parent,
                        false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            final CultureArtMySyListResponse.InfoData infoData = mVlaues.get(position);
            // The title view shows the intro field; the record's own title, if it has one, is not
            // used.
            viewHolder.tv_title.setText(infoData.getIntro());
            viewHolder.tv_time.setText(infoData.getCtime());
            viewHolder.tv_money.setText(infoData.getFenhong());
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0, so onBindViewHolder never reads from a null list.
        int count = 0;
        if (null != mVlaues && mVlaues.size() > 0) {
            count = mVlaues.size();
        }
        return count;
    }

    /**
     * Caches the row's text views once at creation, so each bind only sets text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item;
        TextView tv_money, tv_title, tv_time;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            item = (LinearLayout) itemView.findViewById(R.id.item);
        }
    }

}
