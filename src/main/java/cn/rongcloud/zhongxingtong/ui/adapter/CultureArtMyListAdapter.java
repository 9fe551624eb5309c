/*
 * Lists the user's own crowdfunding projects with a title, an intro, three figures and a status
 * badge, and reports taps on each row's ll_chakan view. The list comes from the constructor or
 * from setData. Rows are inflated in onCreateViewHolder, and their views are cached in
 * MyViewHolder. onBindViewHolder fills in the texts and picks the badge from the status string. It
 * also sets a click listener that hands the project and the tapped view to the registered
 * OnItemButtonClick.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.CultureArtMyListResponse;

import java.util.List;

/**
 * 文化艺术-我的众筹
 */
public class CultureArtMyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Projects in display order. The list stays null when the one-argument constructor is used,
     * which shows as zero rows.
     */
    private List<CultureArtMyListResponse.InfoData> mVlaues;

    public CultureArtMyListAdapter(Context context) {
        this.context = context;
    }

    public CultureArtMyListAdapter(Context context, List<CultureArtMyListResponse.InfoData> mVlaues) {
        this.context = context;
        this.mVlaues = mVlaues;
    }

    /**
     * Keeps the caller's list reference and rebinds all visible rows. Click listeners read this
     * field at tap time, so they see the replaced list.
     */
    public void setData(List<CultureArtMyListResponse.InfoData> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = new MyViewHolder(mInflater
                .inflate(R.layout.item_culture_art_my_list, parent,
                        false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            final CultureArtMyListResponse.InfoData infoData = mVlaues.get(position);
            viewHolder.tv_title.setText(infoData.getTitle());
            viewHolder.tv_intro.setText(infoData.getIntro());
            viewHolder.tv_des1.setText( infoData.getMy_ao());
            viewHolder.tv_des2.setText( infoData.getMy_price());
            viewHolder.tv_des3.setText( infoData.getActual());
            // Status "2", "1" and "3" each map to their own badge. Any other value, including
            // null, sets no background here, so the ImageView keeps the background from its layout
            // or from an earlier bind.
            if ("2".equals(infoData.getStatus())) {
                viewHolder.iv_status_bg.setBackgroundResource(R.drawable.icon_culture_art_my1);
            } else if ("1".equals(infoData.getStatus())) {
                viewHolder.iv_status_bg.setBackgroundResource(R.drawable.icon_culture_art_my2);
            } else if ("3".equals(infoData.getStatus())) {
                viewHolder.iv_status_bg.setBackgroundResource(R.drawable.icon_culture_art_my3);
            }
            // Only ll_chakan gets a listener. The project is read from mVlaues when it is tapped,
            // at the position captured during this bind.
            viewHolder.ll_chakan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener registered, a tap does nothing.
                    if (null != mOnItemButtonClick) {
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), view);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows, so binding never indexes a null list.
        int count = 0;
        if (null != mVlaues && mVlaues.size() > 0) {
            count = mVlaues.size();
        }
        return count;
    }

    /**
     * Finds the row's views once when it is created, so each bind only sets values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item;
        LinearLayout ll_chakan;
        ImageView iv_status_bg;
        TextView tv_title;
        TextView tv_intro;
        TextView tv_des1, tv_des2, tv_des3, tv_des4;
        ProgressBar progressBar;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_status_bg = (ImageView) itemView.findViewById(R.id.iv_status_bg);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_intro = (TextView) itemView.findViewById(R.id.tv_intro);
            item = (LinearLayout) itemView.findViewById(R.id.item);
            ll_chakan = (LinearLayout) itemView.findViewById(R.id.ll_chakan);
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
         * Receives the project at the tapped row and the ll_chakan view that was clicked.
         */
        void onButtonClickDes(CultureArtMyListResponse.InfoData infoData, View view);
    }

    //外部调用设置监听
    public void setOnItemButtonClick(OnItemButtonClick mOnItemButtonClick) {
        this.mOnItemButtonClick = mOnItemButtonClick;
    }
}
