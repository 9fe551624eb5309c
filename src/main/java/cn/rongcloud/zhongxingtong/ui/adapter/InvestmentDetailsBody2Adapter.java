/*
 * Renders a list of progress entries as rows with an avatar, a masked nickname, an amount and a
 * creation time. The list comes from the constructor or setData, MyViewHolder caches each row's
 * views, and onBindViewHolder fills them, hiding most of the nickname. No click handling is
 * attached to the rows.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.InvestmentDetailsResponse2;
import cn.rongcloud.zhongxingtong.server.widget.CircleImageView;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class InvestmentDetailsBody2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Source list for the rows; null means no rows.
     */
    private List<InvestmentDetailsResponse2.ProgressData> mVlaues;
    private LayoutInflater mInflater;

    public InvestmentDetailsBody2Adapter(Context context) {
        this.context = context;
    }

    public InvestmentDetailsBody2Adapter(Context context, List<InvestmentDetailsResponse2.ProgressData> list) {
        this.context = context;
        mVlaues = list;
    }

    /**
     * Replaces the list and rebinds all rows.
     */
    public void setData(List<InvestmentDetailsResponse2.ProgressData> mList) {
        mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is taken from the parent's context for each new row.
        mInflater = LayoutInflater.from(parent.getContext());

        return new MyViewHolder(mInflater.inflate(R.layout.item_investment_details_body2, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            // Always a valid index, since getItemCount returns this list's size.
            InvestmentDetailsResponse2.ProgressData bean = mVlaues.get(position);

            // The nickname is masked before display: null or empty becomes "***".
            if(TextUtils.isEmpty(bean.getNickname())){
                viewHolder.tv_des1.setText("***");
            }else{
                // Names of three or more characters keep only their first and last characters
                // around "***", so "Alice" becomes "A***e". Names of one or two characters show
                // "***" followed by the first character, so "Bo" becomes "***B".
                if(bean.getNickname().length() >=3){
                    String firstChar = bean.getNickname().substring(0,1);
                    String lastChar = bean.getNickname().substring(bean.getNickname().length() - 1,bean.getNickname().length());
                    viewHolder.tv_des1.setText(firstChar+"***"+lastChar);
                }else{
                    String firstChar = bean.getNickname().substring(0,1);
                    viewHolder.tv_des1.setText("***"+firstChar);
                }
            }

            viewHolder.tv_des4.setText(bean.getMoney());
            viewHolder.tv_des2.setText("众筹项目："+bean.getProject_name());
            viewHolder.tv_des2.setVisibility(View.GONE);
            viewHolder.tv_des3.setText(bean.getCreate_time());

            // The avatar loads asynchronously into the circular image using the shared
            // App.getOptions() display settings.
            ImageLoader.getInstance().displayImage(bean.getPhoto(), viewHolder.header, App.getOptions());
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        CircleImageView header;
        TextView tv_des1,tv_des2,tv_des3,tv_des4;

        public MyViewHolder(View convertView) {
            super(convertView);
            header = (CircleImageView) convertView.findViewById(R.id.header);
            tv_des1 = (TextView) convertView.findViewById(R.id.tv_des1);
            tv_des2 = (TextView) convertView.findViewById(R.id.tv_des2);
            tv_des3 = (TextView) convertView.findViewById(R.id.tv_des3);
            tv_des4 = (TextView) convertView.findViewById(R.id.tv_des4);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so onBindViewHolder is never reached without data.
        if (mVlaues != null && mVlaues.size() > 0) {
            return mVlaues.size();
        } else {
            return 0;
        }
    }

}
