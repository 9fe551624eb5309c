// Stand-in for the ad SDK's patch card (not served): a card shown over a playing photo.
package com.kwad.components.ct.detail.photo.kwai;

public interface PatchCard {
    void hideCard();

    boolean showCard();
}
