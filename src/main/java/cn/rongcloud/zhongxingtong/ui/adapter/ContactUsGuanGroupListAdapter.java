/*
 * Lists groups as rows of an icon and a group name, using the shared share_item layout. The list
 * arrives through a constructor or setData, getItemCount sizes the RecyclerView from it, and
 * onBindViewHolder fills a MyViewHolder for each position. Tapping a row sends that row's entry to
 * the single OnItemButtonClick set through setOnItemButtonClick; without one, taps are ignored.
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
import cn.rongcloud.zhongxingtong.server.response.GuanGroupListResponse;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class ContactUsGuanGroupListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Backing list, null until it is supplied; getItemCount maps null to zero rows.
     */
    private List<GuanGroupListResponse.InfoBean> mVlaues;
    private LayoutInflater mInflater;

    public ContactUsGuanGroupListAdapter(Context context) {
        this.context = context;
    }

    public ContactUsGuanGroupListAdapter(Context context, List<GuanGroupListResponse.InfoBean> values) {
        this.context = context;
        this.mVlaues = values;
    }

    /**
     * Keeps the caller's list reference and rebinds every visible row.
     */
    public void setData(List<GuanGroupListResponse.InfoBean> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        // share_item is also used by the online-service adapter, so this holder reads the
        // share_icon and share_name ids from it.
        return new MyViewHolder(mInflater.inflate(R.layout.share_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        if(holder instanceof ContactUsGuanGroupListAdapter.MyViewHolder) {
            ContactUsGuanGroupListAdapter.MyViewHolder myViewHolder = (ContactUsGuanGroupListAdapter.MyViewHolder) holder;
            final GuanGroupListResponse.InfoBean cl = mVlaues.get(i);
            // The group face image loads asynchronously with the app-wide options from
            // App.getOptions; the row text is the group name.
            ImageLoader.getInstance().displayImage(cl.getFace(), myViewHolder.mImageView, App.getOptions());
            myViewHolder.title.setText(cl.getGroup_name());

            // The click looks the entry up at the bound position when the tap happens, so it
            // reflects the list current at that moment.
            myViewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(i), v);
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // Zero rows for a null or empty list, so onBindViewHolder is never reached without data.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView mImageView;
        TextView title;
        LinearLayout item;

        public MyViewHolder(View convertView) {
            super(convertView);
            mImageView = (ImageView) convertView.findViewById(R.id.share_icon);
            title = (TextView) convertView.findViewById(R.id.share_name);
            item = (LinearLayout) convertView.findViewById(R.id.item);
        }
    }

    /**
     * Only one listener is stored; a new call replaces it, and null disables row taps.
     */
    public void setOnItemButtonClick(ContactUsGuanGroupListAdapter.OnItemButtonClick mOnItemButtonClick) {
        this.mOnItemButtonClick = mOnItemButtonClick;
    }

    ContactUsGuanGroupListAdapter.OnItemButtonClick mOnItemButtonClick;

    public interface OnItemButtonClick {
        public void onButtonClickDes(GuanGroupListResponse.InfoBean bean, View view);
    }
}
