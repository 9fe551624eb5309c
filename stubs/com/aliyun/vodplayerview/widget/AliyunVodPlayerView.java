// Stand-in for the Aliyun player widget (not served): a plain view that keeps its source and play state; no video is decoded or shown.
package com.aliyun.vodplayerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidSts;

/** start() marks it playing once it has a source; it never reaches the end, so completion is never told. */
public class AliyunVodPlayerView extends RelativeLayout {
    public enum Theme { Blue, Green, Orange, Red }

    private Object source;
    private boolean autoPlay;
    private boolean playing;
    private Theme theme = Theme.Blue;
    private IPlayer.OnCompletionListener completionListener;

    public AliyunVodPlayerView(Context context) {
        super(context);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Caching of played video (kept off: nothing is played). */
    public void setPlayingCache(boolean enable, String saveDir, int maxDurationSeconds, long maxSizeMb) {
    }

    public void setTheme(Theme theme) {
        this.theme = theme;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setLocalSource(UrlSource source) {
        setSource(source);
    }

    public void setVidSts(VidSts source) {
        setSource(source);
    }

    private void setSource(Object source) {
        this.source = source;
        playing = autoPlay;
    }

    /** The UrlSource or VidSts last given, or null. */
    public Object getSource() {
        return source;
    }

    public void start() {
        playing = source != null;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Does nothing here, whereas the Aliyun view resumes its player.
     */
    public void onResume() {
    }

    public void onStop() {
        playing = false;
    }

    public void onDestroy() {
        playing = false;
        source = null;
    }
}
