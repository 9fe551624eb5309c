// Stand-in for the media engine's audio recorder (not served): takes outside audio data in place of a microphone; with no media sent, the data goes nowhere.
package cn.rongcloud.rtc.core.voiceengine;

public class RongRTCAudioRecord {
    public void sendAudioData(byte[] data, int size) {
    }
}
