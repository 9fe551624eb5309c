// Small working replacement for the ad SDK's home page fragment (not served): reads its scene and the page's arguments, then binds the home presenters (and the page's own) to its feed, pager and visibility tracker and loads the feed; back presses go to its listeners.
package com.kwad.components.ct.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.components.core.widget.kwai.PageVisibilityTracker;
import com.kwad.components.ct.api.kwai.kwai.FeedDataSource;
import com.kwad.components.ct.detail.viewpager.SlidePlayViewPager;
import com.kwad.components.ct.home.page.BackPressPresenter;
import com.kwad.components.ct.home.page.NetworkTipPresenter;
import com.kwad.components.ct.home.page.PageDurationPresenter;
import com.kwad.components.ct.home.page.SlidePlayPresenter;
import com.kwad.sdk.R;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.core.fragment.KsFragment;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.mvp.Presenter;
import com.kwad.sdk.page.kwai.BackPressListener;

import java.util.ArrayList;
import java.util.List;

public abstract class HomeFragment extends KsFragment {
    private static KsContentPage.PageListener pageListener;
    private static KsContentPage.KsShareListener shareListener;
    private static KsContentPage.VideoListener videoListener;

    protected SceneImpl scene;
    protected boolean enableRefresh = true;
    protected boolean enableLoadMore = true;
    protected boolean enableSlideLeft = true;
    private final List<BackPressListener> backPressListeners = new ArrayList<>();
    private final HomeCallerContext callerContext = new HomeCallerContext();
    private boolean valid;
    private Presenter presenter;

    public static void setPageListener(KsContentPage.PageListener listener) {
        pageListener = listener;
    }

    public static void setShareListener(KsContentPage.KsShareListener listener) {
        shareListener = listener;
    }

    public static void setVideoListener(KsContentPage.VideoListener listener) {
        videoListener = listener;
    }

    protected abstract boolean parseArguments(Bundle extras);

    protected abstract boolean hasValidParam();

    protected abstract void configureParams(HomeArguments arguments);

    protected abstract boolean configureHome(HomeParams params);

    /** Adds the page's own presenters; false when the page adds none. */
    protected abstract boolean addPresenters(Presenter presenters);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments() == null ? new Bundle() : getArguments();
        KsScene adScene = (KsScene) extras.getSerializable("key_AdScene");
        scene = new SceneImpl(adScene == null ? 0 : adScene.getPosId());
        valid = parseArguments(extras) && hasValidParam();
        configureParams(new HomeArguments());
        valid = valid && configureHome(new HomeParams());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ksad_home_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        callerContext.fragment = this;
        callerContext.scene = scene;
        callerContext.dataSource = new FeedDataSource();
        callerContext.homePageInfo = new HomePageInfo();
        callerContext.homePageInfo.visibilityTracker = new PageVisibilityTracker();
        callerContext.slidePlayViewPager = (SlidePlayViewPager) view.findViewById(R.id.ksad_slide_play_view_pager);
        presenter = new Presenter();
        presenter.addPresenter(new SlidePlayPresenter());
        presenter.addPresenter(new BackPressPresenter());
        presenter.addPresenter(new PageDurationPresenter());
        presenter.addPresenter(new NetworkTipPresenter());
        if (valid) {
            addPresenters(presenter);
        }
        presenter.create(view);
        presenter.bind(callerContext);
        callerContext.dataSource.load(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        callerContext.homePageInfo.visibilityTracker.setPageVisible(true);
    }

    @Override
    public void onPause() {
        callerContext.homePageInfo.visibilityTracker.setPageVisible(false);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        presenter.destroy();
        callerContext.homePageInfo.visibilityTracker.release();
        super.onDestroyView();
    }

    public void addBackPressListener(BackPressListener listener) {
        backPressListeners.add(listener);
    }

    public void removeBackPressListener(BackPressListener listener) {
        backPressListeners.remove(listener);
    }

    /** True when a listener used the press, the last added asked first. */
    public boolean handleBackPressed() {
        for (int i = backPressListeners.size() - 1; i >= 0; i--) {
            if (backPressListeners.get(i).onBackPressed()) {
                return true;
            }
        }
        return false;
    }

    public void refresh() {
        if (callerContext.dataSource != null) {
            callerContext.dataSource.getRefresher().refresh(1);
        }
    }

    public void exitPage() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
