// Stand-in for the ad SDK's page caller context (not served): what a detail page's presenters are bound to.
package com.kwad.sdk.mvp;

public class PresenterPageAdapter extends CallerContext {
}
