package cn.rongcloud.rtc.engine.report;

/**
 * Level of the sent audio from one stats pass.
 */
public class StatusAudio {
    /**
     * 0 (silence) to 9 (loudest), from the parser's level table.
     */
    public String audioInputLevel;
}
