/*
 * Shows a ranked list of MyProfit2 users in a RecyclerView. Each row has a "NO." rank, a nickname,
 * an ID, a head count ending in 人, and an avatar loaded through the shared ImageLoader. Data comes
 * in through the constructor or setData, and getItemCount, onBindViewHolder and the row tap
 * handler all read it from one field. A caller that registers an OnItemButtonClick through
 * setOnItemButtonClick gets the tapped row's item and view; with no listener set, taps do nothing.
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
import cn.rongcloud.zhongxingtong.model.MyProfit2;
import cn.rongcloud.zhongxingtong.server.widget.CircleImageView;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class MyProfit2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row data in rank order. It is null until supplied, and getItemCount treats null as empty.
     */
    private List<MyProfit2> mVlaues;
    private Context context;
    private LayoutInflater mInflater;


    public MyProfit2Adapter(Context context) {
        this.context = context;
    }

    public MyProfit2Adapter(Context context, List<MyProfit2> list) {
        this.context = context;
        this.mVlaues = list;
    }


    /**
     * Replaces the reference without copying it and refreshes every row. Null gives an empty list.
     */
    public void setData(List<MyProfit2> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        // Shares its row layout with the money-ranked profit list; only the bound values differ.
        MyViewHolder mViewHolder = new MyViewHolder(mInflater.inflate(R.layout.item_my_profit, parent, false));
        return mViewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            MyProfit2 vlaue = mVlaues.get(position);

            // The rank is one-based, so position 0 reads "NO.1" and position 3 reads "NO.4".
            viewHolder.tv_number.setText("NO." + (position+1));
            viewHolder.tv_name.setText(vlaue.getNickname());
            viewHolder.tv_id.setText("ID:" + vlaue.getUser_id());
            viewHolder.tv_money.setText(vlaue.getZi_count() + "人");
            // Loads the avatar from the face address with the app-wide display options from
            // App.getOptions().
            ImageLoader.getInstance().displayImage(vlaue.getFace(), viewHolder.header,
                    App.getOptions());

            // Positions 0 to 2 (ranks NO.1 to NO.3) turn red. The else branch sets the color back
            // because holders are reused for other rows.
            if (position < 3) {
                viewHolder.tv_number.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                viewHolder.tv_number.setTextColor(context.getResources().getColor(R.color.gray333));
            }

            // A new listener is attached on every bind. At tap time it reads mVlaues at the
            // position captured here, so it uses whatever list the field holds then.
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
     * Stays null until setOnItemButtonClick is called, and the tap handler checks for null before
     * using it.
     */
    MyProfit2Adapter.OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(MyProfit2Adapter.OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    /**
     * Callback for a tap anywhere on a row. It receives that row's MyProfit2 and the view that was
     * tapped.
     */
    public interface OnItemButtonClick {
        public void onButtonClickDes(MyProfit2 potion, View view);
    }

}
