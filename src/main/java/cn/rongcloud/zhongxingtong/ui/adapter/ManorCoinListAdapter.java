/*
 * Recycler adapter that lists coin records. Each row binds an entry's intro, creation time and
 * money amount as plain text, and rows have no click handling. The list comes from the constructor
 * or from setData, which also redraws the whole list.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.ManorCoinListResponse;

import java.util.List;

public class ManorCoinListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private Context context;

    /**
     * Stays null when the one-argument constructor is used. getItemCount then reports 0, so
     * binding never reads a null list.
     */
    private List<ManorCoinListResponse.InfoData> mVlaues;

    public ManorCoinListAdapter(Context context) {
        this.context = context;
    }

    public ManorCoinListAdapter(Context context, List<ManorCoinListResponse.InfoData> list) {
        this.context = context;
        this.mVlaues = list;
    }

    public void setData(List<ManorCoinListResponse.InfoData> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is taken from the parent's context each time a holder is created, not from
        // the stored context.
        mInflater = LayoutInflater.from(parent.getContext());
        View view = mInflater.inflate(R.layout.item_manor_coin_list, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            // The three fields are written on every bind, so a recycled holder never keeps text
            // from an earlier record.
            final ManorCoinListResponse.InfoData data = mVlaues.get(position);
            viewHolder.tv_name.setText(data.getIntro());
            viewHolder.tv_time.setText(data.getCreate_time());
            viewHolder.tv_des.setText(data.getMoney());
        }
    }

    @Override
    public int getItemCount() {
        return (mVlaues != null && mVlaues.size() > 0) ? mVlaues.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View convertView) {
            super(convertView);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            tv_des = (TextView) convertView.findViewById(R.id.tv_des);
        }

        TextView tv_name;
        TextView tv_time;
        TextView tv_des;
    }

}
