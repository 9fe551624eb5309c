/*
 * Lists groups in a RecyclerView, each row showing an avatar image, the group name with its member
 * count, and an intro, and forwards row taps to a caller-supplied listener. The list comes from
 * the constructor or setData, and onBindViewHolder fills each inflated row from the entry at its
 * position. While no list is set, the count is zero and nothing is bound.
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
import cn.rongcloud.zhongxingtong.server.response.HaoWuShopListResponse;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class HaoWuShopListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Null after the one-argument constructor until setData is called.
     */
    private List<HaoWuShopListResponse.InfoData> mVlaues;


    public HaoWuShopListAdapter(Context context, List<HaoWuShopListResponse.InfoData> list) {
        this.context = context;
        this.mVlaues = list;
    }

    public HaoWuShopListAdapter(Context context) {
        this.context = context;
    }


    public void setData(List<HaoWuShopListResponse.InfoData> mList) {
        this.mVlaues = mList;
        // Replacing the list redraws all rows rather than animating single changes.
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        // Inflated with the parent for layout params but not attached, as RecyclerView requires.
        RecyclerView.ViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.item_activity_haowu_shop_list, parent, false));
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
            HaoWuShopListResponse.InfoData data = mVlaues.get(position);
            ImageLoader.getInstance().displayImage(data.getFace(), myViewHolder.iv_header, ImageUtil.MyDisplayImageOptions());
            // The member count is appended in brackets, so a group "Runners" with 12 members shows
            // as "Runners(12人)".
            myViewHolder.tv_name.setText(data.getGroup_name()+"("+data.getGroup_number()+"人)");
            myViewHolder.tv_des.setText(data.getIntro());
            // A fresh listener is set on every bind, so a recycled row never reports the item it
            // showed before.
            myViewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener from setOnItemButtonClick, taps are ignored.
                    if (mOnItemButtonClick != null) {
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
        // Gives 0 for null or empty data, otherwise the list size.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    public interface OnItemButtonClick {
        void onButtonClickDes(HaoWuShopListResponse.InfoData bean, View view);
    }
}
