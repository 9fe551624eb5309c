/*
 * Shows a list of ApplicantEntityApplyListResponse.InfoBean rows in a RecyclerView, each with a
 * photo, a description and a two-part caption chosen by the row's type code. The caller hands over
 * the list through the constructor or setData, and getItemCount reads that same list, so a null
 * list shows nothing. onCreateViewHolder inflates the row layout, and onBindViewHolder fills it
 * and wires a click on the row container to the listener set through setOnItemButtonClick.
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
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntityApplyListResponse;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class ApplicantEntityApplyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Backing rows, held by reference and possibly null until setData runs; changes the caller
     * makes to that list appear only after a notify call.
     */
    private List<ApplicantEntityApplyListResponse.InfoBean> mVlaues;
    private LayoutInflater mInflater;


    public ApplicantEntityApplyListAdapter(Context context) {
        super();
        this.context = context;
    }

    public ApplicantEntityApplyListAdapter(Context context, List<ApplicantEntityApplyListResponse.InfoBean> mVlaues) {
        super();
        this.context = context;
        this.mVlaues = mVlaues;
    }

    /**
     * Replaces the whole list and calls notifyDataSetChanged, so every visible row is rebound;
     * passing null empties the view through getItemCount.
     */
    public void setData(List<ApplicantEntityApplyListResponse.InfoBean> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the parent's context each time a holder is created, not from the
        // stored context.
        mInflater = LayoutInflater.from(parent.getContext());
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.item_applicant_entity_apply_list, null, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            final ApplicantEntityApplyListResponse.InfoBean data = mVlaues.get(position);
            // The photo loads asynchronously through the shared ImageLoader, using the options
            // from ImageUtil.MyDisplayImageOptions.
            ImageLoader.getInstance().displayImage(data.getPhoto(), viewHolder.iv_header_body, ImageUtil.MyDisplayImageOptions());
            viewHolder.tv_des.setText(data.getDes());
            // Codes "1" to "5" each write the same prefix into tv_des1 and a different suffix into
            // tv_des2. equals is called on the literal, so a null type matches no branch, and any
            // other code sets neither label.
            if ("2".equals(data.getType())) {
                viewHolder.tv_des1.setText("全国已有");
                viewHolder.tv_des2.setText("个居委会开通服务站");
            } else if ("1".equals(data.getType())) {
                viewHolder.tv_des1.setText("全国已有");
                viewHolder.tv_des2.setText("个乡镇开通服务站");
            } else if ("3".equals(data.getType())) {
                viewHolder.tv_des1.setText("全国已有");
                viewHolder.tv_des2.setText("个健康驿站");
            } else if ("4".equals(data.getType())) {
                viewHolder.tv_des1.setText("全国已有");
                viewHolder.tv_des2.setText("个区/县开通合作");
            } else if ("5".equals(data.getType())) {
                viewHolder.tv_des1.setText("全国已有");
                viewHolder.tv_des2.setText("个省份开通合作");
            }


            // The click reads mVlaues.get(position) when the tap happens rather than using the
            // bound data, so it gets the entry at that index in whatever list is current then.
            // Taps do nothing while no listener is set.
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null)
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0, so onBindViewHolder is never asked to read a
        // missing list.
        return mVlaues == null || mVlaues.size() <= 0 ? 0 : mVlaues.size();
    }

    /**
     * Looks up the row's views once per inflated row, so binding does not repeat findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_header_body;
        TextView tv_des;

        TextView tv_des1;
        TextView tv_des2;
        LinearLayout item;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_header_body = (ImageView) itemView.findViewById(R.id.iv_header_body);
            tv_des = (TextView) itemView.findViewById(R.id.tv_des);

            tv_des1 = (TextView) itemView.findViewById(R.id.tv_des1);
            tv_des2 = (TextView) itemView.findViewById(R.id.tv_des2);

            item = (LinearLayout) itemView.findViewById(R.id.item);
        }
    }

    /**
     * Optional receiver for row taps; it stays null until setOnItemButtonClick is called.
     */
    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick mOnItemButtonClick) {
        this.mOnItemButtonClick = mOnItemButtonClick;
    }

    /**
     * Callback that receives the tapped row's entry and the view that was clicked.
     */
    public interface OnItemButtonClick {
        void onButtonClickDes(ApplicantEntityApplyListResponse.InfoBean bean, View v);
    }
}
