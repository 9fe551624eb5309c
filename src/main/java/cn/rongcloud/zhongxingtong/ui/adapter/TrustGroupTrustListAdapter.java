/*
 * Shows trust entries in a RecyclerView, each row with an avatar, a nickname, a day count and a
 * delete icon. The identity string set through setIdentity decides whether the delete icon appears
 * on each row. Records come from the constructor or setData, and taps on the avatar or the delete
 * icon reach the listener set through setOnItemButtonClick with the record at that position.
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
import cn.rongcloud.zhongxingtong.server.response.TrustGroupTrustListResponse;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class TrustGroupTrustListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<TrustGroupTrustListResponse.InfoData> mVlaues;
    private LayoutInflater mInflater;
    /**
     * Read during every bind. setIdentity does not notify the adapter, so rows already on screen
     * change only after they are rebound, for example after the next setData.
     */
    String identity;

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public TrustGroupTrustListAdapter(Context aContext) {
        context = aContext;
    }

    /**
     * Keeps the given list by reference; a null list simply shows no rows.
     */
    public TrustGroupTrustListAdapter(Context aContext, List<TrustGroupTrustListResponse.InfoData> mData) {
        context = aContext;
        this.mVlaues = mData;
    }
    /**
     * After the list is replaced, notifyDataSetChanged rebinds every row, and each rebind also
     * picks up the current identity.
     */
    public void setData(List<TrustGroupTrustListResponse.InfoData> mList){
        mVlaues = mList;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflates the row from the parent's context; attachment is left to the RecyclerView.
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_trust_group_trust_list,parent,false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof MyViewHolder) {
            final MyViewHolder holder = (MyViewHolder) viewHolder;
            final TrustGroupTrustListResponse.InfoData infoData = mVlaues.get(position);
            ImageLoader.getInstance().displayImage(infoData.getFace(),holder.iv_header,ImageUtil.MyDisplayImageOptions());
            holder.tv_name.setText(infoData.getNick_name());
            // The day count is the sign_num value followed by the character 天, so a value of 5 is
            // shown as "5天".
            holder.tv_day_num.setText(infoData.getSign_num()+"天");
            // The delete icon is visible only when identity is exactly "1"; null or any other
            // value hides it. Both cases are set explicitly, so a reused holder never keeps a
            // previous row's visibility.
            if("1".equals(identity)){
                holder.iv_del.setVisibility(View.VISIBLE);
            }else{
                holder.iv_del.setVisibility(View.GONE);
            }
            holder.iv_header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickHeader(mVlaues.get(position), view);
                    }
                }
            });
            // This fires only while the icon is visible, and it passes the entry found at the
            // bound position in the list at tap time.
            holder.iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDel(mVlaues.get(position), view);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both yield zero.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }
    /**
     * A null listener makes avatar and delete taps no-ops.
     */
    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    /**
     * Avatar taps and delete taps arrive through separate callbacks, each with the record and the
     * tapped view.
     */
    public interface OnItemButtonClick {
        void onButtonClickHeader(TrustGroupTrustListResponse.InfoData data, View view);

        void onButtonClickDel(TrustGroupTrustListResponse.InfoData data, View view);
    }
    /**
     * Finds the row's views once when it is inflated, so each bind only sets their content.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_header,iv_del;
        TextView tv_name,tv_day_num;
        LinearLayout item;
        public MyViewHolder(View item) {
            super(item);
            iv_header = item.findViewById(R.id.iv_header);
            tv_name = item.findViewById(R.id.tv_name);
            tv_day_num = item.findViewById(R.id.tv_day_num);
            iv_del = item.findViewById(R.id.iv_del);
            this.item = item.findViewById(R.id.item);
        }
    }
}
