/*
 * Shows one progress row per IntBean from the project details response. Each row has an intro
 * text, a percentage label and a progress bar, with label and bar both driven by the jin value.
 * Rows come from the constructor or setData, and getItemCount returns zero for a null or empty
 * list. The rows have no tap handling.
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
import cn.rongcloud.zhongxingtong.server.response.ProjectSpecialDetailsResponse;

import java.util.List;

public class ProjectSpecialDetailsIntegralListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Rows to show. It stays null after the one-argument constructor until setData is called.
     */
    private List<ProjectSpecialDetailsResponse.IntBean> mVlaues;

    public ProjectSpecialDetailsIntegralListAdapter(Context context) {
        this.context = context;
    }
    public ProjectSpecialDetailsIntegralListAdapter(Context context,List<ProjectSpecialDetailsResponse.IntBean> list) {
        this.context = context;
        this.mVlaues = list;
    }
    /**
     * Keeps the given list reference and rebinds every visible row.
     */
    public void setData(List<ProjectSpecialDetailsResponse.IntBean> mList){
        this.mVlaues =mList;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        return new ProjectSpecialDetailsIntegralListAdapter.MyViewHolder(mInflater.inflate(R.layout.item_project_special_details_integral_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ProjectSpecialDetailsIntegralListAdapter.MyViewHolder) {
            ProjectSpecialDetailsIntegralListAdapter.MyViewHolder viewHolder = (ProjectSpecialDetailsIntegralListAdapter.MyViewHolder) holder;
            final ProjectSpecialDetailsResponse.IntBean data = mVlaues.get(position);
            viewHolder.tv_tg_num.setText(data.getIntro());
            // The label uses the jin string exactly as received, while the bar uses its parsed
            // value.
            viewHolder.tv_jindu.setText("已送"+data.getJin()+"%");
            // Float.valueOf throws NumberFormatException for non-numeric text and
            // NullPointerException for null, so each item needs a numeric jin.
            float progressFloat = Float.valueOf(data.getJin());

            // 将Float强制转换为Int时，不进行四舍五入
            int progressInt = (int)progressFloat;
            // For example, a jin of "42.9" shows as 42.9% in the label but fills the bar to 42.
            // ProgressBar clamps values that fall outside its range.
            viewHolder.progressBar.setProgress(progressInt);
        }
    }


    @Override
    public int getItemCount() {
        if (mVlaues != null && mVlaues.size() > 0) {
            return mVlaues.size();
        } else {
            return 0;
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_tg_num, tv_jindu;
        ProgressBar progressBar;
        LinearLayout item;

        public MyViewHolder(View convertView) {
            super(convertView);
            tv_tg_num = (TextView) convertView.findViewById(R.id.tv_tg_num);
            tv_jindu = (TextView) convertView.findViewById(R.id.tv_jindu);
            progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
            item = (LinearLayout) convertView.findViewById(R.id.item);
        }
    }
}
