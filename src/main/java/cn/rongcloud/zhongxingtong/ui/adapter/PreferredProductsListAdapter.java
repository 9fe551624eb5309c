/*
 * Shows a list of PreferredProductsListResponse.InfoBean items as cards. Each card has an image, a
 * title, a sold percentage with a matching progress bar, a price and a bonus integral text. The
 * list comes from the second constructor or setData. onCreateViewHolder inflates
 * item_preferred_products_list, and onBindViewHolder fills MyViewHolder's views. A tap on the card
 * goes to OnItemButtonClick.onButtonClickDes, but only when a listener has been set.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.PreferredProductsListResponse;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class PreferredProductsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference; null or empty means no cards.
     */
    private List<PreferredProductsListResponse.InfoBean> mVlaues;
    private LayoutInflater mInflater;
    OnItemButtonClick mOnItemButtonClick;
    private Context context;

    public PreferredProductsListAdapter(Context context) {
        this.context = context;
    }

    public PreferredProductsListAdapter(Context context, List<PreferredProductsListResponse.InfoBean> list) {
        this.context = context;
        mVlaues = list;
    }

    /**
     * Swaps in the new list without copying and rebinds every row.
     */
    public void setData(List<PreferredProductsListResponse.InfoBean> mList) {
        mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_preferred_products_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;

            final PreferredProductsListResponse.InfoBean data = mVlaues.get(position);

            // The image options come from ImageUtil.MyDisplayImageOptions rather than
            // App.getOptions.
            ImageLoader.getInstance().displayImage(data.getYue_photo(), viewHolder.iv_header, ImageUtil.MyDisplayImageOptions());
            viewHolder.tv_title.setText(data.getTitle());
            // The same shou value drives this text and the progress bar below. For example, "40"
            // shows a fixed prefix, then 40 and a percent sign, and sets the progress to 40.
            viewHolder.tv_shouchu.setText("已售" + data.getShou() + "%");
            viewHolder.tv_price.setText(data.getMall_price());
            viewHolder.tv_integral.setText("赠送" + data.getFan_integral() + "积分");

            // Integer.valueOf needs shou as a whole-number string. How far 40 fills the bar
            // depends on the bar's maximum, which the layout sets.
            viewHolder.progressBar.setProgress(Integer.valueOf(data.getShou()));


            // The whole card takes the tap. The item is fetched again by the position kept from
            // this bind.
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), view);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    /**
     * Views from item_preferred_products_list; item is the CardView that receives clicks.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_header;
        TextView tv_title;
        TextView tv_integral;
        TextView tv_shouchu;
        ProgressBar progressBar;
        TextView tv_price;
        CardView item;

        public MyViewHolder(View convertView) {
            super(convertView);
            iv_header = (ImageView) convertView.findViewById(R.id.iv_header);
            tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            tv_integral = (TextView) convertView.findViewById(R.id.tv_integral);
            tv_shouchu = (TextView) convertView.findViewById(R.id.tv_shouchu);
            progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
            tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            item = (CardView) convertView.findViewById(R.id.item);

        }
    }

    /**
     * Replaces any earlier listener; null turns card taps off.
     */
    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }


    public interface OnItemButtonClick {
        void onButtonClickDes(PreferredProductsListResponse.InfoBean data, View view);
    }
}
