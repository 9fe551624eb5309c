/*
 * Displays DistributorListNewMoreResponse.InfoBean records as item_minqi_distributornew_list_more
 * cards. Each card shows an avatar, an order-type badge, the order number, payment time, status,
 * item price, quantity, total, a mobile number, the yg_price value and a labelled nickname. The
 * caller provides records through a constructor or setData, sets the nickname label with
 * setJxsTitle, and may register an OnItemButtonClick to receive card taps. The label is read
 * during binding and the listener during taps, so calling order matters only for rows already on
 * screen.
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

public class MinQIDistributorListMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    private List<DistributorListNewMoreResponse.InfoBean> mVlaues;

/**
 * Label text placed before each nickname with a colon appended; if it is never set, Java string
 * concatenation renders it as "null:".
 */
String jxs_title;
    /**
     * Stores the label without notifying the adapter, so rows already bound keep the old label
     * until they are rebound; call it before setData, or follow it with a data change, to show it
     * everywhere.
     */
    public void setJxsTitle(String jxs_title){
        this.jxs_title = jxs_title;
    }

    public MinQIDistributorListMoreAdapter(Context context) {
        this.context = context;

    }

    public MinQIDistributorListMoreAdapter(Context context, List<DistributorListNewMoreResponse.InfoBean> list) {
        this.context = context;
        this.mVlaues = list;

    }

    /**
     * Replaces the list reference and rebinds all visible cards, which also applies the current
     * label.
     */
    public void setData(List<DistributorListNewMoreResponse.InfoBean> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CardView item;
        TextView tv_username_jxs_title;
        TextView tv_username_jxs;
        ImageView iv_header;
        TextView tv_title1;
        TextView tv_id;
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

            item = (CardView) convertView.findViewById(R.id.item);
            tv_username_jxs_title = (TextView) convertView.findViewById(R.id.tv_username_jxs_title);
            tv_username_jxs = (TextView) convertView.findViewById(R.id.tv_username_jxs);
            iv_header = (ImageView) convertView.findViewById(R.id.iv_header);
            tv_title1 = (TextView) convertView.findViewById(R.id.tv_title1);
            tv_id = (TextView) convertView.findViewById(R.id.tv_id);
            tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            tv_total_price = (TextView) convertView.findViewById(R.id.tv_total_price);
            tv_username = (TextView) convertView.findViewById(R.id.tv_username);
            tv_yg = (TextView) convertView.findViewById(R.id.tv_yg);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        // Inflated with attachToRoot false because RecyclerView attaches the view itself.
        return new MyViewHolder(mInflater.inflate(R.layout.item_minqi_distributornew_list_more, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            DistributorListNewMoreResponse.InfoBean data = mVlaues.get(position);

            ImageLoader.getInstance().displayImage(data.getPhoto(), viewHolder.iv_header, ImageUtil.MyDisplayImageOptions());
            viewHolder.tv_title1.setText(data.getOrder_type_name());
            // The badge is green only when the type name is exactly 分享 (share); every other name,
            // including null, gets the red background. Calling equals on the literal keeps a null
            // name from throwing.
            if("分享".equals(data.getOrder_type_name())){
                viewHolder.tv_title1.setBackgroundResource(R.drawable.bg_btn_style_green);
            }else{
                viewHolder.tv_title1.setBackgroundResource(R.drawable.bg_circle_shape_red);
            }

            viewHolder.tv_id.setText("订单"+data.getOrder_id());
            viewHolder.tv_time.setText(data.getPay_time());
            viewHolder.tv_status.setText(data.getStatus_name());
            viewHolder.tv_title.setText(data.getTitle());
            // Price and total get a ￥ prefix and quantity an X prefix; for example, price 9.9, num
            // 2 and total 19.8 display as ￥9.9, X2 and ￥19.8.
            viewHolder.tv_price.setText("￥"+data.getPrice());
            viewHolder.tv_num.setText("X"+data.getNum());
            viewHolder.tv_total_price.setText("￥"+data.getTotal_price());
            viewHolder.tv_username.setText(data.getMobile());
            // yg_price is shown as returned, with no prefix or unit.
            viewHolder.tv_yg.setText(data.getYg_price());
            viewHolder.tv_username_jxs_title.setText(jxs_title+":");
            viewHolder.tv_username_jxs.setText(data.getNickname());
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps before a listener is set are ignored; the record is looked up in the
                    // current list, at the bound position, when the tap happens.
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), view);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero cards, which also keeps onBindViewHolder from indexing a
        // missing list.
        if (mVlaues != null && mVlaues.size() > 0)
            return mVlaues.size();
        else
            return 0;
    }

    MinQIDistributorListMoreAdapter.OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {

        void onButtonClickDes(DistributorListNewMoreResponse.InfoBean itemData, View view);

    }
}
