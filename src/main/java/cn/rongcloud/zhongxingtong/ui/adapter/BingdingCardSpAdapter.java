package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import cn.rongcloud.zhongxingtong.R;

import java.util.List;

/**
 * Spinner rows of the bank names the card binding screen offers.
 */
public class BingdingCardSpAdapter extends ArrayAdapter<String> {

    public BingdingCardSpAdapter(Context context, List<String> list) {
        // Each bank name goes into tv_name of spinner_item; ArrayAdapter keeps and serves the
        // list.
        super(context, R.layout.spinner_item, R.id.tv_name, list);
    }
}
