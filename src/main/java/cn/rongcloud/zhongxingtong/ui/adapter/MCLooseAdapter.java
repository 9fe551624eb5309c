/*
 * Lists MCLoose records from item_mc_loose, showing the balance with 元, the money value, a
 * 时间-prefixed creation time and the type text. The color of the money value depends on the sign
 * character in its text. A row click passes that row's record to the registered OnItemButtonClick.
 * The list is supplied by setData or the constructor, and the constructor's Context resolves
 * colors during binding.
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
import cn.rongcloud.zhongxingtong.model.MCLoose;

import java.util.List;

public class MCLooseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Null until setData or the two-argument constructor supplies a list; getItemCount then
     * reports zero.
     */
    private List<MCLoose> mVlaues;


    public void setData(List<MCLoose> list) {
        mVlaues = list;
        notifyDataSetChanged();
    }

    public MCLooseAdapter(Context context) {
        this.context = context;

    }

    public MCLooseAdapter(Context context, List<MCLoose> mVlaues) {
        this.context = context;
        this.mVlaues = mVlaues;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_mc_loose, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder holder1 = (MyViewHolder) holder;
            MCLoose loose = mVlaues.get(position);
            holder1.money.setText(loose.getBalance()+"元");
            // getMoney is shown unchanged, so any sign comes from the data; no "+" is added here.
            holder1.tv_pay.setText(loose.getMoney());
            holder1.tv_time.setText("时间："+loose.getCreate_time());
            holder1.tv_type.setText(loose.getType());

            // Only text that contains "+" is shown in green; "-5" and an unsigned "5" are both
            // shown in red.
            if (loose.getMoney().contains("+")) {
                holder1.tv_pay.setTextColor(context.getResources().getColor(R.color.app_green_alpha));
            } else {
                holder1.tv_pay.setTextColor(context.getResources().getColor(R.color.red_member_title));
            }
            // The listener is set again on each bind and looks up the record by the position
            // captured at that bind.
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
        TextView money,tv_type,tv_pay,tv_time;

        public MyViewHolder(View itemView) {
            super(itemView);
            item=itemView.findViewById(R.id.item);
            money=itemView.findViewById(R.id.money);
            tv_type=itemView.findViewById(R.id.tv_type);
            tv_pay=itemView.findViewById(R.id.tv_pay);
            tv_time=itemView.findViewById(R.id.tv_time);




        }
    }

    /**
     * Set through setOnItemButtonClick; while it is null, clicks are ignored.
     */
    OnItemButtonClick mOnItemButtonClick;

    /**
     * Receives the clicked row's MCLoose and the view that was clicked.
     */
    public interface OnItemButtonClick {
        void onButtonClickDes(MCLoose type,View v);
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }
}
