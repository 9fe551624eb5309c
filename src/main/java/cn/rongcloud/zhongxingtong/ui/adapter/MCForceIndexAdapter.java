/*
 * ListView adapter that shows each MCForceIndex as an item_record_list row with its intro,
 * creation time and num. The list passed to the constructor is kept through setDataSet, and this
 * class has no setData, so new data goes through setDataSet and the caller refreshes.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.MCForceIndex;

import java.util.List;

/**
 * ListView adapter for the force-index entries: what changed the index, when, and by how much.
 */
public class MCForceIndexAdapter extends BaseAdapters<MCForceIndex> {

    public MCForceIndexAdapter(Context context, List<MCForceIndex> list) {
        super(context);
        setDataSet(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // View-holder pattern: a new row is inflated and tagged with its holder once, and a reused
        // row takes the holder from its tag, so findViewById runs only once per row view.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_record_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MCForceIndex data = dataSet.get(position);
        holder.tv_des.setText(data.getIntro());
        holder.tv_time.setText(data.getCreate_time());
        holder.tv_num.setText(data.getNum());
        return convertView;
    }

    /**
     * Holds the row's three text views so that each bind skips the view lookups.
     */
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
