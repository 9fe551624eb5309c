// Stand-in for the media engine's data channel (not served): only its label.
package cn.rongcloud.rtc.core;

public class DataChannel {
    private final String label;

    public DataChannel(String label) {
        this.label = label;
    }

    public String label() {
        return label;
    }
}
