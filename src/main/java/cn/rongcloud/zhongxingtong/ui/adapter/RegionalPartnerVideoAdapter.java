/*
 * Fills rows with RegionalPartnerResponse.InfoData entries, one image per row, and sends row taps
 * to an optional listener. Each row binds only the entry's img_url, loaded by ImageLoader with
 * ImageUtil.MyDisplayImageOptions(). No text is bound. The list is set through a constructor or
 * setData, and the click handler reads both the list and mOnItemButtonClick at tap time.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.RegionalPartnerResponse;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

/**
 * 市合伙人后台
 * 视频列表
 */
public class RegionalPartnerVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    private List<RegionalPartnerResponse.InfoData> mVlaues;

    /**
     * Leaves the list null, which getItemCount reports as zero rows until setData supplies one.
     */
    public RegionalPartnerVideoAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list by reference. Changes to it appear only after a notify call.
     */
    public RegionalPartnerVideoAdapter(Context context, List<RegionalPartnerResponse.InfoData> mVlaues) {
        this.context = context;
        this.mVlaues = mVlaues;
    }

    /**
     * Replaces the list and triggers a full rebind of the visible rows.
     */
    public void setData(List<RegionalPartnerResponse.InfoData> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the parent's context on every call. viewType is ignored, so
        // every row uses the same layout.
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_activity_regional_partner_video, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Every holder made by onCreateViewHolder is a MyViewHolder, so this branch runs for each
        // of them.
        if (holder instanceof MyViewHolder) {
            MyViewHolder mHolder = (MyViewHolder) holder;
            final RegionalPartnerResponse.InfoData data = mVlaues.get(position);

            ImageLoader.getInstance().displayImage(data.getImg_url(), mHolder.iv_header, ImageUtil.MyDisplayImageOptions());
            mHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener, taps are ignored. A listener set later still works for
                    // rows already bound, because the field is read on each click.
                    if (mOnItemButtonClick != null) {
                        // Fetches the entry at the bound position from the list held when the tap
                        // occurs.
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), v);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // For example, 6 entries give 6 rows, and a null or empty list gives 0.
        return (mVlaues != null && mVlaues.size() > 0) ? mVlaues.size() : 0;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_header;
        LinearLayout item;

        public MyViewHolder(View convertView) {
            super(convertView);
            iv_header = convertView.findViewById(R.id.iv_header);
            item = convertView.findViewById(R.id.item);
        }
    }

    OnItemButtonClick mOnItemButtonClick;

    public interface OnItemButtonClick {
        void onButtonClickDes(RegionalPartnerResponse.InfoData item, View view);
    }

    public void setOnItemButtonClick(OnItemButtonClick mOnItemButtonClick) {
        this.mOnItemButtonClick = mOnItemButtonClick;
    }
}
