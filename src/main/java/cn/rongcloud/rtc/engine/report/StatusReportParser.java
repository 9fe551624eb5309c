/*
 * Turns one batch of stats reports into a StatusReport of per-stream and total bitrates, loss
 * rates and round-trip time, plus per-user received audio levels and the local input level, and
 * passes them to one static listener on the UI handler. Each parse diffs cumulative byte and
 * packet counters against the report kept from the previous call, so rates cover the interval
 * between successive calls. On the first call, bitrates equal the full cumulative totals. Receive
 * streams are grouped by user id through the supplied track map, send streams by track id. State
 * carried between calls lives in preStatusReport, the *_lastTime counters and the audio-level map,
 * so each instance's results depend on the sequence of its calls.
 */
package cn.rongcloud.rtc.engine.report;

import android.text.TextUtils;

import cn.rongcloud.rtc.CenterManager;
import cn.rongcloud.rtc.core.StatsReport;
import cn.rongcloud.rtc.events.RongRTCStatusReportListener;
import cn.rongcloud.rtc.utils.FinLog;

import java.util.HashMap;
import java.util.Map;

public class StatusReportParser {


    /**
     * The two bracketed constants are matched against the text of a report's toString, not against
     * value names. The rest are report types or value names.
     */
    private static final String mediaType_audio = "[mediaType: audio]";
    private static final String ssrc = "ssrc";
    private static final String googCodecName = "googCodecName";
    private static final String googTrackId = "googTrackId";
    private static final String mediaType = "mediaType";
    private static final String googRtt = "googRtt";
    private static final String googCandidatePair = "googCandidatePair";
    private static final String googActiveConnection_true = "[googActiveConnection: true]";

    private static final String audioOutputLevel = "audioOutputLevel";
    private static final String audioInputLevelStr = "audioInputLevel";



    //checkRcv
    private static final String  googFrameHeightReceived = "googFrameHeightReceived";
    private static final String  googFrameWidthReceived  = "googFrameWidthReceived";
    private static final String  googFrameRateReceived  = "googFrameRateReceived";
    private static final String  bytesReceived = "bytesReceived";

    private static final String  packetsReceived  = "packetsReceived";
    private static final String  packetsLost  = "packetsLost";

    //sendStatus
    private static final String  bytesSent = "bytesSent";
    private static final String  googFrameHeightSent  = "googFrameHeightSent";
    private static final String  googFrameRateSent  = "googFrameRateSent";
    private static final String  googFrameWidthSent  = "googFrameWidthSent";
    private static final String  packetsSentStr  = "packetsSent";


    /**
     * Maps user id to the received audio level string. Entries are added or replaced on each pass
     * and are never removed here, so a user keeps their last level.
     */
    private HashMap<String,String> audioReceivedLevel = new HashMap<>();
    private String audioInputLevel;
    /**
     * Percentages from 0 to 100, reset to 0 at the start of every pass.
     */
    private int packetSendLossRate = 0;
    private int packetRcvLossRate = 0;

    /**
     * Send counters hold the latest send report's values. The _lastTime fields keep the previous
     * pass's values so that per-pass deltas can be taken.
     */
    int packetsSent = 0;
    int packetsSendLost = 0;
    int packetsSent_lastTime = 0;
    int packetsSendLost_lastTime = 0;

    /**
     * Summed over every receive report in a pass and reset at the start of each pass.
     */
    int packetsRcv = 0;
    int packetsRcvLost = 0;
    int packetsRcv_lastTime = 0;
    int packetsRcvLost_lastTime = 0;

    /**
     * Starts as an empty report, so the first pass finds no previous beans in the maps and a
     * zeroed audio send bean.
     */
    private StatusReport preStatusReport = new StatusReport();

    /**
     * Static, so it is shared by every parser instance.
     */
    public static RongRTCStatusReportListener eventsListener = null;

