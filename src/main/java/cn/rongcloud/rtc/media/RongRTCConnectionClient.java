/*
 * Wraps one native peer connection for a user: it builds the connection with fixed transport
 * settings, runs the offer/answer exchange with the signaling server, and forwards connection
 * events to a RongRTCConnectionEvents listener tagged with userID. Negotiation goes createOffer,
 * then the local SDP observer, then sendSDPOffer, then the server's answer rewritten by
 * preferCodec, then setRemoteDescription, then the caller's callback. Most methods lock the client
 * instance and check mRongRTCConnection, isError and isClosing, so calls after close() return
 * early or report an error instead of touching a disposed connection. Once a remote stream
 * arrives, stats are polled on a dedicated HandlerThread, and userIdTrackIdMap links each track ID
 * in the reports to its stream label.
 */
package cn.rongcloud.rtc.media;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import cn.rongcloud.rtc.CenterManager;
import cn.rongcloud.rtc.RTCErrorCode;
import cn.rongcloud.rtc.RongRTCConfig;
import cn.rongcloud.rtc.core.AudioTrack;
import cn.rongcloud.rtc.core.DataChannel;
import cn.rongcloud.rtc.core.IceCandidate;
import cn.rongcloud.rtc.core.Logging;
import cn.rongcloud.rtc.core.MediaConstraints;
import cn.rongcloud.rtc.core.MediaStream;
import cn.rongcloud.rtc.core.RongRTCConnection;
import cn.rongcloud.rtc.core.RongRTCConnectionFactory;
import cn.rongcloud.rtc.core.RtpReceiver;
import cn.rongcloud.rtc.core.SessionDescription;
import cn.rongcloud.rtc.core.StatsObserver;
import cn.rongcloud.rtc.core.StatsReport;
import cn.rongcloud.rtc.core.VideoRenderer;
import cn.rongcloud.rtc.core.VideoTrack;
import cn.rongcloud.rtc.engine.connection.RongRTCConnectionEvents;
import cn.rongcloud.rtc.engine.report.StatusReportParser;
import cn.rongcloud.rtc.proxy.message.messagebeans.MediaResourceInfo;
import cn.rongcloud.rtc.stream.MediaType;
import cn.rongcloud.rtc.stream.local.RongRTCLocalSourceManager;
import cn.rongcloud.rtc.utils.FinLog;
import cn.rongcloud.rtc.utils.RongRTCUtils;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 管理Java层连接逻辑，信令交换
 */
public class RongRTCConnectionClient {
    private static final String TAG = "RongRTCConnectionClient";
    /**
     * 10 * 1000 = 10000 milliseconds, i.e. ten seconds.
     */
    private static final long ICE_CONNECT_PERIOD = 10 * 1000;
    private final PCObserver pcObserver = new PCObserver();
    public String userID;
    /**
     * Keys are track IDs and values are stream labels. onAddStream fills it, onRemoveStream
     * removes entries, close() clears it, and the stats parser reads it to attribute reports.
     */
    public HashMap<String, String> userIdTrackIdMap = new HashMap<>();
    public long streamtype;

    private MediaConstraints sdpMediaConstraints;
    private RongRTCConfig rongRTCConfig;
    private RongRTCConnection mRongRTCConnection;

    private boolean isReporting;
    private Handler reportHandler;
    private HandlerThread reportThread;

