/*
 * Shows one wallpaper video detail page inside a pager. onCreateView reads the pager index and an
 * AdTemplate from the arguments, marks the template as content and gives its video info to the
 * ksad_video_player view. createDetailPresenter then packs those fields, the pager and the page
 * context into a DetailPresenterBinder, with a DetailViewModel registered as lifecycle and play
 * listener. createPresenter assembles a fixed set of detail and wallpaper presenters, plus
 * optional ones chosen by feature flags and the page scene.
 */
package com.kwad.components.ct.wallpaper.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.components.core.video.DetailVideoView;
import com.kwad.components.ct.detail.DetailFragment;
import com.kwad.components.ct.detail.DetailPresenterBinder;
import com.kwad.components.ct.detail.viewmodel.DetailViewModel;
import com.kwad.components.ct.detail.presenter.DetailActionPresenter;
import com.kwad.components.ct.detail.presenter.DetailInfoPresenter;
import com.kwad.components.ct.detail.presenter.DetailVideoPresenter;
import com.kwad.components.ct.detail.presenter.ad.DetailAdPresenter;
import com.kwad.components.ct.detail.photo.player.PhotoPlayerPresenter;
import com.kwad.components.ct.detail.photo.info.PhotoInfoPresenter;
import com.kwad.components.ct.detail.photo.newui.presenter.PhotoNewUiExtraPresenter;
import com.kwad.components.ct.detail.photo.newui.presenter.PhotoNewUiPresenter;
import com.kwad.components.ct.detail.photo.presenter.PhotoAuthorPresenter;
import com.kwad.components.ct.detail.photo.presenter.PhotoPlayPresenter;
import com.kwad.components.ct.kwai.ContentFeatureFlags;
import com.kwad.components.ct.detail.kwai.DetailFeatureFlags;
import com.kwad.components.ct.wallpaper.presenter.WallpaperBarPresenter;
import com.kwad.components.ct.wallpaper.presenter.WallpaperCoverPresenter;
import com.kwad.components.ct.wallpaper.presenter.WallpaperTitlePresenter;
import com.kwad.sdk.R;
import com.kwad.sdk.core.log.AdCommonUtils;
import com.kwad.sdk.core.config.SdkConfig;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.mvp.Presenter;
import com.kwad.sdk.mvp.PresenterPageAdapter;
import com.kwad.sdk.utils.ContextUtils;

import java.io.Serializable;

public class WallpaperDetailFragment extends DetailFragment {

    /**
     * Set only in onCreateView after a valid template is found; otherwise it stays null.
     */
    private DetailVideoView videoView;
    private AdTemplate adTemplate;
    /**
     * Position of this page in the view pager, read from KEY_INDEX_IN_VIEW_PAGER; it is 0 if never
     * read.
     */
    private int pagerIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.ksad_content_alliance_detail_wallpaper;
    }

    @Override
    public Presenter createPresenter() {
        // Child presenters are added in this fixed order. Those after DetailAdPresenter are added
        // only when their conditions hold.
        Presenter presenter = new Presenter();
        presenter.addPresenter(new DetailVideoPresenter());
        presenter.addPresenter(new PhotoInfoPresenter());
        presenter.addPresenter(new PhotoPlayPresenter());
        presenter.addPresenter(new DetailInfoPresenter());
        presenter.addPresenter(new WallpaperBarPresenter());
        presenter.addPresenter(new WallpaperTitlePresenter());
        presenter.addPresenter(new WallpaperCoverPresenter());
        presenter.addPresenter(new PhotoAuthorPresenter());
        presenter.addPresenter(new DetailActionPresenter());
        presenter.addPresenter(new DetailAdPresenter());
        if (ContentFeatureFlags.isNewUiEnabled()) {
            presenter.addPresenter(new PhotoNewUiPresenter(false));
        }
        if (SdkConfig.isNewUiExtraEnabled()) {
            presenter.addPresenter(new PhotoNewUiExtraPresenter());
        }

        // The player presenter needs all three conditions: page scene 15 or 16, the player flag,
        // and ContextUtils support for this context. For example, scene 15 with the flag on but an
        // unsupported context adds nothing. Without a pageContext the whole check is skipped.
        if (pageContext != null) {
            int sceneId = pageContext.scene.getPageScene();
            if ((sceneId == 15 || sceneId == 16) && DetailFeatureFlags.isPhotoPlayerEnabled() && ContextUtils.isSupported(getContext())) {
                presenter.addPresenter(new PhotoPlayerPresenter());
            }
        }
        return presenter;
    }

    @Override
    protected PresenterPageAdapter createPageAdapter() {
        // The binder is built from the current field values, so it reflects onCreateView's results
        // only if that method ran first.
        return createDetailPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This method returns the inherited rootView on every path, including the early exits
        // below.
        super.onCreateView(inflater, container, savedInstanceState);

        Bundle bundle = getArguments();
        // Without arguments nothing is read: videoView and adTemplate stay null and pagerIndex
        // keeps its previous value.
        if (bundle == null) {
            AdCommonUtils.e("DetailWallpaperFragment", "bundle is null");
            return rootView;
        }
        // getInt returns 0 when the key is absent.
        pagerIndex = getArguments().getInt("KEY_INDEX_IN_VIEW_PAGER");
        Serializable serializable = getArguments().getSerializable("key_template");
        // instanceof is also false for null, so a missing template ends here with the video view
        // left unset.
        if (!(serializable instanceof AdTemplate)) {
            AdCommonUtils.e("DetailWallpaperFragment", "data is not instanceof AdTemplate:" + serializable);
            return rootView;
        }

        adTemplate = (AdTemplate) serializable;
        // Flags the template as coming from the content flow before it reaches the binder and the
        // view model.
        adTemplate.mIsFromContent = true;
        videoView = (DetailVideoView) rootView.findViewById(R.id.ksad_video_player);
        // photoInfo must be non-null here, or this line throws.
        videoView.setVideoInfo(adTemplate.photoInfo.videoInfo);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    protected DetailPresenterBinder createDetailPresenter() {
        DetailPresenterBinder binder = new DetailPresenterBinder();
        binder.fragment = this;
        binder.pageContext = pageContext;
        binder.viewPager = viewPager;
        binder.adTemplate = adTemplate;
        binder.positionInPager = pagerIndex;
        // One view model fills three roles: lifecycle listener, source of the play listener, and
        // the binder's viewModel.
        DetailViewModel videoModel = new DetailViewModel(this, viewPager, videoView, adTemplate, pageContext);
        binder.lifecycleListeners.add(videoModel);
        binder.playListeners.add(videoModel.getPlayListener());
        binder.viewModel = videoModel;
        return binder;
    }

}
