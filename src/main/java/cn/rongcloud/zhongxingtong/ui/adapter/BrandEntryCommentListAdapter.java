/*
 * Lists brand entry comments in a RecyclerView, one row per InfoData showing the avatar, a masked
 * nickname, the comment text and a star rating. Data arrives through the constructor or setData,
 * and setData replaces the list and redraws all rows. Each row is inflated once into MyViewHolder
 * and then filled by onBindViewHolder, which hides most of the nickname before showing it.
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
import cn.rongcloud.zhongxingtong.server.response.BrandEntryCommentListResponse;
import cn.rongcloud.zhongxingtong.server.widget.CircleImageView;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class BrandEntryCommentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * May be null before setData runs; getItemCount then reports 0.
     */
    private List<BrandEntryCommentListResponse.InfoData> mVlaues;
    private LayoutInflater mInflater;


    public BrandEntryCommentListAdapter(Context context) {
        this.context = context;
    }

    public BrandEntryCommentListAdapter(Context context, List<BrandEntryCommentListResponse.InfoData> values) {
        this.context = context;
        this.mVlaues = values;
    }

    /**
     * Replaces the list by reference and redraws every row; null clears the list.
     */
    public void setData(List<BrandEntryCommentListResponse.InfoData> values) {
        this.mVlaues = values;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView adds the row to the parent itself.
        mInflater = LayoutInflater.from(parent.getContext());
        View view = mInflater.inflate(R.layout.item_brand_entry_comment_list, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            final BrandEntryCommentListResponse.InfoData bean = mVlaues.get(position);
            ImageLoader.getInstance().displayImage(bean.getFace(), myViewHolder.header, App.getOptions());
            // Nickname masking: a null or empty name shows only the mask. A name of three or more
            // characters keeps its first and last characters, so Alice becomes A***e. A name of
            // one or two characters keeps only its first character after the mask, so Li becomes
            // ***L.
            if (TextUtils.isEmpty(bean.getNickname())) {
                myViewHolder.tv_nickname.setText("***");
            } else if (bean.getNickname().length() >= 3) {
                String firsStr = bean.getNickname().substring(0, 1);
                String lastStr = bean.getNickname().substring(bean.getNickname().length() - 1, bean.getNickname().length());
                myViewHolder.tv_nickname.setText(firsStr + "***" + lastStr);
            } else {
                String firsStr = bean.getNickname().substring(0, 1);
                myViewHolder.tv_nickname.setText("***" + firsStr);
            }
            myViewHolder.tv_des.setText(bean.getContent());
            // The score comes as a string and must parse as a float, since Float.valueOf throws on
            // null or non-numeric text; for example, "4.5" sets the rating to 4.5.
            myViewHolder.ratingBar.setRating(Float.valueOf(bean.getFen()));

        }

    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    /**
     * Caches the row's child views once per inflated layout; the casts must match the widgets in
     * item_brand_entry_comment_list.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView header;
        TextView tv_nickname;
        RatingBar ratingBar;
        TextView tv_des;
        LinearLayout item;


        public MyViewHolder(View convertView) {
            super(convertView);
            header = (CircleImageView) convertView.findViewById(R.id.header);
            tv_nickname = (TextView) convertView.findViewById(R.id.tv_nickname);
            ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);
            tv_des = (TextView) convertView.findViewById(R.id.tv_des);
            item = (LinearLayout) convertView.findViewById(R.id.item);
        }
    }


}
