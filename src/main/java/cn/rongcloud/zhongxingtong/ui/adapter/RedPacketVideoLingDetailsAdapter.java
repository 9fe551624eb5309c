/*
 * Shows who claimed a video red packet. Each InfoData row gets the claimer's avatar, nickname,
 * amount with a unit suffix, and claim time. The list is set through the constructor or through
 * setData, which replaces the reference and rebinds everything. The unit comes from the danwei
 * field, which setDataDW changes. The first row shows the tv_no1 badge and every other row hides
 * it, and taps on a row's item layout go to the registered OnItemButtonClick with that row's data.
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

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.RedPacketVideoDetailsResponse;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class RedPacketVideoLingDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<RedPacketVideoDetailsResponse.InfoData> mVlaues;
    private LayoutInflater mInflater;

    public RedPacketVideoLingDetailsAdapter(Context context) {
        this.context = context;
    }

    public RedPacketVideoLingDetailsAdapter(Context context, List<RedPacketVideoDetailsResponse.InfoData> datas) {
        this.context = context;
        this.mVlaues = datas;
    }

    public void setData(List<RedPacketVideoDetailsResponse.InfoData> mList) {
        mVlaues = mList;
        notifyDataSetChanged();
    }

    /**
     * Unit text appended to every amount; it defaults to 元 (yuan).
     */
    private String danwei = "元";

    /**
     * Only stores the new unit and does not notify the adapter, so rows already on screen keep the
     * old unit until they are bound again; setting it before setData makes that refresh pick it
     * up.
     */
    public void setDataDW(String dw) {
        this.danwei = dw;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.item_red_packet_video_ling_details, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = ((MyViewHolder) holder);
            RedPacketVideoDetailsResponse.InfoData bean = mVlaues.get(position);
            // The avatar URL is loaded asynchronously into iv_header using ImageUtil's shared
            // options.
            ImageLoader.getInstance().displayImage(bean.getFace(), viewHolder.iv_header, ImageUtil.MyDisplayImageOptions());
            viewHolder.tv_name.setText(bean.getNickname());
            // Price and unit are joined as text: a price of 8.88 with the default unit shows
            // "8.88元".
            viewHolder.tv_money.setText(bean.getPrice() + danwei);
            viewHolder.tv_time.setText(bean.getC_time());

            // Visibility is set in both branches because holders are recycled; a holder that
            // showed row 0 would otherwise keep the badge when reused for a later row.
            if (position == 0) {
                viewHolder.tv_no1.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_no1.setVisibility(View.GONE);
            }
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is null-checked at tap time, so one registered after binding
                    // still receives clicks.
                    if (mOnItemButtonClick != null)
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and yields 0 rows.
        return (mVlaues != null && mVlaues.size() > 0) ? mVlaues.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_header;
        TextView tv_name;
        TextView tv_money;
        TextView tv_time;
        TextView tv_no1;
        LinearLayout item;

        public MyViewHolder(View convertView) {
            super(convertView);
            iv_header = (ImageView) convertView.findViewById(R.id.iv_header);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            tv_no1 = (TextView) convertView.findViewById(R.id.tv_no1);
            item = (LinearLayout) convertView.findViewById(R.id.item);
        }
    }

    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick clickListener) {
        this.mOnItemButtonClick = clickListener;
    }

    public interface OnItemButtonClick {
        void onButtonClickDes(RedPacketVideoDetailsResponse.InfoData bean, View view);
    }
}
