/*
 * Handles the local SDP. When an offer or answer is created, preferCodec rewrites its text with
 * the configured codecs, and the result is kept and applied as the connection's local description,
 * with this same object as observer. When that apply succeeds, the kept description goes to the
 * listener; an apply failure passes its message on.
 */
package cn.rongcloud.rtc.media;

import cn.rongcloud.rtc.RongRTCConfig;
import cn.rongcloud.rtc.core.RongRTCConnection;
import cn.rongcloud.rtc.core.SdpObserver;
import cn.rongcloud.rtc.core.SessionDescription;

public class RongRTCLocalSdpObserver implements SdpObserver {
    private RongRTCConfig config;
    private RongRTCConnection rongRTCConnection;
    private SdpLocalSetListener listener;
    private SessionDescription sessionDescription;

    public RongRTCLocalSdpObserver(RongRTCConfig config, RongRTCConnection rongRTCConnection, SdpLocalSetListener listener) {
        this.listener = listener;
        this.config = config;
        this.rongRTCConnection = rongRTCConnection;
    }

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        // The codec preference is applied before setting, so the description later given to the
        // listener is the rewritten one, not the one created.
        final String sdp = RongRTCConnectionClient.preferCodec(config, sessionDescription.description,
                config.getConnectionCodecs(), false, true);
        this.sessionDescription = new SessionDescription(sessionDescription.type, sdp);
        // Without a connection nothing is applied, so onSetSuccess and the listener are never
        // reached.
        if (rongRTCConnection != null) {
            rongRTCConnection.setLocalDescription(this, this.sessionDescription);
        }
    }

    @Override
    public void onSetSuccess() {
        if (listener != null) {
            listener.onLocalSdpSetSuccess(sessionDescription);
        }
    }

    @Override
    public void onCreateFailure(String s) {

    }

    @Override
    public void onSetFailure(String s) {
        if (listener != null) {
            listener.onLocalSetError(s);
        }
    }

    public interface SdpLocalSetListener {
        void onLocalSdpSetSuccess(SessionDescription description);

        void onLocalSetError(String errorMsg);
    }
}
