package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter that inflates one row layout for every item and hands each row to convert
 * through a BaseViewHolder. A tap on a row goes to the OnItemClickListener with its position.
 */
public abstract class BaseAdapter2<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context context;
    protected int layoutResId;
    protected List<T> datas;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public BaseAdapter2(Context context, int layoutResId, List<T> datas) {
        this.context = context;
        this.layoutResId = layoutResId;
        // Keeps the list by reference; null is allowed and counts as no rows.
        this.datas = datas;
    }

    /**
     * Swaps the list without notifying; the caller refreshes.
     */
    public void refreshData(List<T> list) {
        this.datas = list;
    }

    public T getItem(int position) {
        // position must lie within datas; unlike getItemCount, there is no null check here.
        return datas.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Package-private so BaseViewHolder can reach the listener.
     */
    OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, whatever viewType is. The row is not attached here;
        // RecyclerView attaches it.
        return new BaseViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false), this);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert(holder, getItem(position));
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Fills one row from its item.
     */
    protected abstract void convert(BaseViewHolder viewHoder, T item);
}
