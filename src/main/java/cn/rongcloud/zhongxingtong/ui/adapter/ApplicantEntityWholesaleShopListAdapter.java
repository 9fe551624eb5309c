/*
 * Shows shop goods in a RecyclerView as cards with an image, a title, a price, a stock count and a
 * deal count. setData swaps the list and refreshes every row, and onCreateViewHolder inflates a
 * card and caches its views in MyViewHolder. onBindViewHolder fills those views and sends a card
 * tap with its row to the optional OnItemButtonClick listener. A null list gives zero rows, so no
 * bind runs.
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
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntityWholesaleShopListResponse;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class ApplicantEntityWholesaleShopListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * Kept by reference from the constructor or setData, not copied; it may be null until one of
     * them supplies it.
     */
    private List<ApplicantEntityWholesaleShopListResponse.InfoData> mVlaues;
    private Context context;

    public ApplicantEntityWholesaleShopListAdapter(Context context) {
        this.context = context;
    }

    public ApplicantEntityWholesaleShopListAdapter(Context context, List<ApplicantEntityWholesaleShopListResponse.InfoData> values) {
        this.context = context;
        this.mVlaues = values;
    }

    /**
     * Replaces the list and calls notifyDataSetChanged so every visible card rebinds.
     */
    public void setData(List<ApplicantEntityWholesaleShopListResponse.InfoData> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Takes the inflater from the parent on each call, so cards inflate with the parent's
        // context.
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_activity_applicant_entity_wholesale_shop_list, parent, false));

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            final ApplicantEntityWholesaleShopListResponse.InfoData bs = mVlaues.get(position);
            // Loads the photo through the shared ImageLoader singleton with ImageUtil's display
            // options.
            ImageLoader.getInstance().displayImage(bs.getPhoto(), viewHolder.iv_header, ImageUtil.MyDisplayImageOptions());
            viewHolder.tv_title.setText(bs.getTitle());
            // The mall price is shown as is, with no prefix or suffix added here.
            viewHolder.tv_price.setText(bs.getMall_price());
            // Both counts get a fixed label before the number; a stock of 12, for example, appears
            // right after its label as 12.
            viewHolder.tv_kuncun.setText("库存：" + bs.getNum());
            viewHolder.tv_shouchu.setText("成交量：" + bs.getSold_num());
            // On a tap, the row is looked up in the current list by the position captured at bind
            // time and passed on with the tapped view.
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
        public void onButtonClickDes(ApplicantEntityWholesaleShopListResponse.InfoData bean, View v);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * The root is a CardView here, so the layout's R.id.item must be a CardView or the cast in
         * the constructor throws ClassCastException.
         */
        CardView item;
        ImageView iv_header;
        TextView tv_title;
        TextView tv_price;
        TextView tv_kuncun;
        TextView tv_shouchu;

        public MyViewHolder(View convertView) {
            super(convertView);
            iv_header = (ImageView) convertView.findViewById(R.id.iv_header);
            tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            tv_kuncun = (TextView) convertView.findViewById(R.id.tv_kuncun);
            tv_shouchu = (TextView) convertView.findViewById(R.id.tv_shouchu);
            item = (CardView) convertView.findViewById(R.id.item);
        }
    }
}
