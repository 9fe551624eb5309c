/*
 * Displays payment records (Transaction) in a RecyclerView, one item_transaction row per record.
 * Binding copies each record's time, amount, log id, type, code and order id into the row as
 * given. It hides the bottom divider on the last row and picks the amount label from the payment
 * code. Rows have no click handling. setData replaces the list and redraws all rows.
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
import cn.rongcloud.zhongxingtong.model.Transaction;

import java.util.List;

public class TransactionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Transaction> mVlaues;
    private LayoutInflater mInflater;
    private Context context;

    public TransactionAdapter(Context context) {
        this.context = context;
    }

    public TransactionAdapter(Context context, List<Transaction> mList) {
        this.context = context;
        this.mVlaues = mList;
    }

    /**
     * Stores the given list reference and refreshes every row. Passing null gives an empty list,
     * since getItemCount maps null to zero.
     */
    public void setData(List<Transaction> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(
                R.layout.item_transaction, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            final Transaction data = mVlaues.get(position);
            viewHolder.tv_time.setText(data.getCreate_time());
            viewHolder.tv_money.setText(data.getNeed_pay());
            viewHolder.tv_pay_id.setText(data.getLog_id());
            viewHolder.tv_pay_type.setText(data.getType());
            viewHolder.tv_pay_way.setText(data.getCode());
            viewHolder.tv_shop_id.setText(data.getOrder_id());
            // Only the last row drops its divider: with three records, position 2 hides it and
            // positions 0 and 1 show it. Both branches set visibility, so a recycled holder does
            // not keep a divider hidden.
            if (position == mVlaues.size() - 1) {
                viewHolder.view_line_bottem.setVisibility(View.GONE);
            } else {
                viewHolder.view_line_bottem.setVisibility(View.VISIBLE);
            }
            // The code "jifen_app" selects one label and any other value, null included, selects
            // the other. Comparing from the literal side means a null code does not throw.
            if ("jifen_app".equals(data.getZf_code())) {
                viewHolder.tv_zf_txt.setText("支付积分");
            } else {
                viewHolder.tv_zf_txt.setText("支付金额");
            }

        }
    }

    @Override
    public int getItemCount() {
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    /**
     * Looks up each child view once per inflated row, so binding only writes text and visibility.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item;
        TextView tv_time;
        TextView tv_money;
        TextView tv_pay_id;
        TextView tv_pay_type;
        TextView tv_pay_way;
        TextView tv_shop_id;
        TextView tv_zf_txt;
        View view_line_bottem;

        public MyViewHolder(View parent) {
            super(parent);
            item = (LinearLayout) parent.findViewById(R.id.item);
            tv_time = (TextView) parent.findViewById(R.id.tv_time);
            tv_money = (TextView) parent.findViewById(R.id.tv_money);
            tv_pay_id = (TextView) parent.findViewById(R.id.tv_pay_id);
            tv_pay_type = (TextView) parent.findViewById(R.id.tv_pay_type);
            tv_pay_way = (TextView) parent.findViewById(R.id.tv_pay_way);
            tv_shop_id = (TextView) parent.findViewById(R.id.tv_shop_id);
            tv_zf_txt = (TextView) parent.findViewById(R.id.tv_zf_txt);
            view_line_bottem = parent.findViewById(R.id.view_line_bottem);
        }
    }

}
