/*
 * Lists InfoData records in a RecyclerView, each row showing a type name, a time and a signed
 * money amount, and passes a tapped row's item to an optional OnItemButtonClick listener. Data
 * comes in through the constructor or setData, which keeps the caller's list and redraws all rows.
 * getItemCount reports zero while the list is null. onBindViewHolder formats the amount and picks
 * its colour from whether the text contains a minus sign.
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
import cn.rongcloud.zhongxingtong.server.response.RedPacketVideoQianBaoTiXianMxListResponse;

import java.util.List;

public class RedPacketVideoQianBaoTiXianMxListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Holds the caller's list reference and not a copy; null until a list is given.
     */
    private List<RedPacketVideoQianBaoTiXianMxListResponse.InfoData> mVlaues;

    public RedPacketVideoQianBaoTiXianMxListAdapter(Context context){
        this.context = context;
    }

    public RedPacketVideoQianBaoTiXianMxListAdapter(Context context, List<RedPacketVideoQianBaoTiXianMxListResponse.InfoData> list){
        this.context = context;
        this.mVlaues = list;
    }


    /**
     * Swaps in the new list and rebinds every row; a null list shows nothing.
     */
    public void setData(List<RedPacketVideoQianBaoTiXianMxListResponse.InfoData> mList){
        this.mVlaues = mList;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_redpacket_video_qianbao_tixian_mx_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof MyViewHolder){
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            final RedPacketVideoQianBaoTiXianMxListResponse.InfoData data = mVlaues.get(position);
            viewHolder.tv_title.setText(data.getType_name());
            viewHolder.tv_time.setText(data.getCtime());
            // The sign is decided by looking for '-' anywhere in the text, not by parsing a
            // number, and getMoney must not be null or contains throws. For example, "-20.00"
            // becomes red "￥ -20.00元", while "20.00" becomes green "￥ +20.00元" with the plus added
            // here.
            if (data.getMoney().contains("-")){
                viewHolder.tv_money.setTextColor(context.getResources().getColor(R.color.red09));
                viewHolder.tv_money.setText("￥ "+data.getMoney()+"元");
            }else{
                viewHolder.tv_money.setTextColor(context.getResources().getColor(R.color.green05));
                viewHolder.tv_money.setText("￥ +"+data.getMoney()+"元");
            }
            // Every tap reaches the listener if one is set; unlike the video money list, nothing
            // about the item is checked first.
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
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title,tv_money,tv_time;
        LinearLayout item;
        public MyViewHolder(View convertView) {
            super(convertView);
            tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            item = (LinearLayout) convertView.findViewById(R.id.item);
        }
    }





    /**
     * Stays null until setOnItemButtonClick is called; the click handler checks for that.
     */
    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickDes(RedPacketVideoQianBaoTiXianMxListResponse.InfoData item, View view);
    }
}
