/*
 * Adapts a list of TubeInfo entries into RecyclerView rows built from the ksad_tube_item layout.
 * Each row gets a composite Presenter made of title, cover, header and description presenters.
 * During binding, each item holder is handed the tubeTitle and tubeInfo of the enclosing
 * TubeProfileViewHolder, so all rows share that parent's values.
 */
package com.kwad.components.ct.tube.profile.kwai;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.components.ct.tube.profile.presenter.TubeCoverPresenter;
import com.kwad.components.ct.tube.profile.presenter.TubeDescPresenter;
import com.kwad.components.ct.tube.profile.presenter.TubeHeaderPresenter;
import com.kwad.components.ct.tube.profile.presenter.TubeTitlePresenter;
import com.kwad.sdk.R;
import com.kwad.sdk.core.response.model.tube.TubeInfo;
import com.kwad.sdk.lib.widget.kwai.RecyclerAdapter;
import com.kwad.sdk.mvp.Presenter;
import com.kwad.sdk.view.kwai.ViewInflater;

import java.util.List;

public class TubeItemAdapter extends RecyclerAdapter<TubeItemViewHolder> {

    /**
     * The same list is handed to the base adapter and kept here as well.
     */
    private final List<TubeInfo> tubeInfos;
    /**
     * Parent profile holder; its tubeTitle and tubeInfo are copied into each row on every bind.
     */
    private final TubeProfileViewHolder holder;

    public TubeItemAdapter(RecyclerView recyclerView, TubeProfileViewHolder holder, List<TubeInfo> tubeInfos) {
        super(recyclerView, tubeInfos);
        this.tubeInfos = tubeInfos;
        this.holder = holder;
    }

    @Override
    protected View createItemView(ViewGroup parent, int viewType) {
        return ViewInflater.inflate(parent, R.layout.ksad_tube_item, false);
    }

    @Override
    protected TubeItemViewHolder newItemViewHolder() {
        return new TubeItemViewHolder();
    }

    @Override
    protected Presenter createPresenter(int viewType) {
        // viewType is ignored, so every row gets the same four child presenters in this order.
        Presenter presenter = new Presenter();
        presenter.addPresenter(new TubeTitlePresenter());
        presenter.addPresenter(new TubeCoverPresenter());
        presenter.addPresenter(new TubeHeaderPresenter());
        presenter.addPresenter(new TubeDescPresenter());
        return presenter;
    }

    @Override
    protected void bindItem(TubeItemViewHolder data, int position) {
        // Base binding runs first, and the two assignments below then set the holder's tube fields
        // to the parent's values.
        super.bindItem(data, position);
        data.tubeTitle = holder.tubeTitle;
        data.tubeInfo = holder.tubeInfo;
    }
}
