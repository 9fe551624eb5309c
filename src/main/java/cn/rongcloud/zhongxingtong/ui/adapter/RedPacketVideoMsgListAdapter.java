/*
 * Displays MsgData entries from the video red-packet list response, each row showing an avatar, a
 * nickname and a level. The two-argument constructor or setData supplies the list by reference,
 * and setData rebinds every row. No click listener is set on the rows.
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
import cn.rongcloud.zhongxingtong.server.response.RedPacketVideoListResponse;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class RedPacketVideoMsgListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<RedPacketVideoListResponse.MsgData> mVlaues;
    private LayoutInflater mInflater;

    public RedPacketVideoMsgListAdapter(Context context) {
        this.context = context;
    }

    public RedPacketVideoMsgListAdapter(Context context, List<RedPacketVideoListResponse.MsgData> datas) {
        this.context = context;
        this.mVlaues = datas;
    }

    public void setData(List<RedPacketVideoListResponse.MsgData> mList) {
        mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is obtained from the parent's context each time a holder is created.
        mInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.item_red_packet_video_msg_list, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = ((MyViewHolder) holder);
            RedPacketVideoListResponse.MsgData bean = mVlaues.get(position);
            // Unlike the other video red-packet adapters here, the avatar is loaded with the
            // application-wide options from App.getOptions rather than ImageUtil's.
            ImageLoader.getInstance().displayImage(bean.getImg(), viewHolder.iv_header, App.getOptions());
            viewHolder.tv_name.setText(bean.getNickname());
            // The level is passed straight to setText, with no formatting or unit added.
            viewHolder.tv_lv.setText(bean.getLevel());
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so an adapter built with the one-argument constructor
        // can be attached before setData is called.
        return (mVlaues != null && mVlaues.size() > 0) ? mVlaues.size() : 0;
    }

    /**
     * Caches the row's views once per holder; binding fills only iv_header, tv_name and tv_lv.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_header;
        TextView tv_name;
        TextView tv_lv;
        LinearLayout item;

        public MyViewHolder(View convertView) {
            super(convertView);
            iv_header = (ImageView) convertView.findViewById(R.id.iv_header);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_lv = (TextView) convertView.findViewById(R.id.tv_lv);
            item = (LinearLayout) convertView.findViewById(R.id.item);
        }
    }
}
