/*
 * Lists VIP shop upgrade items in a RecyclerView with an image, a title, a struck-through 市场价 line
 * and the mall price. Items are held by reference from the constructor or setData, and setData
 * redraws every row. onCreateViewHolder inflates item_vip_shop_upgrade_list, MyViewHolder caches
 * its views, and onBindViewHolder fills them for each position. A tap on a row passes its item to
 * the registered OnItemButtonClick listener, and is ignored when none is set.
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
import cn.rongcloud.zhongxingtong.server.response.VipShopUpgradeListResponse;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class VipShopUpgradeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;//创建布局的一个成员变量
    /**
     * Rows come from this caller-owned list; null gives zero rows.
     */
    private List<VipShopUpgradeListResponse.InfoBean> mVlaues;
    private Context context;

    public VipShopUpgradeListAdapter(Context context) {
        this.context = context;
    }

    public VipShopUpgradeListAdapter(Context context, List<VipShopUpgradeListResponse.InfoBean> list) {
        this.context = context;
        this.mVlaues = list;
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setData(List<VipShopUpgradeListResponse.InfoBean> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        mInflater = LayoutInflater.from(parent.getContext());
        return new VipShopUpgradeListAdapter.MyViewHolder(mInflater.inflate(R.layout.item_vip_shop_upgrade_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof MyViewHolder) {
            final int position = i;
            final MyViewHolder holder = (MyViewHolder) viewHolder;
            final VipShopUpgradeListResponse.InfoBean data = mVlaues.get(position);
            // The image loads asynchronously through the shared ImageLoader, with options from
            // ImageUtil.MyDisplayImageOptions.
            ImageLoader.getInstance().displayImage(data.getPhoto(), holder.iv_header, ImageUtil.MyDisplayImageOptions());
            holder.tv_title.setText(data.getTitle());
            // With a price of 199 and a mall price of 99, the row shows 市场价199元 drawn with a line
            // through it, and ￥99.
            holder.tv_price_mail.setText("市场价" + data.getPrice() + "元");
            holder.tv_price_mail.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tv_price.setText("￥" + data.getMall_price());
            // At tap time this looks up the item at the bound position in the current list;
            // nothing happens without a listener.
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), v);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0; otherwise the count is the list size.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    /**
     * Caches the row's image, title, two price views and container once per inflated row; the
     * casts must match item_vip_shop_upgrade_list.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_header;
        TextView tv_title;
        TextView tv_price;
        TextView tv_price_mail;
        LinearLayout item;

        public MyViewHolder(View convertView) {
            super(convertView);
            iv_header = (ImageView) convertView.findViewById(R.id.iv_header);
            tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            tv_price_mail = (TextView) convertView.findViewById(R.id.tv_price_mail);
            item = (LinearLayout) convertView.findViewById(R.id.item);
        }
    }

    public void setOnItemButtonClick(OnItemButtonClick mOnItemButtonClick) {
        this.mOnItemButtonClick = mOnItemButtonClick;
    }

    /**
     * Stays null until setOnItemButtonClick is called, and taps are ignored until then.
     */
    OnItemButtonClick mOnItemButtonClick;

    public interface OnItemButtonClick {
        void onButtonClickDes(VipShopUpgradeListResponse.InfoBean data, View v);
    }
}
