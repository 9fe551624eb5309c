/*
 * Lists sign-in records; each row shows the points earned with a leading plus sign and the record
 * time. Data arrives through the constructor or setData, which redraws the list. A tap on a row
 * passes its record to the OnItemButtonClick listener when one is set.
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
import cn.rongcloud.zhongxingtong.server.response.SignRecordListResponse;

import java.util.List;

public class SignRecordListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until a list is given; getItemCount then reports 0.
     */
    private List<SignRecordListResponse.InfoData> mVlaues;
    private Context context;
    private LayoutInflater mInflater;

    public SignRecordListAdapter(Context context) {
        this.context = context;

    }

    public SignRecordListAdapter(Context context, List<SignRecordListResponse.InfoData> mList) {
        this.context = context;
        mVlaues = mList;
    }

    /**
     * Replaces the list and redraws all rows; passing null empties the view.
     */
    public void setData(List<SignRecordListResponse.InfoData> mList) {
        mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_sign_record_list, parent, false));

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            final SignRecordListResponse.InfoData data = mVlaues.get(position);


            // Points are prefixed as given; for example, "5" shows as +5.
            viewHolder.tv_integral.setText("+" + data.getIntegral());
            viewHolder.tv_time.setText(data.getCreate_time());

            // A tap anywhere on the row reports the record at the position captured when the row
            // was bound.
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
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

        // Returns 0 for a null list as well as for an empty one.
        return (mVlaues != null && mVlaues.size() > 0) ? mVlaues.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout item;
        TextView tv_time, tv_integral;

        public MyViewHolder(View convertView) {
            super(convertView);

            tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            item = (LinearLayout) convertView.findViewById(R.id.item);
            tv_integral = (TextView) convertView.findViewById(R.id.tv_integral);

        }

    }


    /**
     * Row tap receiver; null until set, and the click handler checks for null first.
     */
    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick mOnItemButtonClick) {
        this.mOnItemButtonClick = mOnItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickDes(SignRecordListResponse.InfoData data, View v);
    }
}
