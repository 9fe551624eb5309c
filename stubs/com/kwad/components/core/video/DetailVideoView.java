// Stand-in for the ad SDK's video view (not served): holds the video it would play; playback is not rebuilt.
package com.kwad.components.core.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.kwad.sdk.core.response.model.PhotoInfo;

public class DetailVideoView extends FrameLayout {
    private PhotoInfo.VideoInfo videoInfo;

    public DetailVideoView(Context context) {
        super(context);
    }

    public DetailVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoInfo(PhotoInfo.VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }
}
