/*
 * Shows a ranked list of MyProfit earnings in a RecyclerView. Each row has a "NO." rank, a
 * nickname, an ID, an avatar, and an amount turned from hundredths into a two-decimal string
 * ending in 元. Data comes in through the constructor or setData, and getItemCount,
 * onBindViewHolder and the row tap handler all read it from one field. An OnItemButtonClick
 * registered through setOnItemButtonClick is told which row was tapped; with no listener set, taps
 * are ignored.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.MyProfit;
import cn.rongcloud.zhongxingtong.server.widget.CircleImageView;

import io.rong.imageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.List;

public class MyProfitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row data in rank order. It is null until supplied, and getItemCount treats null as empty.
     */
    private List<MyProfit> mVlaues;
    private Context context;
    private LayoutInflater mInflater;


    public MyProfitAdapter(Context context) {
        this.context = context;
    }

    public MyProfitAdapter(Context context, List<MyProfit> list) {
        this.context = context;
        this.mVlaues = list;
    }


    /**
     * Keeps the caller's list reference rather than a copy and redraws every row. Null empties the
     * view.
     */
    public void setData(List<MyProfit> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        // Uses the same row layout as the head-count ranking; here the money field shows an amount
        // instead of a count.
        MyViewHolder mViewHolder = new MyViewHolder(mInflater.inflate(R.layout.item_my_profit, parent, false));
        return mViewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            MyProfit vlaue = mVlaues.get(position);

            // The rank is one-based: position 0 reads "NO.1".
            viewHolder.tv_number.setText("NO." + (position+1));
            viewHolder.tv_name.setText(vlaue.getNickname());
            viewHolder.tv_id.setText("ID:" + vlaue.getUser_id());
            // inc_money is read as a count of hundredths, so "1234" becomes 12.34. Double.valueOf
            // throws if the string is null or not numeric, and the exception ends this bind.
            double money = Double.valueOf(vlaue.getInc_money())/100;
            // The "#.00" pattern always prints two decimals but no leading zero: 12.34 shows
            // "12.34" and 0.05 shows ".05". A new formatter is built on each bind.
            DecimalFormat df = new DecimalFormat("#.00");
            viewHolder.tv_money.setText(df.format(money) + "元");
            ImageLoader.getInstance().displayImage(vlaue.getFace(), viewHolder.header,
                    App.getOptions());

            // Only positions 0 to 2 turn red. The else branch sets gray again so a recycled holder
            // does not keep red.
            if (position < 3) {
                viewHolder.tv_number.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                viewHolder.tv_number.setTextColor(context.getResources().getColor(R.color.gray333));
            }

            // The listener is replaced on every bind. It reads mVlaues at the captured position
            // when the tap happens.
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), view);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both report zero rows.
        if (mVlaues != null && mVlaues.size() > 0) {
            return mVlaues.size();
        }
        return 0;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_number;
        TextView tv_name;
        TextView tv_id;
        TextView tv_money;
        CircleImageView header;
        LinearLayout item;

        public MyViewHolder(View convertView) {
            super(convertView);

            item = (LinearLayout) convertView.findViewById(R.id.item);
            tv_number = (TextView) convertView.findViewById(R.id.tv_number);
            header = (CircleImageView) convertView.findViewById(R.id.header);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_id = (TextView) convertView.findViewById(R.id.tv_id);
            tv_money = (TextView) convertView.findViewById(R.id.tv_money);
        }
    }


    /**
     * Stays null until setOnItemButtonClick is called, and the tap handler skips the callback
     * while it is null.
     */
    MyProfitAdapter.OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(MyProfitAdapter.OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    /**
     * Callback for a tap anywhere on a row, with that row's MyProfit and the tapped view.
     */
    public interface OnItemButtonClick {
        public void onButtonClickDes(MyProfit potion, View view);
    }

}
