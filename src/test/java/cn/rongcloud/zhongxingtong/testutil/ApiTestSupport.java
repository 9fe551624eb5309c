package cn.rongcloud.zhongxingtong.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;

import apiserver.ApiStandIn;

/**
 * Runs app code against the API stand-in in a Robolectric test:
 * <pre>
 *   ApiTestSupport api = ApiTestSupport.start();      // @Before: stand-in up, "config" api_base_url
 *                                                     // pointed at it, user "1001" logged in
 *   api.server.reply("getTgBuyXianJinData", "{\"code\":200,\"data\":{...}}");
 *   ... start the screen, click, or AsyncTaskManager.request(...)
 *   api.finish();                                     // background requests run, their results
 *                                                     // delivered on the main looper
 *   api.server.last("getTgBuyXianJinData").body       // what the app sent
 *   api.stop();                                       // @After
 * </pre>
 * A path with no reply answers 404 (the app gets an HttpException).
 */
public class ApiTestSupport {

    public static final String USER_ID = "1001";

    public final ApiStandIn server;
    private final PausedExecutorService background = new PausedExecutorService();

    private ApiTestSupport() throws IOException {
        server = new ApiStandIn();
        ShadowPausedAsyncTask.overrideExecutor(background);
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("api_base_url", server.baseUrl())
                .putString("loginid", USER_ID)
                .putString("loginnickname", "Tester")
                .putString("loginphone", "13800000000")
                .commit();
    }

    public static ApiTestSupport start() throws IOException {
        return new ApiTestSupport();
    }

    /** Runs the queued background requests and delivers their results, until none is left. */
    public void finish() {
        do {
            background.runAll();
            shadowOf(Looper.getMainLooper()).idle();
        } while (background.hasQueuedTasks());
    }

    public void stop() {
        background.shutdown();
        server.stop();
    }
}
