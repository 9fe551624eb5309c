/*
 * Lists share allotment rounds from MCTongSharesResponse.MuData in item_mc_tongshare_mu_list
 * cards. Each card gets six text fields and two progress bars, and card taps go to one listener.
 * The two ratio values are turned into whole numbers before they are set as progress. setData
 * swaps the list and refreshes everything, and getItemCount gives zero for a null or empty list.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.MCTongSharesResponse;

import java.util.List;

public class MCTongSharesMuListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Backing list, held by reference and read again by position when a card is tapped.
     */
    private List<MCTongSharesResponse.MuData> mVlaues;
    private LayoutInflater mInflater;
    OnItemButtonClick mOnItemButtonClick;

    public MCTongSharesMuListAdapter(Context context) {
        this.context = context;
    }

    public MCTongSharesMuListAdapter(Context context, List<MCTongSharesResponse.MuData> mPictureCommentList) {
        this.context = context;
        this.mVlaues = mPictureCommentList;
    }

    public void setData(List<MCTongSharesResponse.MuData> mList) {
        this.mVlaues = mList;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        View view = mInflater.inflate(R.layout.item_mc_tongshare_mu_list, parent, false);
        RecyclerView.ViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder mHolder = (MyViewHolder) holder;
            final MCTongSharesResponse.MuData data = mVlaues.get(position);

            // Texts are copied from the item getters without any formatting or units added.
            mHolder.tv_title_1.setText(data.getZong());//配股总和
            mHolder.tv_title_2.setText(data.getA_user());//参与配股人数
            mHolder.tv_song.setText(data.getGive_stock());//赠送
            mHolder.tv_sheng.setText(data.getThan_stock());
            mHolder.tv_mb.setText(data.getHave_user());
            mHolder.tv_yy.setText(data.getTarget_user());

            // Each ratio is turned into a Double and then cut toward zero by intValue; for
            // example, 37.9 becomes 37, and 99.99 becomes 99.
            int bi = Double.valueOf(data.getBi()).intValue();
            int userBi = Double.valueOf(data.getUser_bi()).intValue();
            // ProgressBar.setProgress clamps to the bar's range, so a value above the max shows a
            // full bar and a negative one shows an empty bar.
            mHolder.progressBar1.setProgress(bi);//设置占比进度
            mHolder.progressBar2.setProgress(userBi);

            // A tap on the whole card reports the item at the bound position.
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
        // Zero for a null or empty list.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }


    /**
     * Caches the card's six texts, the two bars and the CardView that takes taps.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title_1,tv_title_2,
                tv_song,tv_sheng,tv_mb,tv_yy;
        ProgressBar progressBar1,progressBar2;
        CardView item;

        public MyViewHolder(View convertView) {
            super(convertView);
            this.tv_title_1 = convertView.findViewById(R.id.tv_title_1);
            this.tv_song = convertView.findViewById(R.id.tv_song);
            this.tv_sheng = convertView.findViewById(R.id.tv_sheng);
            this.tv_title_2 = convertView.findViewById(R.id.tv_title_2);
            this.tv_mb = convertView.findViewById(R.id.tv_mb);
            this.tv_yy = convertView.findViewById(R.id.tv_yy);
            this.progressBar1 = convertView.findViewById(R.id.progressBar1);
            this.progressBar2 = convertView.findViewById(R.id.progressBar2);
            this.item = convertView.findViewById(R.id.item);
        }
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    /**
     * Single callback, fired for card taps.
     */
    public interface OnItemButtonClick {

        public void onButtonClickDes(MCTongSharesResponse.MuData data, View v);
    }
}
