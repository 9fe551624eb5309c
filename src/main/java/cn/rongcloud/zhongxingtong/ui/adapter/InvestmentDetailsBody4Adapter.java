/*
 * Shows progress entries as RecyclerView rows with a masked nickname, one text field, a creation
 * time and an avatar. The list comes from the two-argument constructor or from setData.
 * onBindViewHolder fills each recycled row from the entry at its position. Rows have no click
 * handling.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.InvestmentDetailsResponse2;
import cn.rongcloud.zhongxingtong.server.widget.CircleImageView;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class InvestmentDetailsBody4Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Entries to show; this is the caller's own list object, and it is null until the two-argument
     * constructor or setData supplies one.
     */
    private List<InvestmentDetailsResponse2.ProgressData> mVlaues;
    private Context context;

    public InvestmentDetailsBody4Adapter(Context context) {
        this.context = context;
    }

    public InvestmentDetailsBody4Adapter(Context context, List<InvestmentDetailsResponse2.ProgressData> mList) {
        this.context = context;
        this.mVlaues = mList;
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setData(List<InvestmentDetailsResponse2.ProgressData> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView header;
        TextView tv_des1, tv_des2, tv_des3, tv_des4;

        public MyViewHolder(View convertView) {
            super(convertView);
            header = (CircleImageView) convertView.findViewById(R.id.header);
            tv_des1 = (TextView) convertView.findViewById(R.id.tv_des1);
            tv_des2 = (TextView) convertView.findViewById(R.id.tv_des2);
            tv_des3 = (TextView) convertView.findViewById(R.id.tv_des3);
            tv_des4 = (TextView) convertView.findViewById(R.id.tv_des4);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        // With attachToRoot false, RecyclerView attaches the inflated row itself while the
        // parent's layout params still apply.
        return new InvestmentDetailsBody4Adapter.MyViewHolder(mInflater.inflate(R.layout.item_investment_details_body4, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof InvestmentDetailsBody4Adapter.MyViewHolder) {
            final InvestmentDetailsBody4Adapter.MyViewHolder viewHolder = (InvestmentDetailsBody4Adapter.MyViewHolder) holder;
            final InvestmentDetailsResponse2.ProgressData bean = mVlaues.get(position);

            //用户昵称 首尾各留取一个字符 中间显示***
            if (TextUtils.isEmpty(bean.getNickname())) {
                // A null or empty nickname shows only the mask.
                viewHolder.tv_des1.setText("***");
            } else {
                // Three or more characters keep the first and last, so "Alice" gives "A***e"; one
                // or two characters keep only the first, after the mask, so "Li" gives "***L".
                if (bean.getNickname().length() >= 3) {
                    String firstChar = bean.getNickname().substring(0, 1);
                    String lastChar = bean.getNickname().substring(bean.getNickname().length() - 1, bean.getNickname().length());
                    viewHolder.tv_des1.setText(firstChar + "***" + lastChar);
                } else {
                    String firstChar = bean.getNickname().substring(0, 1);
                    viewHolder.tv_des1.setText("***" + firstChar);
                }
            }
            viewHolder.tv_des4.setText(bean.getAo());
            // The project name is written with a prefix, but the next line sets the view GONE, so
            // it is neither shown nor given space in the row.
            viewHolder.tv_des2.setText("众筹项目：" + bean.getProject_name());//项目名称
            viewHolder.tv_des2.setVisibility(View.GONE);
            viewHolder.tv_des3.setText(bean.getCreate_time());
            // Loads the avatar with the shared ImageLoader and the app-wide options.
            ImageLoader.getInstance().displayImage(bean.getPhoto(), viewHolder.header, App.getOptions());

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding never indexes it.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }
}
