/*
 * Renders a list of record beans into item_minqi_fuli_shouyi_list rows showing description, money
 * amount, shop name, time and a labelled balance. The constructor or setData supplies the list,
 * and setData replaces the reference and rebinds every row. A null list means no rows. A tap on a
 * row's item layout passes the bean at that position to an optional OnItemButtonClick.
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
import cn.rongcloud.zhongxingtong.server.response.MinQiDistributorFuliShouYiListResponse;

import java.util.List;

public class MinQiDistributorFuliShouYiListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context      context;
    private List<MinQiDistributorFuliShouYiListResponse.InfoBean> mVlaues;
    private LayoutInflater mInflater;



    /**
     * Starts with no list, so getItemCount returns 0 until setData provides one.
     */
    public MinQiDistributorFuliShouYiListAdapter(Context context) {
        this.context = context;
    }

    public MinQiDistributorFuliShouYiListAdapter(Context context, List<MinQiDistributorFuliShouYiListResponse.InfoBean> mVlaues) {
        this.context = context;
        this.mVlaues = mVlaues;
    }

    /**
     * Keeps the reference, not a copy; calling this with null clears the rows without error.
     */
    public void setData(List<MinQiDistributorFuliShouYiListResponse.InfoBean> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates against the parent with attachToRoot false, leaving attachment to RecyclerView.
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_minqi_fuli_shouyi_list, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            final MinQiDistributorFuliShouYiListResponse.InfoBean data = mVlaues.get(position);

            viewHolder.tv_des.setText(data.getIntro());
            // Money is shown exactly as received, with no sign prefix added, unlike the signed
            // integral display in the integral list adapter.
            viewHolder.tv_money.setText(data.getMoney());
            viewHolder.tv_name.setText(data.getShop_name());
            viewHolder.tv_time.setText(data.getCreate_time());
            // Every bound row shows the balance, because this adapter has no type switch to hide
            // it.
            viewHolder.tv_balance.setText("余额："+data.getBalance());


            // Captures the bind-time position and reads the list again on click, so the callback
            // gets the bean now at that index.
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick!=null){
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position),v);
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    /**
     * Optional and checked on each click, so it may be set after binding.
     */
    MinQiDistributorFuliShouYiListAdapter.OnItemButtonClick mOnItemButtonClick;
    public interface OnItemButtonClick {
        void onButtonClickDes(MinQiDistributorFuliShouYiListResponse.InfoBean model, View view);
    }
    public void setOnItemButtonClick(MinQiDistributorFuliShouYiListAdapter.OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    /**
     * Looks up each view once per holder; the ids must exist in item_minqi_fuli_shouyi_list and
     * match the cast types.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tv_des,tv_name,tv_money,tv_time,tv_balance;
        LinearLayout item;
        public MyViewHolder(View convertView) {
            super(convertView);
            tv_des = (TextView) convertView.findViewById(R.id.tv_des);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
             tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            tv_balance = (TextView) convertView.findViewById(R.id.tv_balance);
           item = (LinearLayout) convertView.findViewById(R.id.item);

        }
    }
}
