/*
 * Shows investment projects as RecyclerView cards with a cover image, a title, four figures, a
 * status badge and a progress bar with a percent label. The list comes from the two-argument
 * constructor or from setData. onBindViewHolder maps each item's status to one of three badge
 * drawables and turns its jindu string into the bar value and label. Taps on the whole card and on
 * tv_liaojie go to the same onButtonClickDes callback, so the receiver tells them apart by the
 * view passed in.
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

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.InvestmentListResponse;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class InvestmentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Projects to show; this is the caller's own list object, and it is null until supplied.
     */
    private List<InvestmentListResponse.InfoData> mVlaues;
    private Context context;
    /**
     * Receiver of card and tv_liaojie taps; it may stay null, and then taps do nothing.
     */
    OnItemButtonClick mOnItemButtonClick;

    public InvestmentListAdapter(Context context) {
        this.context = context;
    }

    public InvestmentListAdapter(Context context, List<InvestmentListResponse.InfoData> mList) {
        this.context = context;
        this.mVlaues = mList;
    }

    public void setData(List<InvestmentListResponse.InfoData> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    //在Adapter中定义一个监听器接口
    public interface OnItemButtonClick {
        /**
         * Receives the tapped row's item and either the card view or tv_liaojie.
         */
        void onButtonClickDes(InvestmentListResponse.InfoData bean, View view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_bg, iv_status_bg;
        TextView tv_title, tv_des1, tv_des2, tv_des3, tv_des4, tv_liaojie, tv_pro;
        LinearLayout item;
        ProgressBar progressBar;

        public MyViewHolder(View convertView) {
            super(convertView);
            iv_bg = (ImageView) convertView.findViewById(R.id.iv_bg);
            iv_status_bg = (ImageView) convertView.findViewById(R.id.iv_status_bg);
            tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            tv_liaojie = (TextView) convertView.findViewById(R.id.tv_liaojie);
            tv_pro = (TextView) convertView.findViewById(R.id.tv_pro);
            item = (LinearLayout) convertView.findViewById(R.id.item);
            progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
            tv_des1 = (TextView) convertView.findViewById(R.id.tv_des1);
            tv_des2 = (TextView) convertView.findViewById(R.id.tv_des2);
            tv_des3 = (TextView) convertView.findViewById(R.id.tv_des3);
            tv_des4 = (TextView) convertView.findViewById(R.id.tv_des4);
        }
    }

    public void setOnItemButtonClick(final OnItemButtonClick mOnItemButtonClick) {
        this.mOnItemButtonClick = mOnItemButtonClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot false leaves attaching to RecyclerView while the parent's layout params
        // still apply.
        return new InvestmentListAdapter.MyViewHolder(mInflater.inflate(R.layout.item_investment_list, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof InvestmentListAdapter.MyViewHolder) {
            final InvestmentListAdapter.MyViewHolder viewHolder = (InvestmentListAdapter.MyViewHolder) holder;
            final InvestmentListResponse.InfoData bean = mVlaues.get(position);
            // Loads the cover image with the shared ImageLoader and the app-wide options.
            ImageLoader.getInstance().displayImage(bean.getPhoto(), viewHolder.iv_bg, App.getOptions());
            viewHolder.tv_title.setText(bean.getTitle());
            viewHolder.tv_des1.setText(bean.getAll_price());
            viewHolder.tv_des2.setText(bean.getHave_price());
            viewHolder.tv_des3.setText(bean.getHave_num());
            viewHolder.tv_des4.setText(bean.getCrowd_time());

            // "0" and "1" pick the first two badges; every other status, including null, gets the
            // third. The literal is on the left of equals, so a null status does not throw.
            if ("0".equals(bean.getStatus())) {
                viewHolder.iv_status_bg.setBackgroundResource(R.drawable.investment_list_status_bg1);
            } else if ("1".equals(bean.getStatus())) {
                viewHolder.iv_status_bg.setBackgroundResource(R.drawable.investment_list_status_bg2);
            } else {
                viewHolder.iv_status_bg.setBackgroundResource(R.drawable.investment_list_status_bg3);
            }

            // An empty or null jindu clears the bar and label, so a recycled row does not keep the
            // previous project's progress.
            if (!TextUtils.isEmpty(bean.getJindu())) {
                // jindu is parsed as a decimal. For example, "37.5" sets the bar to 37 because the
                // cast truncates, and the label to "37.5%"; "40" gives a bar of 40 and the label
                // "40.0%", because a double prints with its decimal part. A non-numeric value
                // throws NumberFormatException here.
                double percentum = Double.valueOf(bean.getJindu());
                viewHolder.progressBar.setProgress((int) percentum);
                viewHolder.tv_pro.setText(percentum + "%");
            } else {
                viewHolder.progressBar.setProgress(0);
                viewHolder.tv_pro.setText("");
            }

            // Both listeners look the item up again at tap time, by the position captured at bind,
            // so they read whatever list setData installed last at that index.
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), v);
                    }
                }
            });
            viewHolder.tv_liaojie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), v);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding never indexes it.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;

    }
}
