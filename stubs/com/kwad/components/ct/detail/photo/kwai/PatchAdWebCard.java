// Stand-in for the ad SDK's web patch card (not served): web cards are not rebuilt, so it never shows and the presenter falls back to its native card.
package com.kwad.components.ct.detail.photo.kwai;

public class PatchAdWebCard implements PatchCard {
    private String promoteId;
    private String backUrl;

    public void setLinkParams(String promoteId, String backUrl) {
        this.promoteId = promoteId;
        this.backUrl = backUrl;
    }

    @Override
    public void hideCard() {
    }

    @Override
    public boolean showCard() {
        return false;
    }
}
