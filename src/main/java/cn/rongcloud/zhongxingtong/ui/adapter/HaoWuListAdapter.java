/*
 * Lists shops in a RecyclerView, each row showing a logo, the shop name and an intro, and reports
 * taps on a row to a caller-supplied listener. Data arrives through the constructor or setData,
 * and rows are inflated in onCreateViewHolder and filled in onBindViewHolder. The item count stays
 * zero while no list has been given.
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
import cn.rongcloud.zhongxingtong.server.response.HaoWuListResponse;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class HaoWuListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Null after the one-argument constructor until setData supplies a list.
     */
    private List<HaoWuListResponse.InfoData> mVlaues;


    public HaoWuListAdapter(Context context, List<HaoWuListResponse.InfoData> list) {
        this.context = context;
        this.mVlaues = list;
    }

    public HaoWuListAdapter(Context context) {
        this.context = context;
    }


    public void setData(List<HaoWuListResponse.InfoData> mList) {
        // The new list replaces the old one outright, and every row is rebound.
        this.mVlaues = mList;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        // The row is inflated against the parent without being attached, so its layout params come
        // from the RecyclerView.
        RecyclerView.ViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.item_activity_haowu_list, parent, false));
        return holder;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_header;
        TextView tv_name;
        TextView tv_des;
        LinearLayout item;

        public MyViewHolder(View convertView) {
            super(convertView);
            iv_header = (ImageView) convertView.findViewById(R.id.iv_header);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_des = (TextView) convertView.findViewById(R.id.tv_des);
            item = convertView.findViewById(R.id.item);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            HaoWuListResponse.InfoData data = mVlaues.get(position);
            // The logo is loaded into iv_header with the shared display options from ImageUtil.
            ImageLoader.getInstance().displayImage(data.getLogo(), myViewHolder.iv_header, ImageUtil.MyDisplayImageOptions());
            myViewHolder.tv_name.setText(data.getShop_name());
            myViewHolder.tv_des.setText(data.getIntro());
            // The tap listener goes on the whole row layout and is replaced on every bind, so a
            // recycled row reports only its current item.
            myViewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        // The entry is read again by the position fixed at bind time, and nothing
                        // is sent if no listener has been set.
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), v);
                    }
                }
            });
        }
    }

    //设置回调监听
    public void setOnItemButtonClick(OnItemButtonClick listener) {
        this.mOnItemButtonClick = listener;
    }

    OnItemButtonClick mOnItemButtonClick;

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0, so no row is bound before data arrives.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    public interface OnItemButtonClick {
        void onButtonClickDes(HaoWuListResponse.InfoData bean, View view);
    }
}
