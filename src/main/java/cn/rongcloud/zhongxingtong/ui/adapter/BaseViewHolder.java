package cn.rongcloud.zhongxingtong.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder of BaseAdapter2: finds each view of the row once and reports a tap on the row to the
 * adapter's item click listener with the row's position.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Views found once per view id. A missing id stores null, so the lookup runs again next time.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final BaseAdapter2<?> adapter;

    public BaseViewHolder(View itemView, BaseAdapter2<?> adapter) {
        super(itemView);
        this.adapter = adapter;
        // The whole row is the tap target.
        itemView.setOnClickListener(this);
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public TextView getTextView(int id) {
        // These casts throw ClassCastException if the id points to another view type.
        return (TextView) getView(id);
    }

    public ImageView getImageView(int id) {
        return (ImageView) getView(id);
    }

    public CheckBox getCheckBox(int id) {
        return (CheckBox) getView(id);
    }

    @Override
    public void onClick(View v) {
        BaseAdapter2.OnItemClickListener listener = adapter.getOnItemClickListener();
        if (listener != null) {
            // getLayoutPosition is the position as last laid out, which can differ from the
            // adapter position while updates are pending.
            listener.onItemClick(v, getLayoutPosition());
        }
    }
}
