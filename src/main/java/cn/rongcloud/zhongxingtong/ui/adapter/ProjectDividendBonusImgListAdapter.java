/*
 * Shows ProjectDividendBonusListResponse.BonusBean items as image-only rows. Each bind loads the
 * bean's photo_banner URL into iv_img with App.getOptions. It also makes the row's LinearLayout
 * pass taps to OnItemButtonClick.onButtonClickDes. The list comes from the second constructor or
 * setData, and item_integral_dividend_bonus_img_list provides the row layout.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.ProjectDividendBonusListResponse;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class ProjectDividendBonusImgListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference; null or empty yields no rows.
     */
    private List<ProjectDividendBonusListResponse.BonusBean> mVlaues;
    private LayoutInflater mInflater;
    OnItemButtonClick mOnItemButtonClick;
    private Context context;

    public ProjectDividendBonusImgListAdapter(Context context) {
        this.context = context;
    }

    public ProjectDividendBonusImgListAdapter(Context context, List<ProjectDividendBonusListResponse.BonusBean> list) {
        this.context = context;
        mVlaues = list;
    }

    /**
     * Replaces the list without copying and rebinds all rows.
     */
    public void setData(List<ProjectDividendBonusListResponse.BonusBean> mList) {
        mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_integral_dividend_bonus_img_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;

            final ProjectDividendBonusListResponse.BonusBean data = mVlaues.get(position);
            // The banner loads asynchronously through the shared ImageLoader instance, so iv_img
            // can fill in after the bind returns.
            ImageLoader.getInstance().displayImage(data.getPhoto_banner(), viewHolder.iv_img, App.getOptions());

            // When no listener is set, the tap does nothing. Otherwise the item is fetched again
            // from mVlaues by the bind-time position.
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
        // Zero for a null or empty list.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * iv_img shows the banner; item is the LinearLayout that takes the tap.
         */
        ImageView iv_img;
        LinearLayout item;

        public MyViewHolder(View convertView) {
            super(convertView);
            iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
            item = (LinearLayout) convertView.findViewById(R.id.item);

        }
    }

    /**
     * Replaces any earlier listener; null makes rows ignore taps.
     */
    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }


    public interface OnItemButtonClick {
        void onButtonClickDes(ProjectDividendBonusListResponse.BonusBean data, View view);
    }
}
