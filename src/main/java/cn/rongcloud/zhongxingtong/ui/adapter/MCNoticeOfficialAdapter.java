/*
 * Renders MCNotice entries as item_mc_notice_official cards with a title, intro, time, read/unread
 * status and an optional cover image, and reports card taps to one listener. Data arrives through
 * the constructor or setData, which refreshes the whole list. getItemCount returns zero while the
 * list is null or empty. The cover is loaded by the shared ImageLoader instance using the display
 * options from ImageUtil.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.MCNotice;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class MCNoticeOfficialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Backing list, kept by reference; it is read again at tap time through the captured position.
     */
    private List<MCNotice> mVlaues;
    private LayoutInflater mInflater;
    OnItemButtonClick mOnItemButtonClick;

    public MCNoticeOfficialAdapter(Context context) {
        this.context = context;
    }

    public MCNoticeOfficialAdapter(Context context, List<MCNotice> mPictureCommentList) {
        this.context = context;
        this.mVlaues = mPictureCommentList;
    }

    public void setData(List<MCNotice> mList) {
        this.mVlaues = mList;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        View view = mInflater.inflate(R.layout.item_mc_notice_official, parent, false);
        RecyclerView.ViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder mHolder = (MyViewHolder) holder;
            final MCNotice data = mVlaues.get(position);

            mHolder.name.setText(data.getTitle());
            mHolder.tv_des.setText(data.getIntro());
            mHolder.time.setText(data.getCreate_time());
            // A views count of 0 shows 未读 and every other count shows 已读. Because both cases set
            // the text, a recycled card always has its status overwritten.
            if (data.getViews() == 0) {
                mHolder.status.setText("未读");
            }else{
                mHolder.status.setText("已读");
            }
            // TextUtils.isEmpty treats both a null and an empty photo URL as missing, so either
            // one hides the image area. displayImage is still called with that same value
            // afterwards.
            if (TextUtils.isEmpty(data.getPhoto())) {//无图片时隐藏图片区域
                mHolder.ll_img_body.setVisibility(View.GONE);
            } else {
                mHolder.ll_img_body.setVisibility(View.VISIBLE);
            }
            /**
             * 封面图片
             */
            ImageLoader.getInstance().displayImage(data.getPhoto(), mHolder.iv_header, ImageUtil.MyDisplayImageOptions());
            // Only the whole card is clickable. A tap reports the notice found at the bound
            // position.
            mHolder.item.setOnClickListener(new View.OnClickListener() {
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
        // Zero for a null or empty list, so binding never runs without data.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }


    /**
     * Holds the card's views. item is the CardView that takes taps, and ll_img_body is the area
     * shown or hidden depending on whether a photo is present.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name, status, time, tv_des;
        ImageView iv_header;
        CardView item;
        LinearLayout ll_img_body;
        public MyViewHolder(View convertView) {
            super(convertView);
            this.item = convertView.findViewById(R.id.item);
            this.iv_header = convertView.findViewById(R.id.iv_header);
            this.name = convertView.findViewById(R.id.name);
            this.status = convertView.findViewById(R.id.status);
            this.time = convertView.findViewById(R.id.time);
            this.tv_des = convertView.findViewById(R.id.tv_des);
            this.ll_img_body = convertView.findViewById(R.id.ll_img_body);
        }
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    /**
     * Single callback, fired for card taps.
     */
    public interface OnItemButtonClick {

        public void onButtonClickDes(MCNotice data, View v);
    }
}
