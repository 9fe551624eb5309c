/*
 * Renders the per-voter details of a vote. Each row shows the voter's avatar, nickname, vote time
 * and an agree or refuse icon. Data arrives through the constructor or setData, and getItemCount
 * treats a null list as empty, so binding only reads a non-null list. A row tap goes to an
 * optional OnItemButtonClick together with the tapped entry.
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
import cn.rongcloud.zhongxingtong.server.response.ShareHolderDetailsListResponse;
import cn.rongcloud.zhongxingtong.server.widget.CircleImageView;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

/**
 * 投票详情列表Adapter
 */
public class ShareHolderDetailsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Backing list, held by reference. It stays null with the one-argument constructor until
     * setData supplies one.
     */
    private List<ShareHolderDetailsListResponse.InfoData> mVlaues;
    OnItemButtonClick mOnItemButtonClick;

    public ShareHolderDetailsListAdapter(Context context) {
        this.context = context;
    }

    public ShareHolderDetailsListAdapter(Context context, List<ShareHolderDetailsListResponse.InfoData> mList) {
        this.context = context;
        mVlaues = mList;
    }

    public void setData(List<ShareHolderDetailsListResponse.InfoData> mList) {
        this.mVlaues = mList;
        // Redraws all rows from the new list; passing null empties the view.
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false so the RecyclerView can attach the row while the parent's layout
        // params still apply.
        return new MyViewHolder(mInflater.inflate(R.layout.item_shareholder_details_list, parent, false));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * This CircleImageView comes from the app's own server.widget package, not from a
         * third-party library.
         */
        CircleImageView iv_header;
        TextView tv_time;
        TextView tv_des;
        LinearLayout item;
        ImageView iv_status;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_des = (TextView) itemView.findViewById(R.id.tv_des);
            iv_header = (CircleImageView) itemView.findViewById(R.id.iv_header);
            item = (LinearLayout) itemView.findViewById(R.id.item);
            iv_status = (ImageView) itemView.findViewById(R.id.iv_status);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            ShareHolderDetailsListResponse.InfoData bean = mVlaues.get(position);
            // The avatar loads through the shared ImageLoader using the app-wide App.getOptions()
            // settings.
            ImageLoader.getInstance().displayImage(bean.getFace(), viewHolder.iv_header, App.getOptions());
            viewHolder.tv_time.setText(bean.getVote_log_time());
            // The nickname is shown unmasked in tv_des.
            viewHolder.tv_des.setText(bean.getNickname());
            // Only a vote state of exactly "1" shows the agree drawable. Any other value, null
            // included, shows the refuse drawable. The icon is set as the background, so it is
            // stretched to the ImageView's bounds.
            if ("1".equals(bean.getVote_log_votestate())) {
                viewHolder.iv_status.setBackgroundResource(R.drawable.shareholder_details_agree);
            } else {
                viewHolder.iv_status.setBackgroundResource(R.drawable.shareholder_details_refuse);
            }
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No-op when no listener is set.
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), v);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickDes(ShareHolderDetailsListResponse.InfoData data, View view);
    }
}
