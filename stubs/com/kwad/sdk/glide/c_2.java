// Stand-in for the ad SDK's bundled image loader entry (not served): starts an image request for a page; images are not fetched.
package com.kwad.sdk.glide;

import android.content.Context;

import com.kwad.sdk.api.core.fragment.KsFragment;

public class c_2 {
    public static c_2 a(KsFragment fragment) {
        return new c_2();
    }

    public static c_2 a(Context context) {
        return new c_2();
    }

    public f_2 a(String url) {
        return new f_2(url);
    }
}
