package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import cn.rongcloud.zhongxingtong.R;

import java.util.List;

/**
 * Spinner rows of the payment ways (bank card, Alipay) of the exchange screens.
 */
public class MCTSTrendOrderTypeAdapter1 extends ArrayAdapter<String> {

    public MCTSTrendOrderTypeAdapter1(Context context, List<String> list) {
        // A selected position is an index into this list, so the list's order fixes what each
        // position means.
        super(context, R.layout.spinner_item, R.id.tv_name, list);
    }
}
