/*
 * Binds a list of distributor entries to a RecyclerView, each row showing the entry's intro,
 * creation time and money text. Data comes from the constructor or setData, which swaps the list
 * reference and redraws all rows. Rows have no click handling.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.DistributorListResponse;

import java.util.List;

public class DistributorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private List<DistributorListResponse.InfoData> mVlaues;
    private Context context;

    public DistributorListAdapter(Context context) {
        this.context = context;
    }

    public DistributorListAdapter(Context context, List<DistributorListResponse.InfoData> values) {
        this.context = context;
        this.mVlaues = values;
    }

    /**
     * Stores the given list reference as is and notifies a full change, so every row is rebound
     * rather than animated individually.
     */
    public void setData(List<DistributorListResponse.InfoData> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // The inflater is taken from the parent's context on each create call, so neither
        // constructor needs to set it.
        mInflater = LayoutInflater.from(parent.getContext());
        return new DistributorListAdapter.MyViewHolder(mInflater.inflate(R.layout.item_distributor_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof DistributorListAdapter.MyViewHolder) {
            final DistributorListAdapter.MyViewHolder viewHolder = (DistributorListAdapter.MyViewHolder) holder;
            DistributorListResponse.InfoData data = mVlaues.get(position);
            // Mapping to note: the name view shows the intro field and the description view shows
            // the money field.
            viewHolder.tv_name.setText(data.getIntro());
            viewHolder.tv_time.setText(data.getCreate_time());
            viewHolder.tv_des.setText(data.getMoney());
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows while the list is null, so binding never touches a null list.
        return (mVlaues != null && mVlaues.size() > 0) ? mVlaues.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_time;
        TextView tv_des;
        public MyViewHolder(View convertView) {
            super(convertView);
            tv_name =  convertView.findViewById(R.id.tv_name);
            tv_time =  convertView.findViewById(R.id.tv_time);
            tv_des =  convertView.findViewById(R.id.tv_des);
        }
    }

}
