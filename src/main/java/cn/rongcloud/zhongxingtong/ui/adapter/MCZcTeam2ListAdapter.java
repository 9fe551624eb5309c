/*
 * A RecyclerView adapter that lists MCZcTeam entries as rows showing only the avatar and nickname,
 * and passes row taps to a listener. setData replaces the list and refreshes all rows. Each bind
 * fills the row from the entry at that position and attaches a click handler, which reads the
 * listener field only when the row is tapped.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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

public class MCZcTeam2ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    private List<MCZcTeam> mVlaues = new ArrayList<>();
    OnItemButtonClick mOnItemButtonClick;
    private Context context;

    public MCZcTeam2ListAdapter(Context context) {
        this.context = context;
    }


    public MCZcTeam2ListAdapter(Context context, List<MCZcTeam> mList) {
        this.context = context;
        // The caller's list is stored by reference and is not copied.
        this.mVlaues = mList;
    }


    /**
     * Replaces the list and calls notifyDataSetChanged so that all visible rows bind again.
     */
    public void setData(List<MCZcTeam> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        // It uses the same layout as MCZcTeam1ListAdapter, but its holder looks up only iv_bg,
        // tv_title and item, so the other views in that layout keep their default state from the
        // XML.
        return new MyViewHolder(mInflater.inflate(R.layout.item_mc_zcteam1, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            final MCZcTeam data = mVlaues.get(position);

            ImageLoader.getInstance().displayImage(data.getFace(), viewHolder.iv_bg, App.getOptions());
            viewHolder.tv_title.setText(data.getNickname());

            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemButtonClick != null) {
                        // The entry is fetched from the current list at tap time, using the
                        // position captured when the row was bound.
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), view);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null or empty.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_bg;
        TextView tv_title;
        LinearLayout item;

        public MyViewHolder(View convertView) {
            super(convertView);
            iv_bg = (ImageView) convertView.findViewById(R.id.iv_bg);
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
