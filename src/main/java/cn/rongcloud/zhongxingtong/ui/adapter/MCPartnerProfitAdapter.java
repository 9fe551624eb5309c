package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.MCPartnerProfit;

import java.util.List;

/**
 * ListView adapter for the partner's profit records: kind, time and amount in yuan.
 */
public class MCPartnerProfitAdapter extends BaseAdapters<MCPartnerProfit> {

    public MCPartnerProfitAdapter(Context context, List<MCPartnerProfit> list) {
        super(context);
        setDataSet(list);
    }

    /**
     * Shows the list in place of the rows before.
     */
    public void setData(List<MCPartnerProfit> list) {
        setDataSet(list);
        // Calls notifyDataSetChanged itself; the caller only passes the new list.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A holder is inflated and tagged only for a new row; a recycled one reuses its tag. All
        // three texts are rewritten below.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_record_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MCPartnerProfit data = dataSet.get(position);
        holder.tv_des.setText(data.getType_name());
        holder.tv_time.setText(data.getCtime());
        // The amount is appended as the getter renders it, then the yuan sign, so "30" shows as
        // "30元".
        holder.tv_num.setText(data.getMoney() + "元");
        return convertView;
    }

    class ViewHolder {
        TextView tv_des;
        TextView tv_time;
        TextView tv_num;

        ViewHolder(View view) {
            tv_des = (TextView) view.findViewById(R.id.tv_des);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
        }
    }
}
