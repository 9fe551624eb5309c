// Stand-in for the media engine's EGL wrapper (not served): no GL here; a context is a plain token the views and factory pass around.
package cn.rongcloud.rtc.core;

public abstract class EglBase {
    public interface Context {
    }

    /**
     * Always an EglBase14 here, whatever the platform supports.
     */
    public static EglBase create() {
        EglBase eglBase = new EglBase14();
        EglBaseManager.add(eglBase);
        return eglBase;
    }

    public abstract Context getEglBaseContext();

    public abstract void release();
}
