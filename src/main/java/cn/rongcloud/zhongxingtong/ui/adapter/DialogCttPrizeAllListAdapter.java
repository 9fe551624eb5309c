/*
 * Binds a list of prize records to a RecyclerView, one row per record showing the user's avatar,
 * nickname, time and prize name. The list comes from the constructor or setData, which replaces
 * the reference and redraws every row. Rows are display-only and have no click handling.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.CircleTurnTablePrizeBymoneyResponse;
import cn.rongcloud.zhongxingtong.server.widget.CircleImageView;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class DialogCttPrizeAllListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private List<CircleTurnTablePrizeBymoneyResponse.InfoBean> mVlaues;
    private Context context;

    public DialogCttPrizeAllListAdapter(Context context) {
        this.context = context;
    }

    public DialogCttPrizeAllListAdapter(Context context, List<CircleTurnTablePrizeBymoneyResponse.InfoBean> values) {
        this.context = context;
        this.mVlaues = values;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list only show after
     * another notify call.
     */
    public void setData(List<CircleTurnTablePrizeBymoneyResponse.InfoBean> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // The inflater comes from the parent's context on each create call, so it is set before
        // any row is inflated whichever constructor was used.
        mInflater = LayoutInflater.from(parent.getContext());
        return new DialogCttPrizeAllListAdapter.MyViewHolder(mInflater.inflate(R.layout.item_ctt_prize_all_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof DialogCttPrizeAllListAdapter.MyViewHolder) {
            final DialogCttPrizeAllListAdapter.MyViewHolder viewHolder = (DialogCttPrizeAllListAdapter.MyViewHolder) holder;
            CircleTurnTablePrizeBymoneyResponse.InfoBean data = mVlaues.get(position);
            // Loads the avatar URL into the circular image view through the ImageLoader singleton,
            // using the display settings from App.getOptions.
            ImageLoader.getInstance().displayImage(data.getFace(), viewHolder.user_header, App.getOptions());
            viewHolder.user_name.setText(data.getNickname());
            viewHolder.user_time.setText(data.getTime());
            viewHolder.user_prize_name.setText(data.getName());
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so onBindViewHolder is never called before data
        // arrives.
        return (mVlaues != null && mVlaues.size() > 0) ? mVlaues.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView user_header;
        TextView user_name;
        TextView user_time;
        TextView user_prize_name;

        public MyViewHolder(View convertView) {
            super(convertView);
            user_header =  convertView.findViewById(R.id.user_header);
            user_name =  convertView.findViewById(R.id.user_name);
            user_time =  convertView.findViewById(R.id.user_time);
            user_prize_name =  convertView.findViewById(R.id.user_prize_name);
        }
    }

}
