/*
 * Supplies a list-adapter view of region names taken from the third level of a nested address
 * list. shengPos selects an entry of list, shiPos selects one of that entry's getCity_child
 * entries, and the rows are that entry's getArea_child items. Rows are inflated from spinner_item
 * and reused through a ViewHolder kept in the view's tag.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.AddressBean;

import java.util.ArrayList;
import java.util.List;

public class VolunteerSpQuAdapter extends BaseAdapters {
    private Context context;
    private List<AddressBean.Pro_child> list = new ArrayList<>();

    /**
     * Only stores the two positions; the count and the names change the next time the adapter is
     * queried, not at once.
     */
    public void setShiPos(int shengPos, int shiPos) {
        this.shengPos = shengPos;
        this.shiPos = shiPos;
    }

    private int shengPos = 0;
    private int shiPos = 0;

    public VolunteerSpQuAdapter(Context context, List<AddressBean.Pro_child> list, int shengPos, int shiPos) {
        this.context = context;
        this.list = list;
        this.shengPos = shengPos;
        this.shiPos = shiPos;
    }

    @Override
    public int getCount() {
        // A -1 in either position gives zero rows. For example, shengPos 2 and shiPos 0 give as
        // many rows as there are getArea_child items in the first getCity_child entry of list[2].
        if (shengPos == -1 || shiPos == -1) return 0;
        return list.get(shengPos).getCity_child().get(shiPos).getArea_child().size();
    }

    @Override
    public AddressBean.Pro_child getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when no view is offered for reuse; the holder is stored as
        // the tag, so reused rows skip the lookup.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.spinner_item, null);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();
        // Names are looked up only when both positions are set, so a -1 never reaches the nested
        // get calls.
        if (shengPos > -1 && shiPos > -1)
            viewHolder.tv_name.setText(list.get(shengPos).getCity_child()
                    .get(shiPos).getArea_child().get(position).getRegion_name());
        return convertView;
    }

    public class ViewHolder {
        TextView tv_name;
    }

}
