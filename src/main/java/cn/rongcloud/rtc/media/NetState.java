/*
 * Kind of network the device is on: unknown, Wi-Fi or mobile.
 */
package cn.rongcloud.rtc.media;

public enum  NetState {
    /**
     * 未知网络环境
     */
    NONE,

    /**
     * wifi网络环境
     */
    WIFI,

    /**
     * 移动网络
     */
    MOBILE
}
