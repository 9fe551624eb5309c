/*
 * Holds one sent stream's stats as strings named after their report keys. reset sets every encode,
 * frame and packet field to "0" and leaves googCodecName untouched.
 */
package cn.rongcloud.rtc.engine.report;

public class StatusReportSend {

    public String googCodecName;
    public String googAvgEncodeMs;
    public String googFrameHeightInput;
    public String googFrameHeightSent;
    public String googFrameRateInput;
    public String googFrameRateSent;
    public String googFrameWidthInput;
    public String googFrameWidthSent;
    public String packetsLost;
    public String packetsSent;

    public void reset(){

        googAvgEncodeMs = "0";
        googFrameHeightInput = "0";
        googFrameHeightSent = "0";
        googFrameRateInput = "0";
        googFrameRateSent = "0";
        googFrameWidthInput = "0";
        googFrameWidthSent = "0";
        packetsLost = "0";
        packetsSent = "0";
    }
}
