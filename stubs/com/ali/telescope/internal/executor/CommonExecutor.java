// Small working replacement for the performance monitor's common executor (not served): one background thread with a Handler that the plug-ins post their work to.
package com.ali.telescope.internal.executor;

import android.os.Handler;
import android.os.HandlerThread;

public class CommonExecutor {
    private static Handler handler;

    public static synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("telescope-common");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
