/*
 * Renders MinQiXiaoFeiFuliResponse.ListData rows from item_minqi_xiaofei_fuli_list. Each row has
 * an intro text, a percentage label and a matching progress bar, and the jin value drives both the
 * label and the bar. The list comes from the two-argument constructor or setData, and a null or
 * empty list leaves the view empty. Rows are display-only, with no click listener attached.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.MinQiXiaoFeiFuliResponse;

import java.util.List;

public class MinQiXiaoFeiFuliListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<MinQiXiaoFeiFuliResponse.ListData> mVlaues;
    private LayoutInflater mInflater;

    public MinQiXiaoFeiFuliListAdapter(Context context, List<MinQiXiaoFeiFuliResponse.ListData> mVlaues) {
        this.context = context;
        this.mVlaues = mVlaues;
    }

    public MinQiXiaoFeiFuliListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list by reference and rebinds every row; null is accepted.
     */
    public void setData(List<MinQiXiaoFeiFuliResponse.ListData> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        mInflater = LayoutInflater.from(parent.getContext());

        return new MyViewHolder(mInflater.inflate(R.layout.item_minqi_xiaofei_fuli_list, parent, false));

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof MinQiXiaoFeiFuliListAdapter.MyViewHolder) {
            MinQiXiaoFeiFuliListAdapter.MyViewHolder viewHolder = (MinQiXiaoFeiFuliListAdapter.MyViewHolder) holder;
            MinQiXiaoFeiFuliResponse.ListData data = mVlaues.get(position);

            viewHolder.tv_tg_num.setText(data.getIntro());
            // The jin value is shown as received, between a fixed label and a percent sign.
            viewHolder.tv_jindu.setText("已送"+data.getJin()+"%");
            // Float.valueOf followed by the int cast truncates toward zero, so a jin of 37.8 gives
            // progress 37. ProgressBar clamps anything above its max.
            float jin=Float.valueOf(data.getJin());
            viewHolder.progressBar.setProgress((int) jin);

        }

    }

    @Override
    public int getItemCount() {
        // Zero for both a null and an empty list.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_tg_num;
        TextView tv_jindu;
        LinearLayout item;

        ProgressBar progressBar;

        /**
         * The views are looked up once per holder so that binds only set values.
         */
        public MyViewHolder(View convertView) {
            super(convertView);
            tv_tg_num = (TextView) convertView.findViewById(R.id.tv_tg_num);
            tv_jindu = (TextView) convertView.findViewById(R.id.tv_jindu);
            progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
            item = (LinearLayout) convertView.findViewById(R.id.item);
        }


    }
}
