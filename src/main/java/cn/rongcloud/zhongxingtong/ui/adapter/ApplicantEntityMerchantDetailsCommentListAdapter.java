/*
 * Shows the comments on a merchant's details page in a RecyclerView. setData swaps the list and
 * redraws it, and each bound row shows a masked nickname, time, text, star rating, avatar and an
 * optional picture. Tapping the picture passes that comment and the view to the OnItemButtonClick
 * listener.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntityMerchantDetailsCommentListResponse;
import cn.rongcloud.zhongxingtong.server.widget.CircleImageView;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class ApplicantEntityMerchantDetailsCommentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private Context         context;
    OnItemButtonClick mOnItemButtonClick;
    /**
     * Backing list, held by reference. It may be null, which getItemCount reports as zero rows.
     */
    private  List<ApplicantEntityMerchantDetailsCommentListResponse.InfoData> mVlaues;

    public ApplicantEntityMerchantDetailsCommentListAdapter(Context context) {
        this.context = context;
    }

    public ApplicantEntityMerchantDetailsCommentListAdapter(Context context, List<ApplicantEntityMerchantDetailsCommentListResponse.InfoData> list) {
        this.context = context;
        this.mVlaues=list;
    }

    /**
     * Replaces the list and calls notifyDataSetChanged, so every visible row rebinds with the new
     * comments.
     */
    public void setData(List<ApplicantEntityMerchantDetailsCommentListResponse.InfoData> mList){
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_aem_comment, parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int postion) {
        if (viewHolder instanceof MyViewHolder) {
            MyViewHolder holder = (MyViewHolder) viewHolder;
            ApplicantEntityMerchantDetailsCommentListResponse.InfoData item = mVlaues.get(postion);
            //加载数据
            if(TextUtils.isEmpty(item.getNickname())){
                // An empty or null nickname shows only the mask.
                holder.user_name.setText("***");
            }else{
                // Names of three or more characters keep only their first and last characters, so
                // "Alice" becomes A***e. The second substring runs from length minus one to
                // length, which is exactly the last character.
                if(item.getNickname().length()>=3){
                    String s_f = item.getNickname().substring(0,1);
                    String s_l = item.getNickname().substring(item.getNickname().length()-1,item.getNickname().length());
                    holder.user_name.setText(s_f+"***"+s_l);
                }else{
                    // Names of one or two characters show the mask followed by the first
                    // character, so "Al" becomes ***A. This branch is only reached with at least
                    // one character, so substring(0,1) is in range.
                    String s_f = item.getNickname().substring(0,1);
                    holder.user_name.setText("***"+s_f);
                }
            }
            holder.user_time.setText(item.getAddtime());
            holder.tv_content.setText(item.getContent());
            // The xing value must be a numeric string: Float.valueOf throws on null or non-numeric
            // text, while "3" fills three stars.
            holder.ratingBar.setRating(Float.valueOf(item.getXing()));
            // The avatar is requested on every bind with App.getOptions(). The picture view is
            // hidden when img is empty and otherwise shown and loaded, so a recycled row never
            // displays a previous comment's picture.
            ImageLoader.getInstance().displayImage(item.getFace(), holder.user_header, App.getOptions());
            if(TextUtils.isEmpty(item.getImg())){
                holder.iv_img.setVisibility(View.GONE);
            }else{
                holder.iv_img.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(item.getImg(), holder.iv_img, App.getOptions());
            }

            // The listener is attached on every bind, but a view set to GONE cannot be tapped, so
            // only rows that have a picture report clicks.
            holder.iv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemButtonClick!=null){
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(postion),v);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound before data is supplied.
        return (mVlaues != null && mVlaues.size() > 0) ? mVlaues.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * These field initialisers run after super(itemView) has set itemView, so each lookup
         * searches the inflated item_aem_comment row.
         */
        private CircleImageView user_header =  (CircleImageView) itemView.findViewById(R.id.user_header);

        private TextView user_name =  (TextView) itemView.findViewById(R.id.user_name);

        private TextView user_time =  (TextView) itemView.findViewById(R.id.user_time);

        private TextView  tv_content = (TextView) itemView.findViewById(R.id.tv_content);

        private RatingBar  ratingBar = (RatingBar) itemView.findViewById(R.id.ratingBar);

        private ImageView  iv_img = (ImageView) itemView.findViewById(R.id.iv_img);


        public MyViewHolder(View itemView) {
            super(itemView);

        }
    }


    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    /**
     * The single callback receives the comment whose picture was tapped and the picture view
     * itself.
     */
    public interface OnItemButtonClick {
        void onButtonClickDes(ApplicantEntityMerchantDetailsCommentListResponse.InfoData objects, View view);
    }



}
