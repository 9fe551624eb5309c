/*
 * Lists transfer records from TgZhuanRangMxListResponse.InfoData in a RecyclerView, showing a
 * description, a time and a signed amount. The sign is read from the amount's text: amounts that
 * contain a minus are shown in red as given, and all others get a plus prefix and are shown in
 * green. Tapping a row passes its record to an optional OnItemButtonClick listener. setData
 * replaces the data as a whole and refreshes the entire list.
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
import cn.rongcloud.zhongxingtong.server.response.TgZhuanRangMxListResponse;

import java.util.List;

public class TgZhuanRangMxListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until supplied; getItemCount reports zero for a null or empty list.
     */
    private List<TgZhuanRangMxListResponse.InfoData> mVlaues;
    private LayoutInflater mInflater;
    private Context context;

    public TgZhuanRangMxListAdapter(Context context) {
        this.context = context;
    }

    public TgZhuanRangMxListAdapter(Context context, List<TgZhuanRangMxListResponse.InfoData> mList) {
        this.context = context;
        this.mVlaues = mList;
    }

    public void setData(List<TgZhuanRangMxListResponse.InfoData> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(
                R.layout.item_tg_zhuanrang_mx_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            final TgZhuanRangMxListResponse.InfoData data = mVlaues.get(position);
            viewHolder.tv_des.setText(data.getIntro());
            viewHolder.tv_time.setText(data.getCtime());

            // getNum must not be null. For "-5" the row shows "-5TG" in red, and for "12" it shows
            // "+12TG" in green. A minus anywhere in the text counts, not just a leading one.
            if (data.getNum().contains("-")) {
                viewHolder.tv_money.setText(data.getNum() + "TG");
                viewHolder.tv_money.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                viewHolder.tv_money.setText("+" + data.getNum() + "TG");
                viewHolder.tv_money.setTextColor(context.getResources().getColor(R.color.green));
            }

            // The record is read from the list when the tap happens, using the position captured
            // at bind time.
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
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
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_des;
        TextView tv_money;
        TextView tv_time;
        LinearLayout item;

        public MyViewHolder(View parent) {
            super(parent);
            tv_des = (TextView) parent.findViewById(R.id.tv_des);
            tv_money = (TextView) parent.findViewById(R.id.tv_money);
            tv_time = (TextView) parent.findViewById(R.id.tv_time);
            item = (LinearLayout) parent.findViewById(R.id.item);
        }
    }

    /**
     * Null until setOnItemButtonClick is called; taps are ignored while no listener is set.
     */
    OnItemButtonClick mOnItemButtonClick;
    public interface OnItemButtonClick {
        void onButtonClickDes(TgZhuanRangMxListResponse.InfoData  data, View v);
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }
}
