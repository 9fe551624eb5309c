/*
 * Snapshot of one stats pass: video sends, video and audio receives keyed by id, one audio send
 * bean, connection RTT and summed send and receive bitrates.
 */
package cn.rongcloud.rtc.engine.report;

import java.util.HashMap;

public class StatusReport {

    public HashMap<String,StatusBean> statusVideoSends = new HashMap<>();
    public StatusBean statusAudioSend = new StatusBean();
    public HashMap<String,StatusBean> statusVideoRcvs = new HashMap<>();
    public HashMap<String,StatusBean> statusAudioRcvs = new HashMap<>();
    public int rtt ;
    public long bitRateSend;
    public long bitRateRcv;
    long bitRateTotalSend;
    long bitRateTotalRcv;

}
