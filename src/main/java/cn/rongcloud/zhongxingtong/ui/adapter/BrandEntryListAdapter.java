/*
 * Shows brand entries in a RecyclerView with a logo, name, comment count, rating, intro, and like
 * and share counts, and passes row taps to a registered callback. The list comes from the
 * constructor or setData. onCreateViewHolder inflates a row and caches its views, and
 * onBindViewHolder fills them and puts a click listener on the row container. That listener reads
 * the callback field only when a tap happens, so a callback registered after binding still gets
 * taps, and taps are ignored while none is set.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.BrandEntryListResponse;
import cn.rongcloud.zhongxingtong.server.widget.CircleImageView;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class BrandEntryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * May be null until data is supplied; getItemCount treats that as empty.
     */
    private List<BrandEntryListResponse.InfoData> mVlaues;
    private LayoutInflater mInflater;

    /**
     * Receiver for row actions; while it is null, taps do nothing.
     */
    OnItemButtonClick mOnItemButtonClick;

    /**
     * Each callback passes the row's bean and the view that fired the event.
     */
    public interface OnItemButtonClick {
        public void onButtonClickDes(BrandEntryListResponse.InfoData bean, View v);

        public void onButtonClickLookShopBusiness(BrandEntryListResponse.InfoData bean, View v);

        public void onButtonClickComment(BrandEntryListResponse.InfoData bean, View v);

    }

    public BrandEntryListAdapter(Context context) {
        this.context = context;
    }

    public BrandEntryListAdapter(Context context, List<BrandEntryListResponse.InfoData> values) {
        this.context = context;
        this.mVlaues = values;
    }

    /**
     * Replaces the list by reference and redraws all rows; null empties the list.
     */
    public void setData(List<BrandEntryListResponse.InfoData> values) {
        this.mVlaues = values;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching; RecyclerView adds the row to the parent itself.
        mInflater = LayoutInflater.from(parent.getContext());
        View view = mInflater.inflate(R.layout.item_brand_entry_list, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            final BrandEntryListResponse.InfoData bean = mVlaues.get(position);
            ImageLoader.getInstance().displayImage(bean.getLogo_url(), myViewHolder.iv_bg, App.getOptions());
            myViewHolder.tv_title.setText(bean.getName());
            myViewHolder.tv_message_num.setText(bean.getPing_num());
            // The rating string must parse as a float, since Float.valueOf throws on null or
            // non-numeric text; for example, "3.5" sets the rating to 3.5.
            myViewHolder.ratingBar.setRating(Float.valueOf(bean.getPing_fen()));
            myViewHolder.tv_intro.setText(bean.getIntro());
            myViewHolder.tv_zan_num.setText(bean.getClick_num());
            myViewHolder.tv_share_num.setText(bean.getShare_num());
            // A new listener is set on every bind and replaces the one from the row's previous
            // position, so a recycled row reports its current data.
            myViewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemButtonClick != null) {
                        // The bean is fetched from the list when the tap happens, using the
                        // position captured at bind time.
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), view);
                    }
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    /**
     * Can be called before or after setData; the next tap uses whatever is stored here.
     */
    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    /**
     * Caches the row's child views once; the casts must match the widgets in
     * item_brand_entry_list.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_bg;
        TextView tv_title;
        RatingBar ratingBar;
        TextView tv_message_num;
        TextView tv_comment;
        TextView tv_look_shopbusiness;
        LinearLayout item;
        LinearLayout ll_comment_message;
        TextView tv_intro;
        TextView tv_zan_num;
        TextView tv_share_num;


        public MyViewHolder(View convertView) {
            super(convertView);
            iv_bg = (CircleImageView) convertView.findViewById(R.id.iv_bg);
            tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);
            tv_message_num = (TextView) convertView.findViewById(R.id.tv_message_num);
            tv_comment = (TextView) convertView.findViewById(R.id.tv_comment);
            tv_look_shopbusiness = (TextView) convertView.findViewById(R.id.tv_look_shopbusiness);
            item = (LinearLayout) convertView.findViewById(R.id.item);
            ll_comment_message = (LinearLayout) convertView.findViewById(R.id.ll_comment_message);
            tv_intro = (TextView) convertView.findViewById(R.id.tv_intro);
            tv_zan_num = (TextView) convertView.findViewById(R.id.tv_zan_num);
            tv_share_num = (TextView) convertView.findViewById(R.id.tv_share_num);
        }
    }


}