    private final static String DTLS_SRTP_KEY_AGREEMENT_CONSTRAINT = "DtlsSrtpKeyAgreement";
    private boolean isInitiator;
    SessionDescription localSdp;
    /**
     * Created with the connection; drainCandidates adds every queued candidate and then sets this
     * to null, so a second drain does nothing.
     */
    private LinkedList<IceCandidate> queuedRemoteCandidates;
    private RongRTCConnectionFactory factory;
    private boolean isError;
    private RongRTCConnectionEvents events;
    private OfferStatus offerStatus = OfferStatus.DONE;
    private String VIDEO_TYPE_SCREEN = "_screen";
    /**
     * True only while closeInternal runs and reset at its end; after close the lasting sign of a
     * closed client is mRongRTCConnection being null.
     */
    private boolean isClosing = false;
    /**
     * Self-rescheduling poll: each run requests stats and posts itself again 1000 ms later on
     * reportHandler, until the connection, the parser or the static listener is gone.
     */
    private Runnable mReport = new Runnable() {
        @Override
        public void run() {

            // This block locks the client, so it serializes with close().
            synchronized (RongRTCConnectionClient.this) {
                // A missing piece stops the loop for good; only getStats can start it again.
                if (mRongRTCConnection == null || statusReportParser == null || StatusReportParser.eventsListener == null) {
                    reportHandler.removeCallbacks(mReport);
                    return;
                }
                // getStats is asynchronous; results arrive later in statsObserver.onComplete.
                boolean getStatsResult = mRongRTCConnection.getStats(statsObserver, null);
                if (!getStatsResult) {
                    FinLog.e(TAG, "getStats() returns false!");
                }
                reportHandler.postDelayed(mReport, 1000);
            }
        }
    };
    StatusReportParser statusReportParser = new StatusReportParser();
    private StatsObserver statsObserver = new StatsObserver() {
        @Override
        public void onComplete(final StatsReport[] reports) {
            // Parsing is posted to reportHandler so it runs on the report thread rather than the
            // thread that delivered the stats.
            reportHandler.post(new Runnable() {
                @Override
                public void run() {
                    statusReportParser.parse(reports, userIdTrackIdMap);
                }
            });
        }
    };
    private Timer IceTimer = null;
    private int IceConnectTimes = 0;

    /**
     * Factory and config come from the RongRTCLocalSourceManager singleton and the connection is
     * built at once. Without a factory, mRongRTCConnection stays null and the other methods treat
     * the client as unavailable.
     */
    public RongRTCConnectionClient(String userID, RongRTCConnectionEvents connectionEvents) {
        this.userID = userID;
        this.events = connectionEvents;

        this.factory = RongRTCLocalSourceManager.getInstance().getFactory();
        this.rongRTCConfig = RongRTCLocalSourceManager.getInstance().getRongRTCConfig();
        createRongRTCConnectionInternal();
    }

    private void createRongRTCConnectionInternal() {

        if (factory != null && !isError) {
            FinLog.d(TAG,
                    "Create RongRTC connection.");
            queuedRemoteCandidates = new LinkedList<IceCandidate>();

            MediaConstraints pcConstraints = null;

            pcConstraints = new MediaConstraints();
            // DTLS-SRTP key agreement is passed as an optional constraint with the value "false".
            pcConstraints.optional.add(new MediaConstraints.KeyValuePair(DTLS_SRTP_KEY_AGREEMENT_CONSTRAINT,
                    String.valueOf(false)));

            FinLog.d(TAG, "DTLS_SRTP_KEY_AGREEMENT_CONSTRAINT= " + String.valueOf(false));

            // The list stays empty, so no STUN or TURN servers are given to the connection.
            List<RongRTCConnection.IceServer> iceServers = new ArrayList<RongRTCConnection.IceServer>();

            RongRTCConnection.RTCConfiguration rtcConfig =
                    new RongRTCConnection.RTCConfiguration(iceServers);
            // Allows TCP candidates, bundles all media onto one transport, requires RTCP on the
            // RTP port, and keeps gathering candidates after the first round.
            rtcConfig.tcpCandidatePolicy = RongRTCConnection.TcpCandidatePolicy.ENABLED;
            rtcConfig.bundlePolicy = RongRTCConnection.BundlePolicy.MAXBUNDLE;
            rtcConfig.rtcpMuxPolicy = RongRTCConnection.RtcpMuxPolicy.REQUIRE;
            rtcConfig.continualGatheringPolicy = RongRTCConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
            // Use ECDSA encryption.
            rtcConfig.keyType = RongRTCConnection.KeyType.ECDSA;
            rtcConfig.externalEncryptType = RongRTCConnection.ExternalEncryptType.ExternalEncryptNone;

            // Assigned under the client lock so the other synchronized methods never see a
            // half-set reference.
            synchronized (RongRTCConnectionClient.this) {
                mRongRTCConnection = factory.createRongRTCConnection(
                        rtcConfig, pcConstraints, pcObserver);
                FinLog.d(TAG, "RongRTC connection created." + mRongRTCConnection);
            }

            // Reset here; createOffer sets it to true.
            isInitiator = false;
            factory.setExternalEncrypt(false);
            Logging.enableTracing(
                    "logcat:",
                    EnumSet.of(Logging.TraceLevel.TRACE_DEFAULT));
        } else {
            FinLog.e(TAG, "RongRTCConnectionFactory is not created");
        }
    }

