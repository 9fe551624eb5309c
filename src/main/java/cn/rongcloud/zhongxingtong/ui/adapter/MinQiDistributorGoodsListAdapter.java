/*
 * Shows goods rows from item_distributornew_goods_list with image, title, sold count, mall price
 * and an estimate line built from getFx_money. The remaining count picks one of two button states:
 * in stock, or sold out. Sold-out rows get a grey background, a hidden description view and a
 * sold-out label that overwrites the estimate text. Each branch sets both the background and the
 * visibility, so a recycled holder never keeps the other state. Row taps go to an optional
 * OnItemButtonClick with the bean at that position, and the list comes from the constructor or
 * setData.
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
import cn.rongcloud.zhongxingtong.server.response.MinQiDistributorGoodsListResponse;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class MinQiDistributorGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context      context;
    private List<MinQiDistributorGoodsListResponse.InfoBean> mVlaues;
    private LayoutInflater mInflater;


    public MinQiDistributorGoodsListAdapter(Context context) {
        this.context = context;
    }

    public MinQiDistributorGoodsListAdapter(Context context, List<MinQiDistributorGoodsListResponse.InfoBean> mVlaues) {
        this.context = context;
        this.mVlaues = mVlaues;
    }

    /**
     * Replaces the list reference and rebinds all rows; null leaves the adapter empty.
     */
    public void setData(List<MinQiDistributorGoodsListResponse.InfoBean> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the inflated row.
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_distributornew_goods_list, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            final MinQiDistributorGoodsListResponse.InfoBean data = mVlaues.get(position);
            // Uses the display options from ImageUtil.MyDisplayImageOptions rather than the App
            // options used by the other image adapters.
            ImageLoader.getInstance().displayImage(data.getPhoto(), viewHolder.iv_header, ImageUtil.MyDisplayImageOptions());
            viewHolder.tv_name.setText(data.getTitle());
            viewHolder.tv_yishou.setText("已售"+data.getSold_num());
            viewHolder.tv_money.setText(data.getMall_price());
            // Set for every row first; the sold-out branch below overwrites it, so this order
            // matters.
            viewHolder.tv_zhuan.setText("预估赚"+data.getFx_money()+"元");
            // getNum must hold a decimal integer string, because a null or non-numeric value makes
            // Integer.valueOf throw during binding. For example, "3" takes the red branch, and "0"
            // or "-2" takes the grey one.
            Integer in = Integer.valueOf(data.getNum());
                if (in<=0){
                    viewHolder.ll_btn.setBackgroundResource(R.drawable.bg_circle_shape_gray_left);
                    viewHolder.tv_zhuan_des.setVisibility(View.GONE);
                    viewHolder.tv_zhuan.setText("已售罄");
                }else {
                    viewHolder.ll_btn.setBackgroundResource(R.drawable.bg_circle_shape_red_left);
                    // Visibility is restored explicitly because a recycled holder may come from a
                    // sold-out row where this view was GONE.
                    viewHolder.tv_zhuan_des.setVisibility(View.VISIBLE);
                }

            // Taps go to the listener even for sold-out goods; this adapter has no stock check on
            // clicks.
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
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
        // A null list counts as empty.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    /**
     * Optional and read at click time; taps are ignored while it is null.
     */
    MinQiDistributorGoodsListAdapter.OnItemButtonClick mOnItemButtonClick;

    public interface OnItemButtonClick {
        void onButtonClickDes(MinQiDistributorGoodsListResponse.InfoBean model, View view);
    }

    public void setOnItemButtonClick(MinQiDistributorGoodsListAdapter.OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }


    /**
     * Caches the row container, the button layout and the text and image views once per holder;
     * each id must exist in the inflated layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_header;
        TextView tv_name,tv_yishou,tv_money,tv_zhuan,tv_zhuan_des;
        LinearLayout item,ll_btn;

        public MyViewHolder(View convertView) {
            super(convertView);
            item = (LinearLayout) convertView.findViewById(R.id.item);
            ll_btn = (LinearLayout) convertView.findViewById(R.id.ll_btn);
            iv_header = (ImageView) convertView.findViewById(R.id.iv_header);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            tv_yishou = (TextView) convertView.findViewById(R.id.tv_yishou);
            tv_zhuan = (TextView) convertView.findViewById(R.id.tv_zhuan);
            tv_zhuan_des = (TextView) convertView.findViewById(R.id.tv_zhuan_des);

        }
    }
}
