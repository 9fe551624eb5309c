/*
 * Shows a ranking list in which each row has an avatar, a name, a place name and a current price.
 * The rank comes purely from the row's position in the list, so the list's order decides who
 * appears first. The top three positions show medal images, and every later position shows its
 * rank number. setData replaces the list and redraws it, and a press on a row goes to an optional
 * OnItemButtonClick listener.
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
import cn.rongcloud.zhongxingtong.server.response.TerritoryValueRankingListResponse;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class TerritoryValueRankingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The ranked entries, held by reference; null counts as empty.
     */
    private List<TerritoryValueRankingListResponse.InfoData> mVlaues;
    private Context context;
    private LayoutInflater mInflater;

    public TerritoryValueRankingListAdapter(Context context) {
        this.context = context;
    }

    public TerritoryValueRankingListAdapter(Context context, List<TerritoryValueRankingListResponse.InfoData> struts) {
        this.context = context;
        mVlaues = struts;
    }

    public void setData(List<TerritoryValueRankingListResponse.InfoData> mList) {
        this.mVlaues = mList;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        MyViewHolder myViewHolder = new MyViewHolder(mInflater.inflate(R.layout.item_territory_value_ranking_list, parent, false));
        return myViewHolder;
    }

    @Override

    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            final TerritoryValueRankingListResponse.InfoData data = mVlaues.get(position);
            // The shared ImageLoader loads the avatar from the item's face value into civ_header,
            // using the display options from ImageUtil.
            ImageLoader.getInstance().displayImage(data.getFace(), viewHolder.civ_header, ImageUtil.MyDisplayImageOptions());
            viewHolder.tv_price.setText("￥"+data.getNow_price());
            viewHolder.tv_cun_name.setText(data.getCun_name());
            viewHolder.tv_name.setText(data.getNickname());
            // Every branch sets the visibility of both tv_lv and iv_lv, because holders are reused
            // between positions and a row that showed a medal may next show a number.
            if (position == 0) {
                viewHolder.tv_lv.setVisibility(View.GONE);
                viewHolder.iv_lv.setVisibility(View.VISIBLE);
                viewHolder.iv_lv.setImageResource(R.drawable.icon_territory_value_ranking1);
            } else if (position == 1) {
                viewHolder.tv_lv.setVisibility(View.GONE);
                viewHolder.iv_lv.setVisibility(View.VISIBLE);
                viewHolder.iv_lv.setImageResource(R.drawable.icon_territory_value_ranking2);
            } else if (position == 2) {
                viewHolder.tv_lv.setVisibility(View.GONE);
                viewHolder.iv_lv.setVisibility(View.VISIBLE);
                viewHolder.iv_lv.setImageResource(R.drawable.icon_territory_value_ranking3);
            } else {
                viewHolder.tv_lv.setVisibility(View.VISIBLE);
                viewHolder.iv_lv.setVisibility(View.GONE);
                int rank = position+1;
                viewHolder.tv_lv.setText(String.valueOf(rank));
            }

            // The index is fixed when the row is bound, and the entry is read from mVlaues again
            // on click; nothing happens while no listener is set.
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
        // A null list or an empty list both count as zero rows.
        if (null == mVlaues || mVlaues.size() <= 0) {
            return 0;
        } else {
            return mVlaues.size();
        }
    }

    /**
     * Holds the row's views, found by id once when the row layout is inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView civ_header;
        public TextView tv_lv;
        public ImageView iv_lv;
        public TextView tv_cun_name;
        public TextView tv_price;
        public TextView tv_name;
        public CardView item;

        public MyViewHolder(View convertView) {
            super(convertView);

            iv_lv = (ImageView) convertView.findViewById(R.id.iv_lv);
            civ_header = (ImageView) convertView.findViewById(R.id.civ_header);
            tv_lv = (TextView) convertView.findViewById(R.id.tv_lv);
            tv_cun_name = (TextView) convertView.findViewById(R.id.tv_cun_name);
            tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            item = (CardView) convertView.findViewById(R.id.item);

        }

    }

    /**
     * Stays null until setOnItemButtonClick is called.
     */
    OnItemButtonClick mOnItemButtonClick;

    public interface OnItemButtonClick {

        void onButtonClickDes(TerritoryValueRankingListResponse.InfoData item, View view);
    }

    public void setOnItemButtonClick(OnItemButtonClick item) {
        this.mOnItemButtonClick = item;
    }
}
