/*
 * Recycler adapter that shows activities as image rows. Each row loads the entry's photo into a
 * background image using the app's shared display options. Taps on the row layout go to the
 * registered OnItemButtonClick. The list comes from the constructor or setData, and setData swaps
 * the reference and redraws every row.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.MayActListResponse;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class MayActListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Null until it is set. getItemCount treats null the same as an empty list.
     */
    private List<MayActListResponse.InfoData> mVlaues;

    public MayActListAdapter(Context context) {
        this.context = context;
    }

    public MayActListAdapter(Context context, List<MayActListResponse.InfoData> list) {
        this.context = context;
        this.mVlaues = list;
    }

    public void setData(List<MayActListResponse.InfoData> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        View view = mInflater.inflate(R.layout.item_may_act_list, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            final MayActListResponse.InfoData data = mVlaues.get(position);
            ImageLoader.getInstance().displayImage(data.getPhoto(), viewHolder.iv_bg, App.getOptions());
            // A new listener is attached on every bind, replacing the one left from the row this
            // holder showed before.
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemButtonClick != null) {
                        // The entry is looked up in the current list when the click happens, using
                        // the position captured at bind time, not the data object read during
                        // binding.
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), view);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return (mVlaues != null && mVlaues.size() > 0) ? mVlaues.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View convertView) {
            super(convertView);
            iv_bg = (ImageView) convertView.findViewById(R.id.iv_bg);
            item = (LinearLayout) convertView.findViewById(R.id.item);
        }

        ImageView iv_bg;
        LinearLayout item;
    }

    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    /**
     * Implemented by the host screen to handle a tapped activity. The tapped view is passed along
     * with the entry.
     */
    public interface OnItemButtonClick {
        void onButtonClickDes(MayActListResponse.InfoData data, View view);
    }
}
