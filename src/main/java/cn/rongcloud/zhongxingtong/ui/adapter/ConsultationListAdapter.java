/*
 * Binds a list of news-style entries to RecyclerView rows, each showing an optional photo, a
 * title, several counters and a formatted creation time. The list arrives through a constructor or
 * setData, getItemCount reports its size, and onBindViewHolder copies the entry at each position
 * into a MyViewHolder inflated from item_consultation_list. Row taps go to one OnItemButtonClick
 * listener, and until setOnItemButtonClick registers one, taps do nothing.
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
import cn.rongcloud.zhongxingtong.server.response.NewsListResponse;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ConsultationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Backing list, which stays null if the one-argument constructor is used; getItemCount treats
     * that as zero rows.
     */
    private List<NewsListResponse.DataBean.ListBean> mVlaues;
    private LayoutInflater mInflater;

    public ConsultationListAdapter(Context context) {
        this.context = context;
    }

    public ConsultationListAdapter(Context context, List<NewsListResponse.DataBean.ListBean> values) {
        this.context = context;
        this.mVlaues = values;
    }

    /**
     * Swaps in the caller's list reference rather than copying it, then has the RecyclerView
     * rebind every visible row against the new list.
     */
    public void setData(List<NewsListResponse.DataBean.ListBean> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching to the RecyclerView.
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_consultation_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        if(holder instanceof ConsultationListAdapter.MyViewHolder) {
            ConsultationListAdapter.MyViewHolder myViewHolder = (ConsultationListAdapter.MyViewHolder) holder;
            final NewsListResponse.DataBean.ListBean cl = mVlaues.get(i);
            // A null or empty photo URL hides the whole card. The VISIBLE branch is still needed
            // because a recycled holder may have been hidden for an earlier row.
            if(TextUtils.isEmpty(cl.getPhoto())){
                myViewHolder.cardView.setVisibility(View.GONE);
            }else{
                myViewHolder.cardView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(cl.getPhoto(), myViewHolder.iv_bg, ImageUtil.MyDisplayImageOptions());
            }
            myViewHolder.tv_title.setText(cl.getTitle());

            // String.valueOf hands setText text, so a numeric value is not taken for a string
            // resource id by the setText(int) overload.
            myViewHolder.tv_time.setText(String.valueOf(cl.getC_time()));

            myViewHolder.tv_msg.setText(String.valueOf(cl.getComment()));
            myViewHolder.tv_zan.setText(String.valueOf(cl.getZan()));
            myViewHolder.tv_look.setText(String.valueOf(cl.getViews()));

            // The pattern uses the device's default time zone and locale. Below, a create_time of
            // 5 becomes "5000", or 5000 ms, and a value that is not a number makes Long.valueOf
            // throw NumberFormatException.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // create_time is in seconds; append "000" to get milliseconds
            String time = formatter.format(new Date(Long.valueOf(cl.getCreate_time()+"000")));
            myViewHolder.tv_des2.setText(time);

            // The click re-reads the list at the position captured during binding, so it reports
            // whatever the current list holds at that index.
            myViewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(i), v);
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // Null and empty lists both give zero rows, so onBindViewHolder never reads a null list.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    /**
     * Looks up the row's child views once per inflated layout so that binding does not repeat
     * findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_bg;
        CardView cardView;
        TextView tv_title;
        LinearLayout item;
        TextView tv_time,tv_msg,tv_zan,tv_look,tv_des1,tv_des2;

        public MyViewHolder(View convertView) {
            super(convertView);
            iv_bg = (ImageView) convertView.findViewById(R.id.iv_bg);
            cardView = (CardView) convertView.findViewById(R.id.cardView);
            tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            item = (LinearLayout) convertView.findViewById(R.id.item);
            tv_des1 = (TextView) convertView.findViewById(R.id.tv_des1);
            tv_des2 = (TextView) convertView.findViewById(R.id.tv_des2);
            tv_msg = (TextView) convertView.findViewById(R.id.tv_msg);
            tv_zan = (TextView) convertView.findViewById(R.id.tv_zan);
            tv_look = (TextView) convertView.findViewById(R.id.tv_look);
            tv_time = (TextView) convertView.findViewById(R.id.tv_time);

        }
    }

    /**
     * Only one listener is kept: a later call replaces the earlier one, and passing null disables
     * row clicks.
     */
    public void setOnItemButtonClick(OnItemButtonClick mOnItemButtonClick) {
        this.mOnItemButtonClick = mOnItemButtonClick;
    }

    OnItemButtonClick mOnItemButtonClick;

    public interface OnItemButtonClick {
        public void onButtonClickDes(NewsListResponse.DataBean.ListBean bean, View view);
    }
}
