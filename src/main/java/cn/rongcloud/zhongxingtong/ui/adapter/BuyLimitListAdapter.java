/*
 * Binds a list of time-limited sale items into RecyclerView rows and forwards row taps to a
 * listener. The list comes from the second constructor or from setData, which swaps the reference
 * and asks for a full redraw. getItemCount reads that list, and onBindViewHolder pulls one item
 * per position to fill a MyViewHolder inflated from item_buy_limit_list. Each row shows picture,
 * title, sold count, sale price, struck-through regular price, gift points, sold percentage with a
 * matching progress bar, and a status label chosen by rush_type. Taps go to the OnItemButtonClick
 * given through setOnItemButtonClick, if one is set.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.BuyLimitListResponse;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

/**
 *  Description :   限时购商品Adapter
 */
public class BuyLimitListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater mInflater;

    /**
     * Held by reference and null until a list is given; getItemCount treats null as zero rows.
     */
    private List<BuyLimitListResponse.InfoBean> mVlaues;    // 数据集合

    public BuyLimitListAdapter(Context context) {
        this.context = context;
    }

    public BuyLimitListAdapter(Context context, List<BuyLimitListResponse.InfoBean> list) {
        this.context = context;
        this.mVlaues = list;
    }

    //刷新通知数据
    public void setData(List<BuyLimitListResponse.InfoBean> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false so that RecyclerView adds the row to the parent itself.
        return new MyViewHolder(mInflater.inflate(R.layout.item_buy_limit_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            BuyLimitListResponse.InfoBean data = mVlaues.get(position);
            ImageLoader.getInstance().displayImage(data.getPhoto(), viewHolder.iv_header, ImageUtil.MyDisplayImageOptions());
            viewHolder.tv_title.setText(data.getTitle());


            // For example, sold_num "12" is shown as 已抢12件.
            viewHolder.tv_shouchu.setText("已抢" + data.getSold_num() + "件");

            viewHolder.tv_price.setText(data.getRush_price());

            // The regular price gets the yuan sign and a strike-through, so the rush price set
            // above reads as the current price.
            viewHolder.tv_price_mail.setText("￥" + data.getPrice());
            viewHolder.tv_price_mail.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            viewHolder.tv_integral.setText("赠送" + data.getFan_integral() + "积分");

            // rush_bfb feeds both this label and the progress bar, e.g. "45" shows 45% and
            // progress 45.
            viewHolder.tv_baifenbi.setText(data.getRush_bfb() + "%");

            // rush_type codes are "1" not started (grey), "2" on sale with a red 马上抢 button, and
            // "3" ended (grey); putting the literal first in equals keeps a null rush_type from
            // throwing.
            if ("1".equals(data.getRush_type())) {
                viewHolder.tv_status.setText("未开始");
                viewHolder.tv_status.setBackgroundResource(R.drawable.bg_circle_shape_grey1);
            } else if ("2".equals(data.getRush_type())) {
                viewHolder.tv_status.setText("马上抢 > ");
                viewHolder.tv_status.setBackgroundResource(R.drawable.bg_circle_shape_red);
            } else if ("3".equals(data.getRush_type())) {
                viewHolder.tv_status.setText("已结束");
                viewHolder.tv_status.setBackgroundResource(R.drawable.bg_circle_shape_grey1);
            }

            // Integer.valueOf needs rush_bfb to be a whole-number string: "45" gives 45, while
            // "45.5" or null throws NumberFormatException.
            viewHolder.progressBar.setProgress(Integer.valueOf(data.getRush_bfb()));

            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        // The item is looked up again by the captured position at tap time, so it
                        // is read from whatever list mVlaues holds then.
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), v);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_header;
        TextView tv_title;
        TextView tv_shouchu;

        TextView tv_price;
        TextView tv_price_mail;
        TextView tv_status;
        TextView tv_baifenbi;
        TextView tv_integral;

        ProgressBar progressBar;
        LinearLayout item;

        public MyViewHolder(View convertView) {
            super(convertView);
            iv_header = (ImageView) convertView.findViewById(R.id.iv_header);
            tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            tv_baifenbi = (TextView) convertView.findViewById(R.id.tv_baifenbi);
            tv_integral = (TextView) convertView.findViewById(R.id.tv_integral);
            tv_shouchu = (TextView) convertView.findViewById(R.id.tv_shouchu);

            progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);

            tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            tv_price_mail = (TextView) convertView.findViewById(R.id.tv_price_mail);
            tv_status = (TextView) convertView.findViewById(R.id.tv_status);

            item = (LinearLayout) convertView.findViewById(R.id.item);
        }
    }


    /**
     * item子项 点击事件处理
     */
    public interface OnItemButtonClick {
        /**
         * Receives the tapped row's item and the view that was clicked.
         */
        void onButtonClickDes(BuyLimitListResponse.InfoBean InfoData, View view);
    }

    /**
     * Stays null until set, and taps are ignored while it is null.
     */
    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick mOnItemButtonClick) {
        this.mOnItemButtonClick = mOnItemButtonClick;
    }
}
