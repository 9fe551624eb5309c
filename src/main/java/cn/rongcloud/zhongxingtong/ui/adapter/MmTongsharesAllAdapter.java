/*
 * Trades live in a list owned by the adapter. The constructor fills it and addData appends further
 * pages, and RecyclerView reads it by position. Each holder inflates item_record_list once and
 * keeps its text views. addData sends no notification, so the caller must notify after appending.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.MCTsMTongsharesAllResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for all share trades: the number of shares, when, and the price in yuan.
 * Later pages are appended with addData; the caller refreshes.
 */
public class MmTongsharesAllAdapter extends RecyclerView.Adapter<MmTongsharesAllAdapter.MyViewHolder> {
    private Context context;
    /**
     * Filled only through addAll, so this is a separate list from the caller's. A null argument to
     * the constructor or addData throws.
     */
    private List<MCTsMTongsharesAllResponse.ListData> mVlaues = new ArrayList<>();

    public MmTongsharesAllAdapter(Context context, List<MCTsMTongsharesAllResponse.ListData> list) {
        this.context = context;
        this.mVlaues.addAll(list);
    }

    public void addData(List<MCTsMTongsharesAllResponse.ListData> list) {
        this.mVlaues.addAll(list);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_record_list, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        MCTsMTongsharesAllResponse.ListData data = mVlaues.get(position);
        holder.tv_des.setText(data.getNum() + "股");
        holder.tv_time.setText(data.getCreate_time());
        // The price is shown as given, with "元" appended: "3.2" becomes "3.2元". Unlike
        // MSellAdapter, there is no division by 100.
        holder.tv_num.setText(data.getPrice() + "元");
    }

    @Override
    public int getItemCount() {
        // Rows appended by addData count at once, but the view learns of them only when the caller
        // notifies.
        return mVlaues.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_des;
        TextView tv_time;
        TextView tv_num;

        public MyViewHolder(View view) {
            super(view);
            tv_des = (TextView) view.findViewById(R.id.tv_des);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
        }
    }
}
