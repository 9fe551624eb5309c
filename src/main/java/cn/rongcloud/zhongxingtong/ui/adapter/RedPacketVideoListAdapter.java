/*
 * Renders a list of video red packets (HongData), each with a cover image, a title and a look that
 * depends on the entry's type string. onBindViewHolder picks the icon, background and text from
 * that type. For type 0 it shows the hb_cover text on the icon_hongbao_video_list1 background; for
 * type 1 it shows the same text on icon_hongbao_video_list2 with a 已抢完 label; for type 2 it
 * replaces the amount with 已领取. Data enters through the constructor or setData, and taps on a row
 * go to the OnItemButtonClick set with setOnItemButtonClick, together with that row's HongData.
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
import cn.rongcloud.zhongxingtong.server.response.RedPacketVideoListResponse;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class RedPacketVideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<RedPacketVideoListResponse.HongData> mVlaues;
    private LayoutInflater mInflater;

    public RedPacketVideoListAdapter(Context context) {
        this.context = context;
    }

    public RedPacketVideoListAdapter(Context context, List<RedPacketVideoListResponse.HongData> datas) {
        this.context = context;
        this.mVlaues = datas;
    }

    public void setData(List<RedPacketVideoListResponse.HongData> mList) {
        mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.item_red_packet_video_list, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = ((MyViewHolder) holder);
            RedPacketVideoListResponse.HongData bean = mVlaues.get(position);
            // The cover image URL is loaded asynchronously into iv_header using ImageUtil's shared
            // options.
            ImageLoader.getInstance().displayImage(bean.getImg(), viewHolder.iv_header, ImageUtil.MyDisplayImageOptions());
            viewHolder.tv_title.setText(bean.getTitle());
            // The type is compared with the string literal first, so a null type does not throw.
            // Each branch sets the icon, background, amount text and tv_num visibility together,
            // because a recycled holder keeps whatever the previous row set.
            if ("0".equals(bean.getType())) {
                viewHolder.iv_red.setImageResource(R.drawable.icon_hongbao_video_list3);
                viewHolder.ll_body.setBackgroundResource(R.drawable.icon_hongbao_video_list1);
                viewHolder.tv_money.setText(bean.getHb_cover());
                viewHolder.tv_num.setVisibility(View.GONE);
            } else if ("1".equals(bean.getType())) { //已抢完
                viewHolder.iv_red.setImageResource(R.drawable.icon_hongbao_video_list4);
                viewHolder.ll_body.setBackgroundResource(R.drawable.icon_hongbao_video_list2);
                viewHolder.tv_money.setText(bean.getHb_cover());
                viewHolder.tv_num.setVisibility(View.VISIBLE);
                viewHolder.tv_num.setText("已抢完");
            } else if ("2".equals(bean.getType())) { //已领取
                viewHolder.iv_red.setImageResource(R.drawable.icon_hongbao_video_list6);
                viewHolder.ll_body.setBackgroundResource(R.drawable.icon_hongbao_video_list2);
                viewHolder.tv_money.setText("已领取");
                viewHolder.tv_num.setVisibility(View.GONE);
            }

            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is checked at tap time, and the HongData passed on is looked up
                    // from the current list with the position captured at bind time.
                    if (mOnItemButtonClick != null)
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both yield 0 rows.
        return (mVlaues != null && mVlaues.size() > 0) ? mVlaues.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_header;
        ImageView iv_red;
        TextView tv_money;
        TextView tv_num;

        TextView tv_title;
        LinearLayout item;
        LinearLayout ll_body;

        public MyViewHolder(View convertView) {
            super(convertView);
            iv_header = (ImageView) convertView.findViewById(R.id.iv_header);
            iv_red = (ImageView) convertView.findViewById(R.id.iv_red);
            tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            item = (LinearLayout) convertView.findViewById(R.id.item);
            ll_body = (LinearLayout) convertView.findViewById(R.id.ll_body);
        }
    }

    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick clickListener) {
        this.mOnItemButtonClick = clickListener;
    }

    public interface OnItemButtonClick {
        void onButtonClickDes(RedPacketVideoListResponse.HongData bean, View view);
    }
}
