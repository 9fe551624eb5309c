/*
 * Lists the members of a group-buying team with nickname, avatar and a countdown to the team's end
 * time, or a success label once that time has passed. setData installs the list and a time offset
 * together. onBindViewHolder works out each row's remaining seconds from the item's end and now
 * times minus that offset. The countdown text is computed only when a row is bound, so it changes
 * only when the host calls setData or otherwise rebinds. Row taps go to an optional
 * OnItemButtonClick.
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
import cn.rongcloud.zhongxingtong.server.response.ShopGroupBuyingGroupListDetailsResponse;
import cn.rongcloud.zhongxingtong.server.widget.CircleImageView;

import io.rong.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ShopGroupBuyingPintuanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private LayoutInflater mInflater;//得到一个LayoutInfalter对象用来导入布局
    /**
     * Starts empty so getItemCount works before any data arrives. The two-argument constructor and
     * setData can replace it with null, which getItemCount also treats as zero rows.
     */
    private List<ShopGroupBuyingGroupListDetailsResponse.ListData> mVlaues=new ArrayList<>();
    /**
     * 自定义按钮点击的回调接口
     */
    OnItemButtonClick mOnItemButtonClick;

    private Context mContext;
    /**
     * Subtracted from every row's remaining time; it stays zero until setData supplies a value.
     */
    private long mLL = 0;

    public ShopGroupBuyingPintuanAdapter(Context context){
        this.mContext = context;
    }


    public ShopGroupBuyingPintuanAdapter(Context context,List<ShopGroupBuyingGroupListDetailsResponse.ListData> newIntance){
        this.mContext = context;
        this.mVlaues = newIntance;
    }

    /**
     * nowTime is stored as the offset mLL.
     */
    public  void setData(List<ShopGroupBuyingGroupListDetailsResponse.ListData> newIntance,long nowTime){
        this.mVlaues=newIntance;
        this.mLL = nowTime;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建view
        mInflater = LayoutInflater.from(parent.getContext());
        View view = mInflater.inflate(R.layout.item_shop_group_buying_pintuan,parent,false);
        RecyclerView.ViewHolder viewHolder = new ShopViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        List<ShopGroupBuyingGroupListDetailsResponse.ListData> goodsListBeans = mVlaues;
        if(holder instanceof ShopViewHolder) {
            final ShopViewHolder homeShopViewHolder= (ShopViewHolder) holder;
            // Name and avatar are bound on every bind so recycled rows show the current member.
            homeShopViewHolder.tv_name.setText(goodsListBeans.get(position).getNickname());
            ImageLoader.getInstance().displayImage(goodsListBeans.get(position).getFace(), homeShopViewHolder.civ_header, App.getOptions());
            homeShopViewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position),view);
                    }
                }
            });

            Long l_now =Long.valueOf(goodsListBeans.get(position).getNow_time());
            Long l_end =Long.valueOf(goodsListBeans.get(position).getEnd_time());
            homeShopViewHolder.isCan = true;
            homeShopViewHolder.tv_time.setText("");
            // Remaining seconds are end minus now minus mLL. For example, end 10000, now 6000 and
            // mLL 0 give 4000.
            Long time = l_end-l_now-mLL;
            if(time>0){
                // Integer division already drops the fraction, so floor does not change the hour
                // count, and hours are not capped at 24. Tracing 4000 gives hh 1, mm 66 % 60 = 6
                // and ss 40, shown as "还剩1小时6分钟40秒".
                int hh = (int)Math.floor(time/60/60);
                long mm = time/60%60;
                long ss = time%60;
                homeShopViewHolder.tv_time.setText("还剩"+hh+"小时"+mm+"分钟"+ss+"秒");
                // Restores the label the layout had when inflated, in case this holder showed 拼团成功
                // for an earlier row.
                homeShopViewHolder.tv_status.setText(homeShopViewHolder.statusText);
                homeShopViewHolder.tv_status.setBackgroundResource(R.drawable.bg_circle_shape_red);
            }else{
                // Zero or negative remaining time counts as success. The grey background goes on
                // tv_time, while tv_status keeps whichever background it last had.
                homeShopViewHolder.tv_time.setText("");
                homeShopViewHolder.tv_status.setText("拼团成功");
                homeShopViewHolder.tv_time.setBackgroundResource(R.drawable.bg_circle_shape_grey1);
            }
        }
    }

    @Override
    public int getItemCount() {
        return (mVlaues!=null&&mVlaues.size()>0) ? mVlaues.size() : 0;
    }

    public class ShopViewHolder extends RecyclerView.ViewHolder{

        private CircleImageView civ_header;
        private TextView tv_name;
        private TextView tv_time;
        private TextView tv_status;
        private CharSequence statusText;
        private boolean isCan = true;
        private LinearLayout item;

        public ShopViewHolder(View itemView) {
            super(itemView);
            civ_header = (CircleImageView) itemView.findViewById(R.id.civ_header);
            tv_name =  (TextView) itemView.findViewById(R.id.tv_name);
            tv_time =  (TextView) itemView.findViewById(R.id.tv_time);
            tv_status =  (TextView) itemView.findViewById(R.id.tv_status);
            // Saved before any bind changes the text, so onBindViewHolder can put back the
            // layout's original label.
            statusText = tv_status.getText();
            item = (LinearLayout) itemView.findViewById(R.id.item);
        }
    }

    /**
     * Reports a tap anywhere on a member row, together with that member's data.
     */
    public interface OnItemButtonClick {
        void onButtonClickDes(ShopGroupBuyingGroupListDetailsResponse.ListData listData,View view);
    }

    public void setOnItemButtonClick(OnItemButtonClick mOnItemButtonClick) {
        this.mOnItemButtonClick = mOnItemButtonClick;
    }

}
