package cn.rongcloud.rtc.media.sdp;

import cn.rongcloud.rtc.utils.FinLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the negotiation tasks one after another on one thread: a task starts only when the one
 * before it called taskDone(), so two SDP exchanges never overlap. A task that never finishes
 * holds the queue for TASK_TIMEOUT_MS at most, or until release() (leaving the room, whose
 * connection will not answer it any more).
 */
public class MediaServerRTCManager {
    private static final String TAG = "MediaServerRTCManager";
    private static final long TASK_TIMEOUT_MS = 30 * 1000;
    private static final MediaServerRTCManager instance = new MediaServerRTCManager();
    /**
     * The single thread is what keeps the tasks strictly one after another, in the order offered.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private Task current;

    public static MediaServerRTCManager getInstance() {
        return instance;
    }

    public void offerTask(final Task task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Set under the lock so that release() on another thread sees the task now
                // running.
                synchronized (MediaServerRTCManager.this) {
                    current = task;
                }
                try {
                    task.run();
                    // After the timeout the next task starts even if this one still calls
                    // taskDone() later.
                    if (!task.awaitDone(TASK_TIMEOUT_MS)) {
                        FinLog.e(TAG, "task not done in time, going on: " + task);
                    }
                } catch (InterruptedException e) {
                    // Keeps the interrupt flag set; this task is given up.
                    Thread.currentThread().interrupt();
                } catch (RuntimeException e) {
                    // A task whose run() throws is not waited for.
                    FinLog.e(TAG, "task failed: " + e);
                } finally {
                    synchronized (MediaServerRTCManager.this) {
                        // Cleared so that release() between tasks does nothing.
                        current = null;
                    }
                }
            }
        });
    }

    /**
     * Stops waiting for the task under way; the tasks after it still run.
     */
    public synchronized void release() {
        // Null when no task is running; release() then has no effect.
        if (current != null) {
            current.taskDone();
        }
    }
}
