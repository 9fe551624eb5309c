/*
 * Rows are the cities of the province at shengPos in list. With shengPos -1 there are no rows.
 * setShengPos switches province and notifies, so the spinner asks for the count and rows again.
 * getView reads through getItem, so each row always comes from the current province. Row views are
 * inflated from spinner_item once and keep their name view in a ViewHolder tag.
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
 * Spinner adapter for the second address level: the cities of list[shengPos]. With shengPos -1
 * (no province chosen) it has no rows.
 */
public class VolunteerSpShiAdapter extends BaseAdapters {
    private Context context;
    private List<AddressBean.Pro_child> list = new ArrayList<>();
    /**
     * -1 means no province. Any other value must be a valid index into list, or getCount throws.
     */
    private int shengPos = -1;

    public VolunteerSpShiAdapter(Context context, List<AddressBean.Pro_child> list, int shengPos) {
        this.context = context;
        this.list = list;
        this.shengPos = shengPos;
    }

    /**
     * The notification makes the spinner rebuild its rows from the new province's cities.
     */
    public void setShengPos(int shengPos) {
        this.shengPos = shengPos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (shengPos == -1) return 0;
        // Example: with shengPos 2, and the third province having 5 cities, the spinner shows 5
        // rows.
        return list.get(shengPos).getCity_child().size();
    }

    @Override
    public AddressBean.Pro_child.City_child getItem(int position) {
        // There is no -1 check here. The spinner asks only for positions below getCount, and
        // getCount is 0 while shengPos is -1.
        return list.get(shengPos).getCity_child().get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.spinner_item, null);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();
        // Goes through getItem, so the row reads the current province's city even after
        // setShengPos.
        viewHolder.tv_name.setText(getItem(position).getRegion_name());
        return convertView;
    }

    public class ViewHolder {
        TextView tv_name;
    }
}
