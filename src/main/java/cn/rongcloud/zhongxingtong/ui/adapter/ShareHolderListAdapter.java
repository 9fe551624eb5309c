/*
 * Lists votes, each row showing a cover image, title, two tallies and a time line that depends on
 * the vote's status, bound from the list held by the adapter. setData replaces that list and
 * redraws. getItemCount reports 0 for a null or empty list. A tapped row's vote is handed to an
 * optional OnItemButtonClick. Cover images are loaded with ImageUtil's display options rather than
 * App.getOptions().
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
import cn.rongcloud.zhongxingtong.server.response.ShareHolderResponse;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

/**
 * 投票列表Adapter
 */
public class ShareHolderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Backing list, held by reference and possibly null until data is supplied.
     */
    private List<ShareHolderResponse.InfoData> mVlaues;
    OnItemButtonClick mOnItemButtonClick;

    public ShareHolderListAdapter(Context context) {
        this.context = context;
    }

    public ShareHolderListAdapter(Context context, List<ShareHolderResponse.InfoData> mList) {
        this.context = context;
        mVlaues = mList;
    }

    public void setData(List<ShareHolderResponse.InfoData> mList) {
        this.mVlaues = mList;
        // Forces a full rebind, so every visible row reflects the new list at once.
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        // Inflated with attachToRoot false; the RecyclerView attaches the row itself.
        return new MyViewHolder(mInflater.inflate(R.layout.item_shareholder_list, parent, false));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_bg;
        TextView tv_title;
        TextView tv_zan_num;
        TextView tv_di_num;
        TextView tv_time;
        LinearLayout item;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_bg = (ImageView) itemView.findViewById(R.id.iv_bg);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_zan_num = (TextView) itemView.findViewById(R.id.tv_zan_num);
            item = (LinearLayout) itemView.findViewById(R.id.item);
            // Lookups may run in any order, since each one only reads from the inflated row.
            tv_di_num = (TextView) itemView.findViewById(R.id.tv_di_num);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            ShareHolderResponse.InfoData bean = mVlaues.get(position);
            // Cover images use ImageUtil.MyDisplayImageOptions(), not the avatar options used for
            // profile pictures.
            ImageLoader.getInstance().displayImage(bean.getVote_photo(), viewHolder.iv_bg, ImageUtil.MyDisplayImageOptions());
            viewHolder.tv_title.setText(bean.getVote_name());
            // tv_zan_num shows the vote_acount value and tv_di_num shows the vote_ocount value,
            // both passed straight to setText.
            viewHolder.tv_zan_num.setText(bean.getVote_acount());
            viewHolder.tv_di_num.setText(bean.getVote_ocount());
            // Status "1" shows the end time, "0" shows 未开始 and "2" shows 投票结束. Any other value,
            // null included, sets nothing, so a recycled row keeps whatever time text it was last
            // bound with.
            if ("1".equals(bean.getVote_status())) {
                viewHolder.tv_time.setText(bean.getVote_endtime());
            } else if ("0".equals(bean.getVote_status())) {
                viewHolder.tv_time.setText("未开始");
            } else if ("2".equals(bean.getVote_status())) {
                viewHolder.tv_time.setText("投票结束");
            }

            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignored until setOnItemButtonClick registers a listener.
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), v);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null or empty, so onBindViewHolder never reads from a null
        // list.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickDes(ShareHolderResponse.InfoData data, View view);
    }
}
