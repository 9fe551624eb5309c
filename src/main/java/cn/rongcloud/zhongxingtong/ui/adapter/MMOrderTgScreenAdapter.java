/*
 * Adapter for a single-choice list of options in a dialog. Each row shows an item's name. The row
 * at the stored selection gets white text on a blue rounded background, and every other row gets
 * dark grey text on a grey outline. Rows are reused through a ViewHolder kept in the view tag. The
 * data list, inflater and context come from the base class.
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
import cn.rongcloud.zhongxingtong.server.response.MMOrderTgScreenResponse;

public class MMOrderTgScreenAdapter extends BaseAdapters<MMOrderTgScreenResponse.InfoData> {
    /**
     * Selected position. -1 matches no row, so nothing is highlighted until setPosData is called.
     */
    private int pos = -1;
    public MMOrderTgScreenAdapter(Context context) {
        super(context);
    }
    /**
     * Only stores the index. The new highlight appears the next time getView runs, for example
     * after notifyDataSetChanged.
     */
    public void setPosData(int position){
        this.pos = position;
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
            convertView = mInflater.inflate(R.layout.item_mmorder_tg_dialog, parent, false);
            holder.item = (LinearLayout) convertView.findViewById(R.id.item);
            holder.dialog_content = (TextView) convertView.findViewById(R.id.dialog_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MMOrderTgScreenResponse.InfoData bean = dataSet.get(position);

        holder.dialog_content.setText(bean.getName());
        // Colour and background are set in both branches because a recycled row may still carry
        // the other style.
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
        LinearLayout item;
        TextView dialog_content;
    }
}
