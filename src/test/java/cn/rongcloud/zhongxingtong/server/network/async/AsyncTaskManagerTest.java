/*
 * Checks AsyncTaskManager's request path end to end. A Listener's doInBackground makes a real
 * getTgBuyXianJinData call against the test server that ApiTestSupport starts. The outcome must
 * come back on the main looper's thread through onSuccess or onFailure. Each test primes or
 * withholds a reply, calls run(), then reads what the Listener captured. run() relies on
 * ApiTestSupport.finish() to drain the paused background executor and the main looper, so no
 * callback fires before that call.
 */
package cn.rongcloud.zhongxingtong.server.network.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.TgBuyXianJinResponse;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** The request machinery's rules, through AsyncTaskManager and a real API call. */
@RunWith(RobolectricTestRunner.class)
public class AsyncTaskManagerTest {

    /**
     * Request code passed to request(). Both callbacks assert they get it back unchanged, so a
     * code mixed up between requests fails there.
     */
    private static final int CODE = 10;

    private ApiTestSupport api;
    private final Context context = RuntimeEnvironment.getApplication();

    /** Calls getTgBuyXianJinData and keeps what reaches the main-thread callbacks. */
    private class Listener implements OnDataListener {
        /**
         * The two thread fields are compared in run(): the work must run off the main thread, and
         * its result must come back on it.
         */
        Thread background;
        Object success;
        /**
         * Boxed so that null means onFailure never ran. Tests unbox it only where a failure is
         * expected.
         */
        Integer failureState;
        Object failure;
        Thread callbackThread;

        @Override
        public Object doInBackground(int requestCode, String id) throws HttpException {
            background = Thread.currentThread();
            // What this returns, or the HttpException it throws, decides which callback fires and
            // with what state.
            return new SealAction(context).getTgBuyXianJinData(id);
        }

        @Override
        public void onSuccess(int requestCode, Object result) {
            assertEquals(CODE, requestCode);
            success = result;
            callbackThread = Thread.currentThread();
        }

        @Override
        public void onFailure(int requestCode, int state, Object result) {
            assertEquals(CODE, requestCode);
            failureState = state;
            failure = result;
            callbackThread = Thread.currentThread();
        }
    }

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server and logged-in preferences. tearDown stops them, so no
        // reply carries into the next test.
        api = ApiTestSupport.start();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    private Listener run() {
        Listener listener = new Listener();
        AsyncTaskManager.getInstance(context).request(ApiTestSupport.USER_ID, CODE, listener);
        // Nothing may be delivered yet: the background executor stays paused until finish() runs
        // it.
        assertNull(listener.callbackThread);
        api.finish();
        // The request ran on an executor thread, not the main thread. The result was then handed
        // back to the main thread.
        assertNotSame(Looper.getMainLooper().getThread(), listener.background);
        assertSame(Looper.getMainLooper().getThread(), listener.callbackThread);
        return listener;
    }

    @Test
    public void replyReachesOnSuccessReadAsItsResponse() {
        api.server.reply("getTgBuyXianJinData",
                "{\"code\":200,\"msg\":\"ok\",\"data\":{\"tg_num\":\"12.75\",\"max_tx_cash\":\"500\"}}");

        TgBuyXianJinResponse reply = (TgBuyXianJinResponse) run().success;

        assertEquals(200, reply.getCode());
        assertEquals("12.75", reply.getData().getTg_num());
        assertEquals("500", reply.getData().getMax_tx_cash());
        // The body carries the logged-in user id that ApiTestSupport wrote into the config
        // preferences.
        assertEquals("{\"user_id\":\"1001\"}", api.server.last("getTgBuyXianJinData").body);
    }

    @Test
    public void httpFailureReachesOnFailure() {
        // no reply given: the stand-in answers 404, with a JSON body that the screen can show
        Listener listener = run();

        assertNull(listener.success);
        // A 404 is reported as STATE_HTTP_ERROR, yet its JSON error body is still parsed and
        // passed as the result, so its code 404 can be read.
        assertEquals(AsyncTaskManager.STATE_HTTP_ERROR, (int) listener.failureState);
        assertEquals(404, ((TgBuyXianJinResponse) listener.failure).getCode());

        // no answer at all: nothing to show
        api.server.stop();
        listener = run();

        assertEquals(AsyncTaskManager.STATE_HTTP_ERROR, (int) listener.failureState);
        assertNull(listener.failure);
    }

    @Test
    public void unreadableReplyReachesOnFailure() {
        // A body that isn't JSON can't be read into the response. This is reported as
        // STATE_REQUEST_ERROR rather than an HTTP error, and carries no result.
        api.server.reply("getTgBuyXianJinData", "<html>busy</html>");

        Listener listener = run();

        assertNull(listener.success);
        assertEquals(AsyncTaskManager.STATE_REQUEST_ERROR, (int) listener.failureState);
        assertNull(listener.failure);
    }
}
