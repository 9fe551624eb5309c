/*
 * Lists signed number entries in a RecyclerView; each row shows an intro, an added time, and a
 * number whose sign and color come from the entry's type. Rows are display-only, with no click
 * handling attached. setData replaces the list and refreshes the rows, and a null list gives zero
 * rows.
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
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntityZhishuListResponse;

import java.util.List;

public class ApplicantEntityZhishuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private List<ApplicantEntityZhishuListResponse.InfoData> mVlaues;
    /**
     * Used for the color lookups in onBindViewHolder, so the constructor must receive a non-null
     * context.
     */
    private Context context;

    public ApplicantEntityZhishuAdapter(Context context) {
        this.context = context;
    }

    public ApplicantEntityZhishuAdapter(Context context, List<ApplicantEntityZhishuListResponse.InfoData> values) {
        this.context = context;
        this.mVlaues = values;
    }

    public void setData(List<ApplicantEntityZhishuListResponse.InfoData> mList) {
        this.mVlaues = mList;
        // Triggers a full rebind so every visible row shows the new list.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_applicant_entity_zhishu, parent, false));

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            final ApplicantEntityZhishuListResponse.InfoData bs = mVlaues.get(position);

            // Intro and time are written as received, with no formatting.
            viewHolder.tv_2.setText(bs.getIntro());
            viewHolder.tv_3.setText(bs.getAddtime());
            // Type "1" shows green with "+", and any other type, null included, shows red with
            // "-". For example, num 5 reads "+5" with type "1" and "-5" with type "2".
            if ("1".equals(bs.getType())) {
                viewHolder.tv_1.setTextColor(context.getResources().getColor(R.color.green));
                viewHolder.tv_1.setText("+" + bs.getNum());
            } else {
                viewHolder.tv_1.setTextColor(context.getResources().getColor(R.color.red));
                viewHolder.tv_1.setText("-" + bs.getNum());
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    /**
     * The constructor looks up all five views, but onBindViewHolder writes only tv_1 to tv_3.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item;
        TextView tv_2;
        TextView tv_1;
        TextView tv_3;
        TextView tv_4;

        public MyViewHolder(View convertView) {
            super(convertView);
            item = (LinearLayout) convertView.findViewById(R.id.item);
            tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
            tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
            tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
            tv_4 = (TextView) convertView.findViewById(R.id.tv_4);
        }
    }
}
