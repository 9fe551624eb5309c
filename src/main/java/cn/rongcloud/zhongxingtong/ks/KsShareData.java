package cn.rongcloud.zhongxingtong.ks;

import java.io.Serializable;

/**
 * The share data a content page hands over when its share button is pressed.
 */
public class KsShareData implements Serializable {
    /**
     * Serializable so that it can travel as an Intent extra.
     */
    public final String shareData;

    public KsShareData(String shareData) {
        this.shareData = shareData;
    }
}
