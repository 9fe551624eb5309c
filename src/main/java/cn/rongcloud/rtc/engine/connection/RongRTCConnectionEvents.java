/*
 * Callbacks a connection reports through, each tagged with the remote user ID: ICE connection
 * changes, gathered or removed candidates, closure, stats, errors and added video tracks.
 */
package cn.rongcloud.rtc.engine.connection;

import cn.rongcloud.rtc.core.IceCandidate;
import cn.rongcloud.rtc.core.StatsReport;
import cn.rongcloud.rtc.core.VideoTrack;
import cn.rongcloud.rtc.stream.MediaType;

public interface RongRTCConnectionEvents {
	public void onIceConnected(String userID);

	public void onIceDisconnected(String userID);

	public void onIceCandidate(String userID, final IceCandidate candidate);

	public void onIceCandidatesRemoved(String userID,
									   final IceCandidate[] candidates);

	public void onRongRTCConnectionClosed(String userID);

	public void onRongRTCConnectionStatsReady(String userID,
											  final StatsReport[] reports);

	public void onRongRTCConnectionError(String userID, final String description);

	/**
	 * Passes the stream tag and media type along with the new track.
	 */
	public void onVideoTackAdded(String userID, String tag, MediaType videoType,
								 VideoTrack videoTrack);
}
