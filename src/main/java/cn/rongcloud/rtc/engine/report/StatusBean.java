/*
 * Holds one stream's stats for one pass: direction, codec, frame size and rate, RTT, cumulative
 * counters and derived rates.
 */
package cn.rongcloud.rtc.engine.report;

public class StatusBean {
    public int frameRate;
    long totalBitRate;
    public long bitRate;
    public int rtt;
    public long packetLostRate;
    public String id;
    public String codecName;
    public String mediaType;
    public boolean isSend;
    public int frameWidth;
    public int frameHeight;
    long packets;
    long packetsLost;
}
