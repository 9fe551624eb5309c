/*
 * Shows MCDeposit records as compact rows inflated from item_mc_deposit2. Each row shows the time,
 * the getGold value, the balance, a one-line summary of the money and the total deduction, a
 * channel badge and a status label. The deduction is commission plus fund, each read through
 * parseAmount and formatted to two decimals. The list comes from setData or the constructor, the
 * constructor's Context supplies the status colors, and a row click is passed to the registered
 * OnItemButtonClick.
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
import cn.rongcloud.zhongxingtong.model.MCDeposit;

import java.text.DecimalFormat;
import java.util.List;

public class MCDepositAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    private List<MCDeposit> mVlaues;


    /**
     * Replaces the list reference without copying it and redraws every row.
     */
    public void setData(List<MCDeposit> list) {
        mVlaues = list;
        notifyDataSetChanged();
    }

    public MCDepositAdapter2(Context context) {
        this.context = context;

    }

    public MCDepositAdapter2(Context context, List<MCDeposit> mVlaues) {
        this.context = context;
        this.mVlaues = mVlaues;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_mc_deposit2, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder holder1 = (MyViewHolder) holder;
            MCDeposit deposit = mVlaues.get(position);
            holder1.tv_time.setText(deposit.getAddtime());
            holder1.tv_money.setText(deposit.getGold());
            holder1.tv_balance.setText("余额：" + deposit.getBalance());

            // Commission and fund are parsed from strings; a null or empty value counts as zero,
            // a non-numeric value throws while binding. Example: 1.5 + 0.3 = 1.8, shown as "1.80".
            double deduct = parseAmount(deposit.getCommission()) + parseAmount(deposit.getFund());

            // "#0.00" always prints two decimals and at least one integer digit, so 0 is shown as
            // "0.00" and 0.5 as "0.50".
            DecimalFormat df = new DecimalFormat("#0.00");
            holder1.tv_des.setText("金额:" + deposit.getMoney() + "元,扣除:" + df.format(deduct) + "元");

            // Type codes "1", "2" and "3" select the pay_card_bg, pay_wx_bg or pay_ali_bg badge;
            // any other code leaves the badge from the holder's previous binding.
            if ("1".equals(deposit.getType())) {
                holder1.tv_pay_status.setBackgroundResource(R.drawable.pay_card_bg);

            } else if ("2".equals(deposit.getType())) {
                holder1.tv_pay_status.setBackgroundResource(R.drawable.pay_wx_bg);
            } else if ("3".equals(deposit.getType())) {
                holder1.tv_pay_status.setBackgroundResource(R.drawable.pay_ali_bg);
            }

            // Hidden before the status check so that only status "2" rows show the reason line; a
            // reused row would otherwise keep an old reason.
            holder1.tv_jj.setVisibility(View.GONE);
            // "0" shows 打款中 in the app color, "1" shows 已到账 in green and "2" shows 已拒绝 in grey;
            // other codes leave the previous text and color.
            if ("0".equals(deposit.getStatus())) {
                holder1.tv_status.setText("打款中");
                holder1.tv_status.setTextColor(context.getResources().getColor(R.color.app_color));
            } else if ("1".equals(deposit.getStatus())) {
                holder1.tv_status.setText("已到账");
                holder1.tv_status.setTextColor(context.getResources().getColor(R.color.color_1bfd00));
            } else if ("2".equals(deposit.getStatus())) {
                holder1.tv_status.setText("已拒绝");
                holder1.tv_status.setTextColor(context.getResources().getColor(R.color.gray999));
                holder1.tv_jj.setVisibility(View.VISIBLE);
                // The reason line is shown for every rejected record, whether or not a reason is
                // set.
                holder1.tv_jj.setText("拒绝理由：" + deposit.getReason());
            }
            // The listener is set again on each bind, and it uses the position captured at bind
            // time to fetch the record it passes to the callback.
            holder1.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position),v);
                    }
                }
            });
        }
    }

    /**
     * Whitespace-only text also counts as zero, and Double.valueOf ignores leading and trailing
     * whitespace, so " 2.5 " parses as 2.5.
     */
    private static double parseAmount(String value) {
        if (value == null || value.trim().isEmpty()) {
            return 0;
        }
        return Double.valueOf(value);
    }

    @Override
    public int getItemCount() {
        // Null or empty data gives zero rows.
        if (mVlaues != null && mVlaues.size() > 0) {
            return mVlaues.size();
        } else {
            return 0;
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item;
        TextView tv_time, tv_money, tv_balance, tv_pay_status, tv_des, tv_status, tv_jj;


        public MyViewHolder(View itemView) {
            super(itemView);
            item=itemView.findViewById(R.id.item);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_balance = (TextView) itemView.findViewById(R.id.tv_balance);
            tv_pay_status = (TextView) itemView.findViewById(R.id.tv_pay_status);
            tv_des = (TextView) itemView.findViewById(R.id.tv_des);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            tv_jj = (TextView) itemView.findViewById(R.id.tv_jj);

        }
    }



    /**
     * Null until setOnItemButtonClick is called; while it is null, row clicks do nothing.
     */
    OnItemButtonClick mOnItemButtonClick;

    /**
     * Receives the clicked row's MCDeposit and the view that was clicked.
     */
    public interface OnItemButtonClick {
        void onButtonClickDes(MCDeposit deposit,View v);

    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }
}
