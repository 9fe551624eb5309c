/*
 * Lists video red-packet contribution detail entries, one row per InfoData, showing a description,
 * a time and an amount with a plus sign in front. Data comes from the two-argument constructor or
 * from setData, which replaces the list reference and rebinds all rows; a null list shows nothing
 * because getItemCount returns 0. Tapping a row's item layout hands its InfoData and the tapped
 * view to the OnItemButtonClick registered with setOnItemButtonClick.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.RedPacketVideoGxMxListResponse;

import java.util.List;

public class RedPacketVideoGxMxListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<RedPacketVideoGxMxListResponse.InfoData> mVlaues;
    private LayoutInflater mInflater;

    public RedPacketVideoGxMxListAdapter(Context context) {
        this.context = context;
    }

    public RedPacketVideoGxMxListAdapter(Context context, List<RedPacketVideoGxMxListResponse.InfoData> datas) {
        this.context = context;
        this.mVlaues = datas;
    }

    public void setData(List<RedPacketVideoGxMxListResponse.InfoData> mList) {
        mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is taken from the parent's context on every call, so inflation does not
        // depend on the context passed to the constructor.
        mInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.item_redpacket_video_gx_mx_list, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = ((MyViewHolder) holder);
            RedPacketVideoGxMxListResponse.InfoData bean = mVlaues.get(position);
            viewHolder.tv_title.setText(bean.getInfo());
            viewHolder.tv_time.setText(bean.getC_time());
            // The amount is shown as a credit: a num of 5 displays as "+5".
            viewHolder.tv_money.setText("+" + bean.getNum());
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is checked when the tap happens, so one registered after
                    // binding still works. The entry is fetched from the current list using the
                    // position captured at bind time.
                    if (mOnItemButtonClick != null)
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for both a null and an empty list, so onBindViewHolder is never asked for rows
        // that do not exist.
        return (mVlaues != null && mVlaues.size() > 0) ? mVlaues.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title;
        TextView tv_money;
        TextView tv_time;
        LinearLayout item;

        public MyViewHolder(View convertView) {
            super(convertView);
            tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            item = (LinearLayout) convertView.findViewById(R.id.item);
        }
    }

    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick clickListener) {
        this.mOnItemButtonClick = clickListener;
    }

    public interface OnItemButtonClick {
        void onButtonClickDes(RedPacketVideoGxMxListResponse.InfoData bean, View view);
    }
}
