// Stand-in for the ad SDK's patch presenter (not served): on bind, requests the patch of a photo that offers one; bound patch data gets a card, or the fallback card when it does not show.
package com.kwad.components.ct.detail.photo.kwai;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.kwad.components.core.request.model.PatchRequestContext;
import com.kwad.components.core.request.model.PatchRequestParams;
import com.kwad.components.ct.detail.DetailCallerContext;
import com.kwad.sdk.core.response.helper.PatchAdInfoHelper;
import com.kwad.sdk.core.response.helper.PhotoInfoHelper;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.mvp.Presenter;

public abstract class PhotoPatchPresenter extends Presenter implements View.OnClickListener {
    protected DetailCallerContext callerContext;
    protected AdTemplate adTemplate;
    protected AdStyleInfo.PlayDetailInfo.PatchAdInfo patchAdInfo;
    protected ViewGroup patchLayout;
    protected View patchView;
    protected View patchButton;
    protected FrameLayout cardContainer;
    protected PatchCard currentCard;
    protected boolean requestSucceeded;

    @Override
    protected void onCreate() {
        super.onCreate();
        patchLayout = (ViewGroup) getRootView();
        patchView = new FrameLayout(getContext());
        patchButton = patchView;
        cardContainer = new FrameLayout(getContext());
        patchLayout.addView(patchView);
        patchLayout.addView(cardContainer);
    }

    @Override
    protected void onBind() {
        super.onBind();
        callerContext = getCallerContext();
        adTemplate = callerContext.adTemplate;
        patchAdInfo = PatchAdInfoHelper.getPatchAdInfo(adTemplate);
        patchButton.setOnClickListener(this);
        if (shouldShow()) {
            performRequest(PhotoInfoHelper.getPhotoId(adTemplate.photoInfo), new PatchRequestParams(), new PatchRequestContext());
        }
    }

    @Override
    protected void onUnbind() {
        super.onUnbind();
        if (currentCard != null) {
            currentCard.hideCard();
            currentCard = null;
        }
    }

    protected void bindPatchData(AdTemplate adTemplate) {
        this.adTemplate = adTemplate;
        if (shouldSkipCard()) {
            return;
        }
        currentCard = createCard();
        onShowStart();
        if (!currentCard.showCard()) {
            fallbackToWebCard();
        }
    }

    /** Images are not fetched here. */
    protected void bindImage(ImageView imageView, String url) {
    }

    protected PatchCard createCard() {
        return new PatchAdWebCard();
    }

    @Override
    public void onClick(View view) {
        reportClose();
    }

    protected abstract void performRequest(long photoId, PatchRequestParams extras, PatchRequestContext callerContext);

    protected abstract boolean shouldShow();

    protected abstract boolean shouldSkipCard();

    protected abstract void onShowStart();

    protected abstract void reportLeave();

    protected abstract void reportClose();

    protected abstract void fallbackToWebCard();

    protected abstract void notifyCardShown();
}
