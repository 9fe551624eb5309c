/*
 * Feeds a RecyclerView with a ranked list of MyJhkListResponse.InfoData rows, each showing a
 * nickname and a money value. The list comes in through the two-argument constructor or setData,
 * and getItemCount and onBindViewHolder both read that one field, so a null list just shows an
 * empty view. Binding picks a row's look from its position: the first three rows get their own
 * background and level image, and every later row gets a plain background with its rank printed as
 * a number.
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
import cn.rongcloud.zhongxingtong.server.response.MyJhkListResponse;

import java.util.List;

public class MyJhkListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing rows in display order, where the index is the rank shown. It stays null until the
     * two-argument constructor or setData supplies it.
     */
    private List<MyJhkListResponse.InfoData> mVlaues;
    private Context context;
    private LayoutInflater mInflater;


    public MyJhkListAdapter(Context context) {
        this.context = context;
    }

    public MyJhkListAdapter(Context context, List<MyJhkListResponse.InfoData> list) {
        this.context = context;
        this.mVlaues = list;
    }


    /**
     * Swaps in the caller's list reference without copying it and redraws every row. Passing null
     * empties the view.
     */
    public void setData(List<MyJhkListResponse.InfoData> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses the same layout. Inflating from the parent's
        // context gives the row the parent's theme.
        mInflater = LayoutInflater.from(parent.getContext());
        MyViewHolder mViewHolder = new MyViewHolder(mInflater.inflate(R.layout.item_activity_my_jhk_list, parent, false));
        return mViewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            // Indexes the list directly. getItemCount keeps position in range only while the list
            // is changed through setData.
            MyJhkListResponse.InfoData vlaue = mVlaues.get(position);

            viewHolder.tv_name.setText(vlaue.getNickname());
            viewHolder.tv_money.setText(vlaue.getUse_tg_money());
            // Each branch sets the background and the visibility of both the image and the text,
            // because a recycled holder would otherwise keep the previous row's medal or rank.
            if (position == 0) {
                viewHolder.item.setBackgroundResource(R.drawable.bg_circle_shape_jhk1);
                viewHolder.iv_lv.setImageResource(R.drawable.icon_jhk_lv1);
                viewHolder.iv_lv.setVisibility(View.VISIBLE);
                viewHolder.tv_lv.setVisibility(View.GONE);
            } else if (position == 1) {
                viewHolder.item.setBackgroundResource(R.drawable.bg_circle_shape_jhk2);
                viewHolder.iv_lv.setImageResource(R.drawable.icon_jhk_lv2);
                viewHolder.iv_lv.setVisibility(View.VISIBLE);
                viewHolder.tv_lv.setVisibility(View.GONE);
            } else if (position == 2) {
                viewHolder.item.setBackgroundResource(R.drawable.bg_circle_shape_jhk3);
                viewHolder.iv_lv.setImageResource(R.drawable.icon_jhk_lv3);
                viewHolder.iv_lv.setVisibility(View.VISIBLE);
                viewHolder.tv_lv.setVisibility(View.GONE);
            } else {
                viewHolder.item.setBackgroundResource(R.drawable.bg_circle_shape_jhk4);
                viewHolder.iv_lv.setVisibility(View.GONE);
                viewHolder.tv_lv.setVisibility(View.VISIBLE);
                // The rank is one-based: position 3 shows "4" and position 9 shows "10".
                int rank = position + 1;
                viewHolder.tv_lv.setText(String.valueOf(rank));
            }

        }
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give zero, so onBindViewHolder is never called for them.
        if (mVlaues != null && mVlaues.size() > 0) {
            return mVlaues.size();
        }
        return 0;
    }


    /**
     * Finds the five row views once, when the holder is created, so binding does not search the
     * view tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_lv;
        ImageView iv_lv;
        TextView tv_name;
        TextView tv_money;
        LinearLayout item;

        public MyViewHolder(View convertView) {
            super(convertView);

            tv_lv = (TextView) convertView.findViewById(R.id.tv_lv);
            iv_lv = (ImageView) convertView.findViewById(R.id.iv_lv);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            item = (LinearLayout) convertView.findViewById(R.id.item);
        }
    }


}
