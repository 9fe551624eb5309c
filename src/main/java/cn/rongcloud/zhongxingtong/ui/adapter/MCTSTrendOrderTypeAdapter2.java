package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import cn.rongcloud.zhongxingtong.R;

import java.util.List;

/**
 * Spinner rows of the withdrawal ways (small change, Alipay) of the withdrawal screen.
 */
public class MCTSTrendOrderTypeAdapter2 extends ArrayAdapter<String> {

    public MCTSTrendOrderTypeAdapter2(Context context, List<String> list) {
        // The strings appear unchanged in tv_name. The spinner's selected position indexes this
        // list.
        super(context, R.layout.spinner_item, R.id.tv_name, list);
    }
}
