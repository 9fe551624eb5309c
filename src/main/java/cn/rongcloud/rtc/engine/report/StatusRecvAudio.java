package cn.rongcloud.rtc.engine.report;

/**
 * Level of one received audio track from one stats pass.
 */
public class StatusRecvAudio {
    /**
     * The track id as the stats report names it; userID is looked up from it.
     */
    public String googTrackId;
    /**
     * 0 (silence) to 9 (loudest), from the parser's level table.
     */
    public String audioOutputLevel;
    /**
     * The stream id the track belongs to, from the connection's track map.
     */
    public String userID;
}
