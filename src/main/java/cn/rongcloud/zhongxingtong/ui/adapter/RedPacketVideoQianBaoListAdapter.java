/*
 * Shows a RecyclerView list of InfoData entries, each with a money value and a daily remaining
 * count, and passes taps on entries whose count is not zero to an OnItemButtonClick listener. The
 * caller supplies the list through a constructor or setData and registers the listener.
 * onCreateViewHolder inflates one row layout, and onBindViewHolder picks the background and text
 * colours from the parsed level count and the item's select flag. The adapter never changes
 * isSelect itself, so a new highlight only appears once the data changes and the rows are bound
 * again, for example through setData.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.RedPacketVideoQianBaoResponse;

import java.util.List;

public class RedPacketVideoQianBaoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Holds the caller's list reference rather than a copy; it stays null until a list is given,
     * and getItemCount treats null as an empty list.
     */
    private List<RedPacketVideoQianBaoResponse.InfoData> mVlaues;

    public RedPacketVideoQianBaoListAdapter(Context context){
        this.context = context;
    }

    public RedPacketVideoQianBaoListAdapter(Context context, List<RedPacketVideoQianBaoResponse.InfoData> list){
        this.context = context;
        this.mVlaues = list;
    }


    /**
     * Replaces the whole list and redraws every row; passing null leaves the view with no rows.
     */
    public void setData(List<RedPacketVideoQianBaoResponse.InfoData> mList){
        this.mVlaues = mList;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_red_packet_video_qianbao_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof MyViewHolder){
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            final RedPacketVideoQianBaoResponse.InfoData data = mVlaues.get(position);
            viewHolder.tv_money.setText(data.getMoney());
            viewHolder.tv_num.setText("今日剩余"+data.getLevel_count()+"次");
            // level_count must be a whole-number string, because Integer.valueOf throws
            // NumberFormatException on anything else, including null; the click handler repeats
            // the same parse.
            int num = Integer.valueOf(data.getLevel_count());
            // Both amount texts are reset to grey on every bind because a recycled holder may
            // still carry the green from a row that was selected before; only the selected branch
            // below turns them green again.
            viewHolder.tv_money.setTextColor(context.getResources().getColor(R.color.gray333));
            viewHolder.tv_money_danwei.setTextColor(context.getResources().getColor(R.color.gray333));
            // Three cases: a count of 0 greys the row and hides the count; a positive count such
            // as 3 shows the label and uses the select flag for the background; a negative count
            // hides the label but is styled and tappable like a positive one.
            if (num != 0){
                if (num > 0){
                    viewHolder.tv_num.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.tv_num.setVisibility(View.INVISIBLE);
                }
                if (data.isSelect()){
                    viewHolder.ll_bg.setBackgroundResource(R.drawable.icon_hongbao_video_tixian_select);
                    viewHolder.tv_money.setTextColor(context.getResources().getColor(R.color.app_green));
                    viewHolder.tv_money_danwei.setTextColor(context.getResources().getColor(R.color.app_green));
                }else{
                    viewHolder.ll_bg.setBackgroundResource(R.drawable.bg_circle_shape_white5);
                }
            }else{
                viewHolder.tv_num.setVisibility(View.INVISIBLE);
                viewHolder.ll_bg.setBackgroundResource(R.drawable.bg_circle_shape_grey9);
            }
            // Taps are ignored when the count parses to 0, which matches the grey styling, so only
            // rows with a non-zero count reach the listener.
            viewHolder.ll_body.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int levelCount = Integer.valueOf(data.getLevel_count());
                    if (levelCount != 0){
                        if (mOnItemButtonClick != null) {
                            mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), view);
                        }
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
        TextView tv_money,tv_money_danwei,tv_num;
        RelativeLayout ll_body;
        LinearLayout ll_bg;
        public MyViewHolder(View convertView) {
            super(convertView);
            tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            tv_money_danwei = (TextView) convertView.findViewById(R.id.tv_money_danwei);
            tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            ll_body = (RelativeLayout) convertView.findViewById(R.id.ll_body);
            ll_bg = (LinearLayout) convertView.findViewById(R.id.ll_bg);
        }
    }





    /**
     * Optional; while it is null, taps do nothing.
     */
    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickDes(RedPacketVideoQianBaoResponse.InfoData item, View view);
    }
}