    /**
     * Has 33 entries covering raw levels 0 to 32999 after dividing by 1000. For example, 4500
     * gives index 4 and level 4, 12000 gives index 12 and level 6, and anything from 22000 up
     * gives 9.
     */
    int[] currentLevel = new int[]{0, 1, 2, 3, 4, 4, 5 ,5 ,5 ,5, 6, 6, 6, 6, 6, 7, 7 ,7 ,7, 8, 8, 8, 9, 9 ,9, 9,9 , 9 ,9 ,9,9,9,9};

    /**
     * Replaces any previously registered listener. There is only one listener slot.
     */
    public static void registerStatusReportListener(RongRTCStatusReportListener listener) {
        if(eventsListener != listener) {
            eventsListener = listener;
        }
    }

    /**
     * Clears the slot only when the given listener is the current one, so unregistering a stale
     * listener does not drop a newer one.
     */
    public static void unRegisterStatusReportListener(RongRTCStatusReportListener listener) {
        if(eventsListener == listener) {
            eventsListener = null;
        }
    }



    /**
     *
     * @param reports 统计报告列表
     * @param userIdTrackIdMap 用户ID-TrackId映射表
     */
    public void parse(StatsReport[] reports, HashMap<String, String>userIdTrackIdMap) {
        // Nothing is parsed while no listener is registered. parseStatusReport posts the
        // connection stats first, then this posts the audio levels. The listener is checked again
        // inside run because it can be unregistered before the runnable executes.
        if(eventsListener != null){
            parseStatusReport(reports,userIdTrackIdMap);
            CenterManager.getInstance().getUiHandler().post(new Runnable() {
                @Override
                public void run() {
                    if(eventsListener != null){
                        eventsListener.onAudioReceivedLevel(audioReceivedLevel);
                        eventsListener.onAudioInputLevel(audioInputLevel);
                    }
                }
            });
        }

    }

