/*
 * Shows goods in a RecyclerView, each row with a photo, title, sold count, mall price and an
 * estimated earning line. A stock check greys the action area when the item's num is not positive.
 * Rows come from the constructor or setData, which replaces the list and redraws all rows. A tap
 * on a row passes its record to the single listener set through setOnItemButtonClick.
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
import cn.rongcloud.zhongxingtong.server.response.IntegralDividendListResponse;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class DistributorNewGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private List<IntegralDividendListResponse.InfoBean> mVlaues;
    private Context context;

    public DistributorNewGoodsListAdapter(Context context) {
        this.context = context;
    }

    public DistributorNewGoodsListAdapter(Context context, List<IntegralDividendListResponse.InfoBean> values) {
        this.context = context;
        this.mVlaues = values;
    }

    public void setData(List<IntegralDividendListResponse.InfoBean> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        return new DistributorNewGoodsListAdapter.MyViewHolder(mInflater.inflate(R.layout.item_distributornew_goods_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof DistributorNewGoodsListAdapter.MyViewHolder) {
            final DistributorNewGoodsListAdapter.MyViewHolder viewHolder = (DistributorNewGoodsListAdapter.MyViewHolder) holder;
            IntegralDividendListResponse.InfoBean data = mVlaues.get(position);
            ImageLoader.getInstance().displayImage(data.getPhoto(), viewHolder.iv_header, ImageUtil.MyDisplayImageOptions());
            viewHolder.tv_name.setText(data.getTitle());
            // Sold count and earning are wrapped in fixed text; for example, an Fx_share_money of
            // 3.5 becomes the prefix, 3.5 and the suffix joined into one string.
            viewHolder.tv_yishou.setText("已售"+data.getSold_num());
            viewHolder.tv_money.setText(data.getMall_price());
            viewHolder.tv_zhuan.setText("预估赚"+data.getFx_share_money()+"元");

            // Stock check: a num of 0 or below uses the grey button background, hides the earning
            // caption and overwrites the earning text set just above. A num of 5 keeps the red
            // background and the earning text.
            Integer in = Integer.valueOf(data.getNum());
            if (in <= 0){
                viewHolder.ll_btn.setBackgroundResource(R.drawable.bg_circle_shape_gray_left);
                viewHolder.tv_zhuan_des.setVisibility(View.GONE);
                viewHolder.tv_zhuan.setText("已售罄");
            }else {
                // This branch has to restore the red background and the caption, since a recycled
                // row may have been switched to the sold-out look for an earlier item.
                viewHolder.ll_btn.setBackgroundResource(R.drawable.bg_circle_shape_red_left);
                viewHolder.tv_zhuan_des.setVisibility(View.VISIBLE);
            }

            // Each bind sets a fresh listener. The callback field is read at tap time, so a
            // listener set later applies without rebinding, and taps do nothing while the field is
            // null.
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
        // A null list gives zero rows, so binding never reads it.
        return (mVlaues != null && mVlaues.size() > 0) ? mVlaues.size() : 0;
    }

    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickDes(IntegralDividendListResponse.InfoBean bean, View v);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout item;
        LinearLayout ll_btn;
        ImageView iv_header;
        TextView tv_name;
        TextView tv_money;
        TextView tv_yishou;
        TextView tv_zhuan;
        TextView tv_zhuan_des;

        public MyViewHolder(View convertView) {
            super(convertView);
            item = (LinearLayout) convertView.findViewById(R.id.item);
            ll_btn = (LinearLayout) convertView.findViewById(R.id.ll_btn);
            iv_header = (ImageView) convertView.findViewById(R.id.iv_header);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            tv_yishou = (TextView) convertView.findViewById(R.id.tv_yishou);
            tv_zhuan = (TextView) convertView.findViewById(R.id.tv_zhuan);
            tv_zhuan_des = (TextView) convertView.findViewById(R.id.tv_zhuan_des);
        }
    }

}
