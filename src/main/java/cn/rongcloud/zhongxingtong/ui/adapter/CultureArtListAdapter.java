/*
 * Shows crowdfunding projects as cards with a cover image, a title, four detail fields, a status
 * badge and a progress bar. onBindViewHolder loads the photo through the shared ImageLoader with
 * the display options from ImageUtil. It maps the status string to one of three badge drawables
 * and turns the jindu string into a progress value and a percentage label. Both the whole card and
 * the tv_liaojie view are wired to the same callback. That callback receives the project and the
 * tapped view, so the listener can tell the two taps apart.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.InvestmentListResponse;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

/**
 * 文化艺术列表
 */
public class CultureArtListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Projects in display order. The list stays null when the one-argument constructor is used,
     * which shows as an empty list.
     */
    private List<InvestmentListResponse.InfoData> mVlaues;

    public CultureArtListAdapter(Context context) {
        this.context = context;
    }

    public CultureArtListAdapter(Context context, List<InvestmentListResponse.InfoData> mVlaues) {
        this.context = context;
        this.mVlaues = mVlaues;
    }

    /**
     * Keeps the caller's list reference and rebinds every visible card. The click listeners read
     * this field, so they see the new list too.
     */
    public void setData(List<InvestmentListResponse.InfoData> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = new MyViewHolder(mInflater
                .inflate(R.layout.item_culture_art_list, parent,
                        false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            final InvestmentListResponse.InfoData infoData = mVlaues.get(position);
            // Runs on every bind, so a recycled ImageView is always pointed at the current
            // project's photo.
            ImageLoader.getInstance().displayImage(infoData.getPhoto(), viewHolder.iv_bg, ImageUtil.MyDisplayImageOptions());
            viewHolder.tv_title.setText(infoData.getTitle());
            viewHolder.tv_des1.setText(infoData.getAll_price());
            viewHolder.tv_des2.setText(infoData.getAo());
            viewHolder.tv_des3.setText(infoData.getHave_num());
            viewHolder.tv_des4.setText(infoData.getCrowd_time());
            // Status "0" and "1" pick the first two badges. Any other value, including null, falls
            // to the third, because "0".equals(null) is false.
            if ("0".equals(infoData.getStatus())) {
                viewHolder.iv_status_bg.setBackgroundResource(R.drawable.investment_list_status_bg1);
            } else if ("1".equals(infoData.getStatus())) {
                viewHolder.iv_status_bg.setBackgroundResource(R.drawable.investment_list_status_bg2);
            } else {
                viewHolder.iv_status_bg.setBackgroundResource(R.drawable.investment_list_status_bg3);
            }
            // An empty or null jindu clears the progress bar and percentage, so a recycled row does
            // not keep the previous row's progress.
            if (!TextUtils.isEmpty(infoData.getJindu())) {
                // Double.valueOf throws NumberFormatException on a non-numeric string, so jindu
                // must hold a number. For example, "45.6" sets progress 45 after the int cast and
                // shows "45.6%". A value of "50" becomes 50.0 and shows "50.0%".
                double iii = Double.valueOf(infoData.getJindu());
                viewHolder.progressBar.setProgress((int) iii);
                viewHolder.tv_pro.setText(iii + "%");
            } else {
                viewHolder.progressBar.setProgress(0);
                viewHolder.tv_pro.setText("");
            }
            // The project is read from mVlaues at tap time, using the position captured at bind.
            // The callback therefore gets whatever project sits at that index in the current list.
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mOnItemButtonClick) {
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), view);
                    }
                }
            });
            // This uses the same callback as the card. The view argument is tv_liaojie here, which
            // lets the listener tell the two taps apart.
            viewHolder.tv_liaojie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mOnItemButtonClick) {
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), view);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // A null or empty list gives 0 rows, so onBindViewHolder never reads from a null list.
        if (null != mVlaues && mVlaues.size() > 0) {
            count = mVlaues.size();
        }
        return count;
    }

    /**
     * Finds every view the card needs once when the row is created, so each bind only sets values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item;
        ImageView iv_bg, iv_status_bg;
        TextView tv_title;
        TextView tv_des1, tv_des2, tv_des3, tv_des4, tv_liaojie, tv_pro;
        ProgressBar progressBar;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_bg = (ImageView) itemView.findViewById(R.id.iv_bg);
            iv_status_bg = (ImageView) itemView.findViewById(R.id.iv_status_bg);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_liaojie = (TextView) itemView.findViewById(R.id.tv_liaojie);
            tv_pro = (TextView) itemView.findViewById(R.id.tv_pro);
            item = (LinearLayout) itemView.findViewById(R.id.item);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            tv_des1 = (TextView) itemView.findViewById(R.id.tv_des1);
            tv_des2 = (TextView) itemView.findViewById(R.id.tv_des2);
            tv_des3 = (TextView) itemView.findViewById(R.id.tv_des3);
            tv_des4 = (TextView) itemView.findViewById(R.id.tv_des4);
        }
    }

    OnItemButtonClick mOnItemButtonClick;

    //回调接口，供外部依赖，用于定制点击发生时的行为
    public interface OnItemButtonClick {
        /**
         * Receives the project at the tapped row and the view that was clicked, which is either
         * the card or tv_liaojie.
         */
        void onButtonClickDes(InvestmentListResponse.InfoData infoData, View view);
    }

    //外部调用设置监听
    public void setOnItemButtonClick(OnItemButtonClick mOnItemButtonClick) {
        this.mOnItemButtonClick = mOnItemButtonClick;
    }
}
