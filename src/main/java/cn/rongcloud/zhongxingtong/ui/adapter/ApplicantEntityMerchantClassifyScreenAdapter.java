/*
 * Backs a list of merchant category choices that reuses the item_bill_screen_dialog row and
 * highlights at most one row, chosen through setPosData. The inflater, data list and context it
 * uses come from BaseAdapters.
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
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntityMerchantClassifyResponse;

public class ApplicantEntityMerchantClassifyScreenAdapter extends BaseAdapters<ApplicantEntityMerchantClassifyResponse.InfoBeanChild> {
    /**
     * Index of the highlighted row. The value -1 matches no position, so nothing is highlighted
     * until setPosData is called.
     */
    private int pos = -1;

    /**
     * Stores the index only; a row changes colour the next time getView binds it.
     */
    public void setPosData(int pos) {
        this.pos = pos;
    }

    public ApplicantEntityMerchantClassifyScreenAdapter(Context context) {
        super(context);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so an id stays tied to a category only while the list order
        // does not change.
        return position;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row already carries its ViewHolder in its tag, so only newly inflated rows
        // look up their views.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_bill_screen_dialog, parent, false);
            holder.item = (LinearLayout) convertView.findViewById(R.id.item);
            holder.dialog_content = (TextView) convertView.findViewById(R.id.dialog_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ApplicantEntityMerchantClassifyResponse.InfoBeanChild bean = dataSet.get(position);
        holder.dialog_content.setText(bean.getCate_name());
        // Both branches set text colour and background because recycled rows keep earlier styling.
        // With pos 2, row 2 gets white text on the blue circle and every other row gets gray333
        // text on the grey outline.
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
