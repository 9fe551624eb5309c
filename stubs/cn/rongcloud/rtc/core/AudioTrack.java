// Stand-in for the media engine's audio track (not served): carries no sound, only its id and enabled flag.
package cn.rongcloud.rtc.core;

public class AudioTrack extends MediaStreamTrack {
    AudioTrack(String id) {
        super(id, "audio");
    }
}
