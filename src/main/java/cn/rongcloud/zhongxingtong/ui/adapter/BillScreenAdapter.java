/*
 * Builds rows for a list of bill filter choices on top of BaseAdapters and marks one chosen entry.
 * Each row shows the name of an MCBillScreenResponse.InfoBean taken from the inherited dataSet.
 * setPosData chooses the highlighted index, and getView paints that row as white text on blue and
 * every other row as dark grey text on an outlined background.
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
import cn.rongcloud.zhongxingtong.server.response.MCBillScreenResponse;

public class BillScreenAdapter extends BaseAdapters {
    /**
     * Index of the highlighted row; -1 matches no position, so nothing is highlighted until
     * setPosData is called.
     */
    private int pos = -1;

    public BillScreenAdapter(Context context) {
        super(context);
    }
    /**
     * Only stores the index; a row shows the new highlight the next time getView runs for it.
     */
    public void setPosData(int pos){
       this.pos = pos;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Context.getColor(int) exists only from API 23, which is why the annotation is there.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // New rows are inflated and their child views cached in a tag; reused rows get their
        // holder back from that tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_bill_screen_dialog, parent, false);
            holder.item = (LinearLayout) convertView.findViewById(R.id.item);
            holder.dialog_content = (TextView) convertView.findViewById(R.id.dialog_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final MCBillScreenResponse.InfoBean bean = (MCBillScreenResponse.InfoBean) dataSet.get(position);

        holder.dialog_content.setText(bean.getName());

        // Both branches set the text colour and the background, because a reused row may still
        // carry the highlighted style from an earlier position.
        if (position == pos) {
            holder.dialog_content.setTextColor(mContext.getColor(R.color.white));
            holder.dialog_content.setBackgroundResource(R.drawable.bg_circle_shape_blue);
        } else {
            holder.dialog_content.setTextColor(mContext.getColor(R.color.gray333));
            holder.dialog_content.setBackgroundResource(R.drawable.bg_circle_shape_grey_line);
        }

        return convertView;
    }


    public class ViewHolder {
        TextView dialog_content;
        LinearLayout item;

    }


}
