/*
 * Shows comment rows from ApplicantEntityCommentListResponse.InfoData, each with an avatar, a
 * masked nickname, a time, the comment text and a star rating. The list arrives through the
 * constructor or setData, which rebinds every row, and getItemCount treats a null list as empty.
 * There is no click handling, so onBindViewHolder only fills views.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntityCommentListResponse;
import cn.rongcloud.zhongxingtong.server.widget.CircleImageView;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class ApplicantEntityCommentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ApplicantEntityCommentListResponse.InfoData> mVlaues;
    private LayoutInflater mInflater;


    public ApplicantEntityCommentListAdapter(Context context) {
        super();
        this.context = context;
    }

    public ApplicantEntityCommentListAdapter(Context context, List<ApplicantEntityCommentListResponse.InfoData> mVlaues) {
        super();
        this.context = context;
        this.mVlaues = mVlaues;
    }

    /**
     * Swaps in the new list by reference and redraws all rows; null leaves the list showing zero
     * items.
     */
    public void setData(List<ApplicantEntityCommentListResponse.InfoData> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params without adding it; RecyclerView adds the row itself.
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.item_applicant_entity_comment_list, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            final ApplicantEntityCommentListResponse.InfoData data = mVlaues.get(position);
            // The avatar loads through the shared ImageLoader with the app-wide options from
            // App.getOptions().
            ImageLoader.getInstance().displayImage(data.getFace(), viewHolder.header, App.getOptions());
            // Null or empty nicknames show "***". Nicknames of three or more characters keep the
            // first and last character around "***", so "Alice" becomes "A***e". One or two
            // characters keep only the first, after "***", so "Bo" becomes "***B".
            if (TextUtils.isEmpty(data.getUser_nick_name())) {
                viewHolder.tv_nickname.setText("***");
            } else {
                if (data.getUser_nick_name().length() >= 3) {
                    String firstChar = data.getUser_nick_name().substring(0, 1);
                    String lastChar = data.getUser_nick_name().substring(data.getUser_nick_name().length() - 1, data.getUser_nick_name().length());
                    viewHolder.tv_nickname.setText(firstChar + "***" + lastChar);
                } else {
                    String firstChar = data.getUser_nick_name().substring(0, 1);
                    viewHolder.tv_nickname.setText("***" + firstChar);
                }
            }
            viewHolder.tv_time.setText(data.getCtime());

            viewHolder.tv_des.setText(data.getContent());


            // The star value becomes a float for the RatingBar; how many stars fill depends on the
            // bar's own star count and step size.
            viewHolder.ratingBar.setRating(Float.valueOf(data.getStar()));
        }
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both report 0 rows.
        return mVlaues == null || mVlaues.size() <= 0 ? 0 : mVlaues.size();
    }

    /**
     * Finds the row's views once, when the row is inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView header;
        TextView tv_nickname;
        TextView tv_time;
        RatingBar ratingBar;
        TextView tv_des;
        LinearLayout item;

        public MyViewHolder(View itemView) {
            super(itemView);
            header = (CircleImageView) itemView.findViewById(R.id.header);
            tv_nickname = (TextView) itemView.findViewById(R.id.tv_nickname);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            ratingBar = (RatingBar) itemView.findViewById(R.id.ratingBar);
            tv_des = (TextView) itemView.findViewById(R.id.tv_des);
            item = (LinearLayout) itemView.findViewById(R.id.item);
        }
    }


}
