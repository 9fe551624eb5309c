/*
 * RecyclerView adapter that shows each MCPartnerProfit in an item_record_list row, with a withdraw
 * button added on every row. setData replaces the list and notifies, and onBindViewHolder wires
 * each button to the listener registered through setOnItemButtonClick. The listener receives only
 * the tapped view, not the row's record.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.MCPartnerProfit;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for the partner's profit records: kind, time and amount, and on each row a
 * withdraw button that calls onButtonClickDes.
 */
public class MCPartnerProfit2Adapter extends RecyclerView.Adapter<MCPartnerProfit2Adapter.MyViewHolder> {
    private Context context;
    /**
     * Starts empty so the count is 0 before setData; setData may still store null, which
     * getItemCount handles.
     */
    private List<MCPartnerProfit> mVlaues = new ArrayList<>();

    public MCPartnerProfit2Adapter(Context context) {
        this.context = context;
    }

    /**
     * Shows the list in place of the rows before; null shows none.
     */
    public void setData(List<MCPartnerProfit> mList) {
        // The list is kept by reference, so later changes to it appear after the next refresh.
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_record_list, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        MCPartnerProfit data = mVlaues.get(position);
        holder.tv_des.setText(data.getType_name());
        holder.tv_time.setText(data.getCtime());
        holder.tv_num.setText(data.getMoney() + "元");
        // The button is shown and labelled on each bind because item_record_list is the same row
        // layout the other record adapters inflate.
        holder.tv_btn.setVisibility(View.VISIBLE);
        holder.tv_btn.setText("提现");
        // Every bind sets a new listener, replacing the one from the row's previous use; the
        // callback receives only the button, not the profit record.
        holder.tv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a listener is registered, a tap on the button does nothing.
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickDes(v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mVlaues == null ? 0 : mVlaues.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_des;
        TextView tv_time;
        TextView tv_num;
        TextView tv_btn;

        public MyViewHolder(View view) {
            super(view);
            tv_des = (TextView) view.findViewById(R.id.tv_des);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
            tv_btn = (TextView) view.findViewById(R.id.tv_btn);
        }
    }

    /**
     * Package-private and set only through setOnItemButtonClick; it may be null.
     */
    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickDes(View view);
    }
}
