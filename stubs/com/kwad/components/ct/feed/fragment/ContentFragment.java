// Small working replacement for the ad SDK's content feed fragment (not served): a home page for a scene and page number, with the home presenters only.
package com.kwad.components.ct.feed.fragment;

import android.os.Bundle;

import com.kwad.components.ct.home.HomeArguments;
import com.kwad.components.ct.home.HomeFragment;
import com.kwad.components.ct.home.HomeParams;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.scene.URLPackage;
import com.kwad.sdk.mvp.Presenter;

public class ContentFragment extends HomeFragment {
    private static final String KEY_PAGE_SCENE = "key_page_scene";

    public static ContentFragment newInstance(KsScene scene, int pageScene) {
        ContentFragment fragment = new ContentFragment();
        Bundle extras = new Bundle();
        extras.putSerializable("key_AdScene", scene);
        extras.putInt(KEY_PAGE_SCENE, pageScene);
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    protected boolean parseArguments(Bundle extras) {
        scene.setUrlPackage(new URLPackage(String.valueOf(hashCode()), extras.getInt(KEY_PAGE_SCENE)));
        return true;
    }

    @Override
    protected boolean hasValidParam() {
        return true;
    }

    @Override
    protected void configureParams(HomeArguments arguments) {
    }

    @Override
    protected boolean configureHome(HomeParams params) {
        return true;
    }

    @Override
    protected boolean addPresenters(Presenter presenters) {
        return false;
    }
}
