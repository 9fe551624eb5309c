/*
 * A read-only variant over the same ShenClaimCenterListResponse.InfoData list and the same row
 * layout. It shows the avatar, nickname, reason and time, and turns getStatus into a status label
 * without any click handling. The list is supplied by the constructor or setData, sized by
 * getItemCount and bound row by row in onBindViewHolder.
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

public class ShenClaimCenterListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private Context context;
    private List<ShenClaimCenterListResponse.InfoData> mVlaues;

    public ShenClaimCenterListAdapter2(Context context) {
        this.context = context;
    }

    public ShenClaimCenterListAdapter2(Context context, List<ShenClaimCenterListResponse.InfoData> values) {
        this.context = context;
        mVlaues = values;
    }

    /**
     * Swaps the list and rebinds every row; null yields an empty view.
     */
    public void setData(List<ShenClaimCenterListResponse.InfoData> mList) {
        mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        // Reuses item_shen_claimcenter_list, so every row contains ship_state_yes, and binding has
        // to hide it in code.
        return new MyViewHolder(mInflater.inflate(R.layout.item_shen_claimcenter_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position1) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder h = (MyViewHolder) holder;
            final ShenClaimCenterListResponse.InfoData mVales = mVlaues.get(position1);
            ImageLoader.getInstance().displayImage(mVales.getFace(), h.new_header, App.getOptions());
            h.ship_name.setText(mVales.getNickname());
            h.ship_content.setText("请求理由:" + mVales.getContent());
            h.ship_time.setText("请求时间:" + mVales.getAddtime());
            // Each of the three listed statuses hides ship_state_yes and writes a fixed text into
            // ship_state_no, so that view serves only as a status label; for example, status "1"
            // gives a visible ship_state_no with its result text. Any other status value leaves
            // both views as the layout or an earlier binding set them.
            if ("0".equals(mVales.getStatus())) {
                h.ship_state_no.setVisibility(View.VISIBLE);
                h.ship_state_yes.setVisibility(View.GONE);
                h.ship_state_no.setText("等待验证");
            } else if ("1".equals(mVales.getStatus())) {
                h.ship_state_no.setVisibility(View.VISIBLE);
                h.ship_state_yes.setVisibility(View.GONE);
                h.ship_state_no.setText("已同意");
            } else if ("2".equals(mVales.getStatus())) {
                h.ship_state_no.setVisibility(View.VISIBLE);
                h.ship_state_yes.setVisibility(View.GONE);
                h.ship_state_no.setText("已拒绝");
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null or empty.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    /**
     * Holds the six views looked up once at inflation; no listeners are attached to any of them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View convertView) {
            super(convertView);
            new_header = (ImageView) convertView.findViewById(R.id.new_header);
            ship_name = (TextView) convertView.findViewById(R.id.ship_name);
            ship_content = (TextView) convertView.findViewById(R.id.ship_content);
            ship_time = (TextView) convertView.findViewById(R.id.ship_time);
            ship_state_no = (TextView) convertView.findViewById(R.id.ship_state_no);
            ship_state_yes = (TextView) convertView.findViewById(R.id.ship_state_yes);
        }

        ImageView new_header;
        TextView ship_name;
        TextView ship_content;
        TextView ship_time;
        TextView ship_state_no, ship_state_yes;
    }
}
