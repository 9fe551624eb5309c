// Stand-in for the media engine's EGL registry (not served): keeps the EGL wrappers made, so they can all be released.
package cn.rongcloud.rtc.core;

import java.util.ArrayList;
import java.util.List;

public class EglBaseManager {
    private static final List<EglBase> created = new ArrayList<>();

    static synchronized void add(EglBase eglBase) {
        created.add(eglBase);
    }

    public static synchronized void releaseAll() {
        for (EglBase eglBase : created) {
            eglBase.release();
        }
        created.clear();
    }
}
