/*
 * Backs an AdapterView with a list of ChinaTheme entries, each shown as two text lines and an
 * image taken from a drawable resource id. getView reuses the recycled row when one is passed in,
 * keeping its ChinaViewHolder in the view tag so child lookups happen only when a row is first
 * inflated. It then fills the row and logs the title and text.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.ChinaTheme;

import java.util.List;

public class ChinaHomeAdapter extends android.widget.BaseAdapter {
    private List<ChinaTheme> dataList;
    private Context context;

    public ChinaHomeAdapter(Context context, List<ChinaTheme> messageList) {
        this.context = context;
        this.dataList = messageList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A row's position doubles as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ChinaViewHolder mHolder;

        // A null convertView means there is no row to recycle, so one is inflated and its three
        // child views are cached in the tag.
        if (convertView == null) {
            mHolder = new ChinaViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.china_item_home, parent, false);
            mHolder.mHead = (TextView) convertView.findViewById(R.id.china_t1);
            mHolder.mName = (TextView) convertView.findViewById(R.id.china_t2);
            mHolder.mMessage = (ImageView) convertView.findViewById(R.id.china_i1);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ChinaViewHolder) convertView.getTag();
        }
        mHolder.mHead.setText(dataList.get(position).getTitle());
        mHolder.mName.setText(dataList.get(position).getText());
        // getBitmap supplies a resource id here, which setImageResource loads.
        mHolder.mMessage.setImageResource(dataList.get(position).getBitmap());

        Log.i("Bingo", "---:" + dataList.get(position).getTitle());
        // This log reads the current row's text on every call.
        Log.i("Bingo", "dda:" + dataList.get(position).getText());
        return convertView;
    }

    /**
     * Holder kept as each row's tag so recycled rows skip findViewById.
     */
    class ChinaViewHolder {
        TextView mHead, mName;
        ImageView mMessage;
    }
}
