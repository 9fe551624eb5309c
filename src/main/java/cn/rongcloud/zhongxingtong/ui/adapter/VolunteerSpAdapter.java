package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import cn.rongcloud.zhongxingtong.R;

import java.util.List;

/**
 * Drop-down rows of one of the volunteer form's choices (nation, education, job, political status).
 */
public class VolunteerSpAdapter extends ArrayAdapter<String> {

    public VolunteerSpAdapter(Context context, List<String> list) {
        // Each string fills tv_name of spinner_item; the list is kept, not copied.
        super(context, R.layout.spinner_item, R.id.tv_name, list);
    }
}
