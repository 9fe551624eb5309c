/*
 * Shows after-service type choices as rows, each with a name and a checkbox, and reports taps back
 * by position. A row's checkbox mirrors the item's isSelect flag only at bind time. A tap does
 * nothing but call the listener with the position. To move a checkbox, the caller must change the
 * selection flags and then call setData or another notify method.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.ShopOrderAfterServiceDetailsResponse;

import java.util.List;

public class ShopOrderAfterServiceTypeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Type items to show, held by reference; a null list yields no rows because getItemCount
     * reports zero.
     */
    private List<ShopOrderAfterServiceDetailsResponse.TypeData> mVlaues;
    OnItemButtonClick mOnItemButtonClick;

    private LayoutInflater mInflater;
    private Context context;

    public ShopOrderAfterServiceTypeListAdapter(Context context) {
        this.context = context;
    }

    public ShopOrderAfterServiceTypeListAdapter(Context context, List<ShopOrderAfterServiceDetailsResponse.TypeData> mDataValues) {
        this.context = context;
        this.mVlaues = mDataValues;
    }

    /**
     * Replaces the list and rebinds all rows, which is how changed selection flags reach the
     * checkboxes.
     */
    public void setData(List<ShopOrderAfterServiceDetailsResponse.TypeData> mDataValues) {
        this.mVlaues = mDataValues;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder vh = new MyViewHolder(mInflater.inflate(R.layout.item_shop_order_afterservice_type_dialog, parent, false));
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mHolder, final int position) {

        if (mHolder instanceof MyViewHolder) {
            MyViewHolder holder = (MyViewHolder) mHolder;
            final ShopOrderAfterServiceDetailsResponse.TypeData data = mVlaues.get(position);
            holder.dialog_content.setText(data.getName());
            // The checked state is set on every bind because a recycled holder keeps the previous
            // row's checkbox state.
            holder.checkbox.setChecked(data.isSelect());
            // The listener sits on the row container and passes the position captured when this
            // row was bound.
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDes(position, v);
                    }
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both report zero rows.
        if (mVlaues != null && mVlaues.size() > 0) {
            return mVlaues.size();
        }
        return 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView dialog_content;
        CheckBox checkbox;
        LinearLayout item;

        public MyViewHolder(View convertView) {
            super(convertView);
            item = (LinearLayout) itemView.findViewById(R.id.item);
            dialog_content = (TextView) convertView.findViewById(R.id.dialog_content);
            checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
        }
    }

    /**
     * Replaces any earlier listener; with none set, taps are ignored.
     */
    public void setOnItemButtonClick(OnItemButtonClick mOnItemButtonClick) {
        this.mOnItemButtonClick = mOnItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickDes(int position, View view);
    }
}
