/*
 * Lists MyProfitResponse.ListData records in a RecyclerView and copies five of each record's
 * fields (balance, type, title, ctime and money) into five numbered text views per row. Data comes
 * in through the constructor or setData and is read from one field by getItemCount,
 * onBindViewHolder and the tap handler. An optional OnItemButtonClick registered through
 * setOnItemButtonClick is told about each tapped row; without one, taps do nothing.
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
import cn.rongcloud.zhongxingtong.server.response.MyProfitResponse;

import java.util.List;

public class MyProfitNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Records in display order. It stays null until supplied, and null counts as empty.
     */
    private List<MyProfitResponse.ListData> mVlaues;
    private Context context;
    private LayoutInflater mInflater;


    public MyProfitNewAdapter(Context context) {
        this.context = context;
    }

    public MyProfitNewAdapter(Context context, List<MyProfitResponse.ListData> list) {
        this.context = context;
        this.mVlaues = list;
    }


    /**
     * Replaces the reference, not a copy, and redraws all rows. Null clears the view.
     */
    public void setData(List<MyProfitResponse.ListData> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        MyViewHolder mViewHolder = new MyViewHolder(mInflater.inflate(R.layout.item_my_profit_new, parent, false));
        return mViewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            // Plain indexing: position comes from getItemCount's range over this same list.
            MyProfitResponse.ListData vlaue = mVlaues.get(position);

            // The numbered views take fields in a fixed order: tv_1 gets balance, tv_2 type, tv_3
            // title, tv_4 ctime and tv_5 money. The layout decides where each one appears.
            viewHolder.tv_1.setText(vlaue.getBalance());
            viewHolder.tv_2.setText(vlaue.getType());
            viewHolder.tv_3.setText(vlaue.getTitle());
            viewHolder.tv_4.setText(vlaue.getCtime());
            viewHolder.tv_5.setText(vlaue.getMoney());

            // A new listener is set on each bind. It looks the record up in mVlaues at tap time
            // using the captured position.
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
        // Null and empty lists both give zero rows.
        if (mVlaues != null && mVlaues.size() > 0) {
            return mVlaues.size();
        }
        return 0;
    }


    /**
     * Finds the row container and the five numbered text views once per holder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_5;
        TextView tv_4;
        TextView tv_3;
        TextView tv_2;
        TextView tv_1;
        LinearLayout item;

        public MyViewHolder(View convertView) {
            super(convertView);

            item = (LinearLayout) convertView.findViewById(R.id.item);
            tv_5 = (TextView) convertView.findViewById(R.id.tv_5);
            tv_4 = (TextView) convertView.findViewById(R.id.tv_4);
            tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
            tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
            tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
        }
    }


    /**
     * Stays null until setOnItemButtonClick is called, and the tap handler checks for that.
     */
    MyProfitNewAdapter.OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(MyProfitNewAdapter.OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    /**
     * Receives the tapped row's record and view.
     */
    public interface OnItemButtonClick {
        public void onButtonClickDes(MyProfitResponse.ListData potion, View view);
    }

}
