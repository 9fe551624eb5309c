/*
 * Binds a list of integral entries to rows of item_minqi_fuli_jf_list, showing description, signed
 * integral amount, shop name, time and balance. The constructor or setData supplies the list, and
 * setData replaces it and rebinds every row. getItemCount reports zero for a null list, so
 * onBindViewHolder only indexes real entries. setType decides whether the balance view is visible,
 * and a row tap is passed to an optional OnItemButtonClick with the bean at that index.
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
import cn.rongcloud.zhongxingtong.server.response.MinQiDistributorFulijfListResponse;

import java.util.List;

public class MinQiDistributorFuliJfListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<MinQiDistributorFulijfListResponse.InfoBean> mVlaues;
    private LayoutInflater mInflater;
    /**
     * Any value other than "0", including this initial one, keeps the balance view visible.
     */
    String mType = "";



    public MinQiDistributorFuliJfListAdapter(Context context) {
        this.context = context;
    }

    public MinQiDistributorFuliJfListAdapter(Context context, List<MinQiDistributorFulijfListResponse.InfoBean> mVlaues) {
        this.context = context;
        this.mVlaues = mVlaues;
    }
    /**
     * Only stores the value and does not notify the adapter, so rows already on screen keep their
     * old visibility until the next rebind, for example through setData; a null type makes the
     * later mType.equals call throw.
     */
    public void setType(String type){
        mType = type;
    }

    /**
     * Keeps the caller's list by reference, not a copy, so later edits to it appear only after
     * another notify call; null is accepted and shows no rows.
     */
    public void setData(List<MinQiDistributorFulijfListResponse.InfoBean> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; the inflater comes
        // from the parent's context, not the stored context field.
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_minqi_fuli_jf_list, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            final MinQiDistributorFulijfListResponse.InfoBean data = mVlaues.get(position);

            viewHolder.tv_des.setText(data.getIntro());
            // Amounts without a minus sign get an explicit plus, so "10" shows as "+10" while
            // "-10" is left unchanged; a null integral throws here.
            if (!data.getIntegral().contains("-")){
                viewHolder.tv_get_integral.setText("+"+data.getIntegral());
            }else {
                viewHolder.tv_get_integral.setText(data.getIntegral());
            }
            viewHolder.tv_shop_name.setText(data.getShop_name());
            viewHolder.tv_time.setText(data.getCreate_time());
            // Only the exact type "0" hides the balance, and INVISIBLE rather than GONE keeps its
            // layout space; both branches are needed because holders are recycled between rows.
            if (mType.equals("0")){
                viewHolder.tv_total_integral.setVisibility(View.INVISIBLE);
            }else {
                viewHolder.tv_total_integral.setVisibility(View.VISIBLE);
            }
            viewHolder.tv_total_integral.setText("余额："+data.getBalance());
            // The listener captures the bind-time position and reads mVlaues again on click, so it
            // reports whatever bean sits at that index in the current list.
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
        // A null list counts as empty, so no row is bound before data arrives.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    /**
     * Optional and read at click time, so it can be set or replaced after rows are bound; clicks
     * are ignored while it is null.
     */
    MinQiDistributorFuliJfListAdapter.OnItemButtonClick mOnItemButtonClick;
    public interface OnItemButtonClick {
        void onButtonClickDes(MinQiDistributorFulijfListResponse.InfoBean model, View view);
    }
    public void setOnItemButtonClick(MinQiDistributorFuliJfListAdapter.OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    /**
     * Looks up each view once when the holder is created so binding avoids repeated findViewById;
     * each id must exist in the layout with the cast type.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tv_des, tv_get_integral,tv_shop_name,tv_time,tv_total_integral;
        LinearLayout item;
        public MyViewHolder(View convertView) {
            super(convertView);
            tv_des = (TextView) convertView.findViewById(R.id.tv_des);
            tv_get_integral = (TextView) convertView.findViewById(R.id.tv_get_integral);
            tv_shop_name = (TextView) convertView.findViewById(R.id.tv_shop_name);
            tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            tv_total_integral = (TextView) convertView.findViewById(R.id.tv_total_integral);
            item = (LinearLayout) convertView.findViewById(R.id.item);

        }
    }
}
