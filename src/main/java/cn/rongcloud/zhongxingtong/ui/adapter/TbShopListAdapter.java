/*
 * Shows goods entries from a HomeShopList response as card rows inflated from item_tb_shop_list.
 * Each card has a photo loaded through the shared ImageLoader, a title, an intro, a price line,
 * the deductible price and the TB amount. Data comes in through the constructor or setData, and
 * getItemCount reports the list size, or zero when the list is null. onBindViewHolder fills a
 * MyViewHolder whose views were found once at creation, and tapping a card passes the entry at
 * that position and the view to the listener registered with setOnItemButtonClick.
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
import cn.rongcloud.zhongxingtong.server.response.HomeShopList;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.List;

public class TbShopListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<HomeShopList.DataBean.GoodsListBean> mVlaues;
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Without a list, getItemCount returns 0 until setData is called.
     */
    public TbShopListAdapter(Context context) {
        super();
        this.context = context;
    }
    public TbShopListAdapter(Context context, List<HomeShopList.DataBean.GoodsListBean> mVlaues) {
        super();
        this.context = context;
        this.mVlaues = mVlaues;

    }
    /**
     * Stores the list reference as given and calls notifyDataSetChanged, so every visible card is
     * rebound from the new list; null yields an empty list.
     */
    public void setData(List<HomeShopList.DataBean.GoodsListBean> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A fresh inflater is obtained from the parent's context on each creation and overwrites
        // the field.
        mInflater = LayoutInflater.from(parent.getContext());
        MyViewHolder myViewHolder = new MyViewHolder(mInflater.inflate(
                R.layout.item_tb_shop_list, parent, false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            final HomeShopList.DataBean.GoodsListBean value = mVlaues.get(position);

            // The photo loads asynchronously into the recycled ImageView using the display options
            // returned by ImageUtil.MyDisplayImageOptions.
            ImageLoader.getInstance().displayImage(value.getPhoto(), viewHolder.iv_header, ImageUtil.MyDisplayImageOptions());
            viewHolder.tv_title.setText(value.getTitle());
            viewHolder.tv_des.setText(value.getIntro());
            // getUse_tb is parsed as a number and divided by 100, then formatted with exactly two
            // decimals, so "250" becomes 2.5 and is shown as "2.50". A value that does not parse
            // makes Double.valueOf throw NumberFormatException during binding.
            double v =Double.valueOf(value.getUse_tb())/100;
            //添加价格转换
            DecimalFormat df = new DecimalFormat("0.00");
            viewHolder.tv_price_old.setText("原价"+value.getMall_price() +"元|TB可抵扣"+df.format(v)+"元");

            viewHolder.tv_dikou_price.setText(value.getDk_price());
            // Unlike the price line, this shows the raw TB amount with a plus sign, so "250"
            // appears as "+250", with no division by 100.
            viewHolder.tv_dikou_tb.setText("+"+value.getUse_tb());
            viewHolder.tv_tb_intro.setText(value.getGoods_msg());



            // The whole card is the click target; the callback re-reads the entry at the position
            // captured when the card was bound.
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemButtonClick) {
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), v);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list both give 0, so onBindViewHolder only calls mVlaues.get when the
        // list holds entries.
        if (mVlaues != null && mVlaues.size() > 0) {
            return mVlaues.size();
        } else {
            return 0;
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_header;
        TextView tv_title;
        TextView tv_des;
        TextView tv_jf;
        TextView tv_yunfei;
        TextView tv_kucun;
        TextView tv_price_old;
        TextView tv_tb_intro;
        TextView tv_dikou_price;
        TextView tv_dikou_tb;
        CardView item;


        public MyViewHolder(View convertView) {
            super(convertView);

            iv_header = convertView.findViewById(R.id.iv_header);
            tv_title = convertView.findViewById(R.id.tv_title);
            tv_des = convertView.findViewById(R.id.tv_des);
            tv_jf = convertView.findViewById(R.id.tv_jf);
            tv_yunfei = convertView.findViewById(R.id.tv_yunfei);
            tv_kucun = convertView.findViewById(R.id.tv_kucun);
            tv_price_old = convertView.findViewById(R.id.tv_price_old);
            tv_tb_intro = convertView.findViewById(R.id.tv_tb_intro);

            tv_dikou_price = convertView.findViewById(R.id.tv_dikou_price);
            tv_dikou_tb = convertView.findViewById(R.id.tv_dikou_tb);

            item = convertView.findViewById(R.id.item);

        }
    }

    /**
     * Stays null until setOnItemButtonClick is called, and clicks do nothing while it is null.
     */
    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickDes(HomeShopList.DataBean.GoodsListBean infoData, View v);
    }

}
