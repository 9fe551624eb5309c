/*
 * Displays a read-only list of contribution records, each row showing the intro, the creation time
 * and the score. The list arrives through a constructor or setData, getItemCount sizes the
 * RecyclerView from it, and onBindViewHolder copies each entry into a MyViewHolder inflated from
 * item_contribution_list. Unlike the other adapters here, it sets no click listeners.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.ContributionListResponse;

import java.util.List;

/**
 * 贡献值明细
 */
public class ContributionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Backing list, null until it is supplied; getItemCount treats null as zero rows.
     */
    private List<ContributionListResponse.InfoData> mVlaues;
    private LayoutInflater mInflater;

    public ContributionListAdapter(Context context) {
        this.context = context;
    }

    public ContributionListAdapter(Context context, List<ContributionListResponse.InfoData> values) {
        this.context = context;
        this.mVlaues = values;
    }

    /**
     * Replaces the list reference and asks the RecyclerView to rebind every visible row.
     */
    public void setData(List<ContributionListResponse.InfoData> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        // Inflating against the parent with attachToRoot false keeps the parent's layout params
        // and leaves attaching to the RecyclerView.
        return new MyViewHolder(mInflater.inflate(R.layout.item_contribution_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        if(holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            final ContributionListResponse.InfoData cl = mVlaues.get(i);
            // The name, time and description views receive the intro, the creation time and the
            // score fields as returned, without reformatting.
            myViewHolder.tv_name.setText(cl.getIntro());
            myViewHolder.tv_time.setText(cl.getCreate_time());
            myViewHolder.tv_des.setText(cl.getScore());
        }
    }


    @Override
    public int getItemCount() {
        // Null and empty lists both report zero rows, so binding never reads a null list.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    /**
     * Holds the three text views of a row, looked up once when the row is inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_des;
        TextView tv_name,tv_time;

        public MyViewHolder(View convertView) {
            super(convertView);
            tv_des = (TextView) convertView.findViewById(R.id.tv_des);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_time = (TextView) convertView.findViewById(R.id.tv_time);

        }
    }
}
