/*
 * Renders a shop's goods categories as selectable chips in an AdapterView, on top of BaseAdapters,
 * which supplies the inflater, context and data list used here. The first entry shows its name
 * alone, and later entries add their goods count in parentheses. The entry whose position equals
 * the one passed to setPosData is drawn highlighted. The caller sets that position and refreshes
 * the view, and getView reads it on each bind.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.ShopGoodsClassiyListResponse;

public class ShopBusinessDetailsScreenAdapter extends BaseAdapters<ShopGoodsClassiyListResponse.InfoData>
{


    /**
     * Index of the highlighted entry. Its start value of -1 matches no position, so nothing is
     * highlighted until setPosData is called.
     */
    private int pos = -1;

    public ShopBusinessDetailsScreenAdapter(Context context)
    {
        super(context);
    }

    public void setPosData(int pos)
    {

        this.pos = pos;
    }

    @Override
    public long getItemId(int position)
    {
        // The id is just the position, so ids shift whenever the list order changes.
        return position;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        final ViewHolder holder;
        // A new row is inflated and its holder stored as the tag only when no recycled view is
        // passed; otherwise the cached holder is read back.
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_bill_screen_dialog, parent, false);
            holder.item = (LinearLayout) convertView.findViewById(R.id.item);
            holder.dialog_content = (TextView) convertView.findViewById(R.id.dialog_content);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        final ShopGoodsClassiyListResponse.InfoData bean = dataSet.get(position);

        // Position 0 shows the bare name. Any other position appends the count; for example, a
        // category "A" with count 5 shows "A(5)".
        if (position == 0)
        {
            holder.dialog_content.setText(bean.getCate_name());
        }
        else
        {
            holder.dialog_content.setText(bean.getCate_name() + "(" + bean.getCount() + ")");
        }

        // Both branches set text color and background, because a recycled row may still carry the
        // other style.
        if (position == pos)
        {

            holder.dialog_content.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.dialog_content.setBackgroundResource(R.drawable.bg_circle_shape_blue);
        }
        else
        {
            holder.dialog_content.setTextColor(mContext.getResources().getColor(R.color.gray333));
            holder.dialog_content.setBackgroundResource(R.drawable.bg_circle_shape_grey_line);
        }
        return convertView;
    }

    /**
     * Caches the row's views so they are looked up only once per inflated row.
     */
    public class ViewHolder
    {
        LinearLayout item;
        TextView dialog_content;

    }
}
