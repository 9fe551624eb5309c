/*
 * Operations a call client exposes: muting local audio or video, toggling the speaker, switching
 * camera, hanging up, and looking up the connection for a user.
 */
package cn.rongcloud.rtc.engine.connection;

import cn.rongcloud.rtc.media.RongRTCConnectionClient;

public interface AudioVideoClientOperator {

	public void muteAudio(boolean mute);
	public void muteVideo(boolean mute);
	public void switchSpeaker(boolean enable);
	public void switchCamera();
	public void hangup();
	/**
	 * Returns the connection client tied to the given user ID.
	 */
	public RongRTCConnectionClient getRongRTCConnection(String userId);
	
	
}
