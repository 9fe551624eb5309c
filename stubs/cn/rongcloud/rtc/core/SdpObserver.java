// Stand-in for the media engine's SDP observer (not served).
package cn.rongcloud.rtc.core;

public interface SdpObserver {
    void onCreateSuccess(SessionDescription sessionDescription);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
