/*
 * Shows a list of MCBill records in a RecyclerView. The two-argument constructor or setData
 * supplies the list, and getItemCount reports its size. onCreateViewHolder inflates item_mc_bill
 * into a MyViewHolder that looks up its views once, and onBindViewHolder fills those views from
 * one record. Clicking a row calls the OnItemButtonClick registered through setOnItemButtonClick.
 * The Context passed to the constructor is used at bind time to look up the amount colors.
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

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.MCBill;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class MCBillAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * The backing list stays null after the one-argument constructor until setData is called;
     * getItemCount counts null as zero rows.
     */
    private List<MCBill> mVlaues;

    public MCBillAdapter(Context context, List<MCBill> mVlaues) {
        this.context = context;
        this.mVlaues = mVlaues;
    }
    public MCBillAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list reference as is, with no copy, and redraws every row.
     */
    public void setData(List<MCBill> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_mc_bill, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder holder1 = (MyViewHolder) holder;
            MCBill bill = mVlaues.get(position);
            holder1.tv_total_integral.setText(bill.getCode());
            holder1.tv_des.setText(bill.getType());
            holder1.tv_time.setText(bill.getPay_time());
            ImageLoader.getInstance().displayImage(bill.getPhoto(), holder1.iv_header, App.getOptions());
            // The sign decides the styling: a value that contains "-" is shown as it is, in red;
            // any other value gets a "+" prefix and green, so "12.5" is shown as "+12.5".
            if (bill.getNeed_pay().contains("-")) {
                holder1.tv_get_integral.setText(bill.getNeed_pay());
                holder1.tv_get_integral.setTextColor(context.getResources().getColor(R.color.red_member_title));
            } else {
                holder1.tv_get_integral.setText("+" + bill.getNeed_pay());
                holder1.tv_get_integral.setTextColor(context.getResources().getColor(R.color.app_green_alpha));
            }
            // The listener is set again on every bind because holders are reused for other rows;
            // it finds the record by the position captured at bind time.
            holder1.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If no listener is registered, clicks are ignored.
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position),v);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows, so onBindViewHolder is not called
        // before data arrives.
        if (mVlaues != null && mVlaues.size() > 0) {
            return mVlaues.size();
        } else {
            return 0;
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        // 每个item布局
        TextView tv_get_integral, tv_total_integral, tv_des, tv_time;
        ImageView iv_header;
        LinearLayout item;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_get_integral = (TextView) itemView.findViewById(R.id.tv_get_integral);
            tv_total_integral = (TextView) itemView.findViewById(R.id.tv_total_integral);
            tv_des = (TextView) itemView.findViewById(R.id.tv_des);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            iv_header = (ImageView) itemView.findViewById(R.id.iv_header);
            item=(LinearLayout)itemView.findViewById(R.id.item);
        }
    }



    /**
     * Set by setOnItemButtonClick and null until then.
     */
    MCBillAdapter.OnItemButtonClick mOnItemButtonClick;

    /**
     * Callback that receives the clicked row's record and the view that was clicked.
     */
    public interface OnItemButtonClick {
        void onButtonClickDes(MCBill MCBill,View v);

    }

    public void setOnItemButtonClick(MCBillAdapter.OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }
}
