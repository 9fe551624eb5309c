package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

/**
 * Grid of a group buy's members in the group-buying dialog: one face per member, the first marked
 * as the leader; an empty address is a seat still open.
 */
public class ShopGroupBuyingPintuanDialogAdapter extends BaseAdapters<String> {
    public ShopGroupBuyingPintuanDialogAdapter(Context context) {
        super(context);
    }

    /**
     * Shows the faces in place of those before, whatever the dialog's kind (type: 0 joining, 1
     * group opened, 2 group complete).
     */
    public void setData(List<String> faces, String type) {
        // The list is held, not copied; an empty string in it is a seat still open.
        setDataSet(faces);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_sab_user_img, parent, false);
        }
        String face = dataSet.get(position);
        ImageView iv_header = (ImageView) convertView.findViewById(R.id.iv_header);
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        if (TextUtils.isEmpty(face)) {
            // Cleared so a reused cell does not keep the face of the member it showed before.
            iv_header.setImageDrawable(null);
            tv_name.setText("待参与");
        } else {
            ImageLoader.getInstance().displayImage(face, iv_header, App.getOptions());
            // Set to empty for the others so a reused cell does not keep "团长"; an empty first seat
            // shows "待参与" instead.
            tv_name.setText(position == 0 ? "团长" : "");
        }
        return convertView;
    }
}
