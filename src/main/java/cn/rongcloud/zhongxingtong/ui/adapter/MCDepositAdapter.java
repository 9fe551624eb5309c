/*
 * Shows MCDeposit withdrawal records as RecyclerView rows inflated from item_mc_deposit. Each row
 * shows amounts with a 元 suffix, the payout channel and the review state. onBindViewHolder chooses
 * labels, drawables and colors from two string codes: getType selects the bank card, WeChat or
 * Alipay detail lines, and getStatus selects the pending, approved or rejected styling. The list
 * comes from setData or the constructor and may be null until then. The constructor's Context
 * supplies the status colors at bind time. This adapter has no click handling.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.MCDeposit;

import java.util.List;

public class MCDepositAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Null until setData or the two-argument constructor supplies a list; getItemCount reports
     * zero rows in that case.
     */
    private List<MCDeposit> mVlaues;


    /**
     * Replaces the list reference without copying it and redraws every row.
     */
    public void setData(List<MCDeposit> list) {
        mVlaues = list;
        notifyDataSetChanged();
    }

    public MCDepositAdapter(Context context) {
        this.context = context;

    }

    public MCDepositAdapter(Context context, List<MCDeposit> mVlaues) {
        this.context = context;
        this.mVlaues = mVlaues;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_mc_deposit, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder holder1 = (MyViewHolder) holder;
            MCDeposit deposit = mVlaues.get(position);
            // Model values are concatenated exactly as returned, with fixed Chinese labels in
            // front and 元 after the amounts.
            holder1.tv_cash_id.setText("ID:" + deposit.getCash_id());
            holder1.tv_time.setText("申请日期:" + deposit.getAddtime());
            holder1.tv_money.setText(deposit.getMoney() + "元");
            holder1.tv_balance.setText(deposit.getBalance() + "元");
            holder1.tv_gold.setText("到账金额:" + deposit.getGold() + "元");
            holder1.tv_commission.setText("手续费:" + deposit.getCommission() + "元");
            holder1.tv_fund.setText("爱心基金:" + deposit.getFund() + "元");

            // Type "1" gives three bank detail lines, "2" gives a WeChat name plus a fixed note
            // with tv_des3 hidden, and "3" gives three Alipay lines; any other code changes none
            // of these views, so they keep whatever the reused holder showed last.
            if ("1".equals(deposit.getType())) {
                holder1.tv_type.setText("银行卡");
                holder1.tv_type.setBackgroundResource(R.drawable.bg_circle_shape_red);
                holder1.tv_des1.setText("提现银行：" + deposit.getBank_name());
                holder1.tv_des2.setText("银行账户：" + deposit.getBank_num());
                holder1.tv_des3.setText("提现户名：" + deposit.getBank_realname());
                // Every known branch sets tv_des3 visibility explicitly, because a reused holder
                // may still have it hidden from a WeChat row.
                holder1.tv_des3.setVisibility(View.VISIBLE);
            } else if ("2".equals(deposit.getType())) {
                holder1.tv_type.setText("微信");
                holder1.tv_type.setBackgroundResource(R.drawable.bg_circle_shape_green);
                holder1.tv_des1.setText("微信实名姓名：" + deposit.getRe_user_name());
                holder1.tv_des2.setText("提现方式：微信提现，管理员审核后即可到账");
                holder1.tv_des3.setVisibility(View.GONE);
            } else if ("3".equals(deposit.getType())) {
                holder1.tv_type.setText("支付宝");
                holder1.tv_type.setBackgroundResource(R.drawable.bg_circle_shape_yellow);
                holder1.tv_des1.setText("支付宝账户：" + deposit.getAlipay_account());
                holder1.tv_des2.setText("支付宝实名姓名：" + deposit.getAlipay_real_name());
                holder1.tv_des3.setText("提现方式：支付宝提现，管理员审核后即可到账");
                holder1.tv_des3.setVisibility(View.VISIBLE);
            }
            // tv_des4 is hidden before the status check so that only a rejected record with a
            // reason shows it; otherwise a reused row could keep an earlier rejection reason.
            holder1.tv_des4.setVisibility(View.GONE);
            // Status "0" is pending in blue, "1" is approved in red and "2" is rejected in grey;
            // each branch sets text, color and background together so nothing is left over from a
            // reused row.
            if ("0".equals(deposit.getStatus())) {
                holder1.tv_status.setText("未审核");
                holder1.tv_status.setTextColor(context.getResources().getColor(R.color.blue_pice));
                holder1.tv_status.setBackgroundResource(R.drawable.bg_circle_shape_blue_line);
            } else if ("1".equals(deposit.getStatus())) {
                holder1.tv_status.setText("审核通过");
                holder1.tv_status.setTextColor(context.getResources().getColor(R.color.red_buy));
                holder1.tv_status.setBackgroundResource(R.drawable.bg_circle_shape_red_line);
            } else if ("2".equals(deposit.getStatus())) {
                holder1.tv_status.setText("已拒绝");
                holder1.tv_status.setTextColor(context.getResources().getColor(R.color.gray999));
                holder1.tv_status.setBackgroundResource(R.drawable.bg_circle_shape_grey);
                // TextUtils.isEmpty is true for both null and "", so in either case the reason
                // line stays hidden.
                if (TextUtils.isEmpty(deposit.getReason())) {
                    holder1.tv_des4.setVisibility(View.GONE);
                } else {
                    holder1.tv_des4.setVisibility(View.VISIBLE);
                    holder1.tv_des4.setText("拒绝理由：" + deposit.getReason());
                }
            }

        }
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

    /**
     * Holds the thirteen TextViews of item_mc_deposit, found once when each row is inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_cash_id, tv_time, tv_money, tv_balance, tv_gold, tv_commission, tv_des1, tv_des2, tv_des3, tv_des4, tv_type, tv_status,tv_fund;


        public MyViewHolder(View itemView) {
            super(itemView);
            tv_cash_id = (TextView) itemView.findViewById(R.id.tv_cash_id);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);

            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_balance = (TextView) itemView.findViewById(R.id.tv_balance);
            tv_gold = (TextView) itemView.findViewById(R.id.tv_gold);
            tv_commission = (TextView) itemView.findViewById(R.id.tv_commission);

            tv_des1 = (TextView) itemView.findViewById(R.id.tv_des1);
            tv_des2 = (TextView) itemView.findViewById(R.id.tv_des2);
            tv_des3 = (TextView) itemView.findViewById(R.id.tv_des3);
            tv_des4 = (TextView) itemView.findViewById(R.id.tv_des4);

            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            tv_fund=itemView.findViewById(R.id.tv_fund);


        }
    }

}
