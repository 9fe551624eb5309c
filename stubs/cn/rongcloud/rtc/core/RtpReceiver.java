// Stand-in for the media engine's RTP receiver (not served): the stand-in connection makes none.
package cn.rongcloud.rtc.core;

public class RtpReceiver {
}
