/*
 * Lists ZxClassData entries as video rows in a RecyclerView, each with a cover image, title, view
 * count and time. The list is kept by reference from the constructor or setData, and setData
 * redraws every row. onCreateViewHolder inflates the video row layout, and MyViewHolder caches its
 * views. onBindViewHolder fills them, loads the cover through the shared ImageLoader with App's
 * options, and forwards row taps to an optional OnItemButtonClick listener along with the entry at
 * that position.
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
import cn.rongcloud.zhongxingtong.model.ZxClassData;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class ZxClassVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    OnItemButtonClick mOnItemButtonClick;
    private LayoutInflater mInflater;
    /**
     * Row data; null until set, which getItemCount counts as no rows.
     */
    private List<ZxClassData> mVlaues;

    public ZxClassVideoAdapter(Context context) {
        this.context = context;
    }

    public ZxClassVideoAdapter(Context context, List<ZxClassData> mlist) {
        this.context = context;
        this.mVlaues = mlist;
    }

    /**
     * Takes the caller's list as is and rebinds all visible rows.
     */
    public void setData(List<ZxClassData> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is rebuilt from the parent's context on each holder creation.
        this.mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(this.mInflater.inflate(R.layout.item_zx_class_video, parent, false));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            // The position is within range because the RecyclerView asks only for indexes below
            // getItemCount.
            final ZxClassData mData = this.mVlaues.get(position);
            // The cover image loads from img_url into iv_header with the shared display options.
            ImageLoader.getInstance().displayImage(mData.getImg_url(), viewHolder.iv_header, App.getOptions());
            viewHolder.tv_title.setText(mData.getTitle());
            // The click count carries the 阅 suffix, so 40 shows "40阅".
            viewHolder.tv_views.setText(mData.getClick() + "阅");
            // Unlike ZxClassAdapter, the time is shown with no label prefix.
            viewHolder.tv_time.setText(mData.getCtime());
            // The row listener is set anew on each bind, replacing the one from the holder's
            // previous row.
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ZxClassVideoAdapter.this.mOnItemButtonClick != null) {
                        // The entry is read from the list when tapped, using the bound position.
                        ZxClassVideoAdapter.this.mOnItemButtonClick.onButtonClickDes(ZxClassVideoAdapter.this.mVlaues.get(position), v);
                    }
                }
            });
        }
    }

    public int getItemCount() {
        // A null or empty list yields 0 rows, otherwise the list size.
        return (this.mVlaues == null || this.mVlaues.size() <= 0) ? 0 : this.mVlaues.size();
    }

    /**
     * Passing null disables tap callbacks, since onClick skips a null listener.
     */
    public void setOnItemButtonClick(OnItemButtonClick l) {
        this.mOnItemButtonClick = l;
    }


    public interface OnItemButtonClick {
        void onButtonClickDes(ZxClassData zxclass, View v);
    }

    /**
     * Caches the row container, cover image and three text views so binds avoid repeated lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item;
        ImageView iv_header;
        TextView tv_title;
        TextView tv_views;
        TextView tv_time;

        public MyViewHolder(View convertView) {
            super(convertView);
            this.iv_header = (ImageView) convertView.findViewById(R.id.iv_header);
            this.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            this.tv_views = (TextView) convertView.findViewById(R.id.tv_views);
            this.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            this.item = (LinearLayout) convertView.findViewById(R.id.item);
        }
    }
}
