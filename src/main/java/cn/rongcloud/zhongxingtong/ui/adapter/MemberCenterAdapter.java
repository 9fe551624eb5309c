/*
 * List adapter for the member-center menu. Each row shows an icon loaded from a URL and a title,
 * and the entry with id 2 also shows a notice-count badge. Each item's partner and user-type flags
 * decide whether its row is shown. Taps on a row's item layout go to the registered callback with
 * that MemberCenter entry. The list is fixed at construction and getCount reads it directly, so it
 * must not be null.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.MemberCenter;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class MemberCenterAdapter extends BaseAdapters {
    private Context context;
    /**
     * The caller's list instance, read directly by getCount, getItem and getView.
     */
    private List<MemberCenter> list;
    private int[] ints_icon = {R.drawable.mc_1, R.drawable.mc_2, R.drawable.mc_3, R.drawable.mc_4, R.drawable.mc_5, R.drawable.mc_6, R.drawable.mc_7, R.drawable.mc_8, R.drawable.mc_9, R.drawable.icon_join_us, R.drawable.icon_partner, R.drawable.icon_partner,R.drawable.mc_10};

    public MemberCenterAdapter(Context context, List<MemberCenter> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MemberCenter getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row inflates the layout and caches its views in a ViewHolder stored as the tag.
        // Recycled rows take the holder back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_member_center, null);
            viewHolder.item = (LinearLayout) convertView.findViewById(R.id.item);
            viewHolder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tv_notice_num = (TextView) convertView.findViewById(R.id.tv_notice_num);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MemberCenter data = list.get(position);
        ImageLoader.getInstance().displayImage(data.getIcon(), viewHolder.iv_icon, App.getOptions());
        viewHolder.tv_title.setText(data.getTitle());
        // Only the entry with id 2 handles the badge. It is hidden when the count is empty or "0";
        // a count such as "3" is shown.
        if (data.getId() == 2) {
            if (TextUtils.isEmpty(data.getNotice_num()) || "0".equals(data.getNotice_num())) {
                viewHolder.tv_notice_num.setVisibility(View.GONE);
            } else {
                viewHolder.tv_notice_num.setText(data.getNotice_num());
                viewHolder.tv_notice_num.setVisibility(View.VISIBLE);
            }
        }
        // Reset to visible first, so a recycled row hidden for an earlier item does not stay
        // hidden.
        viewHolder.item.setVisibility(View.VISIBLE);
        // Partner flag: "1" keeps the row, and any other non-empty value hides it.
        if (!TextUtils.isEmpty(data.getPartner())) {
            if ("1".equals(data.getPartner())) {
                //合作伙伴
                viewHolder.item.setVisibility(View.VISIBLE);
            } else {
                viewHolder.item.setVisibility(View.GONE);
            }
        }
        // Rows without either flag stay visible.
        if(!TextUtils.isEmpty(data.getU_type())){
            if("1".equals(data.getU_type())){
                viewHolder.item.setVisibility(View.VISIBLE);
            }else{
                viewHolder.item.setVisibility(View.GONE);
            }
        }

        // The callback receives the entry read from the list at click time, using this row's
        // position.
        viewHolder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClick(list.get(position), view);
                }
            }
        });
        return convertView;
    }

    public class ViewHolder {
        private ImageView iv_icon;
        private TextView tv_title;
        private TextView tv_notice_num;
        private LinearLayout item;
    }

    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClick(MemberCenter campaign, View view);
    }
}
