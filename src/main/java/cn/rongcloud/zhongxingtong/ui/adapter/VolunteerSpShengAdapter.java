/*
 * Rows are the provinces of list, held by reference. getCount, getItem and getView all read that
 * list directly, not the base class's data set. Each row view is inflated from spinner_item once
 * and keeps its name view in a ViewHolder tag. getItem returns the province itself, so the caller
 * can read its cities.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.AddressBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner adapter for the first address level: one row for each province of list.
 */
public class VolunteerSpShengAdapter extends BaseAdapters {
    private Context context;
    /**
     * The empty list set here is always replaced by the constructor's argument. A null argument
     * would make getCount throw.
     */
    private List<AddressBean.Pro_child> list = new ArrayList<>();

    public VolunteerSpShengAdapter(Context context, List<AddressBean.Pro_child> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public AddressBean.Pro_child getItem(int position) {
        return list.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with no parent, so any layout parameters on the layout's root are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.spinner_item, null);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();
        // Each row shows only the province's region name.
        viewHolder.tv_name.setText(list.get(position).getRegion_name());
        return convertView;
    }

    public class ViewHolder {
        TextView tv_name;
    }
}
