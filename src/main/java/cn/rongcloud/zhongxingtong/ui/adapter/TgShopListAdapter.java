/*
 * Shows product cards with an image, a title, the stock, the exchange count and a struck-through
 * price. setData replaces the list and redraws it, and a press on a card goes to an optional
 * OnItemButtonClick listener with that card's InfoBean.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.TgShopListResponse;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class TgShopListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The products to show, held by reference; null counts as empty.
     */
    private List<TgShopListResponse.InfoBean> mVlaues;
    private Context context;
    private LayoutInflater mInflater;

    public TgShopListAdapter(Context context) {
        this.context = context;
    }

    public TgShopListAdapter(Context context, List<TgShopListResponse.InfoBean> struts) {
        this.context = context;
        mVlaues = struts;
    }

    public void setData(List<TgShopListResponse.InfoBean> mList) {
        this.mVlaues = mList;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the RecyclerView's own context each time a row is created.
        mInflater = LayoutInflater.from(parent.getContext());
        MyViewHolder myViewHolder = new MyViewHolder(mInflater.inflate(R.layout.item_tg_shop_list, parent, false));
        return myViewHolder;
    }

    @Override

    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            final TgShopListResponse.InfoBean data = mVlaues.get(position);


            // The shared ImageLoader loads face_pic into iv_header, using the display options from
            // ImageUtil.
            ImageLoader.getInstance().displayImage(data.getFace_pic(), viewHolder.iv_header, ImageUtil.MyDisplayImageOptions());
            viewHolder.tv_title.setText(data.getTitle());
            viewHolder.tv_jf.setText(data.getStock());
            viewHolder.tv_yidui.setText(data.getExchange_num());
            // The price gets a yuan sign: a price of "99" displays as "￥99".
            viewHolder.tv_yunfei.setText("￥"+data.getPrice());
            // Draws the price with a line through it. The flag is set again on every bind, so
            // reused holders keep the strike-through.
            viewHolder.tv_yunfei.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            // The index is fixed when the row is bound, and the product is read from mVlaues again
            // on click; the press is ignored while no listener is set.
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
        // A null list or an empty list both count as zero rows.
        if (null == mVlaues || mVlaues.size() <= 0) {
            return 0;
        } else {
            return mVlaues.size();
        }
    }

    /**
     * Holds the card's views, found by id once when the layout is inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_header;
        public TextView tv_title;
        public TextView tv_jf;
        public TextView tv_yunfei;
        public TextView tv_yidui;
        public CardView item;

        public MyViewHolder(View convertView) {
            super(convertView);
            iv_header = (ImageView) convertView.findViewById(R.id.iv_header);
            tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            tv_jf = (TextView) convertView.findViewById(R.id.tv_jf);
            tv_yunfei = (TextView) convertView.findViewById(R.id.tv_yunfei);
            tv_yidui = (TextView) convertView.findViewById(R.id.tv_yidui);
            item = (CardView) convertView.findViewById(R.id.item);

        }

    }

    /**
     * Stays null until setOnItemButtonClick is called, and every click handler checks it.
     */
    OnItemButtonClick mOnItemButtonClick;

    public interface OnItemButtonClick {

        void onButtonClickDes(TgShopListResponse.InfoBean item, View view);
    }

    public void setOnItemButtonClick(OnItemButtonClick item) {
        this.mOnItemButtonClick = item;
    }
}
