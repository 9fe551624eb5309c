/*
 * Per-item context shared by the related-list presenters, which cast their context to this type to
 * read the bound template, the list parameters (reportParam, host) and view settings.
 */
package com.kwad.components.ct.horizontal.video.kwai.base;

import com.kwad.components.core.click.handler.ClickHandler;
import com.kwad.components.ct.horizontal.video.list.model.RelatedListParam;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.lib.widget.recycler.ViewConfig;
import com.kwad.sdk.lib.widget.recycler.adapter.RecyclerAdapter;

public class RelatedItemContext extends RecyclerAdapter.ItemCallerContext<AdTemplate> {
    public RelatedListParam adInfo;
    public ClickHandler clickHandler;
    public ViewConfig viewConfig;
}
