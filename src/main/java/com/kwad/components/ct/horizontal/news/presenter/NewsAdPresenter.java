/*
 * Fills an ad slot in the news page's list header. Each bind adds the hidden header, stores the
 * news template and requests content ads for it. When the result has templates, the first one is
 * turned into a card view by FeedCardBinder on the UI thread, placed in the container and bound,
 * and the header is made visible. Video play settings and a dislike toast are attached to the
 * card. Unbind cancels the request and releases the card.
 */
package com.kwad.components.ct.horizontal.news.presenter;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kwad.components.ad.kwai.AdInteractionChecker;
import com.kwad.components.core.request.ContentAdRequest;
import com.kwad.components.core.request.model.PageRequestModel;
import com.kwad.components.core.request.model.PhotoInfoParams;
import com.kwad.components.core.response.model.AdResultData;
import com.kwad.components.core.widget.BaseAdView;
import com.kwad.components.ct.horizontal.feed.FeedCardBinder;
import com.kwad.components.ct.horizontal.feed.view.FeedCardView;
import com.kwad.components.ct.horizontal.news.base.BaseNewsPresenter;
import com.kwad.sdk.R;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.components.Components;
import com.kwad.sdk.core.network.BaseRequest;
import com.kwad.sdk.core.network.BaseResultData;
import com.kwad.sdk.core.network.RequestFetcher;
import com.kwad.sdk.core.network.RequestListener;
import com.kwad.sdk.core.response.template.AdInfoHelper;
import com.kwad.sdk.core.response.template.ResponseHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.PhotoInfo;
import com.kwad.sdk.utils.ThreadUtils;
import com.kwad.sdk.utils.ToastUtil;
import com.kwad.sdk.view.kwai.ViewInflater;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯广告相关逻辑
 */

public class NewsAdPresenter extends BaseNewsPresenter {

    /**
     * Holds the ad card. It is emptied before each card is added, so it shows at most one.
     */
    private FrameLayout adContainer;
    /**
     * Inflated once in onCreate and re-added as a list header on every bind, starting hidden.
     */
    private View adHeaderView;
    private AdTemplate template;
    // 广告请求器
    private RequestFetcher<ContentAdRequest, AdResultData> adRequest;
    /**
     * Picks the view type for an ad template and creates the matching card view.
     */
    private FeedCardBinder feedPresenter;
    // 广告view
    private BaseAdView adWidget;

    // 广告视频播放配置
    private final KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig.Builder()
            .videoSoundEnable(false).dataFlowAutoStart(false).build();


