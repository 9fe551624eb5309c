/*
 * Shows order records as RecyclerView rows with an order id, a title, a time, two figures, an
 * intro line and a paid or unpaid label. The list comes from the two-argument constructor or from
 * setData. onBindViewHolder fills each row and wires three text buttons to the three methods of
 * OnItemButtonClick. Payment status also decides whether the delete button shows, so only orders
 * with status "0" offer deletion.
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
import cn.rongcloud.zhongxingtong.server.response.InvestmentRecordListResponse;

import java.util.List;

public class InvestmentRecordListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Orders to show; this is the caller's own list object, and it is null until supplied.
     */
    private List<InvestmentRecordListResponse.InfoData> mVlaues;
    private Context context;
    /**
     * Receiver of the three button taps; it may stay null, and then taps do nothing.
     */
    OnItemButtonClick mOnItemButtonClick;

    public InvestmentRecordListAdapter(Context context) {
        this.context = context;
    }

    public InvestmentRecordListAdapter(Context context, List<InvestmentRecordListResponse.InfoData> mList) {
        this.context = context;
        this.mVlaues = mList;
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setData(List<InvestmentRecordListResponse.InfoData> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    //在Adapter中定义一个监听器接口
    public interface OnItemButtonClick {
        /**
         * Called from tv_details.
         */
        void onButtonClickDes(InvestmentRecordListResponse.InfoData bean, View view);

        /**
         * Called from tv_zixun.
         */
        void onButtonClickAddGroup(InvestmentRecordListResponse.InfoData bean, View view);

        /**
         * Called from tv_del, which is visible only when the status is "0".
         */
        void onButtonClickDel(InvestmentRecordListResponse.InfoData bean, View view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_id, tv_name, tv_time, tv_des1, tv_des2, tv_details, tv_pay_status, tv_zixun, tv_del, tv_type;
        LinearLayout item;

        public MyViewHolder(View convertView) {
            super(convertView);
            tv_id = (TextView) convertView.findViewById(R.id.tv_id);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            item = (LinearLayout) convertView.findViewById(R.id.item);
            tv_des1 = (TextView) convertView.findViewById(R.id.tv_des1);
            tv_des2 = (TextView) convertView.findViewById(R.id.tv_des2);
            tv_details = (TextView) convertView.findViewById(R.id.tv_details);
            tv_pay_status = (TextView) convertView.findViewById(R.id.tv_pay_status);
            tv_zixun = (TextView) convertView.findViewById(R.id.tv_zixun);
            tv_del = (TextView) convertView.findViewById(R.id.tv_del);
        }
    }

    public void setOnItemButtonClick(final OnItemButtonClick mOnItemButtonClick) {
        this.mOnItemButtonClick = mOnItemButtonClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        // With attachToRoot false, RecyclerView attaches the row itself while the parent's layout
        // params still apply.
        return new InvestmentRecordListAdapter.MyViewHolder(mInflater.inflate(R.layout.item_investment_record_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof InvestmentRecordListAdapter.MyViewHolder) {
            final InvestmentRecordListAdapter.MyViewHolder viewHolder = (InvestmentRecordListAdapter.MyViewHolder) holder;
            final InvestmentRecordListResponse.InfoData bean = mVlaues.get(position);
            viewHolder.tv_id.setText(bean.getOrder_id());
            viewHolder.tv_name.setText(bean.getTitle());
            viewHolder.tv_time.setText(bean.getCreate_time());
            viewHolder.tv_des1.setText(bean.getNumber());
            viewHolder.tv_des2.setText(bean.getNeed_pay());

            viewHolder.tv_type.setText(bean.getIntro());

            // Paid orders hide tv_del with INVISIBLE, which keeps its space so the row does not
            // shift. A status other than "1" or "0", including null, changes neither the label nor
            // tv_del, so both keep what the recycled view last showed.
            if ("1".equals(bean.getStatus())) {//1已付款
                viewHolder.tv_pay_status.setText("已支付");
                viewHolder.tv_del.setVisibility(View.INVISIBLE);
            } else if ("0".equals(bean.getStatus())) {//0未付款
                viewHolder.tv_pay_status.setText("未支付");
                viewHolder.tv_del.setVisibility(View.VISIBLE);
            }
            // Each button looks up mVlaues again at the bind-time position when tapped, so after
            // setData it reports the item now at that index.
            viewHolder.tv_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), v);
                    }
                }
            });
            viewHolder.tv_zixun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickAddGroup(mVlaues.get(position), v);
                    }
                }
            });
            viewHolder.tv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDel(mVlaues.get(position), v);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding never indexes it.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;

    }
}
