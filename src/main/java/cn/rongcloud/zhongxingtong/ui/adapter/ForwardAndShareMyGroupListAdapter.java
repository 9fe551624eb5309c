/*
 * Shows a list of group entries in a RecyclerView, each row with a picture loaded through
 * ImageLoader and the group name, and reports a tap on a row to a single listener set from
 * outside. The list is held by reference in mVlaues and replaced by setData, which also asks the
 * view to redraw every row. getItemCount reads that same reference, so a null list shows no rows.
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

public class ForwardAndShareMyGroupListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<FrendsGroupListResponse.GroupData> mVlaues;
    private Context context;
    private LayoutInflater mInflater;

    /**
     * Leaves mVlaues null, so the adapter shows zero rows until setData is called.
     */
    public ForwardAndShareMyGroupListAdapter(Context context) {
        this.context = context;
    }

    public ForwardAndShareMyGroupListAdapter(Context context, List<FrendsGroupListResponse.GroupData> datas) {
        this.context = context;
        this.mVlaues = datas;
    }

    public void setData(List<FrendsGroupListResponse.GroupData> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is taken from the parent's context on each call and kept in mInflater; the
        // context passed to the constructors is not used for inflating.
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.share_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder h = (MyViewHolder) holder;
            // The position comes from the RecyclerView and lies in 0..getItemCount()-1, so this
            // get only succeeds while mVlaues still holds the list that count was read from.
            final FrendsGroupListResponse.GroupData g = mVlaues.get(position);
            ImageLoader.getInstance().displayImage(g.getImg(), h.mImageView, App.getOptions());
            h.title.setText(g.getGroup_name());
            // A new listener is attached on every bind, replacing the one left from the holder's
            // previous row. At tap time it looks the item up again by the bound position.
            h.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position),view);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give 0; otherwise the list size is used, so 3 groups give 3
        // rows.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    /**
     * Package-private and null until setOnItemButtonClick is called; taps are ignored while it is
     * null.
     */
    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickDes(FrendsGroupListResponse.GroupData data, View v);
    }

    /**
     * Looks up the icon, name and clickable row container once per inflated share_item view, so
     * binding does not search the view tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;
        TextView title;
        LinearLayout item;

        public MyViewHolder(View convertView) {
            super(convertView);
            mImageView = (ImageView) convertView.findViewById(R.id.share_icon);
            title = (TextView) convertView.findViewById(R.id.share_name);
            item=(LinearLayout)convertView.findViewById(R.id.item);
        }

    }
}
