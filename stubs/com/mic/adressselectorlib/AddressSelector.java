// Small working replacement for the address selector (not served): one tab per address level over a list of the CityInterface items it is given; choosing an item names its tab and opens the next.
package com.mic.adressselectorlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The list shows what the last setCities gave. Choosing an item opens the next tab (hiding the
 * ones after it) with an empty list before the item listener is told, so that the listener can
 * give the next level's items.
 */
public class AddressSelector extends LinearLayout {
    public interface OnTabSelectedListener {
        void onTabSelected(AddressSelector addressSelector, Tab tab);

        void onTabReselected(AddressSelector addressSelector, Tab tab);
    }

    public class Tab {
        private final int index;
        final TextView view;

        Tab(int index, TextView view) {
            this.index = index;
            this.view = view;
        }

        public int getIndex() {
            return index;
        }
    }

    private static final String CHOOSE = "请选择";

    private final LinearLayout tabRow;
    private final ListView list;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<CityInterface> cities = new ArrayList<>();
    private int current;
    private OnItemClickListener itemListener;
    private OnTabSelectedListener tabListener;

    public AddressSelector(Context context) {
        this(context, null);
    }

    public AddressSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabRow = new LinearLayout(context);
        addView(tabRow);
        list = new ListView(context);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choose(cities.get(position));
            }
        });
        setTabAmount(3);
    }

    /** The number of address levels, each with its tab. */
    public void setTabAmount(int amount) {
        tabRow.removeAllViews();
        tabs.clear();
        for (int i = 0; i < amount; i++) {
            final TextView view = new TextView(getContext());
            view.setPadding(24, 16, 24, 16);
            final Tab tab = new Tab(i, view);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(tab);
                }
            });
            tabs.add(tab);
            tabRow.addView(view);
        }
        open(0);
    }

    /** The items the list shows for the current tab. */
    public void setCities(List<? extends CityInterface> items) {
        cities.clear();
        if (items != null) cities.addAll(items);
        List<String> names = new ArrayList<>();
        for (CityInterface c : cities) names.add(c.getCityName());
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemListener = listener;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        tabListener = listener;
    }

    private void choose(CityInterface city) {
        int level = current;
        tabs.get(level).view.setText(city.getCityName());
        if (level + 1 < tabs.size()) {
            open(level + 1);
            setCities(null);
        }
        if (itemListener != null) itemListener.itemClick(this, city, level);
    }

    private void select(Tab tab) {
        boolean same = tab.getIndex() == current;
        current = tab.getIndex();
        if (tabListener == null) return;
        if (same) tabListener.onTabReselected(this, tab);
        else tabListener.onTabSelected(this, tab);
    }

    /** Makes tab index current, asking for a choice there, and hides the tabs after it. */
    private void open(int index) {
        current = index;
        for (Tab t : tabs) {
            t.view.setVisibility(t.getIndex() <= index ? VISIBLE : GONE);
        }
        if (index < tabs.size()) tabs.get(index).view.setText(CHOOSE);
    }
}
