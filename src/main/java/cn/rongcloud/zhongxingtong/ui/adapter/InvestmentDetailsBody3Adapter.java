/*
 * Shows question entries as RecyclerView rows with a masked nickname, a time, two text fields and
 * an avatar, and passes taps on the reply-count area to an OnItemButtonClick listener. The list
 * comes from the two-argument constructor or from setData, and getItemCount, onCreateViewHolder
 * and onBindViewHolder all read that one list. The listener is read when a tap happens, not when a
 * row is bound, so it can be set before or after the data arrives.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.InvestmentDetailsResponse3;
import cn.rongcloud.zhongxingtong.server.widget.CircleImageView;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class InvestmentDetailsBody3Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Rows to show; this is the caller's own list object, and it stays null after the one-argument
     * constructor until setData is called.
     */
    private List<InvestmentDetailsResponse3.AskList> mVlaues;
    private Context context;
    /**
     * Receiver of reply-count taps; it may stay null, and then taps do nothing.
     */
    OnItemButtonClick mOnItemButtonClick;

    public InvestmentDetailsBody3Adapter(Context context) {
        this.context = context;
    }

    public InvestmentDetailsBody3Adapter(Context context, List<InvestmentDetailsResponse3.AskList> mList) {
        this.context = context;
        this.mVlaues = mList;
    }

    /**
     * Replaces the list and redraws every row; later edits to the same list object show only after
     * another notify call.
     */
    public void setData(List<InvestmentDetailsResponse3.AskList> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    //在Adapter中定义一个监听器接口
    public interface OnItemButtonClick {
        /**
         * Receives the item bound to the tapped row and the view that was tapped.
         */
        void onButtonClickDes(InvestmentDetailsResponse3.AskList bean, View view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView header;
        TextView tv_des1, tv_des2, tv_des3, tv_des4;
        LinearLayout ll_reply_count;

        public MyViewHolder(View convertView) {
            super(convertView);
            header = (CircleImageView) convertView.findViewById(R.id.header);
            tv_des1 = (TextView) convertView.findViewById(R.id.tv_des1);
            tv_des2 = (TextView) convertView.findViewById(R.id.tv_des2);
            tv_des3 = (TextView) convertView.findViewById(R.id.tv_des3);
            tv_des4 = (TextView) convertView.findViewById(R.id.tv_des4);
            ll_reply_count = (LinearLayout) convertView.findViewById(R.id.ll_reply_count);
        }
    }

    public void setOnItemButtonClick(final OnItemButtonClick mOnItemButtonClick) {
        this.mOnItemButtonClick = mOnItemButtonClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // Inflating against parent with attachToRoot false lets RecyclerView attach the row itself
        // while the parent's layout params still apply.
        mInflater = LayoutInflater.from(parent.getContext());
        return new InvestmentDetailsBody3Adapter.MyViewHolder(mInflater.inflate(R.layout.item_investment_details_body3, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof InvestmentDetailsBody3Adapter.MyViewHolder) {
            final InvestmentDetailsBody3Adapter.MyViewHolder viewHolder = (InvestmentDetailsBody3Adapter.MyViewHolder) holder;
            final InvestmentDetailsResponse3.AskList bean = mVlaues.get(position);
            //用户昵称 首尾各留取一个字符 中间显示***
            if (TextUtils.isEmpty(bean.getNickname())) {
                // A null or empty nickname shows only the mask.
                viewHolder.tv_des1.setText("***");
            } else {
                // Names of three or more characters keep their first and last character, so
                // "Alice" gives "A***e"; one- or two-character names keep only the first, placed
                // after the mask, so "Li" gives "***L".
                if (bean.getNickname().length() >= 3) {
                    String firstChar = bean.getNickname().substring(0, 1);
                    String lastChar = bean.getNickname().substring(bean.getNickname().length() - 1, bean.getNickname().length());
                    viewHolder.tv_des1.setText(firstChar + "***" + lastChar);
                } else {
                    String firstChar = bean.getNickname().substring(0, 1);
                    viewHolder.tv_des1.setText("***" + firstChar);
                }
            }
            viewHolder.tv_des2.setText(bean.getCreate_time());
            viewHolder.tv_des3.setText(bean.getAsk_c());
            viewHolder.tv_des4.setText(bean.getReply_count());
            // Loads the avatar through the shared ImageLoader with the app-wide display options
            // from App.getOptions().
            ImageLoader.getInstance().displayImage(bean.getPhoto(), viewHolder.header, App.getOptions());

            //为按钮添加点击事件
            viewHolder.ll_reply_count.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new listener is set on every bind and captures this bean, so a recycled
                    // row always reports the item it shows now.
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDes(bean, v);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never asked to index it.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }
}
