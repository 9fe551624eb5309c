/*
 * Fills a list of type options for a dialog, drawing one row at the index given by setPosData as
 * highlighted and every other row plain. The list, context and inflater come from BaseAdapters,
 * and getView recycles rows through a tag-held ViewHolder.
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
import cn.rongcloud.zhongxingtong.server.response.HealthStationPaiDuTypeListResponse;

public class HealthStationPaiDuApplyAdapter extends BaseAdapters {
    /**
     * Index of the highlighted row; -1 matches no position, so no row is highlighted until
     * setPosData is called.
     */
    private int pos = -1;

    public HealthStationPaiDuApplyAdapter(Context mContext) {
        super(mContext);
    }

    public void setPosData(int pos) {
        // Only stores the index; rows change their look the next time getView draws them.
        this.pos = pos;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when no recycled view is offered, and its holder is stored as
        // the tag for reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_bill_screen_dialog, parent, false);
            holder.item = convertView.findViewById(R.id.item);
            holder.dialog_content = convertView.findViewById(R.id.dialog_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every entry in dataSet must be an InfoData, or this cast throws.
        HealthStationPaiDuTypeListResponse.InfoData bean = (HealthStationPaiDuTypeListResponse.InfoData) dataSet.get(position);
        holder.dialog_content.setText(bean.getType());
        // Both branches set the colour and background, so a recycled row never keeps the previous
        // row's highlight.
        if (position == pos) {
            holder.dialog_content.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.dialog_content.setBackgroundResource(R.drawable.bg_circle_shape_blue);
        } else {
            holder.dialog_content.setTextColor(mContext.getResources().getColor(R.color.gray333));
            holder.dialog_content.setBackgroundResource(R.drawable.bg_circle_shape_grey_line);
        }

        return convertView;
    }

    public class ViewHolder {
        TextView dialog_content;
        LinearLayout item;
    }
}
