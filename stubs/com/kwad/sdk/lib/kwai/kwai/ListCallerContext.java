// Stand-in for the ad SDK's list page context (not served): the page's fragment, list view, adapters and paged list.
package com.kwad.sdk.lib.kwai.kwai;

import android.support.v7.widget.RecyclerView;

import com.kwad.sdk.api.core.fragment.KsFragment;
import com.kwad.sdk.lib.pagelist.PageList;
import com.kwad.sdk.lib.widget.recycler.HeaderFooterAdapter;
import com.kwad.sdk.lib.widget.recycler.adapter.RecyclerAdapter;
import com.kwad.sdk.mvp.CallerContext;

public class ListCallerContext<PAGE, MODEL> extends CallerContext {
    public KsFragment fragment;
    public RecyclerView recyclerView;
    public PageList<PAGE, MODEL> pageList;
    public RecyclerAdapter<MODEL> adapter;
    public HeaderFooterAdapter headerFooterAdapter;
}
