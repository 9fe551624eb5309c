/*
 * Lists spin-wheel prize records in a RecyclerView, one row per record with its win time and prize
 * text. setData or the second constructor provides the list. onBindViewHolder turns each record's
 * seconds timestamp into a formatted time string, then fills the holder inflated from
 * item_circle_turn_table_prize_list. Rows have no click handling.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.CircleTurnTablePrizeListResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CircleTurnTablePrizeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater mInflater;

    private List<CircleTurnTablePrizeListResponse.InfoData> mVlaues;    // 数据集合

    public CircleTurnTablePrizeListAdapter(Context context) {
        this.context = context;
    }

    public CircleTurnTablePrizeListAdapter(Context context, List<CircleTurnTablePrizeListResponse.InfoData> list) {
        this.context = context;
        this.mVlaues = list;
    }

    //刷新通知数据
    public void setData(List<CircleTurnTablePrizeListResponse.InfoData> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_circle_turn_table_prize_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            final CircleTurnTablePrizeListResponse.InfoData data = mVlaues.get(position);
            // Skipped when ctime is null or empty.
            if (!TextUtils.isEmpty(data.getCtime())) {
                // 秒级时间戳补成毫秒
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Appending "000" turns seconds into milliseconds, e.g. "1500000000" becomes
                // 1500000000000. Long.valueOf throws NumberFormatException if ctime is not all
                // digits, and the formatter uses the device's default time zone.
                String time = formatter.format(new Date(Long.valueOf(data.getCtime() + "000")));
                viewHolder.tv_time.setText(time);
            }
            viewHolder.tv_des.setText(data.getPrize());
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_des;
        TextView tv_time;

        LinearLayout item;

        public MyViewHolder(View convertView) {
            super(convertView);
            item = (LinearLayout) convertView.findViewById(R.id.item);
            tv_des = (TextView) convertView.findViewById(R.id.tv_des);
            tv_time = (TextView) convertView.findViewById(R.id.tv_time);
        }
    }
}
