/*
 * Lists managed sites in a RecyclerView, each card showing a photo, name, score, address,
 * booked-over-capacity count and distance, with three buttons that report to a caller-supplied
 * listener. Data comes from the constructor or setData, and onBindViewHolder fills each card and
 * sets the buttons' look from the entry's closed value. Each button calls its own method on the
 * listener, passing the entry and the tapped view.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.HealthStationPaiDuManageListResponse;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class HealthStationPaiDuManageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Null after the one-argument constructor until setData supplies a list.
     */
    private List<HealthStationPaiDuManageListResponse.InfoData> mVlaues;


    public HealthStationPaiDuManageListAdapter(Context context, List<HealthStationPaiDuManageListResponse.InfoData> list) {
        this.context = context;
        this.mVlaues = list;
    }

    public HealthStationPaiDuManageListAdapter(Context context) {
        this.context = context;
    }


    public void setData(List<HealthStationPaiDuManageListResponse.InfoData> mList) {
        this.mVlaues = mList;
        // Replaces the whole list and rebinds every card.
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        // Inflated with the parent for layout params but not attached, as RecyclerView requires.
        RecyclerView.ViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.item_health_station_paidu_manage_list, parent, false));
        return holder;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_header;
        TextView tv_name;
        TextView tv_fen;
        TextView tv_adds;
        TextView tv_ren_num;
        TextView tv_juli;
        TextView tv_btn1;
        TextView tv_btn2;
        TextView tv_btn3;
        RatingBar ratingBar;
        CardView item;

        public MyViewHolder(View convertView) {
            super(convertView);
            iv_header = (ImageView) convertView.findViewById(R.id.iv_header);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_fen = (TextView) convertView.findViewById(R.id.tv_fen);
            tv_adds = (TextView) convertView.findViewById(R.id.tv_adds);
            tv_ren_num = (TextView) convertView.findViewById(R.id.tv_ren_num);
            tv_juli = (TextView) convertView.findViewById(R.id.tv_juli);
            tv_btn1 = (TextView) convertView.findViewById(R.id.tv_btn1);
            tv_btn2 = (TextView) convertView.findViewById(R.id.tv_btn2);
            tv_btn3 = (TextView) convertView.findViewById(R.id.tv_btn3);
            ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);
            item = (CardView) convertView.findViewById(R.id.item);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            HealthStationPaiDuManageListResponse.InfoData data = mVlaues.get(position);
            ImageLoader.getInstance().displayImage(data.getPhoto(), myViewHolder.iv_header, ImageUtil.MyDisplayImageOptions());
            myViewHolder.tv_name.setText(data.getAddress_name());
            // The score is passed to setText directly, so getScore must return text: an int here
            // would be read as a string resource id.
            myViewHolder.tv_fen.setText(data.getScore());
            myViewHolder.tv_adds.setText(data.getDizhi());
            // Sold count over capacity with a people suffix, so 3 sold out of 10 shows as "3/10人".
            myViewHolder.tv_ren_num.setText(data.getSold_num() + "/" + data.getPeople_num() + "人");
            myViewHolder.tv_juli.setText(data.getJuli());
            // For closed "0" and "1", tv_btn2 is shown and tv_btn3 gets the green outline,
            // differing only in its label. For "2", tv_btn2 is hidden and tv_btn3 turns grey. Any
            // other value, null included, changes none of these, so a recycled card keeps the
            // label, background and visibility of the item it showed before.
            if ("0".equals(data.getClosed())) {
                myViewHolder.tv_btn3.setText("结束预定");
                // Visibility is set again here because a recycled card may come from a "2" entry,
                // where tv_btn2 was hidden.
                myViewHolder.tv_btn2.setVisibility(View.VISIBLE);
                myViewHolder.tv_btn3.setBackgroundResource(R.drawable.bg_circle_shape_green_line2);
            } else if ("1".equals(data.getClosed())) {
                myViewHolder.tv_btn3.setText("立即开始");
                myViewHolder.tv_btn2.setVisibility(View.VISIBLE);
                myViewHolder.tv_btn3.setBackgroundResource(R.drawable.bg_circle_shape_green_line2);
            } else if ("2".equals(data.getClosed())) {
                myViewHolder.tv_btn3.setText("已结束");
                myViewHolder.tv_btn3.setBackgroundResource(R.drawable.bg_circle_shape_grey1);
                myViewHolder.tv_btn2.setVisibility(View.GONE);
            }

            // All three listeners are replaced on every bind and look up the entry by the position
            // fixed at that bind.
            myViewHolder.tv_btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickBtn1(mVlaues.get(position), v);
                    }
                }
            });
            // tv_btn2 keeps its listener even when hidden, but a view set to GONE gets no taps.
            myViewHolder.tv_btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickBtn2(mVlaues.get(position), v);
                    }
                }
            });
            // tv_btn3 calls its method for every closed value, including "2", so the listener must
            // check the entry's state itself.
            myViewHolder.tv_btn3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickBtn3(mVlaues.get(position), v);
                    }
                }
            });
        }
    }

    //设置回调监听
    public void setOnItemButtonClick(OnItemButtonClick listener) {
        this.mOnItemButtonClick = listener;
    }

    OnItemButtonClick mOnItemButtonClick;

    @Override
    public int getItemCount() {
        // Gives 0 for null or empty data, so no card is bound before a list arrives.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    /**
     * One method per button, each getting the card's entry and the tapped view.
     */
    public interface OnItemButtonClick {
        void onButtonClickBtn1(HealthStationPaiDuManageListResponse.InfoData bean, View view);
        void onButtonClickBtn2(HealthStationPaiDuManageListResponse.InfoData bean, View view);
        void onButtonClickBtn3(HealthStationPaiDuManageListResponse.InfoData bean, View view);
    }
}
