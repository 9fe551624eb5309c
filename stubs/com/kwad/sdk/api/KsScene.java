// Stand-in for the ad SDK's scene (not served): the position a content page is loaded for.
package com.kwad.sdk.api;

import com.kwad.sdk.internal.api.SceneImpl;

import java.io.Serializable;

public interface KsScene extends Serializable {
    long getPosId();

    class Builder {
        private final long posId;

        public Builder(long posId) {
            this.posId = posId;
        }

        public KsScene build() {
            return new SceneImpl(posId);
        }
    }
}
