package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.Province;

import java.util.List;

/**
 * Spinner rows of the provinces; each row shows the province's name (its toString).
 */
public class ProvinceAdapter extends ArrayAdapter<Province> {

    public ProvinceAdapter(Context context, List<Province> list) {
        // ArrayAdapter puts each province's toString into tv_name and keeps list itself, not a
        // copy.
        super(context, R.layout.spinner_item, R.id.tv_name, list);
    }
}
