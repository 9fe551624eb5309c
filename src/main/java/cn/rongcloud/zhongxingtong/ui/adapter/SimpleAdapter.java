package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;

import java.util.List;

/**
 * BaseAdapter2 for rows of one layout: subclasses only bind an item in convert.
 */
public abstract class SimpleAdapter<T> extends BaseAdapter2<T> {

    /**
     * Every row inflates layoutResId; datas goes to BaseAdapter2 as given.
     */
    public SimpleAdapter(Context context, int layoutResId, List<T> datas) {
        super(context, layoutResId, datas);
    }
}
