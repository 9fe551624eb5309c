/*
 * Lists AddGroupResponse entries in a RecyclerView, each with message text, an avatar, an mState
 * button and an mState2 button. The status code sets the starting look: "0" shows both buttons,
 * and "1" and "2" show one greyed label with mState2 hidden. Tapping either button on a "0" row
 * restyles that row's views and then calls the matching OnItemButtonClick method. The entry's
 * status itself is left unchanged, so a later rebind draws the row again from getStatus().
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.AddGroupResponse;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class AddGroupListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<AddGroupResponse.InfoBean> mVlaues;
    private LayoutInflater mInflater;
    /**
     * Button callback; while it is null, taps on either button leave the row unchanged.
     */
    OnItemButtonClick mOnItemButtonClick;

    public AddGroupListAdapter(Context context) {
        this.context = context;
    }

    public AddGroupListAdapter(Context context, List<AddGroupResponse.InfoBean> mVlaues) {
        this.context = context;
        this.mVlaues = mVlaues;
    }

    /**
     * Stores the given list reference and rebinds all rows. This also redraws any row restyled by
     * earlier taps from what getStatus() now returns.
     */
    public void setData(List<AddGroupResponse.InfoBean> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_add_group_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            final AddGroupResponse.InfoBean listBeanList = mVlaues.get(position);

            // mName shows the entry's message text, and the avatar URL comes from getTx.
            viewHolder.mName.setText(listBeanList.getMessage());
            ImageLoader.getInstance().displayImage(listBeanList.getTx(), viewHolder.mHead, App.getOptions());
            // The literals go first, so a null status matches no branch. A status other than 0, 1
            // or 2 leaves the button text, background and mState2 visibility as they were.
            if ("0".equals(listBeanList.getStatus())) { // 未添加
                viewHolder.mState.setText("同意");
                viewHolder.mState.setBackgroundResource(R.drawable.bg_circle_shape_blue);
                viewHolder.mState2.setVisibility(View.VISIBLE);
            } else if ("1".equals(listBeanList.getStatus())) { // 已拒绝
                viewHolder.mState.setText("已拒绝");
                viewHolder.mState.setBackgroundResource(R.drawable.bg_circle_shape_grey1);
                viewHolder.mState2.setVisibility(View.GONE);
            } else if ("2".equals(listBeanList.getStatus())) {// 已添加
                viewHolder.mState.setText("已同意");
                viewHolder.mState.setBackgroundResource(R.drawable.bg_circle_shape_grey1);
                viewHolder.mState2.setVisibility(View.GONE);
            }
            viewHolder.mState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Requiring mState2 to be visible stops a second accept: after the first tap
                    // hides it the status is still "0", but this check fails.
                    if ("0".equals(listBeanList.getStatus()) && viewHolder.mState2.getVisibility() == View.VISIBLE) {
                        if (mOnItemButtonClick != null) {
                            // The views are restyled before the callback runs, and only when a
                            // callback is registered.
                            viewHolder.mState2.setVisibility(View.GONE);
                            viewHolder.mState.setText("已同意");
                            viewHolder.mState.setBackgroundResource(R.drawable.bg_circle_shape_grey1);
                            mOnItemButtonClick.onButtonClick(position, v, listBeanList);
                        }
                    }
                }
            });
            viewHolder.mState2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the status is checked here. Repeat taps cannot reach this, because
                    // mState2 is set to GONE below and a GONE view receives no clicks.
                    if ("0".equals(listBeanList.getStatus())) {
                        if (mOnItemButtonClick != null) {
                            viewHolder.mState2.setVisibility(View.GONE);
                            viewHolder.mState.setText("已拒绝");
                            viewHolder.mState.setBackgroundResource(R.drawable.bg_circle_shape_grey1);
                            mOnItemButtonClick.onButtonRefuseClick(position, v, listBeanList);
                        }
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    /**
     * Both methods get the bound position, the tapped view and the entry, after the row has
     * already been restyled.
     */
    public interface OnItemButtonClick {
        boolean onButtonClick(int post, View view, AddGroupResponse.InfoBean entity);

        boolean onButtonRefuseClick(int post, View view, AddGroupResponse.InfoBean entity);

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mName;
        TextView mMessage;
        ImageView mHead;
        TextView mState;
        TextView mState2;

        /**
         * Resolves the child views once per holder by their ship_ and new_header ids.
         */
        public MyViewHolder(View convertView) {
            super(convertView);
            mName = (TextView) convertView.findViewById(R.id.ship_name);
            mMessage = (TextView) convertView.findViewById(R.id.ship_message);
            mHead = (ImageView) convertView.findViewById(R.id.new_header);
            mState = (TextView) convertView.findViewById(R.id.ship_state);
            mState2 = (TextView) convertView.findViewById(R.id.ship_state2);
        }
    }
}
