/*
 * Shows product-style rows in a RecyclerView: an image, a title, a struck-through price, a second
 * price with a currency sign, a sold count and a figure with an "HI" suffix. setData swaps the
 * list and refreshes every row, and onCreateViewHolder inflates a row and caches its views in
 * MyViewHolder. onBindViewHolder fills those views and sends a row tap to the optional
 * OnItemButtonClick listener. A null list yields no rows.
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
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntityVillageStep1ListResponse;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class ApplicantEntityVillageStep1ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * Kept by reference from the constructor or setData; it may be null until one of them supplies
     * it.
     */
    private List<ApplicantEntityVillageStep1ListResponse.InfoBean> mVlaues;
    private Context context;

    public ApplicantEntityVillageStep1ListAdapter(Context context) {
        this.context = context;
    }

    public ApplicantEntityVillageStep1ListAdapter(Context context, List<ApplicantEntityVillageStep1ListResponse.InfoBean> values) {
        this.context = context;
        this.mVlaues = values;
    }

    /**
     * Swaps the reference and triggers a full rebind with notifyDataSetChanged.
     */
    public void setData(List<ApplicantEntityVillageStep1ListResponse.InfoBean> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Takes the inflater from the parent on each call, so rows inflate with the parent's
        // context.
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_applicant_entity_village_step1_list, parent, false));

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            final ApplicantEntityVillageStep1ListResponse.InfoBean bs = mVlaues.get(position);

            // Loads the photo URL into the header through the shared ImageLoader singleton, using
            // ImageUtil's display options.
            ImageLoader.getInstance().displayImage(bs.getPhoto(), viewHolder.iv_header, ImageUtil.MyDisplayImageOptions());
            viewHolder.tv_title.setText(bs.getTitle());
            viewHolder.tv_price_mail.setText(bs.getPrice());
            // The strike-through is set on every bind and replaces the paint's other flags, so
            // every row, recycled or not, shows this price crossed out.
            viewHolder.tv_price_mail.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // Example: a mall price of 9.90 shows as "￥9.90" through plain string concatenation.
            viewHolder.tv_price.setText("￥" + bs.getMall_price());
            viewHolder.tv_sold.setText("已售：" + bs.getSold_num());
            viewHolder.tv_integral.setText(bs.getFan_integral() + "HI");

            // On a tap, the row is looked up in the current list by the position captured at bind
            // time; without a listener the tap does nothing.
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
        // A null list and an empty list both give zero rows.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        public void onButtonClickDes(ApplicantEntityVillageStep1ListResponse.InfoBean bean, View v);
    }

    /**
     * Finds each view once per inflated row so that binding only writes values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item;
        ImageView iv_header;
        TextView tv_title;
        TextView tv_price;
        TextView tv_price_mail;
        TextView tv_sold;
        TextView tv_integral;

        public MyViewHolder(View convertView) {
            super(convertView);
            iv_header = (ImageView) convertView.findViewById(R.id.iv_header);
            tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            tv_price_mail = (TextView) convertView.findViewById(R.id.tv_price_mail);
            tv_sold = (TextView) convertView.findViewById(R.id.tv_sold);
            tv_integral = (TextView) convertView.findViewById(R.id.tv_integral);

            item = (LinearLayout) convertView.findViewById(R.id.item);
        }
    }
}
