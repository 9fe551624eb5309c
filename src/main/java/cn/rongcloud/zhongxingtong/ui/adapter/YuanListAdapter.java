/*
 * Feeds a RecyclerView with rows built from a list of InfoData records, each showing an address
 * name, a quantity with the 份 suffix and a creation time. The list is held by reference, given
 * either at construction or through setData, which also asks the RecyclerView to redraw.
 * onCreateViewHolder inflates the row layout, and MyViewHolder looks up its views once.
 * onBindViewHolder then fills them for a position and routes a tap on the row container to the
 * optional OnItemButtonClick listener with the record at that position.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.YuanListResponse.InfoData;

import java.util.List;

public class YuanListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    OnItemButtonClick mOnItemButtonClick;
    private LayoutInflater mInflater;
    /**
     * Row data; it stays null until a list is supplied, and getItemCount reports zero rows in that
     * case.
     */
    private List<InfoData> mVlaues;

    public YuanListAdapter(Context context) {
        this.context = context;
    }

    public YuanListAdapter(Context context, List<InfoData> mlist) {
        this.context = context;
        this.mVlaues = mlist;
    }

    /**
     * Stores the caller's list itself rather than a copy, then refreshes.
     */
    public void setData(List<InfoData> mList) {
        this.mVlaues = mList;
        // Rebinds every visible row, since no finer description of the change is given.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the parent's context on each call and is kept in the field only
        // until the next call.
        this.mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(this.mInflater.inflate(R.layout.item_activity_yuan_list, parent, false));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            // position indexes straight into mVlaues, and getItemCount keeps it below the list
            // size.
            final InfoData mData = this.mVlaues.get(position);
            viewHolder.tv_name.setText(mData.getAddress_name());
            // The number is joined to the suffix, so num 3 shows "3份".
            viewHolder.tv_num.setText(mData.getNum() + "份");
            viewHolder.tv_time.setText(mData.getCreate_time());
            // A new listener is set on every bind and replaces the one left on the recycled
            // holder.
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (YuanListAdapter.this.mOnItemButtonClick != null) {
                        // The record is read again from the list at tap time, using the position
                        // captured when the row was bound.
                        YuanListAdapter.this.mOnItemButtonClick.onButtonClickDes(YuanListAdapter.this.mVlaues.get(position), v);
                    }
                }
            });
        }
    }

    public int getItemCount() {
        // Null or empty gives 0, otherwise the size, so a list of 5 records gives 5 rows.
        return (this.mVlaues == null || this.mVlaues.size() <= 0) ? 0 : this.mVlaues.size();
    }

    /**
     * A null listener turns off tap callbacks, because onClick checks for null before calling.
     */
    public void setOnItemButtonClick(OnItemButtonClick l) {
        this.mOnItemButtonClick = l;
    }


    public interface OnItemButtonClick {
        void onButtonClickDes(InfoData infoData, View v);
    }

    /**
     * Holds the row container and the three text views, so each bind skips findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item;
        TextView tv_name;
        TextView tv_num;
        TextView tv_time;

        public MyViewHolder(View convertView) {
            super(convertView);
            this.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            this.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            this.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            this.item = (LinearLayout) convertView.findViewById(R.id.item);
        }
    }
}
