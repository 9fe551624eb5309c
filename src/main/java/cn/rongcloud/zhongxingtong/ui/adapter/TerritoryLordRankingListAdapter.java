/*
 * Renders a ranking from TerritoryLordRankingListResponse as card rows inflated from
 * item_territory_lord_ranking_list, each with an avatar, a nickname, a count and a rank marker.
 * The list comes from the constructor or setData, and its order is taken as the ranking order,
 * since the rank shown depends only on the row position. getItemCount returns the list size, or
 * zero when the list is null. onBindViewHolder fills a MyViewHolder found once at creation, and a
 * card tap forwards the entry and view to the listener from setOnItemButtonClick.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.TerritoryLordRankingListResponse;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class TerritoryLordRankingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TerritoryLordRankingListResponse.InfoData> mVlaues;
    private Context context;
    private LayoutInflater mInflater;
    /**
     * With no list, getItemCount returns 0 until setData is called.
     */
    public TerritoryLordRankingListAdapter(Context context) {
        super();
        this.context = context;
    }
    public TerritoryLordRankingListAdapter(Context context, List<TerritoryLordRankingListResponse.InfoData> mVlaues) {
        super();
        this.context = context;
        this.mVlaues = mVlaues;

    }
    /**
     * Replaces the list reference and rebinds all rows; because ranks come from positions, the
     * list must already be in rank order when passed in.
     */
    public void setData(List<TerritoryLordRankingListResponse.InfoData> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is obtained from the parent's context and overwrites the field on each
        // creation.
        mInflater = LayoutInflater.from(parent.getContext());
        MyViewHolder myViewHolder = new MyViewHolder(mInflater.inflate(
                R.layout.item_territory_lord_ranking_list, parent, false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            final TerritoryLordRankingListResponse.InfoData value = mVlaues.get(position);

            // The avatar from getFace loads asynchronously through the shared ImageLoader with
            // ImageUtil's display options.
            ImageLoader.getInstance().displayImage(value.getFace(), viewHolder.civ_header, ImageUtil.MyDisplayImageOptions());
            // getNum is passed straight to setText as returned.
            viewHolder.tv_lord_num.setText(value.getNum());
            viewHolder.tv_name.setText(value.getNickname());
            // The first three positions show a ranking icon and hide the text. Each branch sets
            // the visibility of both views because a recycled holder may come from a row of the
            // other kind and would otherwise show both markers or neither.
            if (position==0){
                viewHolder.tv_lv.setVisibility(View.GONE);
                viewHolder.iv_lv.setVisibility(View.VISIBLE);
                viewHolder.iv_lv.setImageResource(R.drawable.icon_territory_value_ranking1);
            }else if (position==1){
                viewHolder.tv_lv.setVisibility(View.GONE);
                viewHolder.iv_lv.setVisibility(View.VISIBLE);
                viewHolder.iv_lv.setImageResource(R.drawable.icon_territory_value_ranking2);

            }else if (position==2){
                viewHolder.tv_lv.setVisibility(View.GONE);
                viewHolder.iv_lv.setVisibility(View.VISIBLE);
                viewHolder.iv_lv.setImageResource(R.drawable.icon_territory_value_ranking3);
            }else {
                viewHolder.tv_lv.setVisibility(View.VISIBLE);
                viewHolder.iv_lv.setVisibility(View.GONE);
                // Positions are 0-based, so adding one gives the displayed rank; position 3 shows
                // "4" and position 9 shows "10".
                int rank =position+1;
                viewHolder.tv_lv.setText(String.valueOf(rank));
            }

            // The whole card is the click target; the entry is re-read by the position captured at
            // bind time.
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemButtonClick) {
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), v);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list both give 0, so binding only happens when entries exist.
        if (mVlaues != null && mVlaues.size() > 0) {
            return mVlaues.size();
        } else {
            return 0;
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_lv;
        ImageView civ_header;
        TextView tv_lv;
        TextView tv_lord_num;
        TextView tv_name;

        /**
         * The card root, looked up by R.id.item, receives the row click listener.
         */
        CardView item;


        public MyViewHolder(View convertView) {
            super(convertView);
            iv_lv = convertView.findViewById(R.id.iv_lv);
            civ_header = convertView.findViewById(R.id.civ_header);
            tv_lv = convertView.findViewById(R.id.tv_lv);
            tv_lord_num = convertView.findViewById(R.id.tv_lord_num);
            tv_name = convertView.findViewById(R.id.tv_name);
            item = convertView.findViewById(R.id.item);

        }
    }

    /**
     * Null until setOnItemButtonClick is called; card taps do nothing while it is null.
     */
    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickDes(TerritoryLordRankingListResponse.InfoData infoData, View v);
    }

}
