/*
 * Lists ShareHolderRecordResponse.InfoData entries, each row showing the log time, the vote name
 * and a status drawable chosen from getVote_log_votestate, and forwards row taps. Data arrives
 * through the constructor or setData, and onCreateViewHolder inflates
 * item_shareholder_record_list. onBindViewHolder fills the holder, and the OnItemButtonClick set
 * through setOnItemButtonClick receives the tapped element.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.ShareHolderRecordResponse;

import java.util.List;

public class ShareHolderRecordListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private Context context;
    private List<ShareHolderRecordResponse.InfoData> mVlaues;

    public ShareHolderRecordListAdapter(Context context) {
        this.context = context;
    }

    public ShareHolderRecordListAdapter(Context context, List<ShareHolderRecordResponse.InfoData> values) {
        this.context = context;
        mVlaues = values;
    }

    /**
     * Rebinds everything against the new list; null or empty means no rows.
     */
    public void setData(List<ShareHolderRecordResponse.InfoData> mList) {
        mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        return new ShareHolderRecordListAdapter.MyViewHolder(mInflater.inflate(R.layout.item_shareholder_record_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position1) {
        if (holder instanceof ShareHolderRecordListAdapter.MyViewHolder) {
            ShareHolderRecordListAdapter.MyViewHolder h = (ShareHolderRecordListAdapter.MyViewHolder) holder;
            final ShareHolderRecordResponse.InfoData mVales = mVlaues.get(position1);
            h.tv_time.setText(mVales.getVote_log_time());
            h.tv_des.setText(mVales.getVote_name());
            // Calling equals on the literal sends a null state to the else branch instead of
            // throwing. Only the exact string "1" picks the first drawable, while "0", "2" or null
            // pick the second. The background is set in both branches, so a recycled row does not
            // keep the previous drawable.
            if("1".equals(mVales.getVote_log_votestate())){
                h.iv_status.setBackgroundResource(R.drawable.shareholder_details_agree);
            }else{
                h.iv_status.setBackgroundResource(R.drawable.shareholder_details_refuse);
            }

            // The element is fetched from mVlaues when the tap happens, using the index captured
            // at bind time; with no receiver registered the tap does nothing.
            h.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position1), v);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    /**
     * Caches the row's four views, found once at inflation.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View convertView) {
            super(convertView);
            tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            tv_des = (TextView) convertView.findViewById(R.id.tv_des);
            item = (LinearLayout) convertView.findViewById(R.id.item);
            iv_status = (ImageView) convertView.findViewById(R.id.iv_status);
        }

        TextView tv_time, tv_des;
        LinearLayout item;
        ImageView iv_status;
    }

    // 设置给Button添加点击事件
    public interface OnItemButtonClick {
        void onButtonClickDes(ShareHolderRecordResponse.InfoData bean, View view);
    }

    // 按钮的点击事件
    OnItemButtonClick mOnItemButtonClick;

    /**
     * Sets the sole tap receiver; null turns taps into no-ops.
     */
    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }
}
