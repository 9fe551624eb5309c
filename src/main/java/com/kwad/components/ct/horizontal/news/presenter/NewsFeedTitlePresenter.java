/*
 * Adds a feed-title header to the news list. It is hidden on each bind and shown once the page
 * list finishes loading with data while the adapter holds items. The observer is registered with
 * page.pageList on bind and unregistered on unbind.
 */
package com.kwad.components.ct.horizontal.news.presenter;

import android.view.View;
import android.view.ViewGroup;

import com.kwad.components.ct.horizontal.news.base.BaseNewsPresenter;
import com.kwad.sdk.R;
import com.kwad.sdk.lib.pagelist.PageListObserver;
import com.kwad.sdk.lib.pagelist.SimplePageListObserver;
import com.kwad.sdk.view.kwai.ViewInflater;

/**
 * 信息流标题
 */

public class NewsFeedTitlePresenter extends BaseNewsPresenter {

    private View feedTitleView;

    // 加载完成且列表有数据时显示信息流标题
    private final PageListObserver loadListener = new SimplePageListObserver() {
        @Override
        public void onFinishLoading(boolean isData, boolean isFirstPage) {
            super.onFinishLoading(isData, isFirstPage);

            // isFirstPage is not used. Once shown, the title stays visible until the next bind
            // hides it.
            if (isData) {
                if (!page.adapter.isEmpty()) {
                    feedTitleView.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    @Override
    protected void onCreate() {
        super.onCreate();
        feedTitleView = ViewInflater.inflate((ViewGroup) getRootView(), R.layout.ksad_news_header_feed_title_layout, false);
    }

    @Override
    protected void onBind() {
        super.onBind();
        feedTitleView.setVisibility(View.GONE);
        page.headerFooterAdapter.addHeaderView(feedTitleView);
        // Registered after the header is added, so a finished load can show it.
        page.pageList.registerObserver(loadListener);
    }

    @Override
    protected void onUnbind() {
        super.onUnbind();
        page.pageList.unregisterObserver(loadListener);
    }
}
