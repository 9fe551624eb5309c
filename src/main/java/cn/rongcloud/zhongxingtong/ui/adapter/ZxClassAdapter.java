/*
 * Shows a list of ZxClassData entries in a RecyclerView, one card each with a header image, title,
 * introduction, study count and publish time. The data list is held by reference, given through
 * the constructor or setData, which triggers a full redraw. onCreateViewHolder inflates the card
 * layout, and MyViewHolder looks up its views once. onBindViewHolder fills them for a position,
 * loads the image through the shared ImageLoader with the display options from App, and sends row
 * taps to an optional OnItemButtonClick listener.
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

public class ZxClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    OnItemButtonClick mOnItemButtonClick;
    private LayoutInflater mInflater;
    /**
     * Card data; null until supplied, which getItemCount treats as an empty list.
     */
    private List<ZxClassData> mVlaues;

    public ZxClassAdapter(Context context) {
        this.context = context;
    }

    public ZxClassAdapter(Context context, List<ZxClassData> mlist) {
        this.context = context;
        this.mVlaues = mlist;
    }

    /**
     * Keeps the given list by reference and redraws all rows.
     */
    public void setData(List<ZxClassData> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is taken again from the parent's context for every new holder.
        this.mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(this.mInflater.inflate(R.layout.item_zx_class, parent, false));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            // position comes from the RecyclerView and stays below getItemCount, so this get stays
            // in range.
            final ZxClassData mData = this.mVlaues.get(position);
            // The loader fetches img_url into iv_header using the app-wide options, and the rest
            // of the bind continues without waiting for the image.
            ImageLoader.getInstance().displayImage(mData.getImg_url(), viewHolder.iv_header, App.getOptions());
            viewHolder.tv_title.setText(mData.getTitle());
            viewHolder.tv_des.setText(mData.getIntroduction());
            // Count and suffix are joined, so a click value of 12 shows "12次学习".
            viewHolder.tv_click.setText(mData.getClick() + "次学习");
            // The publish time is shown after a fixed label prefix.
            viewHolder.tv_time.setText("发布时间：" + mData.getCtime());
            // Each bind replaces the previous listener on the recycled row container.
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ZxClassAdapter.this.mOnItemButtonClick != null) {
                        // The tapped entry is fetched from the list at click time by the position
                        // captured at bind.
                        ZxClassAdapter.this.mOnItemButtonClick.onButtonClickDes(ZxClassAdapter.this.mVlaues.get(position), v);
                    }
                }
            });
        }
    }

    public int getItemCount() {
        // Returns 0 for a null or empty list, otherwise its size, so 4 entries give 4 cards.
        return (this.mVlaues == null || this.mVlaues.size() <= 0) ? 0 : this.mVlaues.size();
    }

    /**
     * Setting null stops tap callbacks, because onClick checks for null first.
     */
    public void setOnItemButtonClick(OnItemButtonClick l) {
        this.mOnItemButtonClick = l;
    }


    public interface OnItemButtonClick {
        void onButtonClickDes(ZxClassData zxclass, View v);
    }

    /**
     * Holds the card container, the image view and the four text views, found once per inflated
     * row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item;
        ImageView iv_header;
        TextView tv_title;
        TextView tv_des;
        TextView tv_click;
        TextView tv_time;

        public MyViewHolder(View convertView) {
            super(convertView);
            this.iv_header = (ImageView) convertView.findViewById(R.id.iv_header);
            this.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            this.tv_des = (TextView) convertView.findViewById(R.id.tv_des);
            this.tv_click = (TextView) convertView.findViewById(R.id.tv_click);
            this.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            this.item = (LinearLayout) convertView.findViewById(R.id.item);
        }
    }
}
