// Stand-in for the ad SDK's item adapter (not served): the per-item context its presenters are bound to.
package com.kwad.sdk.lib.widget.kwai.adapter;

import com.kwad.sdk.api.core.fragment.KsFragment;
import com.kwad.sdk.lib.pagelist.PageList;
import com.kwad.sdk.mvp.CallerContext;

public class ItemAdapter {
    public static class ItemContext<T> extends CallerContext {
        public T data;
        public int position;
        public PageList<?, T> pageList;
        public KsFragment imageHost;
    }
}
