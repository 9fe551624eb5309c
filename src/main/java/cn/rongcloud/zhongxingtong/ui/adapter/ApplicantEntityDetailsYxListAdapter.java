/*
 * Renders ApplicantEntityDetailsYxListResponse.InfoData entries as cards with a photo, a title, a
 * price and a sold count, and reports taps on a card to an optional OnItemButtonClick. The list is
 * set through the constructor or setData, each replacement rebinds every card, and a null list
 * shows no cards. Photos load through the shared ImageLoader with
 * ImageUtil.MyDisplayImageOptions().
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
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntityDetailsYxListResponse;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class ApplicantEntityDetailsYxListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ApplicantEntityDetailsYxListResponse.InfoData> mVlaues;
    private LayoutInflater mInflater;


    public ApplicantEntityDetailsYxListAdapter(Context context) {
        super();
        this.context = context;
    }

    public ApplicantEntityDetailsYxListAdapter(Context context, List<ApplicantEntityDetailsYxListResponse.InfoData> mVlaues) {
        super();
        this.context = context;
        this.mVlaues = mVlaues;
    }

    /**
     * Assigns the new list and redraws every card; null gives zero items.
     */
    public void setData(List<ApplicantEntityDetailsYxListResponse.InfoData> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        // Inflates with parent but without attaching, so the card keeps its XML layout params
        // until RecyclerView adds it.
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.item_applicant_entity_details_yx_list, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            final ApplicantEntityDetailsYxListResponse.InfoData data = mVlaues.get(position);
            ImageLoader.getInstance().displayImage(data.getPhoto(), viewHolder.iv_bg, ImageUtil.MyDisplayImageOptions());
            viewHolder.tv_title.setText(data.getTitle());
            // The price is mall_price appended to a yuan sign with no number formatting, so "19.9"
            // shows as "￥19.9".
            viewHolder.tv_price.setText("￥" + data.getMall_price());
            // The sold count is shown after a fixed label, as text concatenation.
            viewHolder.tv_sold.setText("已售：" + data.getSold_num());
            // The listener fetches the entry again by position when tapped, and does nothing if no
            // listener is registered.
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null)
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null or empty.
        return mVlaues == null || mVlaues.size() <= 0 ? 0 : mVlaues.size();
    }

    /**
     * item is cast to CardView, so the element with id item in the row layout must be a CardView,
     * or the constructor throws ClassCastException.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_bg;
        TextView tv_title;
        TextView tv_price;
        TextView tv_sold;
        CardView item;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_bg = (ImageView) itemView.findViewById(R.id.iv_bg);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_sold = (TextView) itemView.findViewById(R.id.tv_sold);

            item = (CardView) itemView.findViewById(R.id.item);
        }
    }

    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick mOnItemButtonClick) {
        this.mOnItemButtonClick = mOnItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickDes(ApplicantEntityDetailsYxListResponse.InfoData bean, View v);
    }
}
