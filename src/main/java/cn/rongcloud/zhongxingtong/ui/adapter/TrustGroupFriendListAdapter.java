/*
 * Shows friends, each with an avatar, a nickname and a trust button, in a RecyclerView. Data
 * arrives through the constructor or setData and is bound row by row. Taps on the avatar or the
 * button are sent to the listener set through setOnItemButtonClick, along with the record at that
 * position.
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

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.TrustGroupFriendListResponse;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class TrustGroupFriendListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The caller's list is kept by reference and may be null until setData supplies one.
     */
    private List<TrustGroupFriendListResponse.InfoData> mVlaues;
    private LayoutInflater mInflater;
    public TrustGroupFriendListAdapter(Context aContext) {
        context = aContext;
    }

    public TrustGroupFriendListAdapter(Context aContext, List<TrustGroupFriendListResponse.InfoData> mData) {
        context = aContext;
        this.mVlaues = mData;
    }
    /**
     * notifyDataSetChanged is needed here; without it, rows on screen would keep showing the old
     * list.
     */
    public void setData(List<TrustGroupFriendListResponse.InfoData> mList){
        mVlaues = mList;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Each call inflates a fresh row from the parent's context; the RecyclerView attaches it,
        // hence attachToRoot false.
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_trust_group_friend_list,parent,false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof MyViewHolder) {
            final MyViewHolder holder = (MyViewHolder) viewHolder;
            final TrustGroupFriendListResponse.InfoData infoData = mVlaues.get(position);
            ImageLoader.getInstance().displayImage(infoData.getFace(),holder.iv_header,ImageUtil.MyDisplayImageOptions());
            holder.tv_name.setText(infoData.getNickname());
            // Only an is_trust of exactly "1" shows the "已信任" label on the grey shape. Every other
            // value, including null, shows "信任" on the blue shape, and both branches set text and
            // background so recycled rows don't keep stale styling.
            if("1".equals(infoData.getIs_trust())){
                holder.tv_status.setText("已信任");
                holder.tv_status.setBackgroundResource(R.drawable.bg_circle_shape_grey1);
            }else{
                holder.tv_status.setText("信任");
                holder.tv_status.setBackgroundResource(R.drawable.bg_circle_shape_blue);
            }
            // The listener reads mVlaues.get(position) when tapped rather than holding the bound
            // record, so it returns whatever item sits at that index in the list held at that
            // moment.
            holder.iv_header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickHeader(mVlaues.get(position), view);
                    }
                }
            });
            holder.tv_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), view);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list both count as zero rows.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }
    /**
     * When null, taps on avatar and button do nothing.
     */
    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    /**
     * Header taps and trust-button taps are reported through separate callbacks, each with the
     * row's record and the tapped view.
     */
    public interface OnItemButtonClick {
        void onButtonClickHeader(TrustGroupFriendListResponse.InfoData data, View view);

        void onButtonClickDes(TrustGroupFriendListResponse.InfoData data, View view);
    }
    /**
     * Caches the row's views once at inflation so binds skip repeated lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_header;
        TextView tv_name,tv_status;
        LinearLayout item;
        public MyViewHolder(View item) {
            super(item);
            iv_header = item.findViewById(R.id.iv_header);
            tv_name = item.findViewById(R.id.tv_name);
            tv_status = item.findViewById(R.id.tv_status);
            this.item = item.findViewById(R.id.item);
        }
    }
}
