/*
 * Builds the news page's header with the title, author icon and name, source and publish time, and
 * fades the top bar in as that header scrolls away. On bind it fills the header from
 * page.template, pads it for an immersive status bar, adds it to the list and registers
 * scrollListener on the RecyclerView; unbind removes the listener. The bar starts fully
 * transparent in onCreate. setActionBarAlpha always changes the bar background and the author
 * container together.
 */
package com.kwad.components.ct.horizontal.news.presenter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwad.components.core.util.StatusBarUtils;
import com.kwad.components.ct.horizontal.news.base.BaseNewsPresenter;
import com.kwad.components.ct.widget.image.AuthorIconTransform;
import com.kwad.sdk.R;
import com.kwad.sdk.core.response.template.AdInfoHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.glide.c_2;
import com.kwad.sdk.utils.StringUtils;
import com.kwad.sdk.view.kwai.ViewInflater;

/**
 * 作者信息内容
 */

public class NewsAuthorInfoPresenter extends BaseNewsPresenter {

    /**
     * Header added to the list; its top and height drive the fade.
     */
    private View headerView;

    private TextView titleView;
    private ImageView authorIconView;
    private TextView authorNameView;
    private TextView sourceView;
    private TextView publishTimeView;

    private View actionBarContainer;
    private View authorContainer;
    private Drawable defaultAuthorIcon;

    // 顶部栏动画监听器
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Calls with no vertical movement change nothing and are skipped.
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (dy == 0) {
                return;
            }
            // The cast requires the list to use a LinearLayoutManager.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // A first visible position above 0 means the item at position 0 has scrolled off, so
            // the bar is fully opaque.
            int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
            // 头部已完全滑出
            if (firstItemPosition > 0) {
                // 显示不透明的顶部栏
                setActionBarAlpha(1f);
                return;
            }

            int headerViewTop = headerView.getTop();
            // 头部还未向上滑动
            if (headerViewTop >= 0) {
                setActionBarAlpha(0f);
            } else {
                // Example: a 600 px header and a 150 px bar give a range of 450. At top -100, 100
                // is not past 150, so alpha is 0. At top -300, 300/450 ≈ 0.67, so the background
                // alpha is (int)(255 × 0.667) = 170. At top -500, which is past 450, alpha is 1.
                // Just past 150 the value starts at about 0.33, not 0.
                float header = headerView.getHeight();
                float playHeader = actionBarContainer.getHeight();
                // 滑动的最大范围
                float range = header - playHeader;
                // A header no taller than the bar has no fade range. Returning here avoids
                // dividing by zero or a negative number, and the alpha is left as it was.
                if (range <= 0) {
                    return;
                }
                if (-headerViewTop > playHeader && -headerViewTop <= range) {
                    // 从0-1变化
                    setActionBarAlpha((-headerViewTop) / range);
                } else if (-headerViewTop > range) {
                    // 超出滑动范围，则展示不透明的顶部栏
                    setActionBarAlpha(1f);
                } else {
                    setActionBarAlpha(0f);
                }
            }
        }
    };

    /**
     * 设置透明度的渐变状态
     */
    private void setActionBarAlpha(float percent) {
        // mutate() gives this view its own drawable state, so changing the alpha does not affect
        // other views that share the same background resource. A percent of 0 to 1 maps to an
        // alpha of 0 to 255.
        actionBarContainer.getBackground().mutate().setAlpha((int) (255 * percent));
        authorContainer.setAlpha(percent);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        actionBarContainer = findViewById(R.id.ksad_actionbar_container);
        authorContainer = findViewById(R.id.ksad_actionbar_author_container);
        // The bar starts transparent until scrolling sets it.
        setActionBarAlpha(0f);

        headerView = ViewInflater.inflate((ViewGroup) getRootView(), R.layout.ksad_news_header_auhor_info_layout, false);
        titleView = (TextView) headerView.findViewById(R.id.news_title);
        authorIconView = (ImageView) headerView.findViewById(R.id.author_icon);
        authorNameView = (TextView) headerView.findViewById(R.id.author_name);
        sourceView = (TextView) headerView.findViewById(R.id.news_source);
        publishTimeView = (TextView) headerView.findViewById(R.id.publish_time);
        defaultAuthorIcon = getContext().getResources().getDrawable(R.drawable.ksad_photo_default_author_icon);
    }

    /**
     * 沉浸式状态栏时，为头部加上状态栏和actionBar的高度
     */
    private void adjustForStatusBar() {
        // Example: a 48 px bar and a 24 px status bar give a top padding of 72, so the title
        // starts below the overlaid bar. The padding is set rather than added, so rebinding does
        // not grow it.
        Activity activity = page.fragment.getActivity();
        if (StatusBarUtils.isImmersive(activity)) {
            int statusBarHeight = ViewInflater.getStatusBarHeight(getContext());
            int actionBarHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.ksad_content_actionbar_height);
            headerView.setPadding(headerView.getPaddingLeft(), actionBarHeight + statusBarHeight, headerView.getPaddingRight(), headerView.getPaddingBottom());

        }
    }

    @Override
    protected void onBind() {
        super.onBind();
        adjustForStatusBar();

        AdTemplate template = page.template;
        titleView.setText(AdInfoHelper.getNewsTitle(template));

        // 作者信息
        c_2.a(page.fragment).a(AdInfoHelper.getAuthorIconUrl(template)).a(defaultAuthorIcon).c(defaultAuthorIcon)
                .a(new AuthorIconTransform()).a(authorIconView);
        authorNameView.setText(AdInfoHelper.getAuthorName(template));
        sourceView.setText(AdInfoHelper.getNewsSource(template));
        publishTimeView.setText(StringUtils.formatTime(AdInfoHelper.getPublishTime(template)));

        // The header and the scroll listener are added on each bind; onUnbind removes only the
        // listener.
        page.headerFooterAdapter.addHeaderView(headerView);
        page.recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    protected void onUnbind() {
        page.recyclerView.removeOnScrollListener(scrollListener);
    }
}
