/*
 * Shows replies as RecyclerView rows with a nickname, a time, the content and an avatar. They are
 * read from a list supplied by the two-argument constructor or by setData. Rows have no click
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
import cn.rongcloud.zhongxingtong.server.response.InvestmentReplyListResponse;
import cn.rongcloud.zhongxingtong.server.widget.CircleImageView;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class InvestmentReplyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Replies to show; this is the caller's own list object, and it is null until supplied.
     */
    private List<InvestmentReplyListResponse.InfoData> mVlaues;
    private Context context;

    public InvestmentReplyListAdapter(Context context) {
        this.context = context;
    }

    public InvestmentReplyListAdapter(Context context, List<InvestmentReplyListResponse.InfoData> mList) {
        this.context = context;
        this.mVlaues = mList;
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setData(List<InvestmentReplyListResponse.InfoData> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView header;
        TextView tv_des1, tv_des2, tv_des3;

        public MyViewHolder(View convertView) {
            super(convertView);
            header = (CircleImageView) convertView.findViewById(R.id.header);
            tv_des1 = (TextView) convertView.findViewById(R.id.tv_des1);
            tv_des2 = (TextView) convertView.findViewById(R.id.tv_des2);
            tv_des3 = (TextView) convertView.findViewById(R.id.tv_des3);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        return new InvestmentReplyListAdapter.MyViewHolder(mInflater.inflate(R.layout.item_investment_reply, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof InvestmentReplyListAdapter.MyViewHolder) {
            final InvestmentReplyListAdapter.MyViewHolder viewHolder = (InvestmentReplyListAdapter.MyViewHolder) holder;
            final InvestmentReplyListResponse.InfoData bean = mVlaues.get(position);
            //用户昵称 首尾各留取一个字符 中间显示***
            if (TextUtils.isEmpty(bean.getNickname()) || bean.getNickname().length() <= 2) {
                // Null, empty, one-character and two-character nicknames are shown unmasked, so
                // "Li" stays "Li".
                viewHolder.tv_des1.setText(bean.getNickname());
            } else {
                // From three characters on, only the first and last remain, so "Alice" becomes
                // "A***e".
                String firstChar = bean.getNickname().substring(0, 1);
                String lastChar = bean.getNickname().substring(bean.getNickname().length() - 1, bean.getNickname().length());
                viewHolder.tv_des1.setText(firstChar + "***" + lastChar);
            }
            viewHolder.tv_des2.setText(bean.getCreate_time());
            viewHolder.tv_des3.setText(bean.getContent());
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
