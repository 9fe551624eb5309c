/*
 * Relays the result of applying a remote description to the listener: success carries no data, and
 * failure carries the error message. The creation callbacks do nothing.
 */
package cn.rongcloud.rtc.media;

import cn.rongcloud.rtc.RongRTCConfig;
import cn.rongcloud.rtc.core.RongRTCConnection;
import cn.rongcloud.rtc.core.SdpObserver;
import cn.rongcloud.rtc.core.SessionDescription;

public class RongRTCRemoteSdpObserver implements SdpObserver{

    private RongRTCConfig config;
    private RongRTCConnection rongRTCConnection;
    private SdpSetRemoteListener listener;
    private SessionDescription sessionDescription;

    public RongRTCRemoteSdpObserver(RongRTCConfig config, RongRTCConnection rongRTCConnection, SdpSetRemoteListener listener) {
        this.listener = listener;
        this.config = config;
        this.rongRTCConnection = rongRTCConnection;
    }

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {

    }

    @Override
    public void onSetSuccess() {
        if (listener != null) {
            listener.onRemoteSdpSetSuccess();
        }
    }

    @Override
    public void onCreateFailure(String s) {

    }

    /**
     * The error text is passed on unchanged, and a null listener drops it.
     */
    @Override
    public void onSetFailure(String s) {
        if (listener != null) {
            listener.onRemoteSetError(s);
        }
    }

    public interface SdpSetRemoteListener {
        void onRemoteSdpSetSuccess();

        void onRemoteSetError(String errorMsg);
    }
}
