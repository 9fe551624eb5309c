// Stand-in for the media engine's surface-texture helper (not served): no GL here, so nothing is made; capturers get null.
package cn.rongcloud.rtc.core;

public class SurfaceTextureHelper {
}
