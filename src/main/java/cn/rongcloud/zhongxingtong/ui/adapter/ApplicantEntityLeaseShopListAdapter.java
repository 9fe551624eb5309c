/*
 * Shows lease shop items as cards in a RecyclerView. setData swaps in a list of InfoData and
 * redraws, onCreateViewHolder inflates a card whose views MyViewHolder looks up once, and
 * onBindViewHolder fills in the image, title, prices and rented count. A tap on a card passes the
 * item at that position to the OnItemButtonClick set through setOnItemButtonClick. If no listener
 * is set, taps do nothing.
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
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntityLeaseShopListResponse;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class ApplicantEntityLeaseShopListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater mInflater;
    /**
     * Held by reference, not copied. It is null until setData or the two-argument constructor
     * supplies a list, and getItemCount then reports zero.
     */
    private List<ApplicantEntityLeaseShopListResponse.InfoData> mVlaues;

    OnItemButtonClick mOnItemButtonClick;

    public ApplicantEntityLeaseShopListAdapter(Context context) {
        this.context = context;
    }

    public ApplicantEntityLeaseShopListAdapter(Context context, List<ApplicantEntityLeaseShopListResponse.InfoData> mVlaues) {
        this.context = context;
        this.mVlaues = mVlaues;
    }

    /**
     * Replaces the whole list and redraws every row. The caller's list object is kept, so later
     * edits to it show only after another notify call.
     */
    public void setData(List<ApplicantEntityLeaseShopListResponse.InfoData> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the parent's context on each call, not from the stored context.
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_activity_applicant_entity_lease_shop_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            // The position is in bounds because getItemCount sizes the same list this line
            // indexes.
            final ApplicantEntityLeaseShopListResponse.InfoData data = mVlaues.get(position);

            ImageLoader.getInstance().displayImage(data.getPhoto(), viewHolder.iv_header, ImageUtil.MyDisplayImageOptions());

            viewHolder.tv_title.setText(data.getTitle());
            viewHolder.tv_price.setText(data.getMall_price());
            // The list price gets the yuan sign and is drawn struck through, next to the mall
            // price, which is shown as sent.
            viewHolder.tv_price_mail.setText("￥" + data.getPrice());
            viewHolder.tv_price_mail.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.tv_shouchu.setText("已租：" + data.getSold_num());

            // A new listener is set on each bind so a recycled card reports its current row. It
            // reads the list at tap time, using the position captured when the card was bound.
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
        // Null and empty lists both give zero, so onBindViewHolder is never called without a list.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_header;
        TextView tv_title;
        TextView tv_price;
        TextView tv_price_mail;
        TextView tv_shouchu;
        CardView item;

        public MyViewHolder(View convertView) {
            super(convertView);
            this.iv_header = (ImageView) convertView.findViewById(R.id.iv_header);
            this.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            this.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            this.tv_price_mail = (TextView) convertView.findViewById(R.id.tv_price_mail);
            this.tv_shouchu = (TextView) convertView.findViewById(R.id.tv_shouchu);
            this.item = (CardView) convertView.findViewById(R.id.item);
        }
    }

    /**
     * Callback for card taps: info is the tapped item and view is the card.
     */
    public interface OnItemButtonClick {
        void onButtonClickDes(ApplicantEntityLeaseShopListResponse.InfoData info, View view);
    }

    /**
     * 按钮点击事件对外的暴露
     *
     * @param onItemButtonClick
     */
    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }
}
