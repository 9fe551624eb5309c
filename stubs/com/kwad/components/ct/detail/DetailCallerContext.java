// Stand-in for the ad SDK's detail page context (not served): the page's fragment, item and scene config.
package com.kwad.components.ct.detail;

import com.kwad.sdk.api.core.fragment.KsFragment;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.mvp.PresenterPageAdapter;

public class DetailCallerContext extends PresenterPageAdapter {
    public KsFragment fragment;
    public AdTemplate adTemplate;
    public PageParam pageParam = new PageParam();

    public static class PageParam {
        public SceneConfig sceneConfig = new SceneConfig();
    }

    public static class SceneConfig {
        public String backUrl = "";
        public String promoteId = "";
        public String comment = "";
        public long userCommRateSharing;
        public long userCommRateBuying;

        public String getBackUrl() {
            return backUrl;
        }

        public String getPromoteId() {
            return promoteId;
        }

        public String getComment() {
            return comment;
        }

        public long getUserCommRateSharing() {
            return userCommRateSharing;
        }

        public long getUserCommRateBuying() {
            return userCommRateBuying;
        }
    }
}
