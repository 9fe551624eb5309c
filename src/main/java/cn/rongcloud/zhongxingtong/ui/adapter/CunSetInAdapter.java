/*
 * Shows a list of selectable name entries as rounded labels: blue with white text when an entry's
 * select flag is set, grey-outlined otherwise. getView reuses recycled rows through a ViewHolder
 * kept in each row's tag. A tap on a row passes its entry to the one listener set through
 * setOnItemButtonClick. Nothing here changes the select flag, so the caller must update the
 * entries and refresh the list for the highlight to move.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntitySelectTownResponse;

public class CunSetInAdapter extends BaseAdapters {

    public CunSetInAdapter(Context context) {
        super(context);
    }

    @Override
    public ApplicantEntitySelectTownResponse.InfoData getItem(int position) {
        // Casts the inherited dataSet element, so every element must be an InfoData.
        return (ApplicantEntitySelectTownResponse.InfoData) dataSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(
                    R.layout.item_cun_setin, parent, false);
            holder.item = (LinearLayout) convertView.findViewById(R.id.item);
            holder.dialog_content = (TextView) convertView
                    .findViewById(R.id.dialog_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ApplicantEntitySelectTownResponse.InfoData bean = (ApplicantEntitySelectTownResponse.InfoData) dataSet.get(position);
        holder.dialog_content.setText(bean.getName());
        // Both branches set text color and background, so a recycled row never keeps the look of
        // the entry it showed before.
        if (bean.isIs_select()) {
            holder.dialog_content.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.dialog_content.setBackgroundResource(R.drawable.bg_circle_shape_blue);

        } else {
            holder.dialog_content.setBackgroundResource(R.drawable.bg_circle_shape_line_grey);
            holder.dialog_content.setTextColor(mContext.getResources().getColor(R.color.gray333));
        }
        // Each bind attaches a fresh listener that captures this row's entry; with no listener
        // set, taps do nothing.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickYes(bean, v);
                }
            }
        });
        return convertView;
    }

    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickYes(ApplicantEntitySelectTownResponse.InfoData bean, View v);
    }

    public class ViewHolder {
        TextView dialog_content;
        LinearLayout item;
    }
}
