/*
 * Recycler adapter for a list of sell offers. Each row shows the seller's avatar, a shortened
 * name, a price converted from hundredths, the quantity and an action button. The button's label
 * and enabled state depend on the exchange-center activity's static closed flag and on whether the
 * offer belongs to the user set through setUserID. Clicks on the button go to the registered
 * OnItemButtonClick with that row's data. setData replaces the list and redraws every row.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.MSellData;
import cn.rongcloud.zhongxingtong.ui.activity.MSellTgExchangeCenterActivity;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MSellExchangeCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Starts empty, so getItemCount is 0 before setData. A null list passed to setData also counts
     * as no rows.
     */
    private List<MSellData> mVlaues = new ArrayList<>();
    /**
     * Id of the current user. While the market is open it is compared with each offer's user id
     * during binding, so it needs to be set before rows bind.
     */
    String _user_id;

    public MSellExchangeCenterAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<MSellData> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        View view = mInflater.inflate(R.layout.item_mc_ts_sell_exchange_center, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return (mVlaues != null && mVlaues.size() > 0) ? mVlaues.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setUserID(String uu) {
        this._user_id = uu;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MSellExchangeCenterAdapter.MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            final MSellData data = mVlaues.get(position);

            ImageLoader.getInstance().displayImage(data.getFace(), viewHolder.iv_header, ImageUtil.MyDisplayImageOptions());
            // Names longer than four characters are cut to their first three plus an ellipsis, so
            // "abcdef" shows "abc...". Names of up to four characters show in full.
            if(data.getUser_name().length()>4){
                viewHolder.tv_name.setText(data.getUser_name().substring(0,3)+"...");
            }else{
                viewHolder.tv_name.setText(data.getUser_name());
            }

            // The price string is in hundredths, so "1250" becomes 12.5. An empty price leaves
            // whatever text the recycled row had, and a non-numeric one makes Double.valueOf throw
            // NumberFormatException.
            if (!TextUtils.isEmpty(data.getPrice())) {
                double hundredths = Double.valueOf(data.getPrice());
                double price = hundredths / 100;
                viewHolder.tv_price.setText(String.valueOf(price));
            }
            viewHolder.tv_num.setText(data.getNum());

            // Label, state and background are set again on every bind because holders are reused
            // across rows.
            viewHolder.tv_des.setVisibility(View.VISIBLE);

            // The flag is read on each bind, so a change only shows on rows that are bound again
            // afterwards. While closed, the button is disabled whoever owns the offer.
            if (MSellTgExchangeCenterActivity.isClose) {
                viewHolder.tv_des.setText("休市");
                viewHolder.tv_des.setEnabled(false);
                viewHolder.tv_des.setBackgroundResource(R.drawable.bg_circle_shape_grey1);
            } else {
                viewHolder.tv_des.setText("转入");
                viewHolder.tv_des.setEnabled(true);
                viewHolder.tv_des.setBackgroundResource(R.drawable.bg_circle_shape_blue4);

                // The user's own offer gets a waiting label and a green background but stays
                // enabled, so its clicks are still forwarded.
                if(_user_id.equals(data.getUser_id())){
                    viewHolder.tv_des.setText("等待转入");
                    viewHolder.tv_des.setEnabled(true);
                    viewHolder.tv_des.setBackgroundResource(R.drawable.bg_circle_shape_green3);
                }
            }

            // The listener captures this row's data, so a click reports the offer bound at that
            // moment. Nothing happens if no callback is registered.
            viewHolder.tv_des.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClick(data, view);
                    }
                }
            });
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View convertView) {
            super(convertView);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            tv_des = (TextView) convertView.findViewById(R.id.tv_des);
            iv_header = (ImageView) convertView.findViewById(R.id.iv_header);
        }

        TextView tv_name;
        TextView tv_price;
        TextView tv_num;
        TextView tv_des;
        ImageView iv_header;
    }

    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClick(MSellData data, View view);
    }
}
