/*
 * Renders DistributorListNewMoreResponse.InfoBean entries as cards with a photo and text fields:
 * order_type_name, pay time, status name, title, price, quantity, total price, nickname, yg_price
 * and jxs_nickname. The order_type_name label's background is chosen from ywy_status. Price, total
 * and quantity get fixed prefixes before display. Data comes from a constructor or setData. Each
 * card's tap passes the entry at its bound position to an optional OnItemButtonClick listener,
 * which is read at tap time.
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
import cn.rongcloud.zhongxingtong.server.response.DistributorListNewMoreResponse;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

/**
 * 分销商基本信息
 */
public class SalesmanListNewMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    private List<DistributorListNewMoreResponse.InfoBean> mVlaues;

    /**
     * With this constructor the list stays null, and getItemCount yields 0 until setData.
     */
    public SalesmanListNewMoreAdapter(Context context) {
        this.context = context;
    }

    /**
     * Holds the given list by reference instead of copying it.
     */
    public SalesmanListNewMoreAdapter(Context context, List<DistributorListNewMoreResponse.InfoBean> mVlaues) {
        this.context = context;
        this.mVlaues = mVlaues;
    }

    /**
     * Replaces the list. notifyDataSetChanged makes every visible card rebind against it.
     */
    public void setData(List<DistributorListNewMoreResponse.InfoBean> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is taken from the parent view's context each time.
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_salesman_list_new_more, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only returns MyViewHolder, so every holder it made passes this check.
        if (holder instanceof MyViewHolder) {
            MyViewHolder mHolder = (MyViewHolder) holder;
            final DistributorListNewMoreResponse.InfoBean data = mVlaues.get(position);

            ImageLoader.getInstance().displayImage(data.getPhoto(), mHolder.iv_header, ImageUtil.MyDisplayImageOptions());
            mHolder.tv_title1.setText(data.getOrder_type_name());
            // Only a ywy_status exactly equal to "1" selects the green background. "1".equals(...)
            // tolerates null, so null falls through to the red background, as does any other value
            // such as "0" or "2".
            if ("1".equals(data.getYwy_status())) {
                mHolder.tv_title1.setBackgroundResource(R.drawable.bg_btn_style_green);
            } else if ("1".equals(data.getYwy_status())) {
                mHolder.tv_title1.setBackgroundResource(R.drawable.bg_btn_style_green);
            } else {
                // Every branch sets a background because holders are recycled. A reused card would
                // otherwise keep the previous row's color.
                mHolder.tv_title1.setBackgroundResource(R.drawable.bg_circle_shape_red);
            }
            mHolder.tv_time.setText(data.getPay_time());
            mHolder.tv_status.setText(data.getStatus_name());
            mHolder.tv_title.setText(data.getTitle());
            // Prefixes the price with a currency sign. For example, price "12.50" shows as
            // "￥12.50", and a null price would show "￥null".
            mHolder.tv_price.setText("￥" + data.getPrice());
            // Quantity gets an "X" prefix, so num "3" displays as "X3".
            mHolder.tv_num.setText("X" + data.getNum());
            // The total gets the same currency prefix. For example, "37.50" becomes "￥37.50".
            mHolder.tv_total_price.setText("￥" + data.getTotal_price());
            mHolder.tv_username.setText(data.getNickname());
            mHolder.tv_yg.setText(data.getYg_price());
            mHolder.tv_username_jxs.setText(data.getJxs_nickname());

            mHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is checked on each tap. Without one, taps do nothing.
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), v);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // For example, 2 entries give 2 cards, and null or empty gives 0.
        return (mVlaues != null && mVlaues.size() > 0) ? mVlaues.size() : 0;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_header;
        TextView tv_title1;
        TextView tv_time;
        TextView tv_status;
        TextView tv_title;
        TextView tv_price;
        TextView tv_num;
        TextView tv_total_price;
        TextView tv_username;
        TextView tv_yg;
        TextView tv_username_jxs;
        /**
         * In this layout the row root is a CardView, and it is the view that receives the tap
         * handler.
         */
        CardView item;

        public MyViewHolder(View convertView) {
            super(convertView);
            item = convertView.findViewById(R.id.item);
            iv_header = convertView.findViewById(R.id.iv_header);
            tv_title1 = convertView.findViewById(R.id.tv_title1);
            tv_time = convertView.findViewById(R.id.tv_time);
            tv_status = convertView.findViewById(R.id.tv_status);
            tv_title = convertView.findViewById(R.id.tv_title);
            tv_price = convertView.findViewById(R.id.tv_price);
            tv_num = convertView.findViewById(R.id.tv_num);
            tv_total_price = convertView.findViewById(R.id.tv_total_price);
            tv_username = convertView.findViewById(R.id.tv_username);
            tv_yg = convertView.findViewById(R.id.tv_yg);
            tv_username_jxs = convertView.findViewById(R.id.tv_username_jxs);
        }
    }

    OnItemButtonClick mOnItemButtonClick;

    public interface OnItemButtonClick {
        void onButtonClickDes(DistributorListNewMoreResponse.InfoBean item, View view);
    }

    public void setOnItemButtonClick(OnItemButtonClick mOnItemButtonClick) {
        this.mOnItemButtonClick = mOnItemButtonClick;
    }
}
