/*
 * Shows points-shop entries as RecyclerView cards. The list comes from the constructor or setData,
 * onCreateViewHolder inflates one card layout per holder, MyViewHolder caches that card's views,
 * and onBindViewHolder copies the image, title and count fields into them as the strings the
 * response holds, with no formatting. Tapping a card passes the bound entry to the listener
 * registered through setOnItemButtonClick, if any.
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
import cn.rongcloud.zhongxingtong.server.response.IntegralShopListResponse;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class IntegralShopListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Replaced as a whole by setData; a null list shows no cards.
     */
    private List<IntegralShopListResponse.InfoBean> mVlaues;
    private LayoutInflater mInflater;
    /**
     * Null until setOnItemButtonClick is called; taps do nothing while it is null.
     */
    OnItemButtonClick mOnItemButtonClick;

    public IntegralShopListAdapter(Context context) {
        this.context = context;
    }

    public IntegralShopListAdapter(Context context, List<IntegralShopListResponse.InfoBean> list) {
        this.context = context;
        mVlaues = list;
    }

    /**
     * Refreshes every card at once, since no item-level change is reported.
     */
    public void setData(List<IntegralShopListResponse.InfoBean> mList) {
        mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the parent's context each time a holder is created.
        mInflater = LayoutInflater.from(parent.getContext());

        return new MyViewHolder(mInflater.inflate(R.layout.item_integral_shop_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            // The position is always valid for the current list because getItemCount returns its
            // size.
            IntegralShopListResponse.InfoBean data = mVlaues.get(position);

            // The image loader fetches the cover picture asynchronously into the recycled
            // ImageView, using the shared options from ImageUtil.
            ImageLoader.getInstance().displayImage(data.getFace_pic(), viewHolder.iv_header, ImageUtil.MyDisplayImageOptions());
            viewHolder.tv_title.setText(data.getTitle());
            // These fields are passed to setText as they are, so each must already be text, such
            // as "50" for the points price.
            viewHolder.tv_jf.setText(data.getIntegral());
            viewHolder.tv_xiandui.setText(data.getLimit_num());
            viewHolder.tv_yidui.setText(data.getExchange_num());
            viewHolder.tv_yunfei.setText(data.getYun());
            viewHolder.tv_kucun.setText(data.getNum());

            // Each bind attaches a new listener. It fetches the entry from mVlaues at this
            // position when tapped, so the listener sees whatever list is current at that moment.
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

    /**
     * Caches the card's views once per inflation, so rebinding does not repeat view lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_header;
        TextView tv_title, tv_jf, tv_xiandui, tv_yidui, tv_yunfei, tv_kucun;
        CardView item;

        public MyViewHolder(View convertView) {
            super(convertView);
            iv_header = (ImageView) convertView.findViewById(R.id.iv_header);
            tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            tv_jf = (TextView) convertView.findViewById(R.id.tv_jf);
            tv_yunfei = (TextView) convertView.findViewById(R.id.tv_yunfei);
            tv_kucun = (TextView) convertView.findViewById(R.id.tv_kucun);
            tv_xiandui = (TextView) convertView.findViewById(R.id.tv_xiandui);
            tv_yidui = (TextView) convertView.findViewById(R.id.tv_yidui);

            item = (CardView) convertView.findViewById(R.id.item);
        }
    }

    @Override
    public int getItemCount() {
        // Reports 0 for a null list, so onBindViewHolder is never asked to read from null.
        if (mVlaues != null && mVlaues.size() > 0) {
            return mVlaues.size();
        } else {
            return 0;
        }
    }

    /**
     * 设置按钮点击事件的接口对象
     *
     * @param onItemButtonClick
     */
    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    /**
     * 按钮点击事件接口
     */
    public interface OnItemButtonClick {
        public void onButtonClickDes(IntegralShopListResponse.InfoBean bean, View view);
    }

}
