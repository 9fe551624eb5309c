/*
 * Lists FwzZhuanListResponse.InfoData records as cards showing status, a name, a signed price, the
 * joined address parts and a time. A type string set through setType picks the sign and colour of
 * the price for every row at once: "2" (the default) shows a minus sign in red09, and anything
 * else shows a plus sign in green. The list is held by reference and replaced via setData. Taps on
 * a card go to an optional listener along with the entry at the bound position.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.FwzZhuanListResponse;

import java.util.List;

public class FwzRecordListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<FwzZhuanListResponse.InfoData> mVlaues;
    private Context context;
    private LayoutInflater mInflater;

    public FwzRecordListAdapter(Context context) {
        this.context = context;
    }

    public FwzRecordListAdapter(Context context, List<FwzZhuanListResponse.InfoData> datas) {
        this.context = context;
        this.mVlaues = datas;
    }

    /**
     * Takes effect only for rows bound afterwards, because it does not call notifyDataSetChanged;
     * rows already shown keep the old sign until they are rebound. A null type would make the
     * equals call in onBindViewHolder throw.
     */
    public void setType(String type){
        this.mType=type;
    }

    public void setData(List<FwzZhuanListResponse.InfoData> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    /**
     * The default "2" makes every row show a minus sign until setType changes it.
     */
    String mType="2";

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_fwz_record_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder h = (MyViewHolder) holder;
            final FwzZhuanListResponse.InfoData data = mVlaues.get(position);
            h.tv_status.setText(data.getStatus_name());
            h.tv_cun.setText(data.getCun_name());
            // For example, a sell price of "100" gives "￥-100" in red09 when mType is "2", and
            // "￥+100" in green for any other type such as "1".
            if(mType.equals("2")){
                //支出
                h.tv_price_new.setText("￥-"+data.getSell_price());
                h.tv_price_new.setTextColor(context.getResources().getColor(R.color.red09));
            }else{
                h.tv_price_new.setText("￥+"+data.getSell_price());
                h.tv_price_new.setTextColor(context.getResources().getColor(R.color.green));
            }
            // The four region parts are joined with no separator, back to back; a null part
            // appears as "null".
            h.tv_adds.setText(data.getPrive_name()+data.getCity_name()+data.getArea_name()+data.getRegion_name());
            h.tv_time.setText(data.getCtime());

            // Every tap is forwarded, with no condition on the entry.
            h.item.setOnClickListener(new View.OnClickListener() {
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
        // Returns 0 for a null or empty list.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickDes(FwzZhuanListResponse.InfoData data, View v);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_adds,tv_cun,tv_status,tv_time,tv_price_new;
        CardView item;

        public MyViewHolder(View convertView) {
            super(convertView);
            tv_adds = (TextView) convertView.findViewById(R.id.tv_adds);
            tv_cun = (TextView) convertView.findViewById(R.id.tv_cun);
            tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            tv_price_new = (TextView) convertView.findViewById(R.id.tv_price_new);
            item=(CardView)convertView.findViewById(R.id.item);
        }

    }
}
