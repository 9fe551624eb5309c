// Small working replacement for the ad SDK's presenter adapter (not served): each row's view gets a presenter tree, bound to the row's data and unbound when the row is rebound or recycled.
package com.kwad.sdk.lib.widget.kwai;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.core.fragment.KsFragment;
import com.kwad.sdk.mvp.CallerContext;
import com.kwad.sdk.mvp.Presenter;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerAdapter<C extends CallerContext> extends RecyclerView.Adapter<RecyclerAdapter.PresenterHolder> {
    protected final List<Object> items;

    public RecyclerAdapter(RecyclerView recyclerView, List<?> items) {
        this.items = new ArrayList<Object>(items);
    }

    public RecyclerAdapter(KsFragment fragment, RecyclerView recyclerView, DiffUtil.ItemCallback<?> diffCallback) {
        this.items = new ArrayList<>();
    }

    protected abstract View createItemView(ViewGroup parent, int viewType);

    protected abstract C newItemViewHolder();

    protected abstract Presenter createPresenter(int viewType);

    protected void bindItem(C data, int position) {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public PresenterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = createItemView(parent, viewType);
        Presenter presenter = createPresenter(viewType);
        presenter.create(view);
        return new PresenterHolder(view, presenter);
    }

    @Override
    public void onBindViewHolder(PresenterHolder holder, int position) {
        C data = newItemViewHolder();
        bindItem(data, position);
        holder.presenter.bind(data);
    }

    @Override
    public void onViewRecycled(PresenterHolder holder) {
        holder.presenter.unbind();
    }

    public static class PresenterHolder extends RecyclerView.ViewHolder {
        final Presenter presenter;

        PresenterHolder(View itemView, Presenter presenter) {
            super(itemView);
            this.presenter = presenter;
        }
    }
}
