package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.BrandEntryClassificationResponse;

import java.util.List;

/**
 * Left pane of the brand categories: one row per top-level category; the selected row is drawn
 * white with the app colour, the others grey. The caller refreshes the list after setData or
 * setSelectItem.
 */
public class BrandEntryClassificationLeftAdapter extends BaseAdapters<BrandEntryClassificationResponse.InfoBean> {
    /**
     * The first row is selected until setSelectItem is called.
     */
    private int selectItem = 0;

    public BrandEntryClassificationLeftAdapter(Context context, List<BrandEntryClassificationResponse.InfoBean> list) {
        super(context);
        setDataSet(list);
    }

    public void setData(List<BrandEntryClassificationResponse.InfoBean> list) {
        setDataSet(list);
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are reused, so both colours are set on every call; otherwise a reused row would
            // keep its old highlight.
            convertView = mInflater.inflate(R.layout.spinner_item, parent, false);
        }
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        // Reads the list set through setDataSet in BaseAdapters.
        tv_name.setText(dataSet.get(position).getCate_name());
        boolean selected = position == selectItem;
        convertView.setBackgroundColor(mContext.getResources().getColor(selected ? R.color.white : R.color.gray_line));
        tv_name.setTextColor(mContext.getResources().getColor(selected ? R.color.app_color : R.color.gray333));
        return convertView;
    }
}
