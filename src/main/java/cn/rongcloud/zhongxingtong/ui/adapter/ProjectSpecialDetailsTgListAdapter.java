/*
 * Shows one progress row per TgBean from the project details response. Each row has an intro text,
 * a percentage label and a progress bar, with label and bar both driven by the jin value. The data
 * flow and binding are the same as in the IntBean adapter; only the item type and the layout
 * differ. The rows have no tap handling.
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

public class ProjectSpecialDetailsTgListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Rows to show. It stays null after the one-argument constructor until setData supplies a
     * list.
     */
    private List<ProjectSpecialDetailsResponse.TgBean> mVlaues;

    public ProjectSpecialDetailsTgListAdapter(Context context) {
        this.context = context;
    }
    public ProjectSpecialDetailsTgListAdapter(Context context,List<ProjectSpecialDetailsResponse.TgBean> list) {
        this.context = context;
        this.mVlaues = list;
    }
    /**
     * Stores the list reference without copying it and triggers a full rebind.
     */
    public void setData(List<ProjectSpecialDetailsResponse.TgBean> mList){
        this.mVlaues =mList;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        return new ProjectSpecialDetailsTgListAdapter.MyViewHolder(mInflater.inflate(R.layout.item_project_special_details_tg_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ProjectSpecialDetailsTgListAdapter.MyViewHolder) {
            ProjectSpecialDetailsTgListAdapter.MyViewHolder viewHolder = (ProjectSpecialDetailsTgListAdapter.MyViewHolder) holder;
            final ProjectSpecialDetailsResponse.TgBean data = mVlaues.get(position);
            viewHolder.tv_tg_num.setText(data.getIntro());
            // The label shows the jin string unchanged, while the bar below gets a parsed,
            // truncated number.
            viewHolder.tv_jindu.setText("已送"+data.getJin()+"%");
            // Float.valueOf throws NumberFormatException for text that is not a number and
            // NullPointerException for null, so each item needs a numeric jin.
            float progressFloat = Float.valueOf(data.getJin());

            // 将Float强制转换为Int时，不进行四舍五入
            int progressInt = (int)progressFloat;
            // For example, "99.5" reads as 99.5% in the label but fills the bar to 99. ProgressBar
            // clamps values that fall outside its range.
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
