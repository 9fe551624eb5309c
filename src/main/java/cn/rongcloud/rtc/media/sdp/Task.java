package cn.rongcloud.rtc.media.sdp;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * One step of media negotiation. run() starts it; it is finished when taskDone() is called,
 * possibly later and on another thread. Calling taskDone() more than once does no harm.
 */
public abstract class Task implements Runnable {
    /**
     * A count of one: the first taskDone() opens it, and later calls leave it open.
     */
    private final CountDownLatch done = new CountDownLatch(1);

    public void taskDone() {
        done.countDown();
    }

    /**
     * Waits until taskDone() has been called, at most the given time; false when the time ran out.
     */
    boolean awaitDone(long timeoutMs) throws InterruptedException {
        // True at once when taskDone() came before the wait began, even during run().
        return done.await(timeoutMs, TimeUnit.MILLISECONDS);
    }
}
