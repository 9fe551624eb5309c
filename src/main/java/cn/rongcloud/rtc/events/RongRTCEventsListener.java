/*
 * Callbacks through which the RTC engine reports remote users' stream, mute and publish changes,
 * users joining, leaving or going offline, first drawn frames, received messages, leaving the room
 * and newly added video tracks.
 */
package cn.rongcloud.rtc.events;

import cn.rongcloud.rtc.stream.remote.RongRTCAVInputStream;
import cn.rongcloud.rtc.user.RongRTCRemoteUser;

import io.rong.imlib.model.Message;

import java.util.List;

public interface RongRTCEventsListener {
    void onRemoteUserVideoStreamEnabled(RongRTCRemoteUser user, RongRTCAVInputStream stream, boolean enabled);

    void onRemoteUserAudioStreamMute(RongRTCRemoteUser user, RongRTCAVInputStream stream, boolean mute);

    void onRemoteUserPublishResource(RongRTCRemoteUser remoteUser, List<RongRTCAVInputStream> inputStreamList);

    void onRemoteUserUnPublishResource(RongRTCRemoteUser remoteUser, List<RongRTCAVInputStream> inputStreamList);

    void onUserOffline(RongRTCRemoteUser user);

    void onUserLeft(RongRTCRemoteUser remoteUser);

    void onUserJoined(RongRTCRemoteUser remoteUser);

    /**
     * The tag comes before the user id here, so implementers must read the arguments in that
     * order.
     */
    void onFirstFrameDraw(String tag, String uid);

    void onReceiveMessage(Message msg);

    void onLeaveRoom();

    void onVideoTrackAdd(String streamId, String tag);
}
