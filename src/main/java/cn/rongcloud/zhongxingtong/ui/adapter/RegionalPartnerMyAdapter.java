/*
 * Displays a ranked list of InfoData entries. Each row has an avatar, a name, a time, an address,
 * a zan count and a rank mark taken from the row position, and the row's zan area sends taps to an
 * OnItemButtonClick listener. Ranking is purely positional: rows are labelled by index, so the
 * list must already be in rank order. A tap reaches the listener only while the item's is_zan is
 * "0". The adapter does not change is_zan or the count itself, so a row looks the same until its
 * data is updated and bound again.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.RegionalPartnerMyResponse;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class RegionalPartnerMyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * The caller's list reference, not a copy; rank marks follow its order.
     */
    private List<RegionalPartnerMyResponse.InfoData> mVlaues;

    public RegionalPartnerMyAdapter(Context context){
        this.context = context;
    }

    public RegionalPartnerMyAdapter(Context context, List<RegionalPartnerMyResponse.InfoData> list){
        this.context = context;
        this.mVlaues = list;
    }


    /**
     * Replaces the list and rebinds all rows, which also recomputes every rank mark.
     */
    public void setData(List<RegionalPartnerMyResponse.InfoData> mList){
        this.mVlaues = mList;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_regional_partner_my_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof MyViewHolder){
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            final RegionalPartnerMyResponse.InfoData data = mVlaues.get(position);
            ImageLoader.getInstance().displayImage(data.getFace(),viewHolder.iv_header, ImageUtil.MyDisplayImageOptionsNo());
            viewHolder.tv_name.setText(data.getNickname());
            viewHolder.tv_time.setText(data.getCreate_time());
            viewHolder.tv_adds.setText(data.getAddress_name());
            viewHolder.tv_zan.setText(data.getZan());
            // Only "1" selects icon_reg_my5; "0", null or any other value falls through to
            // icon_reg_my6.
            if ("1".equals(data.getIs_zan())){
                viewHolder.iv_zan.setImageResource(R.drawable.icon_reg_my5);
            }else{
                viewHolder.iv_zan.setImageResource(R.drawable.icon_reg_my6);
            }
            // The first three rows show an image badge and hide the numeric rank box. Each branch
            // sets both visibilities because a recycled holder may arrive in the other state, and
            // skipping one would leave a badge and a number showing together.
            if (position == 0){
                viewHolder.rl_lv.setVisibility(View.GONE);
                viewHolder.iv_lv.setVisibility(View.VISIBLE);
                viewHolder.iv_lv.setImageResource(R.drawable.icon_reg_my_lv1);
            }else if (position == 1){
                viewHolder.rl_lv.setVisibility(View.GONE);
                viewHolder.iv_lv.setVisibility(View.VISIBLE);
                viewHolder.iv_lv.setImageResource(R.drawable.icon_reg_my_lv2);
            }else if (position == 2){
                viewHolder.rl_lv.setVisibility(View.GONE);
                viewHolder.iv_lv.setVisibility(View.VISIBLE);
                viewHolder.iv_lv.setImageResource(R.drawable.icon_reg_my_lv3);
            }else{
                // Rows from index 3 on show a 1-based rank number, so position 3 shows "4" and
                // position 9 shows "10".
                int pos = position+1;
                viewHolder.rl_lv.setVisibility(View.VISIBLE);
                viewHolder.iv_lv.setVisibility(View.GONE);
                viewHolder.tv_lv.setText(String.valueOf(pos));
            }
            viewHolder.ll_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps count only while is_zan is exactly "0"; with "1", null or anything else
                    // the click is dropped. The listener also receives the position this row was
                    // bound at.
                    if ("0".equals(data.getIs_zan())){
                        if (mOnItemButtonClick != null) {
                            mOnItemButtonClick.onButtonClickZan(mVlaues.get(position), view,position);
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
        ImageView iv_header,iv_zan,iv_lv;
        TextView tv_name,tv_time,tv_adds,tv_zan,tv_lv;
        LinearLayout item,ll_zan;
        RelativeLayout rl_lv;
        public MyViewHolder(View convertView) {
            super(convertView);
            iv_header = (ImageView) convertView.findViewById(R.id.iv_header);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            tv_adds = (TextView) convertView.findViewById(R.id.tv_adds);
            item = (LinearLayout) convertView.findViewById(R.id.item);
            ll_zan = (LinearLayout) convertView.findViewById(R.id.ll_zan);
            iv_zan = (ImageView) convertView.findViewById(R.id.iv_zan);
            tv_zan = (TextView) convertView.findViewById(R.id.tv_zan);
            rl_lv = (RelativeLayout) convertView.findViewById(R.id.rl_lv);
            tv_lv = (TextView) convertView.findViewById(R.id.tv_lv);
            iv_lv = (ImageView) convertView.findViewById(R.id.iv_lv);
        }
    }





    /**
     * Null until setOnItemButtonClick is called, and then taps on the zan area are not reported.
     */
    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    /**
     * Receives the tapped item, the clicked view and the row position.
     */
    public interface OnItemButtonClick {
        void onButtonClickZan(RegionalPartnerMyResponse.InfoData item, View view,int position);
    }
}
