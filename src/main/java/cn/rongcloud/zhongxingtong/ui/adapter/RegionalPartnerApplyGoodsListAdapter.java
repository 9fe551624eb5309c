/*
 * Shows InfoBean goods as rows with a photo, a title and a price, and reports the item of a tapped
 * row to an OnItemButtonClick listener. The caller fills the adapter through the constructor or
 * setData and registers the listener. onCreateViewHolder inflates the row layout, and
 * onBindViewHolder fills it and attaches the click handler. Photos load through the shared
 * ImageLoader with ImageUtil.MyDisplayImageOptions().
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
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntityVillageStep1ListResponse;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class RegionalPartnerApplyGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Kept by reference from the caller; null until set, which counts as zero rows.
     */
    private List<ApplicantEntityVillageStep1ListResponse.InfoBean> mVlaues;

    public RegionalPartnerApplyGoodsListAdapter(Context context){
        this.context = context;
    }

    public RegionalPartnerApplyGoodsListAdapter(Context context, List<ApplicantEntityVillageStep1ListResponse.InfoBean> list){
        this.context = context;
        this.mVlaues = list;
    }


    /**
     * Replaces the list and refreshes every row.
     */
    public void setData(List<ApplicantEntityVillageStep1ListResponse.InfoBean> mList){
        this.mVlaues = mList;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_regional_partner_apply_goods_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof MyViewHolder){
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            final ApplicantEntityVillageStep1ListResponse.InfoBean data = mVlaues.get(position);
            ImageLoader.getInstance().displayImage(data.getPhoto(),viewHolder.iv_header, ImageUtil.MyDisplayImageOptions());
            viewHolder.tv_title.setText(data.getTitle());
            // The price is prefixed with the yuan sign and not reformatted, so "12.5" shows as
            // "￥12.5"; because of string concatenation, a null price shows as "￥null".
            viewHolder.tv_price.setText("￥"+data.getMall_price());
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click is forwarded only when a listener has been set.
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), view);
                    }
                }
            });
        }
    }
    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_header;
        TextView tv_title,tv_price;
        LinearLayout item;
        public MyViewHolder(View convertView) {
            super(convertView);
            iv_header = (ImageView) convertView.findViewById(R.id.iv_header);
            tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            item = (LinearLayout) convertView.findViewById(R.id.item);
        }
    }





    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickDes(ApplicantEntityVillageStep1ListResponse.InfoBean item, View view);
    }
}