    /**
     * Offer without ICE restart. Errors map as follows: a local offer failure gives
     * RongRTCCodeSessionDegotiateOfferError, a signaling failure passes the server's code through,
     * and a failure to apply the answer gives RongRTCCodeSessionDegotiateSetRemoteError. A null
     * callback is allowed and simply gets nothing.
     */
    public void exchangeRemoteSDP(final ExchangeSDPCallBack exchangeSDPCallBack) {
        FinLog.i(TAG, "exchangeRemoteSDP()");

        createOffer(false, new RongRTCLocalSdpObserver.SdpLocalSetListener() {
            @Override
            public void onLocalSdpSetSuccess(final SessionDescription sessionDescription) {
                FinLog.i(TAG, "onLocalSdpSetSuccess() localSdp type" + sessionDescription.type);
                final String localSdp = sessionDescription.description;
                Log.i(TAG, localSdp);
                // Sends the offer for the current room; on success the server returns the answer
                // SDP and the list of published media resources.
                RongMediaSignalClient.getInstance().sendSDPOffer(CenterManager.getInstance().getRongRTCRoom(),
                        sessionDescription, new ExchangeSDPCallback() {
                            @Override
                            public void onSuccess(final SessionDescription remoteSdp, final List<MediaResourceInfo> publishMediaInfoList) {
                                FinLog.i(TAG, "sendSDPOffer onSuccess()");
                                // If the connection is null, errored or closing at this point,
                                // setRemoteDescription returns without calling either listener
                                // method, so exchangeSDPCallBack then receives no result at all.
                                setRemoteDescription(remoteSdp, new RongRTCRemoteSdpObserver.SdpSetRemoteListener() {
                                    @Override
                                    public void onRemoteSdpSetSuccess() {
                                        FinLog.i(TAG, "onRemoteSdpSetSuccess() remoteSdp type" + remoteSdp.type);
                                        Log.i(TAG, remoteSdp.description);
                                        if (null != exchangeSDPCallBack) {
                                            exchangeSDPCallBack.onSuccess(publishMediaInfoList);
                                        }
                                    }

                                    @Override
                                    public void onRemoteSetError(String error) {
                                        FinLog.e(TAG, "setRemoteDescription error: " + error);
                                        if (null != exchangeSDPCallBack) {
                                            exchangeSDPCallBack.onFailed(RTCErrorCode.RongRTCCodeSessionDegotiateSetRemoteError);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onFailed(RTCErrorCode errorCode) {
                                FinLog.e(TAG, "sendSDPOffer onFailed errorCode " + errorCode);
                                if (null != exchangeSDPCallBack) {
                                    exchangeSDPCallBack.onFailed(errorCode);
                                }
                            }
                        });
            }

            @Override
            public void onLocalSetError(String error) {
                FinLog.e(TAG, "onLocalSetError error: " + error);
                if (null != exchangeSDPCallBack) {
                    exchangeSDPCallBack.onFailed(RTCErrorCode.RongRTCCodeSessionDegotiateOfferError);
                }
            }
        });
    }

    /**
     * Same chain as the other overload, except ifIceRestart is passed to createOffer and ends up
     * as the IceRestart constraint.
     */
    public void exchangeRemoteSDP(boolean ifIceRestart, final ExchangeSDPCallBack exchangeSDPCallBack) {
        FinLog.i(TAG, "exchangeRemoteSDP() restartIce = true");

        createOffer(ifIceRestart, new RongRTCLocalSdpObserver.SdpLocalSetListener() {
            @Override
            public void onLocalSdpSetSuccess(final SessionDescription sessionDescription) {
                FinLog.i(TAG, "onLocalSdpSetSuccess() localSdp type" + sessionDescription.type);
                final String localSdp = sessionDescription.description;
                Log.i(TAG, localSdp);
                RongMediaSignalClient.getInstance().sendSDPOffer(CenterManager.getInstance().getRongRTCRoom(),
                        sessionDescription, new ExchangeSDPCallback() {
                            @Override
                            public void onSuccess(final SessionDescription remoteSdp, final List<MediaResourceInfo> publishMediaInfoList) {
                                FinLog.i(TAG, "sendSDPOffer onSuccess()");
                                setRemoteDescription(remoteSdp, new RongRTCRemoteSdpObserver.SdpSetRemoteListener() {
                                    @Override
                                    public void onRemoteSdpSetSuccess() {
                                        FinLog.i(TAG, "onRemoteSdpSetSuccess() remoteSdp type" + remoteSdp.type);
                                        Log.i(TAG, remoteSdp.description);
                                        if (null != exchangeSDPCallBack) {
                                            exchangeSDPCallBack.onSuccess(publishMediaInfoList);
                                        }
                                    }

                                    @Override
                                    public void onRemoteSetError(String error) {
                                        FinLog.e(TAG, "setRemoteDescription error: " + error);
                                        if (null != exchangeSDPCallBack) {
                                            exchangeSDPCallBack.onFailed(RTCErrorCode.RongRTCCodeSessionDegotiateSetRemoteError);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onFailed(RTCErrorCode errorCode) {
                                FinLog.e(TAG, "sendSDPOffer onFailed errorCode " + errorCode);
                                if (null != exchangeSDPCallBack) {
                                    exchangeSDPCallBack.onFailed(errorCode);
                                }
                            }
                        });
            }

            @Override
            public void onLocalSetError(String error) {
                FinLog.e(TAG, "onLocalSetError error: " + error);
                if (null != exchangeSDPCallBack) {
                    exchangeSDPCallBack.onFailed(RTCErrorCode.RongRTCCodeSessionDegotiateOfferError);
                }
            }
        });
    }

    public boolean addStream(MediaStream stream) {
        // Dereferences stream before any check, so stream must not be null.
        Log.i(TAG, "audioTracks.size() = " + stream.audioTracks.size());
        // Returns false when the connection was never created or has been closed; otherwise the
        // stream is added while the lock is held.
        synchronized (RongRTCConnectionClient.this) {
            if (mRongRTCConnection != null) {
                mRongRTCConnection.addStream(stream);
                return true;
            }
            return false;
        }
    }

    public boolean removeStream(MediaStream stream) {
        synchronized (RongRTCConnectionClient.this) {
            if (mRongRTCConnection != null) {
                mRongRTCConnection.removeStream(stream);
                return true;
            }
            return false;
        }
    }

    /**
     * Reports 0 when there is no connection.
     */
    public int getPublishedStreamSize() {
        synchronized (RongRTCConnectionClient.this) {
            return mRongRTCConnection != null ? mRongRTCConnection.getStreamSize() : 0;
        }
    }

    enum OfferStatus {
        SENDING,
        DONE
    }

    /**
     * Clears the track map, then closes. The method's lock and the block inside closeInternal use
     * the same monitor, and Java locks are reentrant, so this does not deadlock.
     */
    public synchronized void close() {
        userIdTrackIdMap.clear();
        closeInternal();
    }

    private void closeInternal() {
        synchronized (RongRTCConnectionClient.this) {
            // Guards against a nested close on the same thread, for example from inside
            // onRongRTCConnectionClosed; the nested call finds isClosing true and does nothing.
            if (!isClosing) {
                isClosing = true;
                if (mRongRTCConnection != null) {
                    FinLog.d(TAG,
                            "trying to close RongRTC connetion: " + mRongRTCConnection.getClass().toString());
                    // Stops the stats loop before disposing, so mReport does not query a disposed
                    // connection; quitting the looper ends the report thread.
                    if (reportHandler != null) {
                        reportHandler.removeCallbacks(mReport);
                        reportHandler.getLooper().quit();
                        isReporting = false;
                    }
                    // Dispose comes first, then the reference is set to null so every later call
                    // sees the client as closed.
                    mRongRTCConnection.dispose();
                    mRongRTCConnection = null;
                    FinLog.d(TAG, "RongRTC connection closed.");
                }
                // The listener is told once with userID, and the reference is then dropped.
                if (events != null) {
                    events.onRongRTCConnectionClosed(userID);
                }
                events = null;
                isClosing = false;
            }
        }
    }

    /**
     * Starts stats polling. The thread is created only once, a handler is created whenever polling
     * is not already on, and the first poll runs after 1000 ms. Does nothing without a connection
     * or after an error.
     */
    private void getStats() {
        if (mRongRTCConnection == null || isError) {
            return;
        }
        if (reportThread == null) {
            reportThread = new HandlerThread("reportStats-Thread");
            reportThread.start();
        }
        if (!isReporting) {
            reportHandler = new Handler(reportThread.getLooper());
            reportHandler.postDelayed(mReport, 1000);
            isReporting = true;
        }
    }

    /**
     * A fresh constraint set is built on each call and also kept in sdpMediaConstraints. It asks
     * to receive both video and audio, and IceRestart is always present as "true" or "false".
     */
    private MediaConstraints getSdpMediaConstraints(boolean restartIce) {
        sdpMediaConstraints = new MediaConstraints();
        sdpMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));

        sdpMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));

        if (restartIce) {
            sdpMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("IceRestart", "true"));
        } else {
            sdpMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("IceRestart", "false"));
        }
        return sdpMediaConstraints;
    }

    /**
     * localSdpSetListener must not be null. When the connection is missing or errored, or is
     * closing, the error is reported synchronously on the caller's thread while the lock is held.
     * Otherwise RongRTCLocalSdpObserver reports the result asynchronously.
     */
    public void createOffer(final boolean ifIceRestart, final RongRTCLocalSdpObserver.SdpLocalSetListener localSdpSetListener) {
        synchronized (RongRTCConnectionClient.this) {
            if (mRongRTCConnection != null && !isError) {
                FinLog.d(TAG, " Create OFFER");
                isInitiator = true;
                if (!isClosing) {
                    mRongRTCConnection.createOffer(new RongRTCLocalSdpObserver(rongRTCConfig, mRongRTCConnection, localSdpSetListener), getSdpMediaConstraints(ifIceRestart));
                } else {
                    localSdpSetListener.onLocalSetError("isClosing == true");
                }
            } else {
                localSdpSetListener.onLocalSetError("mRongRTCConnection == null");
            }
        }
    }

    public void setRemoteDescription(SessionDescription sdp, RongRTCRemoteSdpObserver.SdpSetRemoteListener remoteListener) {
        synchronized (RongRTCConnectionClient.this) {
            // firstTime becomes true when no remote description has been applied yet, i.e. on the
            // first negotiation; preferCodec then adds a start bitrate.
            boolean firstTime = false;
            // Returns silently and calls neither listener method.
            if (mRongRTCConnection == null || isError || isClosing) {
                FinLog.e(TAG, "blinkConnection == null，放弃本次设置");
                return;
            }
            if (mRongRTCConnection.getRemoteDescription() == null) {
                firstTime = true;
            }
            String sdpDescription = sdp.description;
            // The configured connection codec is promoted in the video section (isAudio is false),
            // and bitrate hints are added before the answer is applied.
            sdpDescription = preferCodec(rongRTCConfig, sdpDescription, rongRTCConfig.getConnectionCodecs(), false, firstTime);
            SessionDescription sdpRemote = new SessionDescription(sdp.type, sdpDescription);
            if (!isClosing) {
                mRongRTCConnection.setRemoteDescription(new RongRTCRemoteSdpObserver(rongRTCConfig, mRongRTCConnection, remoteListener), sdpRemote);
            }
        }
    }

    /**
     * onSuccess carries the published media list from the server's answer; onFailed carries an
     * RTCErrorCode.
     */
    public interface ExchangeSDPCallBack {
        void onSuccess(List<MediaResourceInfo> publishMediaInfoList);

        void onFailed(RTCErrorCode errorCode);
    }

    /**
     * Always logs. The listener is notified only while isError is false, and this method does not
     * set isError itself.
     */
    private void reportError(final String errorMessage) {
        FinLog.e(TAG, "RongRTC connection error: " + errorMessage);
        if (!isError) {
            events.onRongRTCConnectionError(userID, errorMessage);
        }
    }

    /**
     * Rewrites an SDP string: it normalizes line endings to CRLF, drops lines containing
     * "extmap:5", adds a b=AS line after "a=mid:video", appends fmtp bitrate hints to the codec's
     * rtpmap line, and moves the codec's payload type to the front of the chosen m-line.
     */
    public static String preferCodec(RongRTCConfig blinkConfig, String sdpDescription,
                                     String codec, boolean isAudio, boolean firstTime) {
        String[] lines = sdpDescription.split("\r\n");

        // If there are no CRLF separators, the text is split on LF and joined with CRLF. For
        // example, "v=0\no=x" becomes "v=0\r\no=x\r\n".
        if (lines.length == 1) {
            String[] lfLines = sdpDescription.split("\n");
            if (lfLines.length > 0) {
                StringBuilder sb = new StringBuilder();
                for (String l : lfLines) {
                    sb.append(l).append("\r\n");
                }
                sdpDescription = sb.toString();
                lines = sdpDescription.split("\r\n");
            }
        }

        int mLineIndex = -1;
        String codecRtpMap = null;

        // Group 1 captures the payload type. With codec "H264", the line "a=rtpmap:96 H264/90000"
        // yields "96".
        String regex = "^a=rtpmap:(\\d+) " + codec + "(/\\d+)+[\r]?$";
        Pattern codecPattern = Pattern.compile(regex);
        String mediaDescription = "m=video ";
        if (isAudio) {
            mediaDescription = "m=audio ";
        }
        String candidateDescription = "a=candidate";
        // The leading CRLF means text appended to a line becomes a separate SDP line once the
        // array is joined.
        String fmtpDescription = "\r\na=fmtp:%s x-google-min-bitrate=%d;";
        String mediaBitrateDescription = "\r\nb=AS:%d";
        String startBitrate = "x-google-start-bitrate=%d";
        String mVideo = "a=mid:video";
        for (int i = 0; i < lines.length; i++) {
            // The last matching m-line wins. The m-line itself skips the checks in the else
            // branch.
            if (lines[i].startsWith(mediaDescription)) {
                mLineIndex = i;
            } else {
                if (lines[i].startsWith(mVideo)) {
                    // With getMaxRate() = 900, "a=mid:video" becomes "a=mid:video\r\nb=AS:900".
                    // This happens even when isAudio is true.
                    lines[i] = lines[i] + RongRTCUtils.StringFormat(mediaBitrateDescription, blinkConfig.getMaxRate());
                }

                if (lines[i].startsWith(candidateDescription)) {
                    FinLog.d(TAG, lines[i]);
                }

                // The line is blanked rather than removed; blank entries are skipped when the
                // array is joined.
                if (lines[i].contains("extmap:5")) {
                    lines[i] = "";
                }
                Matcher codecMatcher = codecPattern.matcher(lines[i]);
                // codecRtpMap ends up as the payload type of the last matching rtpmap line.
                if (codecMatcher.matches()) {
                    codecRtpMap = codecMatcher.group(1);
                    fmtpDescription = RongRTCUtils.StringFormat(fmtpDescription, codecRtpMap, blinkConfig.getMinRate());
                    StringBuffer codecBuffer = new StringBuffer(fmtpDescription);
                    if (firstTime || RongRTCUtils.VIDEOMODE) {
                        // Integer midpoint of the configured limits. With min 300 and max 900,
                        // "a=rtpmap:96 H264/90000" gains "\r\na=fmtp:96
                        // x-google-min-bitrate=300;x-google-start-bitrate=600".
                        int middleBitRate = (blinkConfig.getMaxRate() + blinkConfig.getMinRate()) / 2;
                        startBitrate = RongRTCUtils.StringFormat(startBitrate, middleBitRate);
                        codecBuffer.append(startBitrate);
                        // The static flag is used up once, so a later call that is not the first
                        // gets no start bitrate unless VIDEOMODE is set again.
                        RongRTCUtils.VIDEOMODE = false;
                    }

                    lines[i] = lines[i] + codecBuffer.toString();
                }
            }
        }
        // Even when nothing can be promoted, the lines are rejoined so that the edits above still
        // reach the returned text.
        if (mLineIndex == -1 || codecRtpMap == null) {
            StringBuilder sb = new StringBuilder();
            for (String line : lines) {
                if (!TextUtils.isEmpty(line)) {
                    sb.append(line).append("\r\n");
                }
            }
            sdpDescription = sb.toString();
        }

        if (mLineIndex == -1) {
            FinLog.w(TAG, "No " + mediaDescription + " line, so can't prefer " + codec);
        } else if (codecRtpMap == null) {
            FinLog.w(TAG, "No rtpmap for " + codec);
        } else {
            FinLog.d(TAG, "Found " + codec + " rtpmap " + codecRtpMap + ", prefer at "
                    + lines[mLineIndex]);
            // "m=video 9 UDP/TLS/RTP/SAVPF 96 97 98" with codecRtpMap "98" becomes "m=video 9
            // UDP/TLS/RTP/SAVPF 98 96 97". The first three fields are kept and every later copy of
            // the chosen type is dropped.
            String[] origLineParts = lines[mLineIndex].split(" ");
            // An m-line with no payload types after the first three fields is left unchanged.
            if (origLineParts.length > 3) {
                StringBuilder newMLine = new StringBuilder();
                int origPartIndex = 0;
                newMLine.append(origLineParts[origPartIndex++]).append(" ");
                newMLine.append(origLineParts[origPartIndex++]).append(" ");
                newMLine.append(origLineParts[origPartIndex++]).append(" ");
                newMLine.append(codecRtpMap);
                for (; origPartIndex < origLineParts.length; origPartIndex++) {
                    if (!origLineParts[origPartIndex].equals(codecRtpMap)) {
                        newMLine.append(" ").append(origLineParts[origPartIndex]);
                    }
                }
                lines[mLineIndex] = newMLine.toString();
                FinLog.d(TAG,
                        "Change media description: " + lines[mLineIndex]);
            } else {
                FinLog.e(TAG, "Wrong SDP media description format: " + lines[mLineIndex]);
            }
            StringBuilder sb = new StringBuilder();
            for (String line : lines) {
                if (!TextUtils.isEmpty(line)) {
                    sb.append(line).append("\r\n");
                }
            }
            sdpDescription = sb.toString();

        }
        // The result is the input text when no rejoin happened, and CRLF-terminated text without
        // blank lines otherwise.
        return sdpDescription;
    }

    /**
     * Not synchronized, and it needs a non-null connection whenever candidates are still queued.
     */
    private void drainCandidates() {
        if (queuedRemoteCandidates != null) {
            FinLog.d(TAG, "Add " + queuedRemoteCandidates.size()
                    + " remote candidates");
            for (IceCandidate candidate : queuedRemoteCandidates) {
                mRongRTCConnection.addIceCandidate(candidate);
            }
            queuedRemoteCandidates = null;
        }
    }

    /**
     * Attaches the renderer only while the connection is open; otherwise the request is dropped
     * without notice.
     */
    public void renderVideoTrack(VideoTrack videoTrack, VideoRenderer videoRenderer) {
        synchronized (RongRTCConnectionClient.this) {
            if (isClosing || mRongRTCConnection == null) {
                return;
            }
            videoTrack.addRenderer(videoRenderer);
        }
    }


    /**
     * Reads the fields without taking the client lock.
     */
    public boolean isConnectionAvailable() {
        if (mRongRTCConnection == null) {
            return false;
        } else {
            return !isClosing;
        }

    }

    /**
     * Receives callbacks from the native connection and passes the relevant ones to events with
     * this client's userID.
     */
    private class PCObserver implements RongRTCConnection.Observer {
        @Override
        public void onIceCandidate(final IceCandidate candidate) {
            events.onIceCandidate(userID, (candidate));
        }

        @Override
        public void onIceCandidatesRemoved(final IceCandidate[] candidates) {
            events.onIceCandidatesRemoved(userID, candidates);
        }

        @Override
        public void onSignalingChange(
                RongRTCConnection.SignalingState newState) {
            FinLog.d(TAG, "SignalingState: " + newState);
        }

        @Override
        public void onIceConnectionChange(
                final RongRTCConnection.IceConnectionState newState) {
            FinLog.e(TAG, "IceConnectionState: " + newState);
            // CONNECTED leads to onIceConnected, while DISCONNECTED and FAILED both lead to
            // onIceDisconnected; any other state is only logged.
            if (newState == RongRTCConnection.IceConnectionState.CONNECTED) {
                events.onIceConnected(userID);
            } else if (newState == RongRTCConnection.IceConnectionState.DISCONNECTED
                    || newState == RongRTCConnection.IceConnectionState.FAILED) {
                events.onIceDisconnected(userID);
            }
        }

        @Override
        public void onIceConnectionReceivingChange(boolean receiving) {
            FinLog.d(TAG, "IceConnectionReceiving changed to " + receiving);
        }

        @Override
        public void onIceGatheringChange(
                RongRTCConnection.IceGatheringState newState) {
            FinLog.d(TAG, "IceGatheringState: " + newState);
        }

        @Override
        public void onAddStream(final MediaStream stream) {
            // The first remote stream starts stats polling, but only if a stats listener is
            // registered.
            if (null != statusReportParser && StatusReportParser.eventsListener != null) {
                getStats();
            }
            // This locks the PCObserver instance, not the client, so it orders onAddStream and
            // onRemoveStream with each other but not with the client's synchronized methods.
            synchronized (this) {
                if (mRongRTCConnection == null || isError) {
                    return;
                }
                // Streams with more than one audio or video track, or with the label "default",
                // are rejected and reported as errors.
                if (stream.audioTracks.size() > 1 || stream.videoTracks.size() > 1 || "default".equals(stream.label())) {
                    reportError("Weird-looking stream: " + stream);
                    return;
                }
                String streamId = stream.label();
                FinLog.d(TAG, "onAddStream!!  userId == " + streamId);
                if (stream.audioTracks.size() == 1) {
                    AudioTrack audioTrack = stream.audioTracks.get(0);
                    String audioId = audioTrack.id();
                    // Records track ID to stream label so stats reports for this track can be
                    // attributed.
                    userIdTrackIdMap.put(audioId, streamId);
                }
                if (stream.videoTracks.size() == 1) {
                    VideoTrack videoTrack = stream.videoTracks.get(0);
                    String videoId = videoTrack.id();
                    userIdTrackIdMap.put(videoId, streamId);
                    MediaType type = MediaType.VIDEO;
                    final String userId = streamId;
                    String realUserId = userId;
                    String tag = "";
                    if (!TextUtils.isEmpty(userId)) {
                        // The label is split at its last underscore: "alice_screen" gives user
                        // "alice" and tag "screen", while "alice_" gives "alice" and an empty tag.
                        // "alice" and "_x" are kept whole because lastIndex is -1 or 0.
                        int lastIndex = userId.lastIndexOf('_');
                        if (lastIndex > 0 && lastIndex < userId.length()) {
                            realUserId = userId.substring(0, lastIndex);
                            if (lastIndex < userId.length() - 1) {
                                tag = userId.substring(lastIndex + 1, userId.length());
                            }
                        }
                    }
                    // Only streams that have a video track are announced; an audio-only stream is
                    // just recorded in the map.
                    events.onVideoTackAdded(realUserId, tag, type, videoTrack);
                }
            }
        }

        @Override
        public void onRemoveStream(
                MediaStream stream) {
            synchronized (this) {
                FinLog.i(TAG, "onRemoveStream()!! userId = " + stream.label());
                // Removing only the first track of each kind is enough because onAddStream accepts
                // at most one of each.
                if (stream.audioTracks.size() != 0) {
                    userIdTrackIdMap.remove(stream.audioTracks.get(0).id());
                }
                if (stream.videoTracks.size() != 0) {
                    userIdTrackIdMap.remove(stream.videoTracks.get(0).id());
                }
                String streamId = stream.label();
                if (streamId.endsWith(VIDEO_TYPE_SCREEN)) {
                    String mRemoteId = streamId.substring(0, streamId.length() - VIDEO_TYPE_SCREEN.length());
                    String mScreenId = mRemoteId + "ScreenSharing";
                }
            }
        }

        @Override
        public void onDataChannel(final DataChannel dc) {
            // Every incoming data channel is reported as a connection error.
            reportError("AppRTC doesn't use data channels, but got: " + dc.label()
                    + " anyway!");
        }

        /**
         * Renegotiation requests are ignored; in this class, offers are created only through
         * createOffer.
         */
        @Override
        public void onRenegotiationNeeded() {
        }

        @Override
        public void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {

        }

    }

}
