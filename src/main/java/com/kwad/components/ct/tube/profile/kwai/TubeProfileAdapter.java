/*
 * Renders tube profile rows from the ksad_tube_profile_item layout, with a composite presenter for
 * name, count and follow state. The base adapter is given the hosting fragment and a
 * TubeDiffCallback. Each bind copies the shared TubeProfileState into the row's holder, together
 * with its tubeTitle, tubeInfo and pageCallback, so every row reads the same profile state.
 */
package com.kwad.components.ct.tube.profile.kwai;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.components.ct.tube.diff.TubeDiffCallback;
import com.kwad.components.ct.tube.profile.presenter.TubeCountPresenter;
import com.kwad.components.ct.tube.profile.presenter.TubeFollowPresenter;
import com.kwad.components.ct.tube.profile.presenter.TubeNamePresenter;
import com.kwad.components.ct.tube.profile.TubeProfileState;
import com.kwad.sdk.R;
import com.kwad.sdk.api.core.fragment.KsFragment;
import com.kwad.sdk.lib.widget.kwai.RecyclerAdapter;
import com.kwad.sdk.mvp.Presenter;
import com.kwad.sdk.view.kwai.ViewInflater;

public class TubeProfileAdapter extends RecyclerAdapter<TubeProfileViewHolder> {

    /**
     * Single state object shared by all rows. bindItem reads its fields at bind time, so a row
     * sees the values as they were when it was last bound.
     */
    private final TubeProfileState profile;

    public TubeProfileAdapter(KsFragment fragment, RecyclerView recyclerView, TubeProfileState profile) {
        super(fragment, recyclerView, new TubeDiffCallback());
        this.profile = profile;
    }

    @Override
    protected View createItemView(ViewGroup parent, int viewType) {
        return ViewInflater.inflate(parent, R.layout.ksad_tube_profile_item, false);
    }

    @Override
    protected TubeProfileViewHolder newItemViewHolder() {
        return new TubeProfileViewHolder();
    }

    @Override
    protected Presenter createPresenter(int viewType) {
        // viewType is ignored, so every row gets the same three presenters.
        Presenter presenter = new Presenter();
        presenter.addPresenter(new TubeNamePresenter());
        presenter.addPresenter(new TubeCountPresenter());
        presenter.addPresenter(new TubeFollowPresenter());
        return presenter;
    }

    @Override
    protected void bindItem(TubeProfileViewHolder data, int position) {
        // Holder fields are set after the base bind: the state object itself, plus three of its
        // fields copied individually.
        super.bindItem(data, position);
        data.profileState = profile;
        data.tubeTitle = profile.tubeTitle;
        data.tubeInfo = profile.tubeInfo;
        data.pageCallback = profile.pageCallback;
    }
}
