/*
 * Shows a list of price tiers as selectable chips and reports which one was tapped. Each
 * DanjiaData carries its own selected flag. onBindViewHolder paints a selected tier with yellow
 * text and a yellow-outlined background, and every other tier in grey. It also sets a click
 * listener that passes the row position to the registered OnItemButtonClick. The adapter never
 * changes the flags itself, so the highlight moves only when the caller updates the items and then
 * calls setData or another notify method.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.InvestmentDetailsResponse1;

import java.util.List;

/**
 * 档位列表
 */
public class CultureArtDangAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used in onBindViewHolder to resolve colours, so it must be non-null. Both constructors set
     * it.
     */
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Tiers in display order. The list stays null until given, which getItemCount reports as zero
     * rows.
     */
    private List<InvestmentDetailsResponse1.DanjiaData> mVlaues;

    public CultureArtDangAdapter(Context context) {
        this.context = context;
    }

    public CultureArtDangAdapter(Context context, List<InvestmentDetailsResponse1.DanjiaData> mVlaues) {
        this.context = context;
        this.mVlaues = mVlaues;
    }

    /**
     * Keeps the caller's list, not a copy, and rebinds all visible rows so changed selection flags
     * are repainted.
     */
    public void setData(List<InvestmentDetailsResponse1.DanjiaData> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = new MyViewHolder(mInflater
                .inflate(R.layout.item_culture_art_dang, parent,
                        false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            final InvestmentDetailsResponse1.DanjiaData infoData = mVlaues.get(position);
            viewHolder.tv_content.setText(infoData.getContent());
            // Both branches set the text colour and the background, so a recycled row never keeps
            // the previous tier's highlight.
            if (infoData.isSelect()) {
                viewHolder.tv_content.setTextColor(context.getResources().getColor(R.color.yellow6));
                viewHolder.item.setBackgroundResource(R.drawable.bg_circle_shape_white_yellow_line);
            } else {
                viewHolder.tv_content.setTextColor(context.getResources().getColor(R.color.gray333));
                viewHolder.item.setBackgroundResource(R.drawable.bg_circle_shape_white_grey_line);
            }
            // The position is fixed when the row is bound. setData's notifyDataSetChanged rebinds
            // the visible rows, which refreshes the captured value.
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener registered, a tap does nothing.
                    if (null != mOnItemButtonClick) {
                        mOnItemButtonClick.onButtonClickDes(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // A null or empty list gives 0, so binding never indexes a null list.
        if (null != mVlaues && mVlaues.size() > 0) {
            count = mVlaues.size();
        }
        return count;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item;
        TextView tv_content;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            item = (LinearLayout) itemView.findViewById(R.id.item);
        }
    }

    OnItemButtonClick mOnItemButtonClick;

    //回调接口，供外部依赖，用于定制点击发生时的行为
    public interface OnItemButtonClick {
        /**
         * Receives the adapter position of the tapped tier, for example 2 for the third tier. The
         * caller can use it as an index into the same list it passed in.
         */
        void onButtonClickDes(int position);
    }

    //外部调用设置监听
    public void setOnItemButtonClick(OnItemButtonClick mOnItemButtonClick) {
        this.mOnItemButtonClick = mOnItemButtonClick;
    }
}
