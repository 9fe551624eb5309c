/*
 * Shows PaiduListResponse.InfoData entries as card rows. Each card has a picture loaded through
 * the shared ImageLoader with App's options, a title, a total price, a labelled payment time and a
 * status badge. The list comes from the two-argument constructor or from setData, which rebinds
 * every row. The status decides both the badge and whether tapping the card reaches the
 * OnItemButtonClick listener, so only rows with status "0" act on a tap.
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
import cn.rongcloud.zhongxingtong.server.response.PaiduListResponse;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class PaiduListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until setData or the two-argument constructor supplies a list.
     */
    private List<PaiduListResponse.InfoData> mVlaues;
    private Context context;
    private LayoutInflater mInflater;
    OnItemButtonClick mOnItemButtonClick;

    public PaiduListAdapter(Context context) {
        this.context = context;
    }

    public PaiduListAdapter(Context context, List<PaiduListResponse.InfoData> list) {
        this.context = context;
        mVlaues = list;
    }

    public void setData(List<PaiduListResponse.InfoData> mList) {
        mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        MyViewHolder myViewHolder = new MyViewHolder(mInflater.inflate(R.layout.item_paidu_list, parent, false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            final PaiduListResponse.InfoData data = mVlaues.get(position);

            ImageLoader.getInstance().displayImage(data.getPhoto(), viewHolder.iv_body, App.getOptions());
            viewHolder.tv_name.setText(data.getTitle());
            // The total price is shown as delivered, with no formatting.
            viewHolder.tv_price.setText(data.getTotal_price());
            viewHolder.tv_time.setText("下单时间："+data.getPay_time());
            // Only the exact string "0" counts here. Any other value, null included, gets the grey
            // badge with the second label.
            if ("0".equals(data.getStatus())) {
                viewHolder.tv_status.setText("核销码");
                viewHolder.tv_status.setBackgroundResource(R.drawable.bg_circle_shape_green);
            } else {
                viewHolder.tv_status.setText("已完成");
                viewHolder.tv_status.setBackgroundResource(R.drawable.bg_circle_shape_grey1);
            }

            // Each bind gives a recycled card a fresh listener, so it never keeps the status check
            // of a previous row.
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //仅状态为"0"的条目才触发回调
                    if (mOnItemButtonClick != null&&"0".equals(data.getStatus())) {
                        // The status check uses the captured data, while the entry passed on is
                        // re-read from the current list.
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), v);
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both yield zero rows.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick){
        mOnItemButtonClick = onItemButtonClick;
    }
    public interface OnItemButtonClick {
        /**
         * Receives the tapped entry and the card view that was clicked.
         */
        void onButtonClickDes(PaiduListResponse.InfoData data, View view);
    }

    /**
     * Holder that caches the card's views; the card itself is the tap target.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_body;
        TextView tv_name, tv_price, tv_status,tv_time;
        CardView item;

        public MyViewHolder(View convertView) {
            super(convertView);
            iv_body = convertView.findViewById(R.id.iv_body);
            tv_name = convertView.findViewById(R.id.tv_name);
            tv_price = convertView.findViewById(R.id.tv_price);
            tv_time = convertView.findViewById(R.id.tv_time);
            tv_status = convertView.findViewById(R.id.tv_status);
            item = convertView.findViewById(R.id.item);

        }
    }

}
