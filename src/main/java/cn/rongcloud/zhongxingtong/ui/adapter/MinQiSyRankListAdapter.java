/*
 * Displays a ranking of MinQiSyRankListResponse.InfoBean entries from item_minqi_sy_rank_list,
 * showing a nickname, an avatar and a fenhong value with a ￥ sign on each row. The order of the
 * list is the ranking: the first three positions show medal drawables, and later ones show their
 * rank as a number. The list comes from the two-argument constructor or setData, and getItemCount
 * is zero while it is null or empty. Rows have no click handling.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.MinQiSyRankListResponse;
import cn.rongcloud.zhongxingtong.server.widget.CircleImageView;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class MinQiSyRankListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<MinQiSyRankListResponse.InfoBean> mVlaues;
    private LayoutInflater mInflater;

    public MinQiSyRankListAdapter(Context context, List<MinQiSyRankListResponse.InfoBean> mVlaues) {
        this.context = context;
        this.mVlaues = mVlaues;
    }

    public MinQiSyRankListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<MinQiSyRankListResponse.InfoBean> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        mInflater = LayoutInflater.from(parent.getContext());

        return new MyViewHolder(mInflater.inflate(R.layout.item_minqi_sy_rank_list, parent, false));

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof MinQiSyRankListAdapter.MyViewHolder) {
            MinQiSyRankListAdapter.MyViewHolder viewHolder = (MinQiSyRankListAdapter.MyViewHolder) holder;
            MinQiSyRankListResponse.InfoBean data = mVlaues.get(position);
            viewHolder.tv_name.setText(data.getNickname());
            // The value is appended after the sign without formatting; for example, 12.5 shows as
            // ￥12.5.
            viewHolder.tv_des.setText("￥" + data.getFenhong());

            // The avatar loads asynchronously through the shared ImageLoader with App.getOptions.
            ImageLoader.getInstance().displayImage(data.getFace(), viewHolder.civ_header, App.getOptions());

            // Every branch sets the visibility of both tv_lv and iv_lv, because a recycled holder
            // keeps whatever its previous position showed. Position 0 gets the rank_1 drawable, 1
            // gets rank_2 and 2 gets rank_3.
            if (position == 0) {
                viewHolder.tv_lv.setVisibility(View.GONE);
                viewHolder.iv_lv.setVisibility(View.VISIBLE);
                viewHolder.iv_lv.setImageResource(R.drawable.icon_minqi_shouyi_rank_1);
            } else if (position == 1) {
                viewHolder.tv_lv.setVisibility(View.GONE);
                viewHolder.iv_lv.setVisibility(View.VISIBLE);
                viewHolder.iv_lv.setImageResource(R.drawable.icon_minqi_shouyi_rank_2);
            } else if (position == 2) {
                viewHolder.tv_lv.setVisibility(View.GONE);
                viewHolder.iv_lv.setVisibility(View.VISIBLE);
                viewHolder.iv_lv.setImageResource(R.drawable.icon_minqi_shouyi_rank_3);
            } else {
                // From the fourth row on, the number replaces the icon.
                viewHolder.tv_lv.setVisibility(View.VISIBLE);
                viewHolder.iv_lv.setVisibility(View.GONE);

                // Positions are zero-based, so position 3 shows as 4 and position 9 as 10.
                int rank=position+1;
                viewHolder.tv_lv.setText(String.valueOf(rank));

            }


        }

    }

    @Override
    public int getItemCount() {
        // Zero rows for a null or empty list.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_des;
        TextView tv_name;
        TextView tv_lv;

        /**
         * This is the project's own server.widget CircleImageView, not the library one imported in
         * other adapters.
         */
        CircleImageView civ_header;
        ImageView iv_lv;

        /**
         * The views are cached once per holder; the ids must match item_minqi_sy_rank_list with
         * these types.
         */
        public MyViewHolder(View convertView) {
            super(convertView);
            tv_des = (TextView) convertView.findViewById(R.id.tv_des);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_lv = (TextView) convertView.findViewById(R.id.tv_lv);

            civ_header = (CircleImageView) convertView.findViewById(R.id.civ_header);
            iv_lv = (ImageView) convertView.findViewById(R.id.iv_lv);
        }


    }
}
