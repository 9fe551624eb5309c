/*
 * Lists the user's participation records, one row each, with the title, time, order number, tier,
 * an ao value and an amount. The list comes from the constructor or from setData. onBindViewHolder
 * writes each record's fields into the row, adding Chinese labels before three of them and "TB"
 * after the amount. No click handling is attached to the rows.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.CultureArtMyCanListResponse;

import java.util.List;

/**
 * 文化艺术-我参与的
 */
public class CultureArtMyCanListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Records in display order. The list may stay null, which getItemCount reports as zero rows.
     */
    private List<CultureArtMyCanListResponse.InfoData> mVlaues;

    public CultureArtMyCanListAdapter(Context context) {
        this.context = context;
    }

    public CultureArtMyCanListAdapter(Context context, List<CultureArtMyCanListResponse.InfoData> mVlaues) {
        this.context = context;
        this.mVlaues = mVlaues;
    }

    /**
     * Stores the caller's list reference, not a copy, then rebinds every visible row.
     */
    public void setData(List<CultureArtMyCanListResponse.InfoData> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = new MyViewHolder(mInflater
                .inflate(R.layout.item_culture_art_my_can_list, parent,
                        false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            final CultureArtMyCanListResponse.InfoData infoData = mVlaues.get(position);
            viewHolder.tv_title.setText(infoData.getTitle());
            // String concatenation turns a null getter result into the literal text "null", for
            // example "时间：null". The same applies to the two labelled lines below.
            viewHolder.tv_time.setText("时间：" + infoData.getCreate_time());
            viewHolder.tv_id.setText("订单编号：" + infoData.getOrder_id());
            viewHolder.tv_dang.setText("项目档位：" + infoData.getIntro());
            viewHolder.tv_ao.setText(infoData.getAo());
            // For example, a need_pay value of "100" is shown as "100TB".
            viewHolder.tv_tb.setText(infoData.getNeed_pay() + "TB");
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0, so positions passed to onBindViewHolder always index a
        // real element.
        int count = 0;
        if (null != mVlaues && mVlaues.size() > 0) {
            count = mVlaues.size();
        }
        return count;
    }

    /**
     * Caches the row's text views once at creation, so each bind only sets text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item;
        TextView tv_time, tv_title, tv_id;
        TextView tv_dang, tv_ao, tv_tb;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_id = (TextView) itemView.findViewById(R.id.tv_id);
            item = (LinearLayout) itemView.findViewById(R.id.item);
            tv_dang = (TextView) itemView.findViewById(R.id.tv_dang);
            tv_ao = (TextView) itemView.findViewById(R.id.tv_ao);
            tv_tb = (TextView) itemView.findViewById(R.id.tv_tb);
        }
    }

}
