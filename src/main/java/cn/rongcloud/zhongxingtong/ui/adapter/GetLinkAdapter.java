/*
 * Fills a list view with link rows, each showing a name and an image loaded by ImageLoader.
 * Entries are read from the dataSet inherited from BaseAdapters, and rows are inflated with its
 * mInflater.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.GetLinkUrlReponse;

import io.rong.imageloader.core.ImageLoader;

public class GetLinkAdapter extends BaseAdapters {
    public GetLinkAdapter(Context context) {
        super(context);
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when there is no view to reuse, and its holder is kept in the
        // view's tag; a recycled view gets its holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_getlink_layout, parent, false);
            holder.mName = (TextView) convertView.findViewById(R.id.item_getlink_tv);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView_url);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The cast assumes dataSet holds only GetLinkUrlReponse.DataBean.ListBean items; any other
        // type throws ClassCastException.
        GetLinkUrlReponse.DataBean.ListBean bean = (GetLinkUrlReponse.DataBean.ListBean) dataSet.get(position);
        holder.mName.setText(bean.getLink_name());
        ImageLoader.getInstance().displayImage(bean.getLink_picture(), holder.imageView,App.getOptions());
        return convertView;
    }

    class ViewHolder {
        ImageView imageView;
        TextView mName;
    }

    /**
     * Returns 0 for every row, so item ids do not tell rows apart.
     */
    public long getItemId(int position) {
        return 0;
    }
}
