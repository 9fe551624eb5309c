/*
 * Shows a list of ShareHolderOpinionResponse.InfoData items as RecyclerView rows with an optional
 * image, the content, the time and the getNum value, and reports whole-row taps. The list comes
 * from the constructor or setData, and getItemCount reads its size. onCreateViewHolder inflates
 * item_shareholder_opinion_list, and onBindViewHolder fills and wires each holder. Taps go to the
 * one OnItemButtonClick set through setOnItemButtonClick.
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

public class ShareHolderOpinionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private Context context;
    private List<ShareHolderOpinionResponse.InfoData> mVlaues;

    /**
     * No list is set yet, so there are zero rows until setData is called.
     */
    public ShareHolderOpinionListAdapter(Context context) {
        this.context = context;
    }

    public ShareHolderOpinionListAdapter(Context context, List<ShareHolderOpinionResponse.InfoData> values) {
        this.context = context;
        mVlaues = values;
    }

    /**
     * Swaps in a new list by reference and rebinds all rows; null shows nothing.
     */
    public void setData(List<ShareHolderOpinionResponse.InfoData> mList) {
        mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        return new ShareHolderOpinionListAdapter.MyViewHolder(mInflater.inflate(R.layout.item_shareholder_opinion_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position1) {
        if (holder instanceof ShareHolderOpinionListAdapter.MyViewHolder) {
            ShareHolderOpinionListAdapter.MyViewHolder h = (ShareHolderOpinionListAdapter.MyViewHolder) holder;
            final ShareHolderOpinionResponse.InfoData mVales = mVlaues.get(position1);
            // Both branches set visibility, since a recycled holder may still show the image of an
            // earlier row.
            if (TextUtils.isEmpty(mVales.getImg())) {
                h.iv_bg.setVisibility(View.GONE);
            } else {
                h.iv_bg.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(mVales.getImg(), h.iv_bg, ImageUtil.MyDisplayImageOptions());
            }
            h.tv_title.setText(mVales.getContent());
            h.tv_time.setText(mVales.getAddtime());
            h.tv_msg.setText(mVales.getNum());

            // The callback receives the current list's element at the bound index, looked up at
            // click time. Nothing happens while no callback is registered, and registering one
            // later still covers rows already bound.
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
        // A null or empty list yields 0 rows; otherwise one row per element.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    /**
     * Holds the four views found once at inflation, for reuse across binds.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View convertView) {
            super(convertView);
            iv_bg = (ImageView) convertView.findViewById(R.id.iv_bg);
            tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            tv_msg = (TextView) convertView.findViewById(R.id.tv_msg);
            item = (LinearLayout) convertView.findViewById(R.id.item);
        }

        ImageView iv_bg;
        TextView tv_title, tv_time, tv_msg;
        LinearLayout item;
    }

    // 设置给Button添加点击事件
    public interface OnItemButtonClick {
        /**
         * The only event here is a tap on the row's item view.
         */
        void onButtonClickDes(ShareHolderOpinionResponse.InfoData bean, View view);
    }

    // 按钮的点击事件
    OnItemButtonClick mOnItemButtonClick;

    /**
     * Replaces any earlier receiver; null disables tap delivery.
     */
    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }
}
