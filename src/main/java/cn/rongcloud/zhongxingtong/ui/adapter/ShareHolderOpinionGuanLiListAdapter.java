/*
 * Binds a list of ShareHolderOpinionResponse.InfoData items into RecyclerView rows, each showing
 * an optional image, the content, the time and the nickname after a fixed prefix, plus three
 * button areas and a whole-row tap target. The list comes from the two-argument constructor or
 * setData, getItemCount sizes the rows from it, and onBindViewHolder fills the holders that
 * onCreateViewHolder inflates. Every tap goes to one OnItemButtonClick callback, registered
 * through setOnItemButtonClick, together with the element at the row's index and the tapped view.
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

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.ShareHolderOpinionResponse;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class ShareHolderOpinionGuanLiListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Row data, held by reference as passed in; it is null until a list is supplied, and
     * getItemCount treats null as zero rows.
     */
    private List<ShareHolderOpinionResponse.InfoData> mVlaues;

    /**
     * Leaves the list null, so the adapter shows no rows until setData is called.
     */
    public ShareHolderOpinionGuanLiListAdapter(Context context) {
        this.context = context;
    }

    public ShareHolderOpinionGuanLiListAdapter(Context context, List<ShareHolderOpinionResponse.InfoData> values) {
        this.context = context;
        mVlaues = values;
    }

    /**
     * Replaces the whole list and rebinds every row; passing null or an empty list empties the
     * view.
     */
    public void setData(List<ShareHolderOpinionResponse.InfoData> mList) {
        mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is taken from the parent's context each time a holder is created.
        mInflater = LayoutInflater.from(parent.getContext());
        return new ShareHolderOpinionGuanLiListAdapter.MyViewHolder(mInflater.inflate(R.layout.item_shareholder_opinion_guanli_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position1) {
        // onCreateViewHolder only creates MyViewHolder instances, so this check passes for every
        // holder this adapter made.
        if (holder instanceof ShareHolderOpinionGuanLiListAdapter.MyViewHolder) {
            ShareHolderOpinionGuanLiListAdapter.MyViewHolder h = (ShareHolderOpinionGuanLiListAdapter.MyViewHolder) holder;
            final ShareHolderOpinionResponse.InfoData mVales = mVlaues.get(position1);
            // Visibility is set in both branches because holders are recycled: a row with no image
            // that follows one with an image would otherwise keep the old picture visible.
            if (TextUtils.isEmpty(mVales.getImg())) {
                h.iv_bg.setVisibility(View.GONE);
            } else {
                h.iv_bg.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(mVales.getImg(), h.iv_bg, ImageUtil.MyDisplayImageOptions());
            }
            h.tv_title.setText(mVales.getContent());
            h.tv_time.setText(mVales.getAddtime());
            h.tv_msg.setText("提议人：" + mVales.getNickname());

            // Each listener reads mVlaues at click time with the bound index, so after setData it
            // passes the element now at that index. With no callback registered the tap is
            // ignored, and a callback set after binding still receives taps.
            h.ll_btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDes1(mVlaues.get(position1), v);
                    }
                }
            });

            h.ll_btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDes2(mVlaues.get(position1), v);
                    }
                }
            });

            h.ll_btn3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDes3(mVlaues.get(position1), v);
                    }
                }
            });

            h.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position1), v);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null or empty, otherwise its size; for example, a three-item
        // list gives three rows.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    /**
     * Looks up the row's views once at creation, so binding does not search the view hierarchy
     * again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View convertView) {
            super(convertView);
            iv_bg = (ImageView) convertView.findViewById(R.id.iv_bg);
            tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            tv_msg = (TextView) convertView.findViewById(R.id.tv_msg);
            item = (LinearLayout) convertView.findViewById(R.id.item);
            ll_btn1 = (LinearLayout) convertView.findViewById(R.id.ll_btn1);
            ll_btn2 = (LinearLayout) convertView.findViewById(R.id.ll_btn2);
            ll_btn3 = (LinearLayout) convertView.findViewById(R.id.ll_btn3);
        }

        ImageView iv_bg;
        TextView tv_title, tv_time, tv_msg;
        LinearLayout item, ll_btn1, ll_btn2, ll_btn3;
    }

    // 设置给Button添加点击事件
    public interface OnItemButtonClick {
        /**
         * Called for a tap anywhere on the row's item view.
         */
        void onButtonClickDes(ShareHolderOpinionResponse.InfoData bean, View view);

        /**
         * This and the next two methods are called when ll_btn1, ll_btn2 or ll_btn3 is tapped, one
         * method per area.
         */
        void onButtonClickDes1(ShareHolderOpinionResponse.InfoData bean, View view);

        void onButtonClickDes2(ShareHolderOpinionResponse.InfoData bean, View view);

        void onButtonClickDes3(ShareHolderOpinionResponse.InfoData bean, View view);
    }

    // 按钮的点击事件
    OnItemButtonClick mOnItemButtonClick;

    /**
     * Registers the single receiver for all four tap kinds; a later call replaces the earlier one,
     * and null stops delivery.
     */
    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }
}
