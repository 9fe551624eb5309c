/*
 * Shows a user's prizes from the paid spin wheel in a RecyclerView and routes taps by delivery
 * state. setData or the second constructor supplies the list. onBindViewHolder fills each
 * MyViewHolder from item_circle_turn_table_by_money_prize_list with image, win time, order number
 * and prize name. It then uses is_fa to choose the status label, whether the address hint shows,
 * and which OnItemButtonClick callback a tap triggers. State "1" asks for a shipping address, "2"
 * and "3" both go to onButtonClickFl, and "0" shows no status and reacts to no tap.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.CircleTurnTableByMoneyPrizeListResponse;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class CircleTurnTableByMoneyPrizeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater mInflater;

    /**
     * Held by reference; null means no rows.
     */
    private List<CircleTurnTableByMoneyPrizeListResponse.InfoData> mVlaues;    // 数据集合

    public CircleTurnTableByMoneyPrizeListAdapter(Context context) {
        this.context = context;
    }

    public CircleTurnTableByMoneyPrizeListAdapter(Context context, List<CircleTurnTableByMoneyPrizeListResponse.InfoData> list) {
        this.context = context;
        this.mVlaues = list;
    }

    //刷新通知数据
    public void setData(List<CircleTurnTableByMoneyPrizeListResponse.InfoData> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_circle_turn_table_by_money_prize_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            final CircleTurnTableByMoneyPrizeListResponse.InfoData data = mVlaues.get(position);
            // isEmpty covers both null and "", and in either case the bundled default prize image
            // is shown instead.
            if (TextUtils.isEmpty(data.getPhoto())) {
                // 无图片时显示默认图
                ImageLoader.getInstance().displayImage("drawable://" + R.drawable.circle_turn_table_prize_default, viewHolder.iv_header);
            } else {
                // Remote photos use the shared display options from ImageUtil.
                ImageLoader.getInstance().displayImage(data.getPhoto(), viewHolder.iv_header, ImageUtil.MyDisplayImageOptions());
            }
            viewHolder.tv_time.setText(data.getCreate_time());
            // For example, order_id 1024 is shown as 中奖编号：1024.
            viewHolder.tv_id.setText("中奖编号：" + data.getOrder_id());
            viewHolder.tv_des.setText(data.getName());


            // is_fa states: "0" hides both the status and the address hint, "1" shows 添加收货地址 with
            // the hint, "2" shows 待发货 and "3" shows 查看物流; putting the literal first in equals
            // tolerates a null is_fa.
            if ("0".equals(data.getIs_fa())) {
                viewHolder.tv_status.setVisibility(View.GONE);
                viewHolder.tv_adds.setVisibility(View.GONE);
            } else if ("1".equals(data.getIs_fa())) {
                viewHolder.tv_status.setVisibility(View.VISIBLE);
                viewHolder.tv_adds.setVisibility(View.VISIBLE);
                viewHolder.tv_status.setText("添加收货地址");
            } else if ("2".equals(data.getIs_fa())) {
                viewHolder.tv_status.setVisibility(View.VISIBLE);
                viewHolder.tv_adds.setVisibility(View.GONE);
                viewHolder.tv_status.setText("待发货");
            } else if ("3".equals(data.getIs_fa())) {
                viewHolder.tv_status.setVisibility(View.VISIBLE);
                viewHolder.tv_adds.setVisibility(View.GONE);
                viewHolder.tv_status.setText("查看物流");
            }

            // A new listener is set on every bind, replacing the one left from the holder's
            // previous row.
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The routing reads is_fa from the captured data, so it matches the label this
                    // bind just set.
                    if ("1".equals(data.getIs_fa())) {
                        if (mOnItemButtonClick != null) {
                            mOnItemButtonClick.onButtonClickAdds(mVlaues.get(position), v);
                        }
                    }
                    // Waiting-shipment rows and logistics rows share onButtonClickFl, so the
                    // receiver tells them apart by the item's is_fa.
                    if ("2".equals(data.getIs_fa())) {
                        if (mOnItemButtonClick != null) {
                            mOnItemButtonClick.onButtonClickFl(mVlaues.get(position), v);
                        }
                    }
                    if ("3".equals(data.getIs_fa())) {
                        if (mOnItemButtonClick != null) {
                            mOnItemButtonClick.onButtonClickFl(mVlaues.get(position), v);
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both count as zero rows.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_header;
        TextView tv_des;
        TextView tv_id;
        TextView tv_time;
        TextView tv_status;
        TextView tv_adds;

        LinearLayout item;

        public MyViewHolder(View convertView) {
            super(convertView);
            item = (LinearLayout) convertView.findViewById(R.id.item);
            iv_header = (ImageView) convertView.findViewById(R.id.iv_header);
            tv_id = (TextView) convertView.findViewById(R.id.tv_id);
            tv_des = (TextView) convertView.findViewById(R.id.tv_des);
            tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            tv_adds = (TextView) convertView.findViewById(R.id.tv_adds);
        }
    }


    /**
     * item子项 点击事件处理
     */
    public interface OnItemButtonClick {
        /**
         * Called for rows in state "1".
         */
        void onButtonClickAdds(CircleTurnTableByMoneyPrizeListResponse.InfoData InfoData, View view);

        /**
         * Called for rows in state "2" or "3".
         */
        void onButtonClickFl(CircleTurnTableByMoneyPrizeListResponse.InfoData InfoData, View view);
    }

    /**
     * Null until set; taps do nothing while it is null.
     */
    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick mOnItemButtonClick) {
        this.mOnItemButtonClick = mOnItemButtonClick;
    }
}
