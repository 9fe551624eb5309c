/*
 * Lists users in the claim center as avatar-and-nickname rows and hands taps to a listener. The
 * list comes from the second constructor or from setData, which also redraws. onBindViewHolder
 * fills a MyViewHolder from item_claimcenter_fuid_list, loading the face image with App's shared
 * image options. It wires each row to OnItemButtonClick.onButtonClickDes when a listener has been
 * set.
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
import cn.rongcloud.zhongxingtong.server.response.ClaimCenterFuidListResponse;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

/**
 *  Description :   认领中心用户列表Adapter
 */
public class ClaimCenterFuidListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater mInflater;

    private List<ClaimCenterFuidListResponse.InfoData> mVlaues;    // 数据集合

    public ClaimCenterFuidListAdapter(Context context) {
        this.context = context;
    }

    public ClaimCenterFuidListAdapter(Context context, List<ClaimCenterFuidListResponse.InfoData> list) {
        this.context = context;
        this.mVlaues = list;
    }

    //刷新通知数据
    public void setData(List<ClaimCenterFuidListResponse.InfoData> mList) {
        this.mVlaues = mList;
        // Replaces the reference and redraws, so every visible row is bound again from the new
        // list.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_claimcenter_fuid_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            final ClaimCenterFuidListResponse.InfoData data = mVlaues.get(position);
            // The avatar URL is loaded with App.getOptions(), a different option set from the
            // ImageUtil one used by the product lists.
            ImageLoader.getInstance().displayImage(data.getFace(), viewHolder.new_header, App.getOptions());
            viewHolder.ship_name.setText(data.getNickname());

            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        // The item is fetched by the bound position at tap time.
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), v);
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

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView new_header;
        TextView ship_name;

        LinearLayout item;

        public MyViewHolder(View convertView) {
            super(convertView);
            new_header = (ImageView) convertView.findViewById(R.id.new_header);
            ship_name = (TextView) convertView.findViewById(R.id.ship_name);
            item = (LinearLayout) convertView.findViewById(R.id.item);
        }
    }


    /**
     * item子项 点击事件处理
     */
    public interface OnItemButtonClick {
        /**
         * Receives the tapped user record and the clicked row view.
         */
        void onButtonClickDes(ClaimCenterFuidListResponse.InfoData InfoData, View view);
    }

    /**
     * Null until setOnItemButtonClick is called; taps are ignored until then.
     */
    OnItemButtonClick mOnItemButtonClick;

    /**
     * Can be called at any time; onClick reads this field on each tap, so a new listener applies
     * to later taps on rows that are already bound.
     */
    public void setOnItemButtonClick(OnItemButtonClick mOnItemButtonClick) {
        this.mOnItemButtonClick = mOnItemButtonClick;
    }
}
