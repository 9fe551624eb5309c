/*
 * Lists redeemable items in rows of item_minqi_fuli_list, each with an image, title, integral
 * cost, counts exchanged and remaining, and a redeem button styled by stock. Three tap targets per
 * row report to separate methods of OnItemButtonClick: the redeem button, the details text and the
 * image. The same remaining-count check picks the grey background at bind time and blocks the
 * redeem callback, so the button's look and behavior stay in step. The list comes from the
 * constructor or setData, and each click reads it again.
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

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.MinQiDistributorFuliListResponse;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class MinQiDistributorFuliListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context      context;
    private List<MinQiDistributorFuliListResponse.InfoBean> mVlaues;
    private LayoutInflater mInflater;


    /**
     * Leaves the list null, so the adapter shows no rows until setData is called.
     */
    public MinQiDistributorFuliListAdapter(Context context) {
        this.context = context;
    }

    public MinQiDistributorFuliListAdapter(Context context, List<MinQiDistributorFuliListResponse.InfoBean> mVlaues) {
        this.context = context;
        this.mVlaues = mVlaues;

    }

    /**
     * Replaces the list reference and rebinds every visible row; null is accepted and shows
     * nothing.
     */
    public void setData(List<MinQiDistributorFuliListResponse.InfoBean> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_minqi_fuli_list, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            final MinQiDistributorFuliListResponse.InfoBean data = mVlaues.get(position);

            // The ImageLoader singleton loads the photo asynchronously with the options from
            // App.getOptions().
            ImageLoader.getInstance().displayImage(data.getPhoto(),  viewHolder.iv_header, App.getOptions());
            viewHolder.tv_name.setText(data.getTitle());
            // Appends the unit suffix to the raw cost value, for example 50 becomes "50" followed
            // by the suffix.
            viewHolder.tv_money.setText(data.getNeed_integral()+"积分");

            viewHolder.tv_yishou.setText("已换 "+data.getSold_num());
            viewHolder.tv_shengyu.setText("剩余 "+data.getNum());
            // The comparison puts the constant first, so a null count takes the blue branch
            // instead of throwing. Only the exact string "0" counts as out of stock. Both branches
            // set a background because recycled holders keep the previous row's drawable.
            if ("0".equals(data.getNum())){
                viewHolder.tv_duihuan.setBackgroundResource(R.drawable.bg_circle_shape_grey1);
            }else {
                viewHolder.tv_duihuan.setBackgroundResource(R.drawable.bg_circle_shape_blue10);
            }
            // data is captured from this bind for the stock check, while the callback receives
            // mVlaues.get(position) read at click time.
            viewHolder.tv_duihuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener must be set and the count must not be "0". A tap on a sold-out
                    // row's redeem button does nothing.
                    if (mOnItemButtonClick!=null &&!"0".equals(data.getNum())){
                        mOnItemButtonClick.onButtonClickDuiHuan(mVlaues.get(position),v);
                    }
                }
            });
            // The details link has no stock check, so it also works for sold-out rows.
            viewHolder.tv_sy_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick!=null ){
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position),v);
                    }
                }
            });
            // The image is the third tap target and also has no stock check.
            viewHolder.iv_header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick!=null ){
                        mOnItemButtonClick.onButtonClickShuoMing(mVlaues.get(position),v);
                    }
                }
            });

        }
    }


    @Override
    public int getItemCount() {
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    /**
     * Read at click time, and the three handlers run independently of one another. Any listener
     * must implement all three methods.
     */
    OnItemButtonClick mOnItemButtonClick;
    public interface OnItemButtonClick {
        void onButtonClickDuiHuan(MinQiDistributorFuliListResponse.InfoBean model, View view);
        void onButtonClickDes(MinQiDistributorFuliListResponse.InfoBean model, View view);
        void onButtonClickShuoMing(MinQiDistributorFuliListResponse.InfoBean model, View view);
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    /**
     * Caches the row's views. The tap targets wired in onBindViewHolder are tv_duihuan,
     * tv_sy_details and iv_header, not item.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView iv_header;
        TextView tv_name,tv_money,tv_yishou,tv_shengyu,tv_duihuan,tv_sy_details;
        LinearLayout item;
        public MyViewHolder(View convertView) {
            super(convertView);
            iv_header = (ImageView) convertView.findViewById(R.id.iv_header);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            tv_yishou = (TextView) convertView.findViewById(R.id.tv_yishou);
            tv_shengyu = (TextView) convertView.findViewById(R.id.tv_shengyu);
            tv_duihuan = (TextView) convertView.findViewById(R.id.tv_duihuan);
            tv_sy_details = (TextView) convertView.findViewById(R.id.tv_sy_details);

            item = (LinearLayout) convertView.findViewById(R.id.item);
        }
    }
}
