/*
 * Lists friends as avatar-and-nickname rows in a RecyclerView and reports the tapped friend to the
 * one listener set with setOnItemButtonClick. The list comes from the constructor or setData,
 * which swaps the reference and redraws every row. What a tap does is left entirely to the caller.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.FrendsGroupListResponse;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class ForwardAndShareMyFriendListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private List<FrendsGroupListResponse.FriendData> mVlaues;
    private Context context;

    public ForwardAndShareMyFriendListAdapter(Context context) {
        this.context = context;
    }

    public ForwardAndShareMyFriendListAdapter(Context context, List<FrendsGroupListResponse.FriendData> values) {
        this.context = context;
        this.mVlaues = values;
    }

    /**
     * Keeps the given list reference and redraws every row; passing null shows an empty list.
     */
    public void setData(List<FrendsGroupListResponse.FriendData> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        return new ForwardAndShareMyFriendListAdapter.MyViewHolder(mInflater.inflate(R.layout.share_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ForwardAndShareMyFriendListAdapter.MyViewHolder) {
            final ForwardAndShareMyFriendListAdapter.MyViewHolder viewHolder = (ForwardAndShareMyFriendListAdapter.MyViewHolder) holder;
            FrendsGroupListResponse.FriendData data = mVlaues.get(position);
            // Loads the friend's face URL into the share_icon view through the ImageLoader
            // singleton, using the App.getOptions settings.
            ImageLoader.getInstance().displayImage(data.getFace(),
                    viewHolder.mImageView, App.getOptions());
            viewHolder.title.setText(data.getNickname());
            // The click target is the row's item layout, not the whole itemView. A new listener is
            // set on every bind and reads the callback field only when tapped, so registering one
            // later needs no rebind.
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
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
        return (mVlaues != null && mVlaues.size() > 0) ? mVlaues.size() : 0;
    }

    /**
     * Null until setOnItemButtonClick is called; taps are ignored while it is null.
     */
    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickDes(FrendsGroupListResponse.FriendData bean, View v);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;
        TextView title;
        LinearLayout item;

        /**
         * Looks up the three views once per inflated row so binding does not search the hierarchy
         * again. The layout must contain the share_icon, share_name and item ids.
         */
        public MyViewHolder(View convertView) {
            super(convertView);
            mImageView = (ImageView) convertView.findViewById(R.id.share_icon);
            title = (TextView) convertView.findViewById(R.id.share_name);
            item = (LinearLayout) convertView.findViewById(R.id.item);
        }
    }

}
