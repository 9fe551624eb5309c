package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.db.PhoneInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter for the phone's contacts: name and number, and an invite button that hands the
 * row's position and number to onButtonClick.
 */
public class PhoneInfoAdapter extends BaseAdapters<PhoneInfo> {

    public PhoneInfoAdapter(Context context, List<PhoneInfo> list, String userId) {
        super(context);
        // Shows list itself, not a copy, until setData replaces it.
        setDataSet(list);
    }

    /**
     * Shows a copy of list (the caller refills its search list in place) in place of the rows
     * before.
     */
    public void setData(List<PhoneInfo> list) {
        // Copied so that refilling the caller's list does not change these rows before
        // notifyDataSetChanged.
        setDataSet(new ArrayList<>(list));
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_image_text_btn, parent, false);
            // Hidden only when inflated; every row here comes from this inflate, so reused rows
            // keep it hidden.
            convertView.findViewById(R.id.iv_header).setVisibility(View.GONE);
        }
        final PhoneInfo data = dataSet.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(data.getName());
        ((TextView) convertView.findViewById(R.id.tv_des)).setText(data.getNumber());
        TextView tv_btn = (TextView) convertView.findViewById(R.id.tv_btn);
        // Text and handler set on each bind, so a reused row invites the number it shows now.
        tv_btn.setText("邀请");
        tv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButtonClick != null) {
                    // position is the row's index in the shown list when bound; after setData it
                    // may point at another contact.
                    mOnItemButtonClick.onButtonClick(position, v, data.getNumber());
                }
            }
        });
        return convertView;
    }

    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        boolean onButtonClick(int position, View v, String number);
    }
}
