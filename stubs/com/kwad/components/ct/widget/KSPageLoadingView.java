// Small working replacement for the ad SDK's page state view (not served): shows loading, empty and error states as text; a tap on a failed state retries.
package com.kwad.components.ct.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.kwad.sdk.internal.api.SceneImpl;

public class KSPageLoadingView extends TextView {
    private RetryClickListener retryClickListener;
    private boolean retryable;
    private SceneImpl scene;

    public KSPageLoadingView(Context context) {
        this(context, null);
    }

    public KSPageLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryable && retryClickListener != null) {
                    retryClickListener.onRetryClick();
                }
            }
        });
    }

    protected void show(String text, boolean retry) {
        setText(text);
        retryable = retry;
        setVisibility(VISIBLE);
    }

    public void hide() {
        retryable = false;
        setVisibility(GONE);
    }

    public void showLoading() {
        show("加载中…", false);
    }

    public void showLoadingMore() {
        show("正在加载更多…", false);
    }

    public void showEmpty() {
        show("暂无内容，点击重试", true);
    }

    public void showTabStyleEmpty() {
        showEmpty();
    }

    public void showNoNetwork(boolean pageVisible) {
        show("网络不可用，点击重试", true);
    }

    public void showContentUnavailable() {
        show("内容已下线", false);
    }

    public void showError(boolean pageVisible) {
        show("加载失败，点击重试", true);
    }

    public void setRetryClickListener(RetryClickListener listener) {
        retryClickListener = listener;
    }

    public void setScene(SceneImpl scene) {
        this.scene = scene;
    }

    public interface RetryClickListener {
        void onRetryClick();
    }

    public interface Listener {
    }
}
