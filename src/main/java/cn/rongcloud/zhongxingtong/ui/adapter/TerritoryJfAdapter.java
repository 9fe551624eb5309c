/*
 * Lists MCIntegral records as rows inflated from item_territory_jf, each showing an intro, a
 * creation time and a signed integral amount coloured by its sign. Records reach the adapter
 * through the constructor or setData, and getItemCount returns the list size, or zero when the
 * list is null. onBindViewHolder fills a MyViewHolder whose text views were found once at
 * creation. A row click forwards the record at that position and the view to the listener set with
 * setOnItemButtonClick.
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
import cn.rongcloud.zhongxingtong.model.MCIntegral;

import java.util.List;

public class TerritoryJfAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MCIntegral> mVlaues;
    /**
     * Needed in onBindViewHolder to look up the two colour resources, so it must be non-null
     * whenever rows are bound.
     */
    private Context context;
    private LayoutInflater mInflater;
    public TerritoryJfAdapter(Context context) {
        super();
        this.context = context;
    }
    public TerritoryJfAdapter(Context context, List<MCIntegral> mVlaues) {
        super();
        this.context = context;
        this.mVlaues = mVlaues;

    }
    /**
     * Stores the list reference as given and calls notifyDataSetChanged so every visible row is
     * rebound; null shows no rows.
     */
    public void setData(List<MCIntegral> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the parent's context and is replaced on every creation.
        mInflater = LayoutInflater.from(parent.getContext());
        MyViewHolder myViewHolder = new MyViewHolder(mInflater.inflate(
                R.layout.item_territory_jf, parent, false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            final MCIntegral value = mVlaues.get(position);

            viewHolder.tv_des.setText(value.getIntro());
            viewHolder.tv_time.setText(value.getCreate_time());

            // An integral containing a minus sign, such as "-5", is shown unchanged in one colour;
            // any other value, such as "5", becomes "+5" in the other colour. Both branches set
            // the text colour because a recycled holder would otherwise keep the colour of its
            // previous row.
            if (value.getIntegral().contains("-")) {
                viewHolder.tv_get_integral.setText(value.getIntegral());
                viewHolder.tv_get_integral.setTextColor(context.getResources().getColor(R.color.red_member_title));
            } else {
                viewHolder.tv_get_integral.setText("+"+value.getIntegral());
                viewHolder.tv_get_integral.setTextColor(context.getResources().getColor(R.color.app_green_alpha));
            }



            // The listener is read at tap time, so one set after binding still works; the record
            // is looked up again by the bound position.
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
        // A null or empty list both give 0 rows.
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
        LinearLayout item;


        public MyViewHolder(View convertView) {
            super(convertView);
            tv_get_integral = convertView.findViewById(R.id.tv_get_integral);
            tv_des = convertView.findViewById(R.id.tv_des);
            tv_time = convertView.findViewById(R.id.tv_time);
            item = convertView.findViewById(R.id.item);

        }
    }

    /**
     * Null until setOnItemButtonClick is called; clicks are ignored while it is null.
     */
    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickDes(MCIntegral infoData, View v);
    }

}
