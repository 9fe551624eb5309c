/*
 * Drives the news detail page's top bar: a back button, a more button, and the author's icon and
 * name. onCreate makes the more button unclickable. It becomes clickable only when pageListener
 * receives onLoadFinished; that listener is registered in page.listeners on bind and removed on
 * unbind. Tapping the more button opens a more dialog, whose share item opens a share dialog, and
 * both dialogs report when they are shown. Each bind also refits the bar under an immersive status
 * bar and reads the template from the page model.
 */
package com.kwad.components.ct.horizontal.news.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwad.components.core.report.ProfileStatsReporter;
import com.kwad.components.core.util.StatusBarUtils;
import com.kwad.components.ct.detail.photo.dialog.PhotoDialog;
import com.kwad.components.ct.detail.photo.dialog.PhotoDialogConfig;
import com.kwad.components.ct.detail.photo.dialog.ShareAction;
import com.kwad.components.ct.detail.photo.dialog.ShareDialog;
import com.kwad.components.ct.detail.photo.dialog.ShareDialogParams;
import com.kwad.components.ct.detail.photo.item.PhotoDialogItem;
import com.kwad.components.ct.horizontal.news.NewsItemListener;
import com.kwad.components.ct.horizontal.news.NewsItemListenerAdapter;
import com.kwad.components.ct.horizontal.news.base.BaseNewsPresenter;
import com.kwad.components.ct.widget.image.AuthorIconTransform;
import com.kwad.sdk.R;
import com.kwad.sdk.core.response.template.AdInfoHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.glide.c_2;
import com.kwad.sdk.view.kwai.ViewInflater;

/**
 * 资讯详情页ActionBar
 */

public class NewsActionBarPresenter extends BaseNewsPresenter implements View.OnClickListener {

    /**
     * Bar container whose height and top padding are refitted for an immersive status bar.
     */
    private View actionBar;
    private View backButton;
    private View moreButton;

    private ImageView authorIcon;
    private TextView authorName;

    private Drawable defaultAuthorIcon;

    /**
     * Set from page.template on each bind; the dialogs and the click reports read it.
     */
    private AdTemplate template;

    // 更多弹窗
    private PhotoDialog moreDialog;
    // 分享弹窗
    private ShareDialog shareDialog;

    // 页面事件监听器
    private final NewsItemListener pageListener = new NewsItemListenerAdapter() {
        // Called through page.listeners, so it fires only between onBind and onUnbind.
        @Override
        public void onLoadFinished() {
            // 加载结束后才可点击更多按钮
            moreButton.setClickable(true);
        }
    };

    @Override
    protected void onCreate() {
        super.onCreate();
        actionBar = findViewById(R.id.ksad_actionbar_container);
        backButton = findViewById(R.id.ksad_back_btn);
        backButton.setOnClickListener(this);
        moreButton = findViewById(R.id.ksad_more_btn);
        // setOnClickListener makes the view clickable, so the disabling step has to come after
        // this call or it would be undone.
        moreButton.setOnClickListener(this);
        // 数据加载完成前禁用更多按钮
        moreButton.setClickable(false);

        // 作者信息
        authorIcon = (ImageView) findViewById(R.id.ksad_actionbar_author_icon);
        authorName = (TextView) findViewById(R.id.ksad_actionbar_author_name);
        // Used as both the placeholder and the error image when the author icon is loaded.
        defaultAuthorIcon = getContext().getResources().getDrawable(R.drawable.ksad_photo_default_author_icon);
    }

    /**
     * 沉浸式状态栏时，为actionBar加上状态栏高度
     */
    private void adjustForStatusBar() {
        // Needs page.fragment to be attached to an activity. Example: a 24 px status bar and a 48
        // px bar dimension give a height of 72 and a top padding of 24, so the bar's content sits
        // below the status bar. Both values are set rather than added, so binding again does not
        // grow the bar.
        Activity activity = page.fragment.getActivity();
        if (StatusBarUtils.isImmersive(activity)) {
            int statusBarHeight = ViewInflater.getStatusBarHeight(getContext());
            int actionBarHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.ksad_content_actionbar_height);
            ViewGroup.LayoutParams params = actionBar.getLayoutParams();
            params.height = statusBarHeight + actionBarHeight;
            actionBar.setLayoutParams(params);
            actionBar.setPadding(actionBar.getPaddingLeft(), statusBarHeight, actionBar.getPaddingRight(), actionBar.getPaddingBottom());
        }
    }

    /**
     * 显示更多弹窗
     */
    private void showMoreDialog() {
        // Dislike, share and report entries are shown and save is hidden. The config is built on
        // every tap, even when no new dialog is made.
        PhotoDialogConfig config = new PhotoDialogConfig.Builder().showDislikeItem(true).showShareItem(true)
                .showReportItem(true).showSaveItem(false).setAdTemplate(template).build();
        // A new dialog is made only when none is on screen, so repeated taps do not stack dialogs.
        if (moreDialog == null || !moreDialog.isShowing()) {
            moreDialog = new PhotoDialog(getContext(), config);
            moreDialog.setListener(new PhotoDialog.Listener() {
                @Override
                public void onShow() {
                    ProfileStatsReporter.reportMoreDialogShow(template);
                }

                @Override
                public void onItemClick(@Nullable PhotoDialogItem item) {
                    // Only a ShareAction item leads to the share dialog.
                    if (item instanceof ShareAction) {
                        showShareDialog();
                    }
                }
            });
            moreDialog.show();
        }
    }

    /**
     * 显示分享弹窗
     */
    private void showShareDialog() {
        // Same guard as the more dialog: if a share dialog is already on screen, it is kept and no
        // second one is shown.
        ShareDialogParams params = new ShareDialogParams(template);
        // 弹窗未在显示时才创建
        if (shareDialog == null || !shareDialog.isShowing()) {
            shareDialog = new ShareDialog(getContext(), params);
            shareDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    ProfileStatsReporter.reportShareDialogShow(template);
                }
            });
            shareDialog.show();
        }
    }

    @Override
    protected void onBind() {
        super.onBind();

        adjustForStatusBar();
        // Must be set before the author views below are filled, because they read it.
        template = page.template;

        // 作者信息
        c_2.a(page.fragment).a(AdInfoHelper.getAuthorIconUrl(template)).a(defaultAuthorIcon).c(defaultAuthorIcon)
                .a(new AuthorIconTransform()).a(authorIcon);
        authorName.setText(AdInfoHelper.getAuthorName(template));
        // 监听页面事件
        page.listeners.add(pageListener);
    }

    @Override
    protected void onUnbind() {
        // Removing pageListener stops it from enabling the more button after unbind. It also
        // balances the add in onBind, so a rebind does not leave two copies in the list.
        super.onUnbind();
        // 移除事件
        page.listeners.remove(pageListener);
    }

    @Override
    public void onClick(View v) {
        // The back button behaves like the host activity's system back key.
        if (v == backButton) {
            getActivity().onBackPressed();
        } else if (v == moreButton) {
            // 点击更多，显示更多弹窗
            showMoreDialog();
            // Reported on every tap of the more button, even when a dialog was already showing and
            // no new one was created.
            ProfileStatsReporter.reportMoreClick(template);
        }
    }


}
