package cn.rongcloud.rtc.events;

import cn.rongcloud.rtc.engine.report.StatusReport;

import java.util.HashMap;

/**
 * rtc状态报告监听器
 */
public interface RongRTCStatusReportListener {
    /**
     * 链路信息
     * @param stats
     */
    void onConnectionStats(StatusReport stats);

    /**
     * 音频输入电平
     *
     * 0.0 (=silence) 1.0 (=loudest)
     * @param audioInputLevel
     */
    void onAudioInputLevel(String audioInputLevel);

    /**
     * 音频接收电平（接收端音量）
     *
     * key = Tag value = 电平
     * 0.0 (=silence) 1.0 (=loudest)
     * @param audioInputLevel
     */
    void onAudioReceivedLevel(HashMap<String, String> audioInputLevel);
}
