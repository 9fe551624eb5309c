package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;

/**
 * The points records of the member centre: the same rows, data and OnItemButtonClick as
 * TerritoryJfAdapter, whose screen shows the same MCIntegral records.
 */
public class MCIntegralAdapter extends TerritoryJfAdapter {

    /**
     * Adds nothing of its own, so any change to TerritoryJfAdapter applies here too.
     */
    public MCIntegralAdapter(Context context) {
        super(context);
    }
}
