/*
 * A RecyclerView adapter that shows a list of MCZcTeam entries, each row with an avatar, an
 * optional level badge, the nickname and a share marker, and passes row taps to a listener. The
 * list arrives through the constructor or setData. onCreateViewHolder inflates item_mc_zcteam1,
 * and onBindViewHolder fills that row from the entry at its position. The listener lives in a
 * field that is read only when a tap happens, so setOnItemButtonClick works whether it is called
 * before or after rows are bound.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.MCZcTeam;

import io.rong.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MCZcTeam1ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * The adapter keeps the reference it is given and does not copy it, so later changes to the
     * caller's list show up on the next bind. The list starts out empty, and setData may set it to
     * null, which getItemCount treats as zero rows.
     */
    private List<MCZcTeam> mVlaues = new ArrayList<>();
    OnItemButtonClick mOnItemButtonClick;
    private Context context;

    public MCZcTeam1ListAdapter(Context context) {
        this.context = context;
    }


    public MCZcTeam1ListAdapter(Context context, List<MCZcTeam> mList) {
        this.context = context;
        this.mVlaues = mList;
    }


    /**
     * Swaps in the new list and calls notifyDataSetChanged, so every visible row is bound again
     * from the new entries.
     */
    public void setData(List<MCZcTeam> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_mc_zcteam1, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            final MCZcTeam data = mVlaues.get(position);

            ImageLoader.getInstance().displayImage(data.getFace(), viewHolder.iv_bg, App.getOptions());

            // The badge is shown only when lev_img is non-empty; otherwise it is set to GONE. Both
            // branches are needed because holders are recycled, and a row would otherwise keep the
            // previous row's badge visibility.
            if (!TextUtils.isEmpty(data.getLev_img())) {
                viewHolder.iv_bg_lv.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(data.getLev_img(), viewHolder.iv_bg_lv, App.getOptions());
            } else {
                viewHolder.iv_bg_lv.setVisibility(View.GONE);
            }

            viewHolder.tv_title.setText(data.getNickname());

            // Writing the comparison as "1".equals(...) keeps a null is_user_share from throwing;
            // any value other than "1", null included, hides the marker.
            if ("1".equals(data.getIs_user_share())) {
                viewHolder.iv_jys.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_jys.setVisibility(View.GONE);
            }

            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemButtonClick != null) {
                        // The position is captured at bind time, but the entry is read from the
                        // current list when the tap happens.
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), view);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, so the RecyclerView asks for no rows instead of
        // failing on a null list.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_bg;
        ImageView iv_bg_lv;
        ImageView iv_jys;
        TextView tv_title;
        LinearLayout item;

        public MyViewHolder(View convertView) {
            super(convertView);
            iv_bg = (ImageView) convertView.findViewById(R.id.iv_bg);
            iv_jys = (ImageView) convertView.findViewById(R.id.iv_jys);
            iv_bg_lv = (ImageView) convertView.findViewById(R.id.iv_bg_lv);
            tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            item = (LinearLayout) convertView.findViewById(R.id.item);
        }
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }


    public interface OnItemButtonClick {

        void onButtonClickDes(MCZcTeam mCZcTeam, View view);
    }

}
