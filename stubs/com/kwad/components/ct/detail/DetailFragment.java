// Small working replacement for the ad SDK's detail fragment (not served): inflates the page's layout, then creates its presenter tree on it and binds it to the page's context; unbinds when the view goes.
package com.kwad.components.ct.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.components.ct.detail.viewpager.SlidePlayViewPager;
import com.kwad.sdk.api.core.fragment.KsFragment;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.mvp.Presenter;
import com.kwad.sdk.mvp.PresenterPageAdapter;

public abstract class DetailFragment extends KsFragment {
    protected View rootView;
    protected PageContext pageContext;
    protected SlidePlayViewPager viewPager;
    private Presenter presenter;

    protected abstract int getLayoutId();

    public abstract Presenter createPresenter();

    protected abstract PresenterPageAdapter createPageAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = createPresenter();
        presenter.create(rootView);
        presenter.bind(createPageAdapter());
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        super.onDestroyView();
    }

    /** The slide page a detail fragment sits in. */
    public static class PageContext {
        public SceneImpl scene;
    }
}
