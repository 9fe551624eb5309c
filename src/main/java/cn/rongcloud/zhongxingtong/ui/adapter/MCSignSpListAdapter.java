/*
 * Shows the video sign-in reward list. Each MCSignSpListResponse.InfoData becomes an
 * item_mcsign_sp_list row whose text, colors and icon depend on its status code. Status 0 is
 * awaiting unlock, 1 is already rewarded and 3 is watchable; any other status hides the row body.
 * Taps reach the listener only for status 3 rows. setData replaces the list and refreshes all
 * rows, and a null or empty list shows none.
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
import cn.rongcloud.zhongxingtong.server.response.MCSignSpListResponse;

import java.util.List;

public class MCSignSpListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Resolves the status and points colors while binding.
     */
    private Context context;
    private List<MCSignSpListResponse.InfoData> mVlaues;
    private LayoutInflater mInflater;
    OnItemButtonClick mOnItemButtonClick;

    public MCSignSpListAdapter(Context context) {
        this.context = context;
    }

    public MCSignSpListAdapter(Context context, List<MCSignSpListResponse.InfoData> mPictureCommentList) {
        this.context = context;
        this.mVlaues = mPictureCommentList;
    }

    public void setData(List<MCSignSpListResponse.InfoData> mList) {
        this.mVlaues = mList;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        View view = mInflater.inflate(R.layout.item_mcsign_sp_list, parent, false);
        RecyclerView.ViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder mHolder = (MyViewHolder) holder;
            final MCSignSpListResponse.InfoData data = mVlaues.get(position);

            // Reset first because holders are recycled: a holder that last showed a hidden row
            // must become visible again before one of the known statuses fills it.
            mHolder.ll_body.setVisibility(View.VISIBLE);
            mHolder.iv_jhk.setVisibility(View.GONE);

            // Status 0 shows gray333 status text, the points in red with a + prefix (for example,
            // integral 5 shows +5积分) and the third video icon.
            if ("0".equals(data.getStatus())){//待解锁
                mHolder.tv_status.setText("视频待解锁");
                mHolder.tv_status.setTextColor(context.getResources().getColor(R.color.gray333));
                mHolder.tv_jf.setText("+" + data.getIntegral()+"积分");
                mHolder.tv_jf.setTextColor(context.getResources().getColor(R.color.red));
                mHolder.iv_header.setImageResource(R.drawable.icon_signed_video3);
            } else if ("1".equals(data.getStatus())){//已获奖励
                mHolder.tv_status.setText("已获奖励");
                mHolder.tv_status.setTextColor(context.getResources().getColor(R.color.gray999));
                mHolder.tv_jf.setText(data.getIntegral()+"积分");
                mHolder.tv_jf.setTextColor(context.getResources().getColor(R.color.gold));
                mHolder.iv_header.setImageResource(R.drawable.icon_signed_video2);
            } else if ("3".equals(data.getStatus())){//可观看
                mHolder.tv_status.setText("观看视频");
                mHolder.tv_status.setTextColor(context.getResources().getColor(R.color.gray333));
                mHolder.tv_jf.setText("+" + data.getIntegral()+"积分");
                mHolder.tv_jf.setTextColor(context.getResources().getColor(R.color.red));
                mHolder.iv_header.setImageResource(R.drawable.icon_signed_video1);
            }else{
                mHolder.ll_body.setVisibility(View.GONE);
                mHolder.iv_jhk.setVisibility(View.GONE);
            }
            mHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The status check uses data, the item captured at bind time, while the
                    // listener receives mVlaues.get(position) read at tap time.
                    if (mOnItemButtonClick != null && "3".equals(data.getStatus())) {
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), v);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Zero for a null or empty list, so onBindViewHolder only runs with data present.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }


    /**
     * Caches the row's views. ll_body holds the content that unknown statuses hide, and item takes
     * the taps.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_jf,tv_status;
        ImageView iv_header,iv_jhk;
        LinearLayout item,ll_body;

        public MyViewHolder(View convertView) {
            super(convertView);
            this.iv_header = convertView.findViewById(R.id.iv_header);
            this.tv_jf = convertView.findViewById(R.id.tv_jf);
            this.tv_status = convertView.findViewById(R.id.tv_status);
            this.item = convertView.findViewById(R.id.item);
            this.iv_jhk = convertView.findViewById(R.id.iv_jhk);
            this.ll_body = convertView.findViewById(R.id.ll_body);
        }
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    /**
     * Implemented by the hosting screen. onButtonClickDes receives the item of a watchable row.
     */
    public interface OnItemButtonClick {

        public void onButtonClickDes(MCSignSpListResponse.InfoData data, View v);

        public void onButtonClickJs(View v);
    }
}
