/*
 * Shows MinQiListResponse.InfoBean shops as RecyclerView cards inflated from item_minqi_list, each
 * with two images loaded through the shared ImageLoader plus a shop name and details text. Data
 * arrives through the two-argument constructor or setData, and getItemCount stays at zero while
 * the list is null or empty. A tap on a card's item view passes that row's record to the listener
 * registered with setOnItemButtonClick; with no listener, taps are ignored.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.MinQiListResponse;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class MinQiListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<MinQiListResponse.InfoBean> mVlaues;
    private LayoutInflater mInflater;

    public MinQiListAdapter(Context context, List<MinQiListResponse.InfoBean> mVlaues) {
        this.context = context;
        this.mVlaues = mVlaues;
    }

    public MinQiListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept by reference and every row is rebound. Later changes the caller makes to
     * the same list only appear after another notify call.
     */
    public void setData(List<MinQiListResponse.InfoBean> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        mInflater = LayoutInflater.from(parent.getContext());

        // Inflating with the parent and false gives the row the parent's layout params without
        // attaching it, which RecyclerView needs because it attaches rows itself.
        return new MinQiListAdapter.MyViewHolder(mInflater.inflate(R.layout.item_minqi_list, parent, false));

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof MinQiListAdapter.MyViewHolder) {
            MinQiListAdapter.MyViewHolder viewHolder = (MinQiListAdapter.MyViewHolder) holder;
            MinQiListResponse.InfoBean data = mVlaues.get(position);
            // ImageLoader fills both views asynchronously with different option sets:
            // App.getOptions for the logo and ImageUtil.MyDisplayImageOptions for the photo.
            ImageLoader.getInstance().displayImage(data.getLogo(), viewHolder.iv_header, App.getOptions());
            ImageLoader.getInstance().displayImage(data.getPhoto(), viewHolder.iv_img, ImageUtil.MyDisplayImageOptions());
            viewHolder.tv_title.setText(data.getShop_name());
            viewHolder.tv_des.setText(data.getDetails());


            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        // The record is looked up by the position captured at bind time, read when
                        // the tap happens.
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), v);
                    }
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // Zero rows for both a null and an empty list.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    /**
     * Optional; while null, card taps are ignored.
     */
    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick mOnItemButtonClick) {
        this.mOnItemButtonClick = mOnItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickDes(MinQiListResponse.InfoBean data, View view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_header;
        ImageView iv_img;
        CardView item;
        TextView tv_title;
        TextView tv_des;

        /**
         * The five row views are cached once, so onBindViewHolder only sets content. item must be
         * a CardView in this layout, or the cast throws.
         */
        public MyViewHolder(View convertView) {
            super(convertView);
            iv_header = (ImageView) convertView.findViewById(R.id.iv_header);
            iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
            tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            tv_des = (TextView) convertView.findViewById(R.id.tv_des);
            item = (CardView) convertView.findViewById(R.id.item);
        }


    }
}
