/*
 * A display-only RecyclerView adapter that lists MCZcTeam3Response.InfoBean records, each row
 * showing a creation time and a mobile number from item_mc_zcteam3. Data comes in through the
 * constructor or setData, and setData refreshes every row. No click handling is attached to the
 * rows.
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
import cn.rongcloud.zhongxingtong.server.response.MCZcTeam3Response;

import java.util.ArrayList;
import java.util.List;

public class MCZcTeam3ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    private List<MCZcTeam3Response.InfoBean> mVlaues = new ArrayList<>();
    private Context context;

    public MCZcTeam3ListAdapter(Context context) {
        this.context = context;
    }


    public MCZcTeam3ListAdapter(Context context, List<MCZcTeam3Response.InfoBean> mList) {
        this.context = context;
        // The given list is kept by reference; a null list is accepted and yields zero rows.
        this.mVlaues = mList;
    }


    /**
     * Replaces the backing list and calls notifyDataSetChanged so the RecyclerView rebinds all
     * rows.
     */
    public void setData(List<MCZcTeam3Response.InfoBean> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_mc_zcteam3, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            final MCZcTeam3Response.InfoBean data = mVlaues.get(position);

            // Both fields are set on every bind, so a recycled holder never keeps text from an
            // earlier record.
            viewHolder.tv_time.setText(data.getCreate_time());
            viewHolder.tv_phone.setText(data.getMobile());
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list and the list size otherwise.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_time;
        TextView tv_phone;
        LinearLayout item;

        public MyViewHolder(View convertView) {
            super(convertView);
            tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
            item = (LinearLayout) convertView.findViewById(R.id.item);
        }
    }


}
