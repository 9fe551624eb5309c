/*
 * Shows the evaluations under an opinion. Each row has a masked nickname, content text with an
 * expand/collapse arrow, a time, an avatar and an optional delete button. After the content is
 * set, a posted check decides whether the arrow appears. Tapping the arrow toggles the text
 * between 3 and 100 max lines, with the state kept in the holder. The flag set by setKf controls
 * whether the delete button appears. Row taps and delete taps go to the two methods of an optional
 * OnItemButtonClick, each with the tapped entry.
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
import cn.rongcloud.zhongxingtong.server.response.ShareHolderOpinionDetailsResponse;
import cn.rongcloud.zhongxingtong.server.widget.CircleImageView;
import cn.rongcloud.zhongxingtong.utils.MyUtils;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

/**
 * 意见详情评价
 */
public class ShareHolderOpinionDetailsEvaluateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Backing list, held by reference. It is null with the one-argument constructor until setData
     * is called.
     */
    private List<ShareHolderOpinionDetailsResponse.ListBean> mVlaues;
    OnItemButtonClick mOnItemButtonClick;
    /**
     * Whether rows show the delete button; false until setKf changes it.
     */
    private boolean isKf = false;

    public ShareHolderOpinionDetailsEvaluateAdapter(Context context) {
        this.context = context;
    }

    public ShareHolderOpinionDetailsEvaluateAdapter(Context context, List<ShareHolderOpinionDetailsResponse.ListBean> mList) {
        this.context = context;
        mVlaues = mList;
    }

    /**
     * Only stores the flag and does not notify the adapter. Rows pick up the new value the next
     * time they are bound, for example after setData.
     */
    public void setKf(boolean kf) {
        isKf = kf;
    }

    public void setData(List<ShareHolderOpinionDetailsResponse.ListBean> mList) {
        this.mVlaues = mList;
        // Rebinds every row, which also applies any isKf value set since the last bind.
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false so the RecyclerView attaches the row itself.
        return new MyViewHolder(mInflater.inflate(R.layout.item_share_holder_opinion_details_evaluate, parent, false));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Expanded state of this row's text, kept on the holder so it follows the view. It is
         * false until the arrow is first tapped and flips on each tap: false means the next tap
         * expands, true means it collapses.
         */
        boolean isimageview = false;
        TextView tv_name;
        TextView tv_content;
        TextView tv_time;
        TextView tv_del;
        CircleImageView iv_header;
        LinearLayout item;
        LinearLayout ll_arrow;
        ImageView iv_arrow;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_del = (TextView) itemView.findViewById(R.id.tv_del);
            iv_header = (CircleImageView) itemView.findViewById(R.id.iv_header);
            item = (LinearLayout) itemView.findViewById(R.id.item);
            ll_arrow = (LinearLayout) itemView.findViewById(R.id.ll_arrow);
            iv_arrow = (ImageView) itemView.findViewById(R.id.iv_arrow);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof MyViewHolder) {
            // Declared final so the posted Runnable and the click listeners below can reach this
            // holder.
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            ShareHolderOpinionDetailsResponse.ListBean bean = mVlaues.get(position);
            // An empty or null nickname shows "***". Three or more characters keep the first and
            // last, so "ABCD" becomes "A***D". Shorter names show "***" plus the first character,
            // so "AB" becomes "***A".
            if (TextUtils.isEmpty(bean.getNickname())) {
                viewHolder.tv_name.setText("***");
            } else {
                if (bean.getNickname().length() >= 3) {
                    String firstChar = bean.getNickname().substring(0, 1);
                    String lastChar = bean.getNickname().substring(bean.getNickname().length() - 1, bean.getNickname().length());
                    viewHolder.tv_name.setText(firstChar + "***" + lastChar);
                } else {
                    String firstChar = bean.getNickname().substring(0, 1);
                    viewHolder.tv_name.setText("***" + firstChar);
                }
            }

            viewHolder.tv_content.setText(bean.getContent());
            // The arrow check is posted to the TextView's queue, so it runs after this bind
            // returns and the view has had a chance to lay out the new text. The boolean from
            // MyUtils.isTextView then shows or hides ll_arrow.
            viewHolder.tv_content.post(new Runnable() {
                @Override
                public void run() {
                    boolean istv = MyUtils.isTextView(viewHolder.tv_content);
                    if (istv) {
                        viewHolder.ll_arrow.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.ll_arrow.setVisibility(View.GONE);
                    }
                }
            });

            // Each tap flips between expanded (max 100 lines, up arrow) and collapsed (max 3
            // lines, down arrow). This listener replaces any set by an earlier bind of the same
            // holder.
            viewHolder.ll_arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!viewHolder.isimageview) {
                        viewHolder.iv_arrow.setBackgroundResource(R.drawable.rc_read_receipt_up_arrow);
                        viewHolder.tv_content.setMaxLines(100);
                        viewHolder.isimageview = true;
                    } else {
                        viewHolder.iv_arrow.setBackgroundResource(R.drawable.rc_read_receipt_down_arrow);
                        viewHolder.tv_content.setMaxLines(3);
                        viewHolder.isimageview = false;
                    }
                }
            });
            viewHolder.tv_time.setText(bean.getAddtime());
            // The avatar loads through the shared ImageLoader with the app-wide App.getOptions()
            // settings.
            ImageLoader.getInstance().displayImage(bean.getFace(), viewHolder.iv_header, App.getOptions());

            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignored when no listener is registered.
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), v);
                    }
                }
            });

            // Visibility is set in both branches on every bind, so a recycled row always matches
            // the current isKf value.
            if (isKf) {
                viewHolder.tv_del.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_del.setVisibility(View.GONE);
            }
            // The delete listener is attached even when the button is hidden. A GONE view receives
            // no taps, so onButtonClickDel can only be reached from rows bound while isKf was
            // true.
            viewHolder.tv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDel(mVlaues.get(position), v);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, so binding never reads from a null list.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    /**
     * Row taps call onButtonClickDes and delete-button taps call onButtonClickDel. Each receives
     * the entry at the position captured when the row was bound, along with the tapped view.
     */
    public interface OnItemButtonClick {
        void onButtonClickDes(ShareHolderOpinionDetailsResponse.ListBean data, View view);

        void onButtonClickDel(ShareHolderOpinionDetailsResponse.ListBean data, View view);
    }
}
