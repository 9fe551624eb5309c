/*
 * Lists map location entries in a RecyclerView as single text rows showing each entry's key. A tap
 * on a row passes that entry and the tapped view to one OnItemButtonClick listener, which may be
 * set before or after binding.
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
import cn.rongcloud.zhongxingtong.model.ApplicantEntityMapLoactionData;

import java.util.List;

public class ApplicantEntityMapLocationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private Context         context;
    OnItemButtonClick mOnItemButtonClick;
    /**
     * Backing list, held by reference. It may be null, which getItemCount reports as zero rows.
     */
    private  List<ApplicantEntityMapLoactionData> mVlaues;

    public ApplicantEntityMapLocationListAdapter(Context context) {
        this.context = context;
    }

    public ApplicantEntityMapLocationListAdapter(Context context, List<ApplicantEntityMapLoactionData> list) {
        this.context = context;
        this.mVlaues=list;
    }

    /**
     * Only replaces the list reference and does not call notifyDataSetChanged. Rows redraw only
     * when the caller notifies the adapter afterwards.
     */
    public void setData(List<ApplicantEntityMapLoactionData> mList){
        this.mVlaues = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        return new ApplicantEntityMapLocationListAdapter.MyViewHolder(mInflater.inflate(R.layout.item_applicant_entity_map_location_list, parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int postion) {
        if (viewHolder instanceof ApplicantEntityMapLocationListAdapter.MyViewHolder) {
            ApplicantEntityMapLocationListAdapter.MyViewHolder holder = (ApplicantEntityMapLocationListAdapter.MyViewHolder) viewHolder;
            ApplicantEntityMapLoactionData item = mVlaues.get(postion);
            //加载数据
            holder.tv_des.setText(item.getKey());
            // The listener re-reads the entry at the bound position and checks for a listener only
            // when clicked, so setting the listener later still works.
            holder.item.setOnClickListener(new View.OnClickListener() {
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
        // A null list counts as empty, so no row is bound before setData or the two-argument
        // constructor supplies data.
        return (mVlaues != null && mVlaues.size() > 0) ? mVlaues.size() : 0;
    }

    /**
     * Holds the text and the clickable container of one row, looked up once when the row is
     * inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_des;
        LinearLayout item;
        public MyViewHolder(View itemView) {
            super(itemView);
            tv_des = (TextView) itemView.findViewById(R.id.tv_des);
            item = (LinearLayout) itemView.findViewById(R.id.item);

        }
    }


    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    /**
     * The single callback receives the tapped entry and the view that was clicked.
     */
    public interface OnItemButtonClick {
        void onButtonClickDes(ApplicantEntityMapLoactionData objects, View view);
    }





}
