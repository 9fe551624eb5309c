// Stand-in for the ad SDK's url package (not served): a page's identity and page scene.
package com.kwad.sdk.core.scene;

import java.io.Serializable;

public class URLPackage implements Serializable {
    public final String identity;
    public final int page;

    public URLPackage(String identity, int page) {
        this.identity = identity;
        this.page = page;
    }
}
