/*
 * Works on MineMyOperationResponse1 entries from the dataSet set in the constructor. Each bind
 * recycles the cell without a cached holder: it finds the icon and title views again, loads the
 * icon through the shared ImageLoader, and replaces the listener on the view with id item. That
 * listener captures the entry now shown, so a tap reports it to onButtonClick.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.MineMyOperationResponse1;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

/**
 * Grid adapter for the "my" page's operation entries, shown as MemberCenterAdapter shows its own:
 * icon and title. A tap hands the entry to onButtonClick, which opens it by its id.
 */
public class MineMyOperationAdapter1 extends BaseAdapters<MineMyOperationResponse1.InfoBean> {

    public MineMyOperationAdapter1(Context context, List<MineMyOperationResponse1.InfoBean> list) {
        super(context);
        setDataSet(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The layout is inflated only for a new cell. A recycled cell is refilled in place, with
        // its views looked up by id each time.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_icon_title, parent, false);
        }
        final MineMyOperationResponse1.InfoBean data = dataSet.get(position);
        ImageLoader.getInstance().displayImage(data.getIcon(), (ImageView) convertView.findViewById(R.id.iv_icon), App.getOptions());
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(data.getTitle());
        // A new listener is set on each bind because recycled cells would otherwise report the
        // entry they showed first.
        convertView.findViewById(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClick(data, v);
                }
            }
        });
        return convertView;
    }

    /**
     * Null until set. Until then, taps on cells are ignored.
     */
    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClick(MineMyOperationResponse1.InfoBean data, View view);
    }
}
