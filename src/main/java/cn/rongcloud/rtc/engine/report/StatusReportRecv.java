/*
 * Holds one received stream's stats as strings named after their report keys. reset sets every
 * delay, frame and packet field to "0" but leaves googCodecName and googTrackId as they were.
 */
package cn.rongcloud.rtc.engine.report;

public class StatusReportRecv {

    public String googCodecName;
    public String googCurrentDelayMs;
    public String googDecodeMs;
    public String googFrameHeightReceived;
    public String googFrameRateDecoded;
    public String googFrameRateOutput;
    public String googFrameRateReceived;
    public String googFrameWidthReceived;
    public String googTrackId;
    public String packetsLost;
    public String packetsReceived;

    public void reset(){
        googCurrentDelayMs = "0";
        googDecodeMs = "0";
        googFrameHeightReceived = "0";
        googFrameRateDecoded = "0";
        googFrameRateOutput = "0";
        googFrameRateReceived = "0";
        googFrameWidthReceived = "0";
        packetsLost = "0";
        packetsReceived = "0";
    }
}
