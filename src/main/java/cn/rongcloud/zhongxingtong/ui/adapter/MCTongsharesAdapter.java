/*
 * RecyclerView adapter that shows each MCTongShares in an item_record_list row with its kind, time
 * and share change. The sign of num chooses both the text and its colour, and a tap on the row
 * hands that row's record to the registered listener. setData replaces the list and notifies.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.MCTongShares;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for the share-account entries: kind, time and the signed change of shares
 * (a value with "-" in red as it is, any other in green with "+"). A tap on a row hands its entry
 * to onButtonClickDes.
 */
public class MCTongsharesAdapter extends RecyclerView.Adapter<MCTongsharesAdapter.MyViewHolder> {
    private Context context;
    /**
     * Starts empty so the count is 0 before setData; a null list later is counted as empty.
     */
    private List<MCTongShares> mVlaues = new ArrayList<>();

    public MCTongsharesAdapter(Context context) {
        this.context = context;
    }

    /**
     * Shows the list in place of the rows before; null shows none.
     */
    public void setData(List<MCTongShares> mList) {
        // The list is kept by reference and is not copied.
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_record_list, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final MCTongShares data = mVlaues.get(position);
        holder.tv_des.setText(data.getType_name());
        holder.tv_time.setText(data.getCtime());
        // A null num is treated as empty so that contains does not fail. Example: "-20" shows as
        // "-20" in red, "15" shows as "+15" in green, and a null num shows as "+".
        String num = data.getNum() == null ? "" : data.getNum();
        // A "-" anywhere in the text counts as a decrease.
        if (num.contains("-")) {
            holder.tv_num.setText(num);
            // Both branches set a colour because a reused holder still has the colour of its
            // previous row.
            holder.tv_num.setTextColor(context.getResources().getColor(R.color.red_member_title));
        } else {
            holder.tv_num.setText("+" + num);
            holder.tv_num.setTextColor(context.getResources().getColor(R.color.app_green_alpha));
        }
        // The final data lets the listener hand over this row's record; the listener sits on the
        // R.id.item view and is replaced on each bind.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickDes(data, v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list from setData shows no rows.
        return mVlaues == null ? 0 : mVlaues.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        View item;
        TextView tv_des;
        TextView tv_time;
        TextView tv_num;

        public MyViewHolder(View view) {
            super(view);
            item = view.findViewById(R.id.item);
            tv_des = (TextView) view.findViewById(R.id.tv_des);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
        }
    }

    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickDes(MCTongShares data, View view);
    }
}
