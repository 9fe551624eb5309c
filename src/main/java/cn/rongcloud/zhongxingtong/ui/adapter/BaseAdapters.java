package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the ListView, GridView and spinner adapters. Subclasses either keep their own list and
 * override getCount and getItem, or use dataSet, which setDataSet fills; the caller refreshes the
 * view after setDataSet.
 */
public abstract class BaseAdapters<T> extends BaseAdapter {
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> dataSet = new ArrayList<>();

    /**
     * With this constructor mContext and mInflater stay null; subclasses that inflate rows need
     * the other one.
     */
    public BaseAdapters() {
    }

    public BaseAdapters(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the list by reference; null shows no rows.
     */
    public void setDataSet(List<T> list) {
        this.dataSet = list != null ? list : new ArrayList<T>();
    }

    @Override
    public int getCount() {
        // dataSet is never null, since setDataSet turns null into an empty list.
        return dataSet.size();
    }

    @Override
    public T getItem(int position) {
        return dataSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position.
        return position;
    }
}