    /**
     * A null widget is ignored. Of the callbacks, only dislike gives feedback, a toast; the rest
     * are empty.
     */
    private void bindInteractionListener(BaseAdView adWidget) {
        if (adWidget == null) {
            return;
        }
        adWidget.setInnerAdInteractionListener(new BaseAdView.InnerAdInteractionListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onDislikeClicked() {
                ToastUtil.showToast(getContext(), "操作成功，将减少此类推荐");
            }

            @Override
            public void onDialogShow() {
            }

            @Override
            public void onDialogDismiss() {
            }
        });
    }

    /**
     * Only a created view that is a BaseAdView replaces adWidget.
     */
    private void renderAd(@NonNull AdTemplate template) {
        // 根据不同类型广告，获取不同的渲染模板
        View adView = feedPresenter.createView(adContainer, feedPresenter.getItemViewType(template));

        if (adView instanceof BaseAdView) {
            adWidget = (BaseAdView) adView;
        }

        if (adWidget != null) {
            // Removing earlier views keeps a second render from stacking cards.
            adContainer.removeAllViews();
            adContainer.addView(adWidget);

            // 绑定广告数据
            adWidget.bind(template);

            // 头部也要显示出来
            adHeaderView.setVisibility(View.VISIBLE);

            // 设置视频播放配置
            AdInteractionChecker checker =
                    Components.get(AdInteractionChecker.class);
            // The AdInteractionChecker component may be absent or may decline the config. In
            // either case a FeedCardView gets the config directly, and other card types get none.
            // The config turns sound off and sets dataFlowAutoStart to false.
            if (checker == null || !checker.applyVideoConfig(adWidget, videoPlayConfig)) {
                if (adWidget instanceof FeedCardView) {
                    ((FeedCardView) adWidget).setVideoPlayConfig(videoPlayConfig);
                }
            }

            // 绑定不感兴趣事件
            bindInteractionListener(adWidget);
        }
    }

    /**
     * 请求资讯页广告
     */
    private void requestAd() {
        // Reads page.scene, so the scene must be set on the page model before bind.
        PageRequestModel requestModel = new PageRequestModel(page.scene);
        requestModel.pageScene = page.scene.getPageScene();
        // Fixed page type sent with each request from this presenter.
        requestModel.pageType = 109;
        // page.template and the template field are the same object here, because onBind assigns
        // the field just before calling this method.
        requestModel.extraParams = AdInfoHelper.getExtraParams(page.template);

        PhotoInfo photoInfo = AdInfoHelper.getPhotoInfo(template);
        PhotoInfoParams requestParams = new PhotoInfoParams();
        requestParams.photoId = ResponseHelper.getPhotoId(photoInfo);
        requestParams.photoInfoKey = ResponseHelper.getPhotoInfoKey(photoInfo);

        // createRequest delegates to buildRequest, and parseData delegates to parseResult. Both
        // methods capture the request model and photo parameters built above.
        adRequest = new RequestFetcher() {
            @NonNull
            public ContentAdRequest buildRequest() {
                return new ContentAdRequest(requestModel, requestParams);
            }

            @NonNull
            protected AdResultData parseResult(final String jsonStr)
                    throws JSONException {
                JSONObject jsonObject = new JSONObject(jsonStr);
                AdResultData adResultData = new AdResultData(requestModel.scene);
                adResultData.parseJson(jsonObject);
                // Marks each parsed template as coming from content; an empty list skips the loop.
                if (adResultData.adTemplateList.size() > 0) {
                    for (AdTemplate data : adResultData.adTemplateList) {
                        data.mIsFromContent = true;
                    }
                }
                return adResultData;
            }

            @Override
            @NonNull
            protected BaseResultData parseData(final String jsonStr) throws JSONException {
                return parseResult(jsonStr);
            }

            @Override
            @NonNull
            public BaseRequest createRequest() {
                return buildRequest();
            }
        };

        // 请求成功后在主线程渲染第一个广告
        adRequest.request(new RequestListener<ContentAdRequest, AdResultData>() {
            @Override
            public void onSuccess(@NonNull ContentAdRequest request,
                          @NonNull final AdResultData data) {
                // An empty result renders nothing, so the header stays hidden.
                if (!data.isAdResultDataEmpty()) {
                    // Rendering adds and changes views, so it is posted to the UI thread.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only the first template is shown; any others in the result are
                            // dropped.
                            renderAd(data.adTemplateList.get(0));
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onBind() {
        super.onBind();
        // 每次bind后默认隐藏
        adHeaderView.setVisibility(View.GONE);
        // The header is added on each bind, after being hidden above.
        page.headerFooterAdapter.addHeaderView(adHeaderView);

        // Must be assigned before requestAd, which reads the photo info from it.
        template = page.template;
        requestAd();
    }

    @Override
    protected void onUnbind() {
        super.onUnbind();
        // Either may be null if no request was made or no card was rendered.
        if (adRequest != null) {
            adRequest.cancel();
        }
        if (adWidget != null) {
            adWidget.release();
        }
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // Inflated without attaching to the root; it joins the list only as a header added on
        // bind.
        adHeaderView = ViewInflater.inflate((ViewGroup) getRootView(), R.layout.ksad_news_header_ad_layout, false);
        adContainer = (FrameLayout) adHeaderView.findViewById(R.id.ksad_news_ad_container);
        feedPresenter = new FeedCardBinder();
    }
}
