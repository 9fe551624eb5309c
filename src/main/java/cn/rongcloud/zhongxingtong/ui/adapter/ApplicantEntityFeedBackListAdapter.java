/*
 * Lists ApplicantEntityFeedBackListResponse.InfoBean entries as two-line text rows and passes a
 * tap on a row to an optional OnItemButtonClick. The list is provided through the constructor or
 * setData, which triggers a full redraw, and getItemCount treats null as empty. Rows carry no
 * images, only title text.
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
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntityFeedBackListResponse;

import java.util.List;

public class ApplicantEntityFeedBackListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ApplicantEntityFeedBackListResponse.InfoBean> mVlaues;
    private LayoutInflater mInflater;


    public ApplicantEntityFeedBackListAdapter(Context context) {
        super();
        this.context = context;
    }

    public ApplicantEntityFeedBackListAdapter(Context context, List<ApplicantEntityFeedBackListResponse.InfoBean> mVlaues) {
        super();
        this.context = context;
        this.mVlaues = mVlaues;
    }

    /**
     * Replaces the list by reference and rebinds all rows; null empties the view.
     */
    public void setData(List<ApplicantEntityFeedBackListResponse.InfoBean> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        // With a null parent, the root layout params from the row XML are not applied at
        // inflation, so RecyclerView gives the row default params when it adds it.
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.item_applicant_entity_feedback_list, null, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            final ApplicantEntityFeedBackListResponse.InfoBean data = mVlaues.get(position);
            // title fills tv_name and title1 fills tv_des.
            viewHolder.tv_name.setText(data.getTitle());
            viewHolder.tv_des.setText(data.getTitle1());

            // The tap reads the entry at position from the current list when clicked, and is
            // ignored while no listener is set.
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null)
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields 0 rows.
        return mVlaues == null || mVlaues.size() <= 0 ? 0 : mVlaues.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_des;
        LinearLayout item;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_des = (TextView) itemView.findViewById(R.id.tv_des);
            item = (LinearLayout) itemView.findViewById(R.id.item);
        }
    }

    /**
     * Receiver for row taps; stays null until setOnItemButtonClick is called.
     */
    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick mOnItemButtonClick) {
        this.mOnItemButtonClick = mOnItemButtonClick;
    }

    /**
     * Receives the tapped row's entry and the clicked view.
     */
    public interface OnItemButtonClick {
        void onButtonClickDes(ApplicantEntityFeedBackListResponse.InfoBean bean, View v);
    }
}
