package cn.rongcloud.zhongxingtong.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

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
 * A path with no reply answers 404 (the app gets an HttpException). stop() destroys the
 * activities the test left alive, so that their timers don't fire in a later test.
 */
public class ApiTestSupport {

    /**
     * The same id is stored as "loginid" and shows up as "user_id" in the request bodies the tests
     * expect.
     */
    public static final String USER_ID = "1001";

    public final ApiStandIn server;
    /**
     * Background tasks wait here until runAll, so each test decides when its requests run.
     */
    private final PausedExecutorService background = new PausedExecutorService();
    /**
     * Activities created and not yet destroyed while the tracker is registered.
     */
    private final List<Activity> alive = new ArrayList<>();
    private final Application.ActivityLifecycleCallbacks tracker = new Application.ActivityLifecycleCallbacks() {
        @Override public void onActivityCreated(Activity a, Bundle b) { alive.add(a); }
        @Override public void onActivityDestroyed(Activity a) { alive.remove(a); }
        @Override public void onActivityStarted(Activity a) { }
        @Override public void onActivityResumed(Activity a) { }
        @Override public void onActivityPaused(Activity a) { }
        @Override public void onActivityStopped(Activity a) { }
        @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
    };

    private ApiTestSupport() throws IOException {
        server = new ApiStandIn();
        // This must happen before any screen starts; an AsyncTask started earlier would not be
        // held back.
        ShadowPausedAsyncTask.overrideExecutor(background);
        Context context = RuntimeEnvironment.getApplication();
        // Registered before any activity exists, so every screen the test opens is tracked.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(tracker);
        // commit writes synchronously, so the base URL and login are in place before any screen
        // reads them.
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
        // Runs at least once, so the main looper is idled even with nothing queued. A delivered
        // result can queue a new request, such as a list reload after a delete, so it loops until
        // the queue stays empty.
        do {
            background.runAll();
            shadowOf(Looper.getMainLooper()).idle();
        } while (background.hasQueuedTasks());
    }

    public void stop() {
        // Iterates over a copy: destroying an activity calls onActivityDestroyed, which removes it
        // from alive.
        for (Activity a : new ArrayList<>(alive)) {
            InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(a);
        }
        // Unregistered only after the destroys, so their removal is still tracked.
        RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(tracker);
        // Requests still queued at this point are never run.
        background.shutdown();
        server.stop();
    }
}
