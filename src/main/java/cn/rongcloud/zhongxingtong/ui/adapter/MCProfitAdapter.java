/*
 * Lists MCProfit earnings records in item_mc_profit rows, showing the balance, the signed amount,
 * the time and a type label, and passes row taps to one listener. The sign of the amount picks its
 * text color, and the type code picks its label. setData replaces the list and refreshes every
 * row. A null or empty list shows no rows.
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
import cn.rongcloud.zhongxingtong.model.MCProfit;

import java.util.List;

//收益
public class MCProfitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to resolve color resources while binding, so it must stay a live Context while rows are
     * bound.
     */
    private Context context;
    private List<MCProfit> mVlaues;
    private LayoutInflater mInflater;
    OnItemButtonClick mOnItemButtonClick;

    public MCProfitAdapter(Context context) {
        this.context = context;
    }

    public MCProfitAdapter(Context context, List<MCProfit> mPictureCommentList) {
        this.context = context;
        this.mVlaues = mPictureCommentList;
    }

    public void setData(List<MCProfit> mList) {
        this.mVlaues = mList;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        View view = mInflater.inflate(R.layout.item_mc_profit, parent, false);
        RecyclerView.ViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder mHolder = (MyViewHolder) holder;
            final MCProfit data = mVlaues.get(position);

            // Both amounts get 元 appended as plain text; for example, a balance of "120.50" shows
            // as 120.50元.
            mHolder.money.setText(data.getBalance() + "元");// 余额
            mHolder.tv_pay.setText(data.getMoney() + "元");// 收入或支出
            mHolder.tv_time.setText("时间：" + data.getCtime());//时间

            // The sign is read from the text: "-30.00" contains a minus and is colored red, while
            // "30.00" is colored green. getMoney() must not be null here, or contains throws.
            if (data.getMoney().contains("-")) {//金额是否有减号，有表示支出
                mHolder.tv_pay.setTextColor(context.getResources().getColor(R.color.red_member_title));//红
            } else {
                mHolder.tv_pay.setTextColor(context.getResources().getColor(R.color.app_green_alpha));//绿
            }
            // Type codes are compared with the literal first, so a null type matches nothing. Any
            // code other than 1, 2 or 3 leaves tv_type with the text a reused holder last showed.
            if ("1".equals(data.getType())) {//类型 1：收入 2：提现 3：转零钱
                mHolder.tv_type.setText("收入");

            } else if ("2".equals(data.getType())) {
                mHolder.tv_type.setText("提现");
            } else if ("3".equals(data.getType())) {
                mHolder.tv_type.setText("转零钱");
            }

            // A tap on the whole row reports the record at the bound position.
            mHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), v);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Zero rows for a null or empty list.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }


    /**
     * Caches the row's views once per inflated layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView money, tv_pay, tv_time, tv_type;
        LinearLayout item;

        public MyViewHolder(View convertView) {
            super(convertView);
            this.item = convertView.findViewById(R.id.item);
            this.money = convertView.findViewById(R.id.money);
            this.tv_pay = convertView.findViewById(R.id.tv_pay);
            this.tv_time = convertView.findViewById(R.id.tv_time);
            this.tv_type = convertView.findViewById(R.id.tv_type);
        }
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    /**
     * Single callback, fired for row taps.
     */
    public interface OnItemButtonClick {

        public void onButtonClickDes(MCProfit data, View v);
    }
}