    private void parseStatusReport(StatsReport[] reports, HashMap<String,String> userIdTrackIdMap){
        // Only the receive counters are zeroed here. The send counters keep last pass's values
        // until a send report overwrites them, so a pass without send reports gives a zero send
        // delta.
        packetSendLossRate = 0;
        packetRcvLossRate = 0;
        packetsRcv = 0;
        packetsRcvLost = 0;

        // Final so the runnable posted at the end can hand it to the listener.
        final StatusReport statusReport = new StatusReport();
        statusReport.bitRateRcv = 0;
        statusReport.bitRateSend = 0;

        StatusBean status;
        for (StatsReport report : reports) {
            try {
                // Reset for every report, so a report without googTrackId gets an empty track id.
                String trackId = "";
                if (report.type.equals(ssrc)) {
                    //接收
                    if (report.toString().contains(packetsReceived)) {
                        status = new StatusBean();
                        status.isSend = false;
                        for (StatsReport.Value value : report.values) {
                            switch (value.name) {
                                case googTrackId:
                                    trackId = value.value;
                                    break;
                                case googCodecName:
                                    status.codecName = value.value;
                                    break;
                                case mediaType:
                                    status.mediaType = value.value;
                                    break;
                                case googRtt:
                                    status.rtt = toLong(value.value);
                                    break;
                                case bytesReceived:
                                    // Cumulative kilobits: for example, 128000 bytes times 8
                                    // divided by 1024 gives 1000. The per-pass bitrate is the
                                    // difference between passes.
                                    status.totalBitRate = toLong(value.value)*8/1024;
                                    break;
                                case googFrameRateReceived:
                                    status.frameRate = toLong(value.value);
                                    break;
                                case googFrameWidthReceived:
                                    status.frameWidth = toLong(value.value);
                                    break;
                                case googFrameHeightReceived:
                                    status.frameHeight = toLong(value.value);
                                    break;
                                case packetsLost:
                                    status.packetsLost = toLong(value.value);
                                    // Added to the pass totals even when the track id later proves
                                    // unmapped.
                                    packetsRcvLost += toLong(value.value);
                                    break;
                                case packetsReceived:
                                    status.packets = toLong(value.value);
                                    packetsRcv += toLong(value.value);
                                    break;
                            }
                        }
                        // Receive streams whose track id is not in the map are left out of the
                        // report maps.
                        if (userIdTrackIdMap.containsKey(trackId)) {
                            status.id = userIdTrackIdMap.get(trackId);
                            // Audio is recognised by the bracketed text in the report string.
                            // Anything else is filed as video.
                            if (report.toString().contains(mediaType_audio)) {
                                if (statusReport.statusAudioRcvs.get(status.id) == null) {
                                    statusReport.statusAudioRcvs.put(status.id, status);
                                } else {
                                    // Several streams for the same user are merged: totalBitRate
                                    // and packetsLost are summed, while packets and the other
                                    // fields come from the later report. Bitrates are computed
                                    // only after the loop, so the diff sees the merged totals.
                                    status.totalBitRate = status.totalBitRate + statusReport.statusAudioRcvs.get(status.id).totalBitRate;
                                    status.packetsLost = status.packetsLost + statusReport.statusAudioRcvs.get(status.id).packetsLost;
                                    statusReport.statusAudioRcvs.put(status.id, status);
                                }
                            } else {
                                if (statusReport.statusVideoRcvs.get(status.id) == null) {
                                    statusReport.statusVideoRcvs.put(status.id, status);
                                } else {
                                    status.totalBitRate = status.totalBitRate + statusReport.statusVideoRcvs.get(status.id).totalBitRate;
                                    status.packetsLost = status.packetsLost + statusReport.statusVideoRcvs.get(status.id).packetsLost;
                                    statusReport.statusVideoRcvs.put(status.id, status);
                                }
                            }
                        }
                    }

                    // Checked separately from the receive test, so a report whose text mentions
                    // both enters both branches.
                    if (report.toString().contains(packetsSentStr)) {
                        status = new StatusBean();
                        status.isSend = true;
                        for (StatsReport.Value value : report.values) {
                            switch (value.name) {
                                case googCodecName:
                                    status.codecName = value.value;
                                    break;
                                case googTrackId:
                                    trackId = value.value;
                                    break;
                                case mediaType:
                                    status.mediaType = value.value;
                                    break;
                                case googFrameHeightSent:
                                    status.frameHeight = toLong(value.value);
                                    break;
                                case googFrameRateSent:
                                    status.frameRate = toLong(value.value);
                                    break;
                                case googFrameWidthSent:
                                    status.frameWidth = toLong(value.value);
                                    break;
                                case googRtt:
                                    status.rtt = toLong(value.value);
                                    break;
                                case bytesSent:
                                    status.totalBitRate = toLong(value.value)*8/1024;
                                    break;
                                case packetsLost:
                                    status.packetsLost = toLong(value.value);
                                    // Assigned rather than added, so the send counters end up
                                    // holding the last send report in the batch that carries them.
                                    packetsSendLost = toLong(value.value);
                                    break;
                                case packetsSentStr:
                                    status.packets = toLong(value.value);
                                    packetsSent = toLong(value.value);
                                    break;
                            }
                        }
                        // Send beans are keyed by track id, unlike receive beans, which use the
                        // user id.
                        status.id = trackId;
                        if (report.toString().contains(mediaType_audio)) {
                            // The previous audio send bean is never null, because StatusReport
                            // initialises one, so with no earlier audio send the interval is
                            // measured from zero. A later audio send report in the same pass
                            // replaces the bean but still adds to bitRateSend.
                            status.packetLostRate = calculateLossRate(status, preStatusReport.statusAudioSend);
                            // Scaled by the audio bitrate percent from the RTC config and
                            // truncated to long.
                            status.bitRate = (long) (calculateBitRate(status, preStatusReport.statusAudioSend) * CenterManager.getInstance().getRTCConfig().getAudioBitratePercent());
                            statusReport.bitRateSend = statusReport.bitRateSend + status.bitRate;
                            statusReport.statusAudioSend = status;
                        } else {
                            // With no bean for this id in the previous pass, preBean is null: the
                            // loss rate is 0 and the bitrate is the whole cumulative total.
                            status.packetLostRate = calculateLossRate(status, preStatusReport.statusVideoSends.get(status.id));
                            status.bitRate = calculateBitRate(status, preStatusReport.statusVideoSends.get(status.id));
                            statusReport.bitRateSend = statusReport.bitRateSend + status.bitRate;
                            statusReport.statusVideoSends.put(status.id, status);
                        }
                    }
                }

                // RTT is taken from the active candidate pair. If several match, the last one
                // wins, and it stays 0 when none does.
                if (report.type.equals(googCandidatePair) && report.toString().contains(googActiveConnection_true)) {
                    for (StatsReport.Value value : report.values) {
                        if (value.name.equals(googRtt)) {
                            statusReport.rtt = toLong(value.value);
                        }
                    }
                }

                // A separate scan of audio ssrc reports for levels, independent of the bitrate
                // stats gathered above.
                if (report.type.equals(ssrc) && report.toString().contains(mediaType_audio)) {
                    if (report.toString().contains(packetsReceived)) {
                        StatusRecvAudio statusReportRecv = new StatusRecvAudio();
                        for (StatsReport.Value value : report.values) {
                            switch (value.name) {
                                case googTrackId:
                                    statusReportRecv.googTrackId = value.value;
                                    break;
                                case audioOutputLevel:
                                    // Integer.valueOf throws on a non-numeric value, and the catch
                                    // below then skips the rest of this report.
                                    int pos = Integer.valueOf(value.value)/1000;
                                    statusReportRecv.audioOutputLevel = String.valueOf(currentLevel[pos]);
                                    break;
                            }
                        }
                        // An unmapped track gives a null user id, which HashMap accepts as a key.
                        statusReportRecv.userID = userIdTrackIdMap.get(statusReportRecv.googTrackId);
                        audioReceivedLevel.put(statusReportRecv.userID , statusReportRecv.audioOutputLevel);
                    }
                    if (report.toString().contains(packetsSentStr)) {
                        StatusAudio statusReportAudio = new StatusAudio();
                        for (StatsReport.Value value : report.values) {
                            if (value.name.equals(audioInputLevelStr)) {
                                int pos = Integer.valueOf(value.value)/1000;
                                statusReportAudio.audioInputLevel = String.valueOf(currentLevel[pos]);
                            }
                        }
                        // Overwritten by each audio send report, so the last one in the batch is
                        // kept.
                        audioInputLevel = statusReportAudio.audioInputLevel;
                    }

                }
            } catch (Exception e) {
                // Any exception only abandons the current report. Beans already stored for it
                // stay, and the loop moves on to the next report.
                FinLog.e("StatusReportParser",e.getMessage());
            }
        }
        // Loss rate over the pass, for example: received 1000 to 1190 (190) and lost 20 to 30 (10)
        // gives 10*100/200 = 5. No new received packets gives 100, and a negative delta leaves 0.
        if (packetsRcv - packetsRcv_lastTime>=0 && packetsRcvLost - packetsRcvLost_lastTime>=0) {
            if(packetsRcv - packetsRcv_lastTime == 0){
                packetRcvLossRate = 100;
            }else {
                packetRcvLossRate = (packetsRcvLost - packetsRcvLost_lastTime) * 100 / (packetsRcv - packetsRcv_lastTime + packetsRcvLost - packetsRcvLost_lastTime);
            }
        }
        // Stored even when the delta was negative, so the next pass diffs from these totals.
        packetsRcv_lastTime = packetsRcv;
        packetsRcvLost_lastTime = packetsRcvLost;


        // Computed only when both deltas are positive: for example, 300 sent and 5 lost gives
        // 500/305 = 1 by integer division. Otherwise it stays 0.
        if ((packetsSent - packetsSent_lastTime)>0 && (packetsSendLost - packetsSendLost_lastTime)>0 ){
            packetSendLossRate = (packetsSendLost - packetsSendLost_lastTime)*100/((packetsSent - packetsSent_lastTime) + (packetsSendLost - packetsSendLost_lastTime));
        }
        packetsSent_lastTime = packetsSent;
        packetsSendLost_lastTime = packetsSendLost;

        // Runs after the loop so that merged per-user totals are diffed against the previous
        // pass's merged totals for the same user id.
        long bitRate = 0;
        for (Map.Entry<String, StatusBean> entry: statusReport.statusVideoRcvs.entrySet()) {
            StatusBean bean =  entry.getValue();
            StatusBean preBean =  preStatusReport.statusVideoRcvs.get(entry.getKey());
            bean.bitRate = calculateBitRate(bean,preBean);
            bean.packetLostRate = calculateLossRate(bean,preBean);
            bitRate = bitRate + bean.bitRate;
        }
        long bitRateAudio = 0;
        for (Map.Entry<String, StatusBean> entry: statusReport.statusAudioRcvs.entrySet()) {
            StatusBean bean =  entry.getValue();
            StatusBean preBean =  preStatusReport.statusAudioRcvs.get(entry.getKey());
            // Audio receive bitrates get the same config scaling as audio send.
            bean.bitRate = (long) (calculateBitRate(bean,preBean) * CenterManager.getInstance().getRTCConfig().getAudioBitratePercent());
            bean.packetLostRate = calculateLossRate(bean,preBean);
            bitRateAudio = bitRateAudio + bean.bitRate ;
        }
        // Sum of video and scaled audio receive bitrates across all users.
        statusReport.bitRateRcv = bitRate + bitRateAudio;

        if(eventsListener != null){
            // Posted here, before parse posts its audio-level runnable, so onConnectionStats runs
            // first on the UI handler.
            CenterManager.getInstance().getUiHandler().post(new Runnable() {
                @Override
                public void run() {
                    if(eventsListener != null){
                        eventsListener.onConnectionStats(statusReport);
                    }
                }
            });
        }
        // Must come after every diff above, since the next pass measures against this report.
        preStatusReport = statusReport;
    }

