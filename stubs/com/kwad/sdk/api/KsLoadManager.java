// Stand-in for the ad SDK's page loader (not served): a content page is a plain fragment with a view; the content itself is not rebuilt.
package com.kwad.sdk.api;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class KsLoadManager {
    /**
     * Ignores the scene, unlike the SDK, which loads content for its position.
     */
    public KsContentPage loadContentPage(KsScene scene) {
        return new PlainContentPage();
    }

    static class PlainContentPage implements KsContentPage {
        private final Fragment fragment = new PlainContentFragment();

        @Override
        public Fragment getFragment() {
            return fragment;
        }

        @Override
        public boolean onBackPressed() {
            return false;
        }

        /**
         * Each setter drops its listener, so no events reach the host.
         */
        @Override
        public void setPageListener(PageListener listener) {
        }

        @Override
        public void setVideoListener(VideoListener listener) {
        }

        @Override
        public void setShareListener(KsShareListener listener) {
        }

        @Override
        public void setExternalViewControlListener(ExternalViewControlListener listener) {
        }
    }

    public static class PlainContentFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView view = new TextView(inflater.getContext());
            view.setGravity(Gravity.CENTER);
            view.setText("内容");
            return view;
        }
    }
}
