/*
 * Displays order records in a RecyclerView of card rows. Each card shows a product image, an
 * order-type tag, pay time, status, title, unit price, quantity, total price, buyer nickname and a
 * yg_price value. The order-type tag gets a green background for one fixed type name and red for
 * any other. Data comes in through the constructor or setData, which replaces the list and redraws
 * every row. A tap on a card hands that row's record to the single listener registered with
 * setOnItemButtonClick.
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

public class DistributorListNewMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private List<DistributorListNewMoreResponse.InfoBean> mVlaues;
    private Context context;

    public DistributorListNewMoreAdapter(Context context) {
        this.context = context;
    }

    public DistributorListNewMoreAdapter(Context context, List<DistributorListNewMoreResponse.InfoBean> values) {
        this.context = context;
        this.mVlaues = values;
    }

    public void setData(List<DistributorListNewMoreResponse.InfoBean> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        return new DistributorListNewMoreAdapter.MyViewHolder(mInflater.inflate(R.layout.item_distributornew_list_new_more, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof DistributorListNewMoreAdapter.MyViewHolder) {
            final DistributorListNewMoreAdapter.MyViewHolder viewHolder = (DistributorListNewMoreAdapter.MyViewHolder) holder;
            DistributorListNewMoreResponse.InfoBean data = mVlaues.get(position);
            // Loads the product photo through the ImageLoader singleton with the display options
            // from ImageUtil.MyDisplayImageOptions.
            ImageLoader.getInstance().displayImage(data.getPhoto(),
                    viewHolder.iv_header, ImageUtil.MyDisplayImageOptions());
            viewHolder.tv_title1.setText(data.getOrder_type_name());
            // Calling equals on the literal keeps a null type name out of the comparison, so null
            // and any other name fall to the red style. Both branches set a background, so
            // recycled rows never keep the previous tag color.
            if ("分享".equals(data.getOrder_type_name())){
                viewHolder.tv_title1.setBackgroundResource(R.drawable.bg_btn_style_green);
            }else {
                viewHolder.tv_title1.setBackgroundResource(R.drawable.bg_circle_shape_red);
            }
            viewHolder.tv_time.setText(data.getPay_time());
            viewHolder.tv_status.setText(data.getStatus_name());
            viewHolder.tv_title.setText(data.getTitle());
            // The prefixes are only display text: a price of 12.5 and a num of 3 show as ￥12.5 and
            // X3. The total is taken from the record as given, not computed from those two values.
            viewHolder.tv_price.setText("￥"+data.getPrice());
            viewHolder.tv_num.setText("X"+data.getNum());
            viewHolder.tv_total_price.setText("￥"+data.getTotal_price());
            viewHolder.tv_username.setText(data.getNickname());
            viewHolder.tv_yg.setText(data.getYg_price());


            // A fresh listener is set on each bind; with no listener registered, taps are ignored.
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
        // A null list gives zero rows, so binding never runs on a null list.
        return (mVlaues != null && mVlaues.size() > 0) ? mVlaues.size() : 0;
    }

    /**
     * One optional callback shared by all rows. Setting a new one replaces the old and applies on
     * the next tap without rebinding, because the row listeners read this field when clicked.
     */
    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickDes(DistributorListNewMoreResponse.InfoBean bean, View v);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        CardView item;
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


        public MyViewHolder(View convertView) {
            super(convertView);
            item =  convertView.findViewById(R.id.item);
            iv_header =  convertView.findViewById(R.id.iv_header);
            tv_title1 =  convertView.findViewById(R.id.tv_title1);
            tv_time =  convertView.findViewById(R.id.tv_time);
            tv_status =  convertView.findViewById(R.id.tv_status);
            tv_title =  convertView.findViewById(R.id.tv_title);
            tv_price =  convertView.findViewById(R.id.tv_price);
            tv_num =  convertView.findViewById(R.id.tv_num);
            tv_total_price =  convertView.findViewById(R.id.tv_total_price);
            tv_username =  convertView.findViewById(R.id.tv_username);
            tv_yg =  convertView.findViewById(R.id.tv_yg);
        }
    }

}
