/*
 * Shows SelectedActivitiesResponse.InfoData entries as rows with a photo, a fixed left-side
 * drawable, and the title, status, address and price. Taps are forwarded to an optional listener.
 * The caller provides the list through a constructor or setData, after which notifyDataSetChanged
 * rebinds the rows. The photo is loaded by ImageLoader with App.getOptions(). Click handlers read
 * mOnItemButtonClick and the list when the tap occurs, so the listener and the data can be set in
 * either order.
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
import cn.rongcloud.zhongxingtong.server.response.SelectedActivitiesResponse;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

/**
 * 精选活动
 */
public class SelectedActivitiesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    private List<SelectedActivitiesResponse.InfoData> mVlaues;

    /**
     * Leaves the list null, so getItemCount reports 0 until setData.
     */
    public SelectedActivitiesListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list by reference rather than a copy.
     */
    public SelectedActivitiesListAdapter(Context context, List<SelectedActivitiesResponse.InfoData> mVlaues) {
        this.context = context;
        this.mVlaues = mVlaues;
    }

    /**
     * Replaces the reference and rebinds every visible row.
     */
    public void setData(List<SelectedActivitiesResponse.InfoData> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is taken from the parent's context each time.
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_selected_activities_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only MyViewHolder is created, so this always passes for this adapter's holders.
        if (holder instanceof MyViewHolder) {
            MyViewHolder mHolder = (MyViewHolder) holder;
            final SelectedActivitiesResponse.InfoData data = mVlaues.get(position);

            ImageLoader.getInstance().displayImage(data.getPhoto(), mHolder.iv_bg, App.getOptions());
            // The same drawable is set on every row regardless of the entry. Only iv_bg varies
            // with the data.
            mHolder.iv_bg_left.setBackgroundResource(R.drawable.sad_bg_left);
            mHolder.tv_title.setText(data.getTitle());
            // Status, address and price are shown exactly as the entry holds them, with no prefix
            // or formatting added.
            mHolder.tv_status.setText(data.getStatus());
            mHolder.tv_adds.setText(data.getAddrs());
            mHolder.tv_price.setText(data.getPrice());

            mHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, the tap does nothing.
                    if (mOnItemButtonClick != null) {
                        // Reads the entry at the bound position from the list held at tap time.
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), v);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // For example, 3 entries give 3 rows, and null or empty gives 0.
        return (mVlaues != null && mVlaues.size() > 0) ? mVlaues.size() : 0;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * iv_bg receives the loaded photo, while iv_bg_left only ever gets the fixed drawable.
         */
        ImageView iv_bg, iv_bg_left;
        TextView tv_title;
        TextView tv_status;
        TextView tv_adds;
        TextView tv_price;
        LinearLayout item;

        public MyViewHolder(View convertView) {
            super(convertView);
            iv_bg = convertView.findViewById(R.id.iv_bg);
            iv_bg_left = convertView.findViewById(R.id.iv_bg_left);
            tv_title = convertView.findViewById(R.id.tv_title);
            tv_status = convertView.findViewById(R.id.tv_status);
            tv_adds = convertView.findViewById(R.id.tv_adds);
            item = convertView.findViewById(R.id.item);
            tv_price = convertView.findViewById(R.id.tv_price);
        }
    }

    OnItemButtonClick mOnItemButtonClick;

    public interface OnItemButtonClick {
        void onButtonClickDes(SelectedActivitiesResponse.InfoData item, View view);
    }

    public void setOnItemButtonClick(OnItemButtonClick mOnItemButtonClick) {
        this.mOnItemButtonClick = mOnItemButtonClick;
    }
}
