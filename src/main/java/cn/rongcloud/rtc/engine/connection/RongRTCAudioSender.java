/*
 * Holds an audio format and forwards raw byte buffers to an attached audio record, silently
 * dropping data until one is set.
 */
package cn.rongcloud.rtc.engine.connection;

import cn.rongcloud.rtc.core.voiceengine.RongRTCAudioRecord;

public class RongRTCAudioSender {

	private int sampleRate;
	private int channel;
	RongRTCAudioRecord blinkAudioRecord;

	public RongRTCAudioSender(int rate, int ch) {
		this.sampleRate = rate;
		// A channel count outside 1..2 is not stored, leaving the field at 0.
		if (ch > 0 && ch <= 2) {
			this.channel = ch;
		}
	}

	public int getSampleRate() {
		return sampleRate;
	}

	public int getChannel() {
		// Falls back to 1 channel, so a sender built with ch = 6 reports 1.
		return channel == 0 ? 1 : channel;
	}

	public void setBlinkAudioRecord(RongRTCAudioRecord blinkAudioRecord) {
		this.blinkAudioRecord = blinkAudioRecord;
	}
	
	public void send(byte[] bytes, int size) {
		if (blinkAudioRecord != null) {
			blinkAudioRecord.sendAudioData(bytes, size);
		}
	}


}
