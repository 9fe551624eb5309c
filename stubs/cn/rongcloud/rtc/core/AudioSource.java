// Stand-in for the media engine's audio source (not served): no microphone here.
package cn.rongcloud.rtc.core;

public class AudioSource {
    /**
     * Frees nothing here; the library releases the native source.
     */
    public void dispose() {
    }
}
