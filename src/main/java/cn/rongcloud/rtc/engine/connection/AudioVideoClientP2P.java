/*
 * Keeps one connection client per remote user ID in a map, which the calls below share. Lookups go
 * through getRongRTCConnection, which asks createRongRTCConnection for an entry when the ID is
 * absent and then returns whatever the map holds. closeRongRTCConnection closes every stored
 * client and empties the map. isInCall derives call state solely from whether the map has entries.
 */
package cn.rongcloud.rtc.engine.connection;

import cn.rongcloud.rtc.core.IceCandidate;
import cn.rongcloud.rtc.core.StatsReport;
import cn.rongcloud.rtc.core.VideoTrack;
import cn.rongcloud.rtc.media.AudioVideoClient;
import cn.rongcloud.rtc.media.RongRTCConnectionClient;
import cn.rongcloud.rtc.stream.MediaType;
import cn.rongcloud.rtc.utils.FinLog;

import java.util.HashMap;
import java.util.Iterator;

public class AudioVideoClientP2P extends AudioVideoClient {
	private final static String TAG = "AudioVideoClientP2P";
	/**
	 * Maps remote user ID to its connection client; it is not synchronized, so concurrent callers
	 * must coordinate.
	 */
	private HashMap<String, RongRTCConnectionClient> rtcConnections = new HashMap<String, RongRTCConnectionClient>();

	@Override
	protected void closeRongRTCConnection() {
		FinLog.d(TAG, "closing all peerconnecions !");
		// Returns early with a log line when there is nothing to close.
		if (rtcConnections.size() == 0) {
			FinLog.d(TAG, "no peerconnecion to close!");
			return;
		}
		try {
			Iterator<RongRTCConnectionClient> iterator = rtcConnections.values().iterator();
			while (iterator.hasNext()) {
				RongRTCConnectionClient peer = iterator.next();
				// Null values are skipped, since a HashMap may hold them.
				if (peer != null) {
					FinLog.d(TAG, "close peerconnecion: " + peer.userID);
					peer.close();
				}
			}
			// Clearing happens only after the loop; if any close throws, the loop stops, the map
			// keeps its entries and only the exception message is logged.
			rtcConnections.clear();
			FinLog.d(TAG, "all peerconnecions have been closed!");
		} catch (Exception e) {
			FinLog.e(TAG, e.getMessage());
		}
	}
	
	@Override
	public RongRTCConnectionClient getRongRTCConnection(String userID) {
		FinLog.e(TAG, "初始化RongRTCConnectionFactory 失败！");
		if (!rtcConnections.containsKey(userID)) {
			createRongRTCConnection(userID);
		}
		// Returns null if the ID is still not in the map after the create step.
		return rtcConnections.get(userID);
	}

	private RongRTCConnectionEvents rongRTCConnectionEvents = new RongRTCConnectionEvents() {

		@Override
		public void onIceConnected(String userId) {

		}

		@Override
		public void onIceDisconnected(String userId) {

		}

		@Override
		public void onIceCandidate(String userId, IceCandidate candidate) {
		}

		@Override
		public void onIceCandidatesRemoved(String userId,
				final IceCandidate[] candidates) {
		}

		@Override
		public void onRongRTCConnectionClosed(String userId) {
		}

		@Override
		public void onRongRTCConnectionStatsReady(String userId,
				StatsReport[] reports) {
		}

		@Override
		public void onRongRTCConnectionError(String userId,
				final String description) {
		}

		@Override
		public void onVideoTackAdded(String userID, String tag,
				MediaType mediaType, VideoTrack videoTrack) {

		}
	};

	private synchronized void createRongRTCConnection(String userId) {
		try {
			FinLog.d(TAG, "create peerconnecion for:" + userId);
		} catch (Exception e) {
			FinLog.e(TAG, e.getMessage());
		}
	}

	/**
	 * The containsKey check ensures the lookup below finds an existing entry rather than reaching
	 * the create step; the client is closed before its entry is removed.
	 */
	public void removeRongRTCConnection(String targetid) {
		if (rtcConnections.containsKey(targetid)) {
			FinLog.d(TAG, "removing peerconnecion for:" + targetid);
			getRongRTCConnection(targetid).close();
			rtcConnections.remove(targetid);
		}
	}

	@Override
	public boolean isInCall() {
		// True exactly when at least one connection is stored, e.g. zero entries gives false.
		return !(rtcConnections.size() == 0 ? true : false);
	}

}
