/*
 * Lists online-service contacts as rows of an avatar and a nickname, reusing the share_item
 * layout. Data arrives through a constructor or setData, getItemCount sizes the RecyclerView from
 * it, and onBindViewHolder fills a MyViewHolder for each position. A tap on a row passes that
 * row's entry to the single OnItemButtonClick registered with setOnItemButtonClick, and with none
 * registered the tap is dropped.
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
import cn.rongcloud.zhongxingtong.server.response.OnlineServiceListResponse;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class ContactUsOnlineServiceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Backing list; it stays null with the one-argument constructor, and then zero rows are shown.
     */
    private List<OnlineServiceListResponse.InfoBean> mVlaues;
    private LayoutInflater mInflater;

    public ContactUsOnlineServiceListAdapter(Context context) {
        this.context = context;
    }

    public ContactUsOnlineServiceListAdapter(Context context, List<OnlineServiceListResponse.InfoBean> values) {
        this.context = context;
        this.mVlaues = values;
    }

    /**
     * Stores the list reference without copying and rebinds all visible rows.
     */
    public void setData(List<OnlineServiceListResponse.InfoBean> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        // Uses the same share_item layout as the group adapter, so the holder reads the share_icon
        // and share_name ids.
        return new MyViewHolder(mInflater.inflate(R.layout.share_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        if(holder instanceof ContactUsOnlineServiceListAdapter.MyViewHolder) {
            ContactUsOnlineServiceListAdapter.MyViewHolder myViewHolder = (ContactUsOnlineServiceListAdapter.MyViewHolder) holder;
            final OnlineServiceListResponse.InfoBean cl = mVlaues.get(i);
            // The avatar loads asynchronously through the shared ImageLoader with App.getOptions;
            // the title shows the nickname.
            ImageLoader.getInstance().displayImage(cl.getFace(), myViewHolder.mImageView, App.getOptions());
            myViewHolder.title.setText(cl.getNickname());

            // The listener is set again on each bind and reads the list at click time using the
            // bound position.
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
        // A null or empty list yields zero rows.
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
     * Keeps just one listener; a later call replaces it, and null turns taps into no-ops.
     */
    public void setOnItemButtonClick(ContactUsOnlineServiceListAdapter.OnItemButtonClick mOnItemButtonClick) {
        this.mOnItemButtonClick = mOnItemButtonClick;
    }

    ContactUsOnlineServiceListAdapter.OnItemButtonClick mOnItemButtonClick;

    public interface OnItemButtonClick {
        public void onButtonClickDes(OnlineServiceListResponse.InfoBean bean, View view);
    }
}
