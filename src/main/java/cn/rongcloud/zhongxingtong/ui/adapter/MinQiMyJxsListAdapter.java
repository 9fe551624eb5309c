/*
 * Lists MinQiMyJxsListResponse.InfoBean shops in cards from item_minqi_my_jxs_list, each showing a
 * round logo, shop name, three labelled counters and a star rating. The two-argument constructor
 * or setData supplies the list, and getItemCount returns zero until a non-empty one is present.
 * onBindViewHolder fills a holder whose views were found once in its constructor. Each card's item
 * view sends its record to the listener from setOnItemButtonClick when tapped.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.MinQiMyJxsListResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class MinQiMyJxsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<MinQiMyJxsListResponse.InfoBean> mVlaues;
    private LayoutInflater mInflater;

    public MinQiMyJxsListAdapter(Context context, List<MinQiMyJxsListResponse.InfoBean> mVlaues) {
        this.context = context;
        this.mVlaues = mVlaues;
    }

    public MinQiMyJxsListAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list is accepted; after the rebind it leaves the view empty.
     */
    public void setData(List<MinQiMyJxsListResponse.InfoBean> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        mInflater = LayoutInflater.from(parent.getContext());

        return new MinQiMyJxsListAdapter.MyViewHolder(mInflater.inflate(R.layout.item_minqi_my_jxs_list, parent, false));

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof MinQiMyJxsListAdapter.MyViewHolder) {
            MinQiMyJxsListAdapter.MyViewHolder viewHolder = (MinQiMyJxsListAdapter.MyViewHolder) holder;
            MinQiMyJxsListResponse.InfoBean data = mVlaues.get(position);
            // The logo goes through the shared ImageLoader with App.getOptions into the circular
            // image view.
            ImageLoader.getInstance().displayImage(data.getLogo(), viewHolder.iv_header, App.getOptions());
            viewHolder.tv_name.setText(data.getShop_name());

            // Each counter follows a fixed label and is concatenated as it comes, so a null value
            // would show as the text null.
            viewHolder.tv_xs.setText("销售：" + data.getXs_count());
            viewHolder.tv_sy.setText("收益：" + data.getYj_count());
            viewHolder.tv_gz.setText("关注：" + data.getFollow_num());

            // setRating takes a float, so the score goes through Float.valueOf. A text score that
            // is not a number makes Float.valueOf throw during the bind.
            viewHolder.ratingBar.setRating(Float.valueOf(data.getScore()));

            // A new listener per bind keeps a recycled card tied to its current position; the
            // record is fetched from mVlaues at tap time.
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), v);
                    }
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // Null or empty list both mean zero rows.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    /**
     * Optional; card taps do nothing until it is set.
     */
    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick mOnItemButtonClick) {
        this.mOnItemButtonClick = mOnItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickDes(MinQiMyJxsListResponse.InfoBean data, View view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_header;
        RatingBar ratingBar;
        CardView item;
        TextView tv_name;
        TextView tv_xs;
        TextView tv_sy;
        TextView tv_gz;

        /**
         * Each findViewById result is cast to the type declared in the row layout, and a mismatch
         * throws at holder creation.
         */
        public MyViewHolder(View convertView) {
            super(convertView);
            iv_header = (CircleImageView) convertView.findViewById(R.id.iv_header);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_xs = (TextView) convertView.findViewById(R.id.tv_xs);
            tv_sy = (TextView) convertView.findViewById(R.id.tv_sy);
            tv_gz = (TextView) convertView.findViewById(R.id.tv_gz);
            ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);
            item = (CardView) convertView.findViewById(R.id.item);
        }


    }
}
