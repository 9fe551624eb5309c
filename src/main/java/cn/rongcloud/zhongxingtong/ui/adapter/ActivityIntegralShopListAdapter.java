/*
 * Binds a list of shop entries from an ActivityIntegralShopListResponse into RecyclerView rows,
 * one card per InfoBean. The list is held in mVlaues, which the constructor or setData fills.
 * getItemCount reads it for the row count, and onBindViewHolder reads it for each row's image,
 * texts and status-dependent backgrounds. A tap on a card is passed, with its entry, to the
 * OnItemButtonClick registered through setOnItemButtonClick.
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

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.ActivityIntegralShopListResponse;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class ActivityIntegralShopListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Backing list. With the one-argument constructor it stays null until setData runs, and
     * getItemCount treats that as zero rows.
     */
    private List<ActivityIntegralShopListResponse.InfoBean> mVlaues;
    private LayoutInflater mInflater;
    /**
     * Card tap callback; while it is null, taps on cards do nothing.
     */
    OnItemButtonClick mOnItemButtonClick;

    public ActivityIntegralShopListAdapter(Context context) {
        this.context = context;
    }

    public ActivityIntegralShopListAdapter(Context context, List<ActivityIntegralShopListResponse.InfoBean> mVlaues) {
        this.context = context;
        this.mVlaues = mVlaues;
    }

    /**
     * Stores the caller's list reference without copying it, then redraws every row, so later
     * binds and taps read that same list.
     */
    public void setData(List<ActivityIntegralShopListResponse.InfoBean> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context and attachToRoot false, because RecyclerView adds the
        // row view to itself.
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_activity_integral_shop_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            final ActivityIntegralShopListResponse.InfoBean data = mVlaues.get(position);

            // The photo URL is handed to the shared ImageLoader, which fills iv_header using the
            // options from ImageUtil.
            ImageLoader.getInstance().displayImage(data.getPhoto(), viewHolder.iv_header, ImageUtil.MyDisplayImageOptions());
            viewHolder.tv_title.setText(data.getTitle());
            viewHolder.tv_des.setText(data.getIntro());
            viewHolder.tv_shouchu.setText("售出" + data.getSold_num());

            // The status picks the button and badge backgrounds and how is_type is shown. For "2"
            // with is_type "5" the label reads 剩余5天, while "1" and "3" show is_type as it is. The
            // literal goes first in equals, so a null status matches no branch instead of
            // throwing.
            if ("1".equals(data.getStatus())) {
                viewHolder.tv_goto.setBackgroundResource(R.drawable.item_activity_integral_shop_bg6);
                viewHolder.iv_header_status.setBackgroundResource(R.drawable.item_activity_integral_shop_status_bg3);
                viewHolder.tv_shengyu.setText(data.getIs_type());
            } else if ("2".equals(data.getStatus())) {
                viewHolder.tv_goto.setBackgroundResource(R.drawable.item_activity_integral_shop_bg4);
                viewHolder.iv_header_status.setBackgroundResource(R.drawable.item_activity_integral_shop_status_bg1);
                viewHolder.tv_shengyu.setText("剩余" + data.getIs_type() + "天");
            } else if ("3".equals(data.getStatus())) {
                viewHolder.tv_goto.setBackgroundResource(R.drawable.item_activity_integral_shop_bg5);
                viewHolder.iv_header_status.setBackgroundResource(R.drawable.item_activity_integral_shop_status_bg2);
                viewHolder.tv_shengyu.setText(data.getIs_type());
            }

            viewHolder.tv_jf.setText(data.getIntegral_tg());
            viewHolder.tv_price.setText(data.getMall_price());

            // The listener reads the entry again from mVlaues at tap time, using the position
            // captured at bind time, rather than using the bound data object.
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), v);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data arrives.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    /**
     * Implemented by the screen to react to a tapped card; it receives the entry and the tapped
     * view.
     */
    public interface OnItemButtonClick {
        void onButtonClickDes(ActivityIntegralShopListResponse.InfoBean entity, View v);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_header;
        ImageView iv_header_status;
        TextView tv_title;
        TextView tv_des;
        TextView tv_shouchu;
        TextView tv_shengyu;
        TextView tv_jf;
        TextView tv_price;
        TextView tv_goto;
        CardView item;

        /**
         * Looks up each child view once per holder, so every later bind only sets values on them.
         */
        public MyViewHolder(View convertView) {
            super(convertView);
            iv_header = (ImageView) convertView.findViewById(R.id.iv_header);
            iv_header_status = (ImageView) convertView.findViewById(R.id.iv_header_status);
            tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            tv_des = (TextView) convertView.findViewById(R.id.tv_des);
            tv_shouchu = (TextView) convertView.findViewById(R.id.tv_shouchu);
            tv_shengyu = (TextView) convertView.findViewById(R.id.tv_shengyu);
            tv_jf = (TextView) convertView.findViewById(R.id.tv_jf);
            tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            tv_goto = (TextView) convertView.findViewById(R.id.tv_goto);
            item = (CardView) convertView.findViewById(R.id.item);
        }
    }
}
