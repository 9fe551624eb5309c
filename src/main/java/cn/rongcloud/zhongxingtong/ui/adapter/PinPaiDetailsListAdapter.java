/*
 * Shows a list of BrandEntryListResponse.InfoData items as RecyclerView rows that are each sized
 * to the full display. Each row shows the logo three times (one copy blurred as a background),
 * plus the name, rating, intro, two counts and a zan icon. The list comes from the second
 * constructor or setData. onCreateViewHolder inflates item_pinpai_details and MyViewHolder looks
 * up its views once. onBindViewHolder fills the views and wires four click areas to the
 * OnItemButtonClick given to setOnItemButtonClick. The zan area also flips is_zan and adjusts
 * click_num on the item itself, so the row changes without a reload. The context must be an
 * Activity, because binding casts it.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.BrandEntryListResponse;
import cn.rongcloud.zhongxingtong.server.widget.CircleImageView;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imageloader.core.assist.FailReason;
import io.rong.imageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class PinPaiDetailsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows come from this list, held by reference and not copied. Null or empty gives zero rows.
     * Click listeners read it again when a tap happens.
     */
    private List<BrandEntryListResponse.InfoData> mVlaues;
    private LayoutInflater mInflater;
    /**
     * Receiver of the four row actions. It stays null until setOnItemButtonClick is called, and
     * while it is null every click area does nothing.
     */
    OnItemButtonClick mOnItemButtonClick;
    /**
     * Must be an Activity: onBindViewHolder casts it to read the display metrics and to pass to
     * ImageUtil.blur.
     */
    private Context context;

    public PinPaiDetailsListAdapter(Context context) {
        this.context = context;
    }

    public PinPaiDetailsListAdapter(Context context,List<BrandEntryListResponse.InfoData> list) {
        this.context = context;
        mVlaues = list;
    }

    /**
     * Replaces the list reference without copying and redraws every row. Passing null empties the
     * list, because getItemCount then returns 0.
     */
    public void setData(List<BrandEntryListResponse.InfoData> mList) {
        mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Taken from the parent each time, so inflation uses the RecyclerView's own context rather
        // than the stored one.
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_pinpai_details, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;

            final BrandEntryListResponse.InfoData data = mVlaues.get(position);

            // Sizes each row to the whole display. For example, a 1080 by 1920 screen makes every
            // item 1080 by 1920, so one row fills the screen at a time.
            DisplayMetrics metric = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
            int width = metric.widthPixels;
            int hi = metric.heightPixels;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, hi);
            viewHolder.item.setLayoutParams(params);

            //高斯模糊图片
            ImageLoader.getInstance().displayImage(data.getLogo_url(), viewHolder.iv_bg, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                    // Runs only after a successful load. The unblurred bitmap the loader showed is
                    // overwritten with the result of ImageUtil.blur(bitmap, 25f, Activity). Start,
                    // failure and cancel leave iv_bg as the loader set it.
                    viewHolder.iv_bg.setImageBitmap(ImageUtil.blur(bitmap, 25f, (Activity) context));
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });

            // The same logo URL also feeds iv_logo and iv_header, loaded with App.getOptions and
            // no listener or post-processing.
            ImageLoader.getInstance().displayImage(data.getLogo_url(), viewHolder.iv_logo, App.getOptions());

            ImageLoader.getInstance().displayImage(data.getLogo_url(), viewHolder.iv_header, App.getOptions());

            viewHolder.tv_title.setText(data.getName());
            // Float.valueOf parses the ping_fen string; for example, "4.5" sets the bar to 4.5. A
            // string that is not a number throws and ends this bind.
            viewHolder.ratingBar.setRating(Float.valueOf(data.getPing_fen()));
            viewHolder.tv_intro.setText(data.getIntro());
            viewHolder.tv_msg_num.setText(data.getPing_num());
            viewHolder.tv_zan_num.setText(data.getClick_num());

            // Only the exact string "1" counts as zanned; null, "0" or anything else shows the
            // plain icon. Both branches set the icon because a recycled holder still carries the
            // previous row's icon.
            if ("1".equals(data.getIs_zan())) {
                viewHolder.iv_zan.setImageResource(R.drawable.icon_pinpai_details2_press);
            } else {
                viewHolder.iv_zan.setImageResource(R.drawable.icon_pinpai_details2);
            }

            // Each listener keeps the bind-time position and fetches the item from mVlaues again
            // when clicked.
            viewHolder.tv_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickComment(mVlaues.get(position), view);
                    }
                }
            });

            viewHolder.ll_msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickCommentList(mVlaues.get(position), view);
                    }
                }
            });


            viewHolder.ll_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemButtonClick != null) {
                        // The callback runs before the toggle below, so it receives the item with
                        // is_zan and click_num as they were before this click.
                        mOnItemButtonClick.onButtonClickZan(mVlaues.get(position), view);
                        // The local toggle happens only when a listener exists. For "1", is_zan
                        // becomes "0" and click_num "12" turns into "11". Otherwise is_zan becomes
                        // "1" and "12" turns into "13". The icon and count text are set directly
                        // because no notify call follows.
                        if ("1".equals(data.getIs_zan())) {
                            data.setIs_zan("0");

                            viewHolder.iv_zan.setImageResource(R.drawable.icon_pinpai_details2);
                            // Integer.valueOf needs click_num to be a whole-number string.
                            int clickNum = Integer.valueOf(data.getClick_num()).intValue() - 1;
                            data.setClick_num(String.valueOf(clickNum));

                            viewHolder.tv_zan_num.setText(String.valueOf(clickNum));

                        } else {
                            data.setIs_zan("1");

                            viewHolder.iv_zan.setImageResource(R.drawable.icon_pinpai_details2_press);

                            int clickNum = Integer.valueOf(data.getClick_num()).intValue() + 1;
                            data.setClick_num(String.valueOf(clickNum));

                            viewHolder.tv_zan_num.setText(String.valueOf(clickNum));
                        }
                    }
                }
            });
            viewHolder.ll_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickShare(mVlaues.get(position), view);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    /**
     * Holds one row's views, looked up once per inflation. item is the RelativeLayout that every
     * bind resizes.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        CircleImageView iv_header;
        ImageView iv_bg;
        TextView tv_title;
        RatingBar ratingBar;
        ImageView iv_logo;
        TextView tv_comment;
        ImageView iv_zan;
        TextView tv_msg_num;
        LinearLayout ll_zan;
        TextView tv_intro;
        TextView tv_zan_num;
        LinearLayout ll_msg;
        LinearLayout ll_share;
        RelativeLayout item;

        public MyViewHolder(View convertView) {
            super(convertView);
            iv_header = (CircleImageView) convertView.findViewById(R.id.iv_header);
            iv_bg = (ImageView) convertView.findViewById(R.id.iv_bg);
            tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);
            iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
            tv_comment = (TextView) convertView.findViewById(R.id.tv_comment);
            iv_zan = (ImageView) convertView.findViewById(R.id.iv_zan);
            tv_msg_num = (TextView) convertView.findViewById(R.id.tv_msg_num);
            ll_zan = (LinearLayout) convertView.findViewById(R.id.ll_zan);
            tv_intro = (TextView) convertView.findViewById(R.id.tv_intro);
            tv_zan_num = (TextView) convertView.findViewById(R.id.tv_zan_num);
            ll_msg = (LinearLayout) convertView.findViewById(R.id.ll_msg);
            ll_share = (LinearLayout) convertView.findViewById(R.id.ll_share);
            item = (RelativeLayout) convertView.findViewById(R.id.item);

        }
    }

    /**
     * Replaces any earlier listener. Passing null makes all four click areas inert.
     */
    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }


    /**
     * Row actions; each one receives the row's item and the view that was tapped.
     */
    public interface OnItemButtonClick {
        void onButtonClickShare(BrandEntryListResponse.InfoData data, View view);

        void onButtonClickComment(BrandEntryListResponse.InfoData data, View view);

        void onButtonClickZan(BrandEntryListResponse.InfoData data, View view);

        void onButtonClickCommentList(BrandEntryListResponse.InfoData data, View view);
    }
}