    /**
     * Parses a decimal int and returns 0 for null, empty, non-numeric or out-of-int-range input,
     * logging the parse failure.
     */
    private int toLong(String value){
        try {
            if(!TextUtils.isEmpty(value)){
                return Integer.valueOf(value);
            }
        }catch (Exception e){
            FinLog.e("StatusReportParser",e.getMessage());
        }
        return 0;
    }

    /**
     * For example, packets 1000 to 1090 (90) and lost 5 to 15 (10) give 10*100/(90+10) = 10.
     * Absolute deltas are used, so a counter that went down still counts as a positive change.
     */
    private long calculateLossRate(StatusBean bean , StatusBean preBean){
        long packetLostRate = 100;
        if (bean != null && preBean != null){
            long packetLossThreeSecond = Math.abs((bean.packets - preBean.packets) );
            long packetLostThreeSecond = Math.abs((bean.packetsLost - preBean.packetsLost));
            // Both beans present but no change in packets yields 100, unlike a missing bean, which
            // yields 0.
            if (packetLossThreeSecond!=0){
                packetLostRate = packetLostThreeSecond*100/(packetLossThreeSecond + packetLostThreeSecond);
            }
        }else {
            packetLostRate = 0;
        }

        return packetLostRate;
    }

    /**
     * Positive delta of cumulative kilobits, for example 1250 minus 1000 gives 250. A counter that
     * did not grow gives 0, and with no previous bean the full positive total is returned.
     */
    private long calculateBitRate(StatusBean bean , StatusBean preBean){
        long bitrate = 0 ;
        if (preBean != null) {
            if (bean.totalBitRate - preBean.totalBitRate >0){
                bitrate = bean.totalBitRate - preBean.totalBitRate;
            }
        } else {
            if (bean.totalBitRate>0) {
                bitrate = bean.totalBitRate;
            }
        }
        return bitrate;
    }
}
