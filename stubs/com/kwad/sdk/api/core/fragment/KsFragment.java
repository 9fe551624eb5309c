// Stand-in for the ad SDK's fragment (not served): a support-library fragment; the first one attached gives the SDK its context.
package com.kwad.sdk.api.core.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.kwad.sdk.KsAdSDKImpl;

public class KsFragment extends Fragment {
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        KsAdSDKImpl.get().init(context);
    }
}
