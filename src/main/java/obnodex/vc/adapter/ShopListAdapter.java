/*
 * Shows each category name in a single-text row and marks one row, matched by layout position, as
 * selected. Callers move the selection with setIndex, which rebinds every row so the previous
 * selection returns to the plain style.
 */
package obnodex.vc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.ui.adapter.BaseViewHolder;
import cn.rongcloud.zhongxingtong.ui.adapter.SimpleAdapter;

import java.util.List;

import obnodex.model.bean.HomeNavBean;

public class ShopListAdapter extends SimpleAdapter<HomeNavBean.DataBean.ListBean> {
    /**
     * Layout position of the selected row; it starts at 0, so the first row is highlighted until
     * setIndex is called, and a value outside the list highlights no row.
     */
    private int index = 0;
    public ShopListAdapter(Context context, List<HomeNavBean.DataBean.ListBean> datas) {
        super(context, R.layout.shop_single_text, datas);
    }

    @Override
    protected void convert(BaseViewHolder viewHoder, HomeNavBean.DataBean.ListBean item) {
        // The selected entry is highlighted; all others use the default look
        if (index == viewHoder.getLayoutPosition()) {
            // The panel id comes from the com.cjj R class while the other ids come from the app's
            // R class; colors are read from the panel's resources.
            viewHoder.getView(com.cjj.R.id.parentPanel).setBackgroundColor(Color.WHITE);
            viewHoder.getView(R.id.divider).setVisibility(View.VISIBLE);
            ((TextView) viewHoder.getView(R.id.textView)).setTextColor(viewHoder.
                    getView(com.cjj.R.id.parentPanel).getResources().getColor(R.color.purple));
        } else {
            viewHoder.getView(com.cjj.R.id.parentPanel).setBackgroundColor(viewHoder.
                    getView(com.cjj.R.id.parentPanel).getResources().getColor(R.color.gainsboro));
            viewHoder.getView(R.id.divider).setVisibility(View.GONE);
            ((TextView) viewHoder.getView(R.id.textView)).setTextColor(viewHoder.
                    getView(com.cjj.R.id.parentPanel).getResources().getColor(R.color.black));
        }
        // The name is set after both branches, so every row shows its cate_name whether or not it
        // is selected.
        viewHoder.getTextView(R.id.textView).setText(item.getCate_name());
    }

    public void setIndex(int index) {
        this.index = index;
        // Rebinding all rows is needed because the previously selected row must also be redrawn
        // with the unselected colors.
        notifyDataSetChanged();
    }
}
