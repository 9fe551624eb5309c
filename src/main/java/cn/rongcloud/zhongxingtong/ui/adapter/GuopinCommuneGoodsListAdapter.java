/*
 * Shows a scrolling list of goods, each row with a photo, title, price and sold count, and passes
 * row taps back to the caller through a listener. The list comes from the constructor or later
 * from setData, and until one is given the item count is zero. RecyclerView calls
 * onCreateViewHolder to inflate a row, then onBindViewHolder to fill it from the entry at that
 * position and wire its tap area to the listener.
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

public class GuopinCommuneGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
private Context context;
    private LayoutInflater mInflater;
    /**
     * The caller's own list object is stored by reference; it stays null when the one-argument
     * constructor is used, until setData is called.
     */
    private List<IntegralDividendListResponse.InfoBean> mVlaues;


    public GuopinCommuneGoodsListAdapter(Context context, List<IntegralDividendListResponse.InfoBean> list){
        this.context = context;
        this.mVlaues = list;
    }
    public GuopinCommuneGoodsListAdapter(Context context){
        this.context = context;
    }
    public void setData(List<IntegralDividendListResponse.InfoBean> mList){
        this.mVlaues = mList;
        // Every row is redrawn, since the whole list may have been replaced.
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        // Passing the parent with attachToRoot false gives the row the parent's layout params,
        // while RecyclerView adds the row itself.
        RecyclerView.ViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.item_guopin_commune_goods_list, parent, false));
        return holder;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView hometitle_tv;
        private TextView homeshop_price;
        private ImageView item_homeshop_image;
        private TextView num_sale;
        private LinearLayout item_up;
        public MyViewHolder(View convertView) {
            super(convertView);
            hometitle_tv = (TextView) itemView.findViewById(R.id.hometitle_tv);
            homeshop_price = (TextView) itemView.findViewById(R.id.homeshop_price);
            item_homeshop_image = (ImageView) itemView.findViewById(R.id.item_homeshop_image);
            num_sale = (TextView) itemView.findViewById(R.id.num_sale);
            item_up = (LinearLayout) itemView.findViewById(R.id.item_up);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            IntegralDividendListResponse.InfoBean data = mVlaues.get(position);
            ImageLoader.getInstance().displayImage(data.getPhoto(), myViewHolder.item_homeshop_image, ImageUtil.MyDisplayImageOptions());
            // Price and sold count get fixed prefixes, so a mall price of 12.5 shows as "￥12.5".
            myViewHolder.homeshop_price.setText("￥"+data.getMall_price());
            myViewHolder.hometitle_tv.setText(data.getTitle());
            myViewHolder.num_sale.setText("已售："+data.getSold_num());
            // Each bind sets a new listener, replacing the one left from the item this recycled
            // row showed before.
            myViewHolder.item_up.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps do nothing until setOnItemButtonClick has given a listener.
                    if (mOnItemButtonClick!=null){
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position),v);
                    }
                }
            });
        }
    }
    //设置回调监听
    public void setOnItemButtonClick(OnItemButtonClick listener){
        this.mOnItemButtonClick = listener;
    }

    OnItemButtonClick mOnItemButtonClick;

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, otherwise its size; with 0, RecyclerView binds no
        // rows, so onBindViewHolder never reads a null list.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    /**
     * Receives the tapped entry and the item_up view that was tapped.
     */
    public interface OnItemButtonClick {
        void onButtonClickDes(IntegralDividendListResponse.InfoBean bean, View view);
    }
}
