/*
 * Shows applicant entities as cards in a RecyclerView. setData swaps in a server list and redraws
 * it, and onCreateViewHolder inflates one card layout. onBindViewHolder turns each item's status
 * code into a background and a badge, then fills the number, distance, counts, user ID, address
 * and rating. The card body, the message area and the zan area each pass the bound item to one
 * OnItemButtonClick listener. Each click reads that listener field when it fires, so it can be set
 * before or after binding. Until a list is supplied, the adapter reports no rows.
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
import android.widget.RatingBar;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntityListResponse;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class ApplicantEntityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private Context         context;
    OnItemButtonClick mOnItemButtonClick;
    /**
     * Backing list, held by reference rather than copied. It may stay null, which getItemCount
     * treats as empty.
     */
    private  List<ApplicantEntityListResponse.InfoData> mVlaues;

    public ApplicantEntityListAdapter(Context context) {
        this.context = context;
    }

    public ApplicantEntityListAdapter(Context context, List<ApplicantEntityListResponse.InfoData> list) {
        this.context = context;
        this.mVlaues=list;
    }

    /**
     * Replaces the whole list and calls notifyDataSetChanged, so every visible card rebinds.
     * Passing null empties the view.
     */
    public void setData(List<ApplicantEntityListResponse.InfoData> mList){
        this.mVlaues = mList;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        return new ApplicantEntityListAdapter.MyViewHolder(mInflater.inflate(R.layout.item_applicant_entity_list, parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int postion) {
        if (viewHolder instanceof ApplicantEntityListAdapter.MyViewHolder) {
            ApplicantEntityListAdapter.MyViewHolder holder = (ApplicantEntityListAdapter.MyViewHolder) viewHolder;
            ApplicantEntityListResponse.InfoData item = mVlaues.get(postion);
            //加载数据

            holder.iv_bg.setImageDrawable(null);
            // the status code selects the background and the status badge
            if("1".equals(item.getStatus())||"7".equals(item.getStatus())||"4".equals(item.getStatus())
                    ||"11".equals(item.getStatus())||"12".equals(item.getStatus())||"13".equals(item.getStatus())){
                // Statuses 1, 4, 7, 11, 12 and 13 share the common background and the first badge;
                // for example, "11" gets status_1. Cards are recycled, and a status that matches
                // no branch sets neither drawable, so that card keeps the previous row's
                // background and badge.
                holder.iv_bg.setBackgroundResource(R.drawable.applicant_entity_list_chu_bg);
                holder.iv_status_bg.setBackgroundResource(R.drawable.applicant_entity_list_status_1);
            }else if("5".equals(item.getStatus())){
                holder.iv_bg.setBackgroundResource(R.drawable.applicant_entity_list_chu_bg);
                holder.iv_status_bg.setBackgroundResource(R.drawable.applicant_entity_list_status_2);
            }else if("2".equals(item.getStatus())){
                // Status "2" sets only the badge and loads the photo's mt URL into iv_bg through
                // ImageLoader. With no photo or an empty URL, the image stays cleared and iv_bg
                // keeps whatever background it already had.
                holder.iv_status_bg.setBackgroundResource(R.drawable.applicant_entity_list_status_3);
                if(item.getPhoto_url()!=null && !TextUtils.isEmpty(item.getPhoto_url().getMt())){
                    ImageLoader.getInstance().displayImage(item.getPhoto_url().getMt(), holder.iv_bg ,ImageUtil.MyDisplayImageOptions());
                }

            }else if("8".equals(item.getStatus())){
                holder.iv_bg.setBackgroundResource(R.drawable.applicant_entity_list_chu_bg);
                holder.iv_status_bg.setBackgroundResource(R.drawable.applicant_entity_list_status_4);
            }else if("9".equals(item.getStatus())||"3".equals(item.getStatus())||"10".equals(item.getStatus())){
                // Statuses 3, 9 and 10 share the fifth badge over the common background.
                holder.iv_bg.setBackgroundResource(R.drawable.applicant_entity_list_chu_bg);
                holder.iv_status_bg.setBackgroundResource(R.drawable.applicant_entity_list_status_5);
            }

            holder.tv_body_id.setText("编号："+item.getShou_num());
            // Distance is appended to the KM suffix as given, with no formatting, so a value of
            // 1.5 shows as 1.5KM.
            holder.tv_body_distance.setText(item.getDistance()+"KM");
            holder.tv_message_num.setText(item.getZan());
            holder.tv_zan_num.setText(item.getZan());
            holder.tv_body_zz_id.setText("站长ID："+item.getUser_id());
            // The region name is appended only when it is non-empty. The other three parts are
            // always joined by string concatenation, so a null part shows up as the text null.
            if(TextUtils.isEmpty(item.getRegion_name())){
                holder.tv_body_address.setText(item.getPrive_name()+item.getCity_name()+item.getArea_name());
            }else{
                holder.tv_body_address.setText(item.getPrive_name()+item.getCity_name()+item.getArea_name()+item.getRegion_name());

            }
            // Score must be a numeric string: Float.valueOf throws on null or non-numeric text,
            // while "4.5" gives four and a half stars.
            holder.ratingBar.setRating(Float.valueOf(item.getScore()));
            // Each of the three listeners fetches the item again with the position captured at
            // bind time. Each checks for a listener only when clicked, so a listener set after
            // binding still receives clicks.
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemButtonClick!=null){
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(postion),v);
                    }
                }
            });

            holder.ll_message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemButtonClick!=null){
                        mOnItemButtonClick.onButtonClickComment(mVlaues.get(postion),v);
                    }
                }
            });

            holder.ll_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemButtonClick!=null){
                        mOnItemButtonClick.onButtonClickZan(mVlaues.get(postion),v);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so onBindViewHolder is never asked for a row before data
        // arrives.
        return (mVlaues != null && mVlaues.size() > 0) ? mVlaues.size() : 0;
    }

    /**
     * Looks up every child view once per inflated card, so binding does no view searching. Each id
     * must exist in item_applicant_entity_list; otherwise findViewById returns null and binding
     * that field fails.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_bg;
        ImageView iv_status_bg;
        TextView tv_body_id;

        RatingBar ratingBar;
        TextView tv_message_num;
        TextView tv_zan_num;
        TextView tv_body_zz_id;
        TextView tv_body_distance;
        TextView tv_body_address;
        CardView item;
        LinearLayout ll_message;
        LinearLayout ll_zan;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_bg = (ImageView) itemView.findViewById(R.id.iv_bg);
            iv_status_bg = (ImageView) itemView.findViewById(R.id.iv_status_bg);
            tv_body_id = (TextView) itemView.findViewById(R.id.tv_body_id);
            ratingBar = (RatingBar) itemView.findViewById(R.id.ratingBar);
            tv_message_num = (TextView) itemView.findViewById(R.id.tv_message_num);
            tv_zan_num = (TextView) itemView.findViewById(R.id.tv_zan_num);
            tv_body_zz_id = (TextView) itemView.findViewById(R.id.tv_body_zz_id);
            tv_body_distance = (TextView) itemView.findViewById(R.id.tv_body_distance);
            tv_body_address = (TextView) itemView.findViewById(R.id.tv_body_address);
            item = (CardView) itemView.findViewById(R.id.item);
            ll_message = (LinearLayout) itemView.findViewById(R.id.ll_message);
            ll_zan = (LinearLayout) itemView.findViewById(R.id.ll_zan);

        }
    }


    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    /**
     * One callback per clickable area of a card: body, message area and zan area. Each receives
     * the row's item and the view that was tapped.
     */
    public interface OnItemButtonClick {
        void onButtonClickDes(ApplicantEntityListResponse.InfoData objects, View view);
        void onButtonClickComment(ApplicantEntityListResponse.InfoData objects, View view);
        void onButtonClickZan(ApplicantEntityListResponse.InfoData objects, View view);
    }





}
