/*
 * Spinner adapter of City objects that shows each city's name in the tv_name of spinner_item, both
 * in the closed spinner and in its drop-down list.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.City;

import java.util.List;

/**
 * Spinner rows of one province's cities, each showing the city's name.
 */
public class CityAdapter extends ArrayAdapter<City> {

    public CityAdapter(Context context, List<City> list) {
        super(context, R.layout.spinner_item, R.id.tv_name, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayAdapter fills tv_name from the item's toString, so bindName overwrites that text
        // with the city's name after super builds or reuses the view.
        return bindName(position, super.getView(position, convertView, parent));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindName(position, super.getDropDownView(position, convertView, parent));
    }

    /**
     * Shared by both view paths; the position indexes the list given to the constructor, which
     * ArrayAdapter holds.
     */
    private View bindName(int position, View view) {
        ((TextView) view.findViewById(R.id.tv_name)).setText(getItem(position).getName());
        return view;
    }
}
