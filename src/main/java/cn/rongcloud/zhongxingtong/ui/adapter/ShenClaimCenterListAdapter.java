/*
 * Shows ShenClaimCenterListResponse.InfoData requests as rows with an avatar, nickname, reason and
 * time, plus two action views whose state follows getStatus. onBindViewHolder shows both actions
 * for status "0", and only ship_state_no, carrying a result text, for "1" or "2". The click
 * listeners forward to the OnItemButtonClick registered through setOnItemButtonClick, but only
 * while the bound item's status is "0". The list comes from the constructor or setData and is
 * sized by getItemCount.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.ShenClaimCenterListResponse;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class ShenClaimCenterListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private Context context;
    private List<ShenClaimCenterListResponse.InfoData> mVlaues;

    public ShenClaimCenterListAdapter(Context context) {
        this.context = context;
    }

    public ShenClaimCenterListAdapter(Context context, List<ShenClaimCenterListResponse.InfoData> values) {
        this.context = context;
        mVlaues = values;
    }

    /**
     * Replaces the list and rebinds all rows, which re-evaluates each row's status and action
     * views.
     */
    public void setData(List<ShenClaimCenterListResponse.InfoData> mList) {
        mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_shen_claimcenter_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position1) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder h = (MyViewHolder) holder;
            final ShenClaimCenterListResponse.InfoData mVales = mVlaues.get(position1);
            // The avatar URL goes to the shared ImageLoader with the display options from
            // App.getOptions.
            ImageLoader.getInstance().displayImage(mVales.getFace(), h.new_header, App.getOptions());
            h.ship_name.setText(mVales.getNickname());
            h.ship_content.setText("请求理由:" + mVales.getContent());
            h.ship_time.setText("请求时间:" + mVales.getAddtime());
            // Status "0" shows both buttons and restores the refuse button's layout text, since a
            // recycled row may earlier have held "1" or "2".
            if ("0".equals(mVales.getStatus())) {
                h.ship_state_no.setVisibility(View.VISIBLE);
                h.ship_state_no.setText(h.ship_state_no_text);
                h.ship_state_yes.setVisibility(View.VISIBLE);
            } else if ("1".equals(mVales.getStatus())) {
                h.ship_state_no.setVisibility(View.VISIBLE);
                h.ship_state_yes.setVisibility(View.GONE);
                h.ship_state_no.setText("已同意");
            } else if ("2".equals(mVales.getStatus())) {
                h.ship_state_no.setVisibility(View.VISIBLE);
                h.ship_state_yes.setVisibility(View.GONE);
                h.ship_state_no.setText("已拒绝");
            }

            h.ship_state_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The guard reads the status of the object bound here, so a row showing a
                    // result text does not fire the callback even though the view is visible and
                    // clickable. The callback itself gets the element now at position1 in mVlaues.
                    if (!"0".equals(mVales.getStatus())) {
                        return;
                    }
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDesNo(mVlaues.get(position1), v);
                    }
                }
            });
            h.ship_state_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same guard as for ship_state_no: taps count only while the bound item's
                    // status is "0".
                    if (!"0".equals(mVales.getStatus())) {
                        return;
                    }
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDesYes(mVlaues.get(position1), v);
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
        public MyViewHolder(View convertView) {
            super(convertView);
            new_header = (ImageView) convertView.findViewById(R.id.new_header);
            ship_name = (TextView) convertView.findViewById(R.id.ship_name);
            ship_content = (TextView) convertView.findViewById(R.id.ship_content);
            ship_time = (TextView) convertView.findViewById(R.id.ship_time);
            ship_state_no = (TextView) convertView.findViewById(R.id.ship_state_no);
            // Captured right after lookup, before any bind changes the text, so it keeps the text
            // defined in the layout.
            ship_state_no_text = ship_state_no.getText();
            ship_state_yes = (TextView) convertView.findViewById(R.id.ship_state_yes);
        }

        ImageView new_header;
        TextView ship_name;
        TextView ship_content;
        TextView ship_time;
        TextView ship_state_no, ship_state_yes;
        CharSequence ship_state_no_text;
    }

    // 设置给Button添加点击事件
    public interface OnItemButtonClick {
        /**
         * Called for a tap on ship_state_no while the item's status is "0".
         */
        void onButtonClickDesNo(ShenClaimCenterListResponse.InfoData bean, View view);
        /**
         * Called for a tap on ship_state_yes under the same status condition.
         */
        void onButtonClickDesYes(ShenClaimCenterListResponse.InfoData bean, View view);
    }

    // 按钮的点击事件
    OnItemButtonClick mOnItemButtonClick;

    /**
     * Registers the receiver for both actions; a later call replaces it, and null turns taps into
     * no-ops.
     */
    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }
}
