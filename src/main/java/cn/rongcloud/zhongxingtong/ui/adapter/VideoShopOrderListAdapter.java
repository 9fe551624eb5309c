/*
 * Shows a RecyclerView list of video shop order entries, each with a masked buyer nickname, a time
 * and an avatar loaded with the app-wide image options. Data is set by reference through the
 * constructor or setData, and setData redraws every row. onCreateViewHolder inflates
 * item_video_shop_order_list, MyViewHolder caches its views, and onBindViewHolder fills them. Taps
 * on a row go to the registered OnItemButtonClick listener, if any.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.VideoShopOrderListResponse;
import cn.rongcloud.zhongxingtong.server.widget.CircleImageView;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class VideoShopOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;//创建布局的一个成员变量
    /**
     * Rows are read directly from this caller-owned list; null gives zero rows.
     */
    private List<VideoShopOrderListResponse.InfoData> mVlaues;
    private Context context;

    public VideoShopOrderListAdapter(Context context) {
        this.context = context;
    }

    public VideoShopOrderListAdapter(Context context, List<VideoShopOrderListResponse.InfoData> list) {
        this.context = context;
        this.mVlaues = list;
    }

    /**
     * Swaps in the new list reference and refreshes all rows; null leaves zero rows.
     */
    public void setData(List<VideoShopOrderListResponse.InfoData> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // The inflater comes from the parent's context, and attachToRoot is false because
        // RecyclerView attaches the row itself.
        mInflater = LayoutInflater.from(parent.getContext());
        return new VideoShopOrderListAdapter.MyViewHolder(mInflater.inflate(R.layout.item_video_shop_order_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof MyViewHolder) {
            final int position = i;
            final MyViewHolder holder = (MyViewHolder) viewHolder;
            final VideoShopOrderListResponse.InfoData data = mVlaues.get(position);
            // Only the first and last characters of a nickname are kept: null or empty shows ***,
            // abcd shows a***d, and a one- or two-character name such as ab shows ***a, keeping
            // just its first character.
            if (TextUtils.isEmpty(data.getNickname())) {
                holder.tv_name.setText("***");
            } else {
                if (data.getNickname().length() >= 3) {
                    String firstChar = data.getNickname().substring(0, 1);
                    String lastChar = data.getNickname().substring(
                            data.getNickname().length() - 1, data.getNickname().length());
                    holder.tv_name.setText(firstChar + "***" + lastChar);
                } else {
                    String firstChar = data.getNickname().substring(0, 1);
                    holder.tv_name.setText("***" + firstChar);
                }
            }
            holder.tv_time.setText(data.getTime());
            // The avatar URL is loaded asynchronously by the shared ImageLoader, with display
            // options from App.getOptions.
            ImageLoader.getInstance().displayImage(data.getFace(), holder.civ_header, App.getOptions());
            // The tap handler reads the item at the bound position from the current list when the
            // tap happens, and is silent while no listener is set.
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null)
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0; otherwise the count is the list size.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    /**
     * Caches the row's avatar, name, time and clickable container once per inflated row; the casts
     * must match the view types in item_video_shop_order_list.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView civ_header;
        TextView tv_name;
        TextView tv_time;
        LinearLayout item;

        public MyViewHolder(View convertView) {
            super(convertView);
            civ_header = (CircleImageView) convertView.findViewById(R.id.civ_header);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            item = (LinearLayout) convertView.findViewById(R.id.item);
        }
    }

    public void setOnItemButtonClick(OnItemButtonClick mOnItemButtonClick) {
        this.mOnItemButtonClick = mOnItemButtonClick;
    }

    /**
     * Stays null until setOnItemButtonClick is called, and row taps are ignored while it is null.
     */
    OnItemButtonClick mOnItemButtonClick;

    /**
     * Receives the tapped row's item and the view that was tapped.
     */
    public interface OnItemButtonClick {
        void onButtonClickDes(VideoShopOrderListResponse.InfoData data, View v);
    }
}
