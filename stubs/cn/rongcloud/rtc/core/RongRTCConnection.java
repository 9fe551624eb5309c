// Stand-in for the media engine's peer connection (not served): writes an offer naming its local streams, takes an answer's streams as remote streams, and reports stats of what its tracks carried. No media is sent.
package cn.rongcloud.rtc.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RongRTCConnection {

    public enum TcpCandidatePolicy { ENABLED, DISABLED }

    public enum BundlePolicy { BALANCED, MAXBUNDLE, MAXCOMPAT }

    public enum RtcpMuxPolicy { NEGOTIATE, REQUIRE }

    public enum ContinualGatheringPolicy { GATHER_ONCE, GATHER_CONTINUALLY }

    public enum KeyType { RSA, ECDSA }

    public enum ExternalEncryptType { ExternalEncryptNone }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_REMOTE_OFFER, CLOSED }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public static class IceServer {
        public final String uri;

        public IceServer(String uri) {
            this.uri = uri;
        }
    }

    public static class RTCConfiguration {
        public final List<IceServer> iceServers;
        public TcpCandidatePolicy tcpCandidatePolicy;
        public BundlePolicy bundlePolicy;
        public RtcpMuxPolicy rtcpMuxPolicy;
        public ContinualGatheringPolicy continualGatheringPolicy;
        public KeyType keyType;
        public ExternalEncryptType externalEncryptType;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams);
    }

    private static final String[] KINDS = {"audio", "video"};
    private final Observer observer;
    private final List<MediaStream> localStreams = new ArrayList<>();
    private final Map<String, MediaStream> remoteStreams = new LinkedHashMap<>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private IceConnectionState iceState = IceConnectionState.NEW;
    private int version;
    private int iceGeneration;
    private boolean disposed;

    RongRTCConnection(Observer observer) {
        this.observer = observer;
    }

    public synchronized boolean addStream(MediaStream stream) {
        if (!localStreams.contains(stream)) {
            localStreams.add(stream);
        }
        return true;
    }

    public synchronized void removeStream(MediaStream stream) {
        localStreams.remove(stream);
    }

    public synchronized int getStreamSize() {
        return localStreams.size();
    }

    /** One m-section per kind (kept when asked to receive it), naming each local track as "a=msid:label trackId". */
    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        String offer;
        synchronized (this) {
            if (disposed) {
                offer = null;
            } else {
                // Only mandatory constraints are read, so optional IceRestart or OfferToReceive
                // entries have no effect here. WebRTC reads both lists.
                if ("true".equals(constraints.get("IceRestart"))) {
                    iceGeneration++;
                }
                StringBuilder sdp = new StringBuilder("v=0\r\no=- 1 ").append(++version)
                        .append(" IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\na=group:BUNDLE audio video\r\n");
                for (String kind : KINDS) {
                    StringBuilder msids = new StringBuilder();
                    for (MediaStream stream : localStreams) {
                        for (MediaStreamTrack track : "audio".equals(kind) ? stream.audioTracks : stream.videoTracks) {
                            msids.append("a=msid:").append(stream.label()).append(' ').append(track.id()).append("\r\n");
                        }
                    }
                    boolean receive = "true".equals(constraints.get("audio".equals(kind) ? "OfferToReceiveAudio" : "OfferToReceiveVideo"));
                    if (msids.length() == 0 && !receive) {
                        continue;
                    }
                    sdp.append("audio".equals(kind) ? "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\n" : "m=video 9 UDP/TLS/RTP/SAVPF 96 98 100\r\n")
                            .append("c=IN IP4 0.0.0.0\r\na=ice-ufrag:u").append(iceGeneration).append("\r\na=mid:").append(kind).append("\r\n")
                            .append(msids.length() == 0 ? "a=recvonly\r\n" : "a=sendrecv\r\n")
                            .append("audio".equals(kind) ? "a=rtpmap:111 opus/48000/2\r\n"
                                    : "a=rtpmap:96 VP8/90000\r\na=rtpmap:98 VP9/90000\r\na=rtpmap:100 H264/90000\r\n")
                            .append(msids);
                }
                offer = sdp.toString();
            }
        }
        // The observer is called before createOffer returns, on the caller's thread. A WebRTC peer
        // connection reports later on its signaling thread.
        if (offer == null) {
            sdpObserver.onCreateFailure("connection is disposed");
        } else {
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, offer));
        }
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        String error = check(sdp);
        if (error == null) {
            synchronized (this) {
                localDescription = sdp;
            }
            sdpObserver.onSetSuccess();
        } else {
            sdpObserver.onSetFailure(error);
        }
    }

    /** The answer's msid lines are the remote streams: new labels are added, missing ones removed. */
    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        String error = check(sdp);
        if (error != null) {
            sdpObserver.onSetFailure(error);
            return;
        }
        Map<String, MediaStream> streams = new LinkedHashMap<>();
        String kind = null;
        for (String line : sdp.description.split("\r?\n")) {
            if (line.startsWith("m=")) {
                kind = line.substring(2, line.indexOf(' '));
            } else if (line.startsWith("a=msid:") && kind != null) {
                String[] parts = line.substring(7).trim().split(" ");
                MediaStream stream = streams.get(parts[0]);
                if (stream == null) {
                    stream = new MediaStream(parts[0]);
                    streams.put(parts[0], stream);
                }
                String trackId = parts.length > 1 ? parts[1] : parts[0] + "_" + kind;
                if ("audio".equals(kind)) {
                    stream.addTrack(new AudioTrack(trackId));
                } else if ("video".equals(kind)) {
                    stream.addTrack(new VideoTrack(trackId));
                }
            }
        }
        List<MediaStream> added = new ArrayList<>();
        List<MediaStream> removed = new ArrayList<>();
        boolean connected;
        synchronized (this) {
            remoteDescription = sdp;
            for (String label : new ArrayList<>(remoteStreams.keySet())) {
                if (!streams.containsKey(label)) {
                    removed.add(remoteStreams.remove(label));
                }
            }
            for (MediaStream stream : streams.values()) {
                if (!remoteStreams.containsKey(stream.label())) {
                    remoteStreams.put(stream.label(), stream);
                    added.add(stream);
                }
            }
            // Setting any remote description marks ICE as connected at once, with no checking step
            // and no candidates. WebRTC reaches CONNECTED only after ICE checks succeed.
            connected = iceState != IceConnectionState.CONNECTED;
            iceState = IceConnectionState.CONNECTED;
        }
        for (MediaStream stream : removed) {
            observer.onRemoveStream(stream);
        }
        for (MediaStream stream : added) {
            observer.onAddStream(stream);
        }
        sdpObserver.onSetSuccess();
        if (connected) {
            observer.onIceConnectionChange(IceConnectionState.CONNECTED);
        }
    }

    /**
     * Only the v=0 prefix is checked here. WebRTC parses the whole SDP and fails on a malformed
     * line.
     */
    private synchronized String check(SessionDescription sdp) {
        if (disposed) {
            return "connection is disposed";
        }
        return sdp == null || sdp.description == null || !sdp.description.startsWith("v=0") ? "not an SDP" : null;
    }

    public synchronized SessionDescription getLocalDescription() {
        return localDescription;
    }

    public synchronized SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    /**
     * Candidates are only stored and never used, while WebRTC hands them to ICE.
     */
    public synchronized boolean addIceCandidate(IceCandidate candidate) {
        return !disposed && remoteCandidates.add(candidate);
    }

    /** One "ssrc" report a track (sent or received: the frames and bytes it carried) and the active candidate pair. */
    public boolean getStats(StatsObserver statsObserver, MediaStreamTrack track) {
        List<StatsReport> reports = new ArrayList<>();
        synchronized (this) {
            if (disposed) {
                return false;
            }
            double now = System.currentTimeMillis();
            for (MediaStream stream : localStreams) {
                addTrackReports(reports, stream, track, now, "Sent", "bytesSent", "packetsSent");
            }
            for (MediaStream stream : remoteStreams.values()) {
                addTrackReports(reports, stream, track, now, "Received", "bytesReceived", "packetsReceived");
            }
            // Round-trip time is fixed at 0 here, and the pair is active only while the fake ICE
            // state is CONNECTED.
            reports.add(new StatsReport("Conn-audio-1-0", "googCandidatePair", now, new StatsReport.Value[]{
                    new StatsReport.Value("googActiveConnection", String.valueOf(iceState == IceConnectionState.CONNECTED)),
                    new StatsReport.Value("googRtt", "0")}));
        }
        // The reports arrive before getStats returns, on the caller's thread, while WebRTC
        // delivers them later on its signaling thread.
        statsObserver.onComplete(reports.toArray(new StatsReport[0]));
        return true;
    }

    private static void addTrackReports(List<StatsReport> reports, MediaStream stream, MediaStreamTrack only, double now,
                                        String direction, String bytesName, String packetsName) {
        List<MediaStreamTrack> tracks = new ArrayList<>();
        tracks.addAll(stream.audioTracks);
        tracks.addAll(stream.videoTracks);
        for (MediaStreamTrack track : tracks) {
            if (only != null && only != track) {
                continue;
            }
            boolean video = track instanceof VideoTrack;
            // Audio tracks always report 0 bytes and packets. Video tracks report VideoTrack's own
            // counters, with the codec named H264 whatever was offered. WebRTC measures what the
            // transport carried.
            reports.add(new StatsReport("ssrc_" + track.id() + "_" + direction, "ssrc", now, new StatsReport.Value[]{
                    new StatsReport.Value("googTrackId", track.id()),
                    new StatsReport.Value("mediaType", track.kind()),
                    new StatsReport.Value("googCodecName", video ? "H264" : "opus"),
                    new StatsReport.Value(bytesName, String.valueOf(video ? ((VideoTrack) track).bytes() : 0)),
                    new StatsReport.Value(packetsName, String.valueOf(video ? ((VideoTrack) track).frames() : 0)),
                    new StatsReport.Value("packetsLost", "0")}));
        }
    }

    public synchronized void dispose() {
        disposed = true;
        localStreams.clear();
        remoteStreams.clear();
        iceState = IceConnectionState.CLOSED;
    }
}
