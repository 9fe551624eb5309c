// Stand-in for the ad SDK's presenter caller context (not served): the state a presenter tree is bound to.
package com.kwad.sdk.mvp;

public class CallerContext {
    public void release() {
    }
}
