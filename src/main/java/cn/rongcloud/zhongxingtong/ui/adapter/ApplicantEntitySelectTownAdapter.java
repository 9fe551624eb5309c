/*
 * Supplies town choices to a ListView-style list, built on BaseAdapters, whose dataSet, mInflater
 * and mContext it reads. getView reuses a row view through the ViewHolder stored in its tag,
 * writes the town name, styles it by status and sends a row tap with its bean to the optional
 * OnItemButtonClick listener.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntitySelectTownResponse;

public class ApplicantEntitySelectTownAdapter extends BaseAdapters<ApplicantEntitySelectTownResponse.InfoData> {

    public ApplicantEntitySelectTownAdapter(Context context) {
        super(context);
    }

    @Override
    public ApplicantEntitySelectTownResponse.InfoData getItem(int i) {
        return dataSet.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position.
        return i;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        ViewHolder holder = null;
        // The first use of a row view inflates the layout and stores the holder as its tag; a
        // recycled view gets its holder back from that tag.
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_applicant_entity_select_town, viewGroup, false);
            holder.item = (LinearLayout) view.findViewById(R.id.item);
            holder.dialog_content = (TextView) view.findViewById(R.id.dialog_content);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final ApplicantEntitySelectTownResponse.InfoData bean = dataSet.get(position);
        holder.dialog_content.setText(bean.getName());
        // Status "1" draws the name gray and struck through, and setFlags here replaces the
        // paint's whole flag set with that one bit. Any other status, null included, draws it
        // darker and clears only the strike bit, which a recycled view may still carry.
        if ("1".equals(bean.getStatus())) {
            holder.dialog_content.setTextColor(mContext.getResources().getColor(R.color.gray999));
            holder.dialog_content.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.dialog_content.setTextColor(mContext.getResources().getColor(R.color.gray333));
            holder.dialog_content.getPaint().setFlags(holder.dialog_content.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // The listener gets the bean captured for this position when the row was bound.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickYes(bean, v);
                }
            }
        });

        return view;
    }

    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        public void onButtonClickYes(ApplicantEntitySelectTownResponse.InfoData bean, View v);
    }

    public class ViewHolder {
        LinearLayout item;
        TextView dialog_content;
    }
}
