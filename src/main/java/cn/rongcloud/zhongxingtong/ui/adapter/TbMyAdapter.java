/*
 * Binds a list of TbMyListResponse.InfoData records into RecyclerView rows inflated from
 * item_tb_my, each showing the record's intro, time, balance and signed score. The list arrives
 * through the constructor or setData. getItemCount reports its size, or zero when it is null, and
 * onBindViewHolder copies the entry at each position into a MyViewHolder whose views were looked
 * up once when it was created. A row click hands that position's record and the clicked view to
 * the listener registered through setOnItemButtonClick, if one is set.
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
import cn.rongcloud.zhongxingtong.server.response.TbMyListResponse;

import java.util.List;

public class TbMyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TbMyListResponse.InfoData> mVlaues;
    /**
     * Read in onBindViewHolder to resolve the score colours, so it must be non-null whenever rows
     * are bound.
     */
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Leaves mVlaues null, so the list shows no rows until setData supplies one.
     */
    public TbMyAdapter(Context context) {
        super();
        this.context = context;
    }
    public TbMyAdapter(Context context, List<TbMyListResponse.InfoData> mVlaues) {
        super();
        this.context = context;
        this.mVlaues = mVlaues;

    }
    /**
     * Keeps the given list reference and rebinds every visible row; passing null empties the list,
     * because getItemCount then returns 0.
     */
    public void setData(List<TbMyListResponse.InfoData> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is taken from the parent's context on each call, so the stored field only
        // reflects the most recent creation.
        mInflater = LayoutInflater.from(parent.getContext());
        MyViewHolder myViewHolder = new MyViewHolder(mInflater.inflate(
                R.layout.item_tb_my, parent, false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            final TbMyListResponse.InfoData value = mVlaues.get(position);

            viewHolder.tv_des.setText(value.getIntro());
            viewHolder.tv_time.setText(value.getCreate_time());
            viewHolder.tv_money.setText("余额"+value.getBalance());

            // A score containing a minus sign is shown as given in one colour; any other score
            // gets a leading plus, so "15" displays as "+15" in the other colour. Both branches
            // set the colour because a recycled holder would otherwise keep the previous row's
            // colour.
            if (value.getScore().contains("-")) {
                viewHolder.tv_get_integral.setText(value.getScore());
                viewHolder.tv_get_integral.setTextColor(context.getResources().getColor(R.color.red_member_title));
            } else {
                viewHolder.tv_get_integral.setText("+"+value.getScore());
                viewHolder.tv_get_integral.setTextColor(context.getResources().getColor(R.color.app_green_alpha));
            }



            // The listener field is read at click time, so a listener set after binding still
            // receives clicks; the record is fetched again by the position captured at bind time.
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemButtonClick) {
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), v);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (mVlaues != null && mVlaues.size() > 0) {
            return mVlaues.size();
        } else {
            return 0;
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_get_integral;
        TextView tv_des;
        TextView tv_time;
        TextView tv_money;
        LinearLayout item;


        public MyViewHolder(View convertView) {
            super(convertView);
            tv_get_integral = convertView.findViewById(R.id.tv_get_integral);
            tv_des = convertView.findViewById(R.id.tv_des);
            tv_time = convertView.findViewById(R.id.tv_time);
            tv_money = convertView.findViewById(R.id.tv_money);
            item = convertView.findViewById(R.id.item);

        }
    }

    /**
     * Null until setOnItemButtonClick is called; clicks are ignored while it stays null.
     */
    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickDes(TbMyListResponse.InfoData infoData, View v);
    }

}
