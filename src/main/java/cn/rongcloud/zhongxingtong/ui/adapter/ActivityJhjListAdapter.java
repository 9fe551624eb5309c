/*
 * Renders ActivityJhjListResponse entries as RecyclerView rows showing shop name, quota, money,
 * validity range, log id and a usage status. onBindViewHolder maps the is_used code to a status
 * label and a body background. Only entries whose code is "1" forward a tap on the status label to
 * the registered OnItemButtonClick. The list lives in mVlaues, which the constructor or setData
 * sets, and both binding and getItemCount read it.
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
import cn.rongcloud.zhongxingtong.server.response.ActivityJhjListResponse;

import java.util.List;

public class ActivityJhjListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ActivityJhjListResponse.InfoData> mVlaues;
    private LayoutInflater mInflater;
    /**
     * Status-label callback; taps are ignored while it is null.
     */
    OnItemButtonClick mOnItemButtonClick;

    public ActivityJhjListAdapter(Context context) {
        this.context = context;
    }

    public ActivityJhjListAdapter(Context context, List<ActivityJhjListResponse.InfoData> mVlaues) {
        this.context = context;
        this.mVlaues = mVlaues;
    }

    /**
     * Keeps the caller's list reference and redraws every row.
     */
    public void setData(List<ActivityJhjListResponse.InfoData> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_activity_jhj_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            final ActivityJhjListResponse.InfoData data = mVlaues.get(position);

            viewHolder.tv_name.setText(data.getShop_name());
            // For quota "100" this reads · 可使用100TG交换. The validity line below joins create_time
            // and end_time around 至, and tv_id prefixes the log id with NO.
            viewHolder.tv_tg_num.setText("· 可使用"+data.getQuota()+"TG交换");
            viewHolder.tv_bl.setText(data.getMoney());
            viewHolder.tv_time.setText("· 有效期：" + data.getCreate_time()+"至"+data.getEnd_time());
            viewHolder.tv_id.setText("NO." + data.getLog_id());
            // Codes 0 and 1 get their own backgrounds, while 2, 3 and 4 share icon_jhj_item_4, and
            // 3 and 4 also share one label. Any other code, including null, changes neither the
            // label nor the background.
            if ("0".equals(data.getIs_used())) {
                viewHolder.tv_status.setText("待发放");
                viewHolder.ll_body.setBackgroundResource(R.drawable.icon_jhj_item_1);
            } else if ("1".equals(data.getIs_used())) {
                viewHolder.tv_status.setText("可使用");
                viewHolder.ll_body.setBackgroundResource(R.drawable.icon_jhj_item_2);
            } else if ("2".equals(data.getIs_used())) {
                viewHolder.tv_status.setText("已使用");
                viewHolder.ll_body.setBackgroundResource(R.drawable.icon_jhj_item_4);
            } else if ("3".equals(data.getIs_used())) {
                viewHolder.tv_status.setText("已过期");
                viewHolder.ll_body.setBackgroundResource(R.drawable.icon_jhj_item_4);
            } else if ("4".equals(data.getIs_used())) {
                viewHolder.tv_status.setText("已过期");
                viewHolder.ll_body.setBackgroundResource(R.drawable.icon_jhj_item_4);
            }

            // The listener is set on the status label, not the row, so taps elsewhere on the row
            // are not reported.
            viewHolder.tv_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        // Only the code "1" state reports a tap. The check reads the entry
                        // captured at bind time, while the callback receives the entry now at that
                        // position in mVlaues.
                        if("1".equals(data.getIs_used())) {
                            mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), v);
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, which allows construction before data is loaded.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickDes(ActivityJhjListResponse.InfoData entity, View v);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_id;
        TextView tv_name;
        TextView tv_tg_num;
        TextView tv_bl;
        TextView tv_status;
        TextView tv_time;
        LinearLayout item;
        LinearLayout ll_body;

        /**
         * Finds each child view once, so later binds only update text and backgrounds on them.
         */
        public MyViewHolder(View convertView) {
            super(convertView);
            tv_id = (TextView) convertView.findViewById(R.id.tv_id);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_tg_num = (TextView) convertView.findViewById(R.id.tv_tg_num);
            tv_bl = (TextView) convertView.findViewById(R.id.tv_bl);
            tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            item = (LinearLayout) convertView.findViewById(R.id.item);
            ll_body = (LinearLayout) convertView.findViewById(R.id.ll_body);
        }
    }
}
