/*
 * Shows entries from an ActivityIntegralShopUserListResponse as RecyclerView rows with the face
 * image, nickname, num value and pay time. Data enters mVlaues through the constructor or setData,
 * and both getItemCount and onBindViewHolder read it. A tap on a row hands that row's InfoData to
 * the registered OnItemButtonClick.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.ActivityIntegralShopUserListResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class ActivityIntegralShopUserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * May be null until setData runs; getItemCount then reports zero rows.
     */
    private List<ActivityIntegralShopUserListResponse.InfoData> mVlaues;
    private LayoutInflater mInflater;
    OnItemButtonClick mOnItemButtonClick;

    public ActivityIntegralShopUserListAdapter(Context context) {
        this.context = context;
    }

    public ActivityIntegralShopUserListAdapter(Context context, List<ActivityIntegralShopUserListResponse.InfoData> mVlaues) {
        this.context = context;
        this.mVlaues = mVlaues;
    }

    /**
     * Swaps in the given list by reference and rebinds all rows.
     */
    public void setData(List<ActivityIntegralShopUserListResponse.InfoData> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_activity_integral_shop_user_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            final ActivityIntegralShopUserListResponse.InfoData data = mVlaues.get(position);

            // Loads the face URL into the circular avatar with the app-wide display options from
            // App.getOptions.
            ImageLoader.getInstance().displayImage(data.getFace(), viewHolder.iv_header, App.getOptions());
            viewHolder.tv_name.setText(data.getNickname());
            viewHolder.tv_num.setText(data.getNum());
            // The pay time follows a fixed 下单时间： prefix; a null pay_time is concatenated as the
            // text "null".
            viewHolder.tv_time.setText("下单时间：" + data.getPay_time());

            // Only the row container takes taps. The entry is fetched from the current list at tap
            // time by the bound position, and nothing happens while no callback is set.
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
        // A null list gives zero rows, so the adapter works before setData is first called.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickDes(ActivityIntegralShopUserListResponse.InfoData entity, View v);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_header;
        TextView tv_name;
        TextView tv_num;
        TextView tv_time;
        LinearLayout item;

        /**
         * Resolves the row's child views once, when the holder is created.
         */
        public MyViewHolder(View convertView) {
            super(convertView);
            iv_header = (CircleImageView) convertView.findViewById(R.id.iv_header);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            item = (LinearLayout) convertView.findViewById(R.id.item);
        }
    }
}
