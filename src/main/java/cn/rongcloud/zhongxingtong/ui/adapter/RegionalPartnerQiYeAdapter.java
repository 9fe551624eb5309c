/*
 * Shows a list of MinQiListResponse.InfoBean entries as rows with a logo image and a shop name,
 * and reports row taps to an optional listener. The caller supplies the list through a constructor
 * or through setData. getItemCount reports zero until a non-empty list is set, so RecyclerView
 * binds rows only once data exists. Each bind loads the logo through the shared ImageLoader with
 * App.getOptions() and installs a click handler that passes the tapped entry and view to
 * mOnItemButtonClick.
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
import cn.rongcloud.zhongxingtong.server.response.MinQiListResponse;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

/**
 * 市合伙人后台
 * 企业列表
 */
public class RegionalPartnerQiYeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    private List<MinQiListResponse.InfoBean> mVlaues;

    /**
     * With this constructor the list stays null, so the adapter shows no rows until setData is
     * called.
     */
    public RegionalPartnerQiYeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference, so later edits to that list reach the screen only
     * after a notify call.
     */
    public RegionalPartnerQiYeAdapter(Context context, List<MinQiListResponse.InfoBean> mVlaues) {
        this.context = context;
        this.mVlaues = mVlaues;
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged so every visible row is rebound.
     * Passing null or an empty list leaves the view with no rows.
     */
    public void setData(List<MinQiListResponse.InfoBean> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the parent view's context on every call, not from the context
        // field.
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_regional_partner_qiye, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only ever returns MyViewHolder, so this check passes for every holder
        // this adapter creates.
        if (holder instanceof MyViewHolder) {
            MyViewHolder mHolder = (MyViewHolder) holder;
            final MinQiListResponse.InfoBean data = mVlaues.get(position);

            ImageLoader.getInstance().displayImage(data.getLogo(), mHolder.iv_header, App.getOptions());
            mHolder.tv_name.setText(data.getShop_name());
            mHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the tap happens, so a listener set after binding
                    // still applies to rows already on screen. With no listener set, taps do
                    // nothing.
                    if (mOnItemButtonClick != null) {
                        // Looks up the entry by the bound position in whatever list mVlaues holds
                        // at tap time, rather than reusing data.
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), v);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows. For example, a list of 4 entries gives 4, and a null or
        // empty list gives 0.
        return (mVlaues != null && mVlaues.size() > 0) ? mVlaues.size() : 0;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_header;
        TextView tv_name;
        TextView tv_zhichi;
        LinearLayout item;

        public MyViewHolder(View convertView) {
            super(convertView);
            iv_header = convertView.findViewById(R.id.iv_header);
            tv_name = convertView.findViewById(R.id.tv_name);
            tv_zhichi = convertView.findViewById(R.id.tv_zhichi);
            item = convertView.findViewById(R.id.item);
        }
    }

    /**
     * Stays null until setOnItemButtonClick is called.
     */
    OnItemButtonClick mOnItemButtonClick;

    public interface OnItemButtonClick {
        void onButtonClickDes(MinQiListResponse.InfoBean item, View view);
    }

    public void setOnItemButtonClick(OnItemButtonClick mOnItemButtonClick) {
        this.mOnItemButtonClick = mOnItemButtonClick;
    }
}
