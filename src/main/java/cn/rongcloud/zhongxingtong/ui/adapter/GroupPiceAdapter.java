/*
 * Fills a list with price options. Each row shows a number with "/人", a price with "/元", and a
 * button whose label depends on free_use. A button press passes the row position, the button and
 * the entry to an optional listener. Rows reuse views through a holder kept in the view tag, and
 * entries come from the inherited dataSet.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.GetPiceReponse;

public class GroupPiceAdapter extends BaseAdapters {
    public GroupPiceAdapter(Context context) {
        super(context);
    }

    /**
     * Uses the position as the id, so each row position has a distinct id.
     */
    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_group_pice, parent, false);
            holder.number = (TextView) convertView.findViewById(R.id.group_number);
            holder.pice = (TextView) convertView.findViewById(R.id.group_pice);
            holder.button_group_sure = (Button) convertView.findViewById(R.id.button_group_sure);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the click listener can capture it. The cast requires every dataSet
        // entry to be a GetPiceReponse.DataBean.ListBean.
        final GetPiceReponse.DataBean.ListBean bean = (GetPiceReponse.DataBean.ListBean) this.dataSet.get(position);
        // Built by concatenation; for example, a number of 5 and a pice of 30 show "5/人" and
        // "30/元".
        holder.number.setText(bean.getNumber() + "/人");
        holder.pice.setText(bean.getPice() + "/元");
        // Only "0" is labelled "购买"; any other value, including null, is labelled "创建". The Log.i
        // calls use this value as the message; the second one logs a null value as "null".
        if ("0".equals(bean.getFree_use())) {
            Log.i("BingoPice1:", bean.getFree_use());
            holder.button_group_sure.setText("购买");
        } else {
            Log.i("BingoPice2:", String.valueOf(bean.getFree_use()));
            holder.button_group_sure.setText("创建");
        }
        // A new listener is set on every getView call, replacing the one left from the row this
        // view showed before.
        holder.button_group_sure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (GroupPiceAdapter.this.mOnItemButtonClick != null) {
                    GroupPiceAdapter.this.mOnItemButtonClick.onButtonClick(position, v, bean);
                }
            }
        });
        return convertView;
    }

    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        /**
         * getView ignores the boolean the listener returns.
         */
        boolean onButtonClick(int i, View view, GetPiceReponse.DataBean.ListBean listBean);
    }

    public class ViewHolder {
        Button button_group_sure;
        TextView number;
        TextView pice;
    }
}
