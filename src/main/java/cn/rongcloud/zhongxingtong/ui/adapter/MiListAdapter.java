/*
 * Shows a list of ActivityImListResponse.InfoData entries in a RecyclerView, one inflated
 * item_mi_list row per entry with a picture, a title, an "X"-prefixed mall price and a coupon
 * amount. The caller supplies the list through a constructor or setData and registers an
 * OnItemButtonClick to hear row taps. These can happen in either order, because the click handler
 * looks the listener up only when a tap occurs. getItemCount reports zero for a null list, so
 * binding runs only once a list is present.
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

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.ActivityImListResponse;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class MiListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Holds the caller's list by reference, not a copy; it stays null until setData or the
     * two-argument constructor provides one.
     */
    private List<ActivityImListResponse.InfoData> mVlaues;


    public MiListAdapter(Context context) {
        this.context = context;

    }

    public MiListAdapter(Context context, List<ActivityImListResponse.InfoData> list) {
        this.context = context;
        this.mVlaues = list;

    }

    /**
     * Swaps in the new list and asks RecyclerView to rebind every visible row, since no finer
     * change information is kept.
     */
    public void setData(List<ActivityImListResponse.InfoData> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_header;
        TextView tv_title;
        TextView tv_num;
        TextView tv_money_xjj;
        LinearLayout item;

        public MyViewHolder(View convertView) {
            super(convertView);
            iv_header = (ImageView) convertView.findViewById(R.id.iv_header);
            tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            tv_money_xjj = (TextView) convertView.findViewById(R.id.tv_money_xjj);
            item = (LinearLayout) convertView.findViewById(R.id.item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated from the parent's context so the row uses the RecyclerView's theme;
        // attachToRoot is false because RecyclerView adds the view itself.
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_mi_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            ActivityImListResponse.InfoData data = mVlaues.get(position);
            ImageLoader.getInstance().displayImage(data.getFace_pic(), viewHolder.iv_header, ImageUtil.MyDisplayImageOptions());
            viewHolder.tv_title.setText(data.getTitle());
            viewHolder.tv_num.setText("X" + data.getMall_price());
            // Example: a coupon price of 10 displays as "10元现金券" (10 yuan cash coupon).
            viewHolder.tv_money_xjj.setText(data.getCoupon_price() + "元现金券");

            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps before a listener is registered are ignored; the entry is fetched at
                    // tap time from whatever list is current, at the position this holder was
                    // bound to.
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), view);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, which keeps onBindViewHolder from indexing a
        // missing list.
        if (mVlaues != null && mVlaues.size() > 0)
            return mVlaues.size();
        else
            return 0;
    }

    MiListAdapter.OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {

        void onButtonClickDes(ActivityImListResponse.InfoData itemData, View view);

    }
}
