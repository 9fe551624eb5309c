/*
 * Grid adapter that puts each subcategory's name into the tv_name of a spinner_item cell. Items
 * are kept in BaseAdapters.dataSet, so setData only swaps the list and the caller must refresh the
 * grid afterwards.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.BrandEntryClassificationResponse;

import java.util.List;

/**
 * Right pane of the brand categories: a grid cell per subcategory, showing its name. The caller
 * refreshes the grid after setData.
 */
public class BrandEntryClassificationRightItemAdapter extends BaseAdapters<BrandEntryClassificationResponse.InfoBean> {

    public BrandEntryClassificationRightItemAdapter(Context context, List<BrandEntryClassificationResponse.InfoBean> list) {
        super(context);
        setDataSet(list);
    }

    public void setData(List<BrandEntryClassificationResponse.InfoBean> list) {
        setDataSet(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A cell is inflated only when the grid offers none to reuse; the name is set on every
            // call because a reused cell still shows its old text.
            convertView = mInflater.inflate(R.layout.spinner_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(dataSet.get(position).getCate_name());
        return convertView;
    }
}
