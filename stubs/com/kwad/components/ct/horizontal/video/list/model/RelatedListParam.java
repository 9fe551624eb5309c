// Stand-in for the ad SDK's related-video list parameters (not served): the report parameter and the host that hears item clicks.
package com.kwad.components.ct.horizontal.video.list.model;

import com.kwad.sdk.core.response.model.AdTemplate;

public class RelatedListParam {
    public int reportParam;
    public Host host;

    public static class Host {
        public ItemClickListener itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(AdTemplate adTemplate);
    }
}
