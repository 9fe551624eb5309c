/*
 * Displays goods entries from ApplicantEntityVillageStep1ListResponse as rows inflated from
 * item_territory_goods_list. Each row has a photo, a title, a struck-through price, the mall price
 * and the sold count. The list comes from the constructor or setData, and getItemCount returns its
 * size, or zero when it is null. onBindViewHolder copies the entry at each position into a
 * MyViewHolder prepared at creation, and a row click passes that entry and the view to the
 * listener registered with setOnItemButtonClick.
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

public class TerritoryGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ApplicantEntityVillageStep1ListResponse.InfoBean> mVlaues;
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Leaves the list null, so no rows appear until setData supplies one.
     */
    public TerritoryGoodsListAdapter(Context context) {
        super();
        this.context = context;
    }
    public TerritoryGoodsListAdapter(Context context, List<ApplicantEntityVillageStep1ListResponse.InfoBean> mVlaues) {
        super();
        this.context = context;
        this.mVlaues = mVlaues;

    }
    /**
     * Keeps the given reference and rebinds all visible rows; a null list makes getItemCount
     * return 0.
     */
    public void setData(List<ApplicantEntityVillageStep1ListResponse.InfoBean> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        MyViewHolder myViewHolder = new MyViewHolder(mInflater.inflate(
                R.layout.item_territory_goods_list, parent, false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            final ApplicantEntityVillageStep1ListResponse.InfoBean value = mVlaues.get(position);

            // The photo is fetched asynchronously through the shared ImageLoader with ImageUtil's
            // display options.
            ImageLoader.getInstance().displayImage(value.getPhoto(), viewHolder.iv_header, ImageUtil.MyDisplayImageOptions());
            viewHolder.tv_title.setText(value.getTitle());
            // getPrice goes into tv_price_mail with a yuan sign and a strike-through, while
            // getMall_price goes into tv_price unmarked. For price 99 and mall price 79, the row
            // shows "￥99" crossed out next to "￥79".
            viewHolder.tv_price_mail.setText("￥"+value.getPrice());
            // The flag is set on every bind, so a recycled row always carries the strike-through
            // on this view.
            viewHolder.tv_price_mail.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG );
            viewHolder.tv_price.setText("￥"+value.getMall_price());
            // The sold count is appended to a fixed label exactly as returned, with no number
            // formatting.
            viewHolder.tv_sold.setText("已售："+value.getSold_num());



            // The listener is looked up when the row is tapped, and the entry is fetched again by
            // the position captured at bind time.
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
        // Returning 0 for a null list keeps RecyclerView from requesting any binding, so
        // mVlaues.get is never reached with a null list.
        if (mVlaues != null && mVlaues.size() > 0) {
            return mVlaues.size();
        } else {
            return 0;
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_header;
        TextView tv_title;
        TextView tv_price;
        TextView tv_price_mail;
        TextView tv_sold;
        LinearLayout item;


        public MyViewHolder(View convertView) {
            super(convertView);

            iv_header = convertView.findViewById(R.id.iv_header);
            tv_title = convertView.findViewById(R.id.tv_title);
            tv_price = convertView.findViewById(R.id.tv_price);
            tv_price_mail = convertView.findViewById(R.id.tv_price_mail);
            tv_sold = convertView.findViewById(R.id.tv_sold);
            item = convertView.findViewById(R.id.item);

        }
    }

    /**
     * Null until setOnItemButtonClick is called; taps are ignored while it is null.
     */
    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickDes(ApplicantEntityVillageStep1ListResponse.InfoBean infoData, View v);
    }

}
