/*
 * Lists the user's own brand entries in a RecyclerView, showing each entry's logo, name and a
 * status label, and passes row taps to a registered callback. The constructor or setData supplies
 * the list. Each row is inflated once into MyViewHolder. onBindViewHolder then fills it, turns the
 * numeric status string into a text label and attaches a click listener to the row container.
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
import cn.rongcloud.zhongxingtong.server.response.BrandEntryMyListResponse;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class BrandEntryMyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * May be null until data is set; getItemCount then reports 0.
     */
    private List<BrandEntryMyListResponse.InfoData> mVlaues;
    private LayoutInflater mInflater;

    /**
     * Receiver for row taps; taps are ignored while it is null.
     */
    OnItemButtonClick mOnItemButtonClick;

    public interface OnItemButtonClick {
        public void onButtonClickDes(BrandEntryMyListResponse.InfoData bean, View v);

    }

    public BrandEntryMyListAdapter(Context context) {
        this.context = context;
    }

    public BrandEntryMyListAdapter(Context context, List<BrandEntryMyListResponse.InfoData> values) {
        this.context = context;
        this.mVlaues = values;
    }

    /**
     * Replaces the list by reference and redraws every row; null clears it.
     */
    public void setData(List<BrandEntryMyListResponse.InfoData> values) {
        this.mVlaues = values;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching; RecyclerView adds the row itself.
        mInflater = LayoutInflater.from(parent.getContext());
        View view = mInflater.inflate(R.layout.item_brand_entry_my_list, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            final BrandEntryMyListResponse.InfoData bean = mVlaues.get(position);
            ImageLoader.getInstance().displayImage(bean.getLogo_url(), myViewHolder.iv_bg, App.getOptions());
            myViewHolder.tv_title.setText(bean.getName());
            // Status codes map to labels: 1 pending review, 2 approved, 3 rejected, 4 entry
            // succeeded, 5 awaiting renewal. Because the literal is compared first, a null status
            // matches nothing. Any code outside 1 to 5 sets no text, so the label keeps whatever
            // the view last showed.
            if ("1".equals(bean.getStatus())) {
                myViewHolder.tv_status.setText("待审核");
            } else if ("2".equals(bean.getStatus())) {
                myViewHolder.tv_status.setText("审核通过");
            } else if ("3".equals(bean.getStatus())) {
                myViewHolder.tv_status.setText("驳回");
            } else if ("4".equals(bean.getStatus())) {
                myViewHolder.tv_status.setText("入驻成功");
            } else if ("5".equals(bean.getStatus())) {
                myViewHolder.tv_status.setText("待续费");
            }
            // A fresh listener is attached on every bind, replacing the one from the row's
            // previous position.
            myViewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemButtonClick != null) {
                        // The bean is read from the list when the tap happens, at the position
                        // captured during binding.
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), view);
                    }
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    /**
     * Looks up the row's child views once per inflated layout; the casts must match
     * item_brand_entry_my_list.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_bg;
        TextView tv_title;
        LinearLayout item;
        TextView tv_status;

        public MyViewHolder(View convertView) {
            super(convertView);
            iv_bg = (ImageView) convertView.findViewById(R.id.iv_bg);
            tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            item = (LinearLayout) convertView.findViewById(R.id.item);
            tv_status = (TextView) convertView.findViewById(R.id.tv_status);
        }
    }


}
