/*
 * Holds what the news page's presenters share: the news template, the scene, the listener lists
 * and a visibility tracker. Presenters receive it as their caller context on bind and add or
 * remove their own listeners in the two lists. The lists are final, so every presenter works on
 * the same list objects.
 */
package com.kwad.components.ct.horizontal.news.base;

import com.kwad.components.core.response.model.AdResultData;
import com.kwad.components.core.widget.kwai.PageVisibilityTracker;
import com.kwad.components.ct.horizontal.news.NewsItemListener;
import com.kwad.components.ct.widget.KSPageLoadingView;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsHorizontalFeedPage;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.lib.kwai.kwai.ListCallerContext;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯页数据模型
 */
public class NewsPageModel extends ListCallerContext<AdResultData, AdTemplate> {

    // 资讯数据
    public AdTemplate template;

    // 场景对象
    public SceneImpl scene;

    // 资讯页事件监听者集合
    public final List<NewsItemListener> listeners = new ArrayList<>();

    // 加载样式事件监听者集合
    public final List<KSPageLoadingView.Listener> loadingListeners = new ArrayList<>();

    // 当前资讯内容信息
    public KsContentPage.ContentItem contentItem;

    // 资讯页事件监听者
    public KsHorizontalFeedPage.NewsPageListener listener;

    /**
     * Not final and starts null, unlike the lists above.
     */
    public PageVisibilityTracker adWidget;

}
