/*
 * Starts the app's launcher activity under Robolectric, signs in, then opens and prints each of
 * the main screen's five tabs. The app is pointed at an ApiStandIn that answers from a folder of
 * replies. AsyncTasks are sent to a paused executor, and run() alternates between that executor
 * and the main looper until no work is left, so each click's request and its reply finish before
 * the next step. A failed login prints the latest toast and stops. The finally block always shuts
 * down the executor and the server.
 */
package cn.rongcloud.zhongxingtong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import apiserver.ApiStandIn;
import cn.rongcloud.zhongxingtong.testutil.ShadowGifInfoHandle;
import cn.rongcloud.zhongxingtong.testutil.Shown;

/**
 * Starts the app under Robolectric (the host) against the API stand-in serving a folder of
 * replies, signs in and prints what the launcher and the main screen's tabs show:
 * {@code mvn -B -q test -Dtest=StartApp -Dreplies=<folder> [-Dphone=.. -Dpassword=..]}
 * (the folder holds one {@code <path>.json} a SealAction call; default: the sample in
 * src/test/resources/start-replies).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGifInfoHandle.class, instrumentedPackages = "pl.droidsonroids.gif")
public class StartApp {

    /**
     * Queued tasks run only when runAll is called, which lets run() decide when background
     * requests happen.
     */
    private final PausedExecutorService background = new PausedExecutorService();

    @Test
    public void start() throws Exception {
        File replies = new File(System.getProperty("replies", "src/test/resources/start-replies"));
        // With 0 as the port, baseUrl gives the address it actually serves at.
        ApiStandIn server = new ApiStandIn(0, replies);
        ShadowPausedAsyncTask.overrideExecutor(background);
        Application app = RuntimeEnvironment.getApplication();
        // Written with commit, which is synchronous, before any activity starts, so the app reads
        // this base URL from its "config" preferences.
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("api_base_url", server.baseUrl()).commit();
        System.out.println("API stand-in at " + server.baseUrl() + " answering from " + replies.getAbsolutePath());
        try {
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The launcher class comes from the package's launch intent. setup() takes the
            // activity through create, start and resume.
            Activity login = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            print("launcher " + login.getClass().getSimpleName(), Shown.texts(login.getWindow().getDecorView()));
            ((EditText) login.findViewById(R.id.et_login_phone)).setText(System.getProperty("phone", "13800000000"));
            ((EditText) login.findViewById(R.id.et_login_password)).setText(System.getProperty("password", "123456"));
            login.findViewById(R.id.btn_login).performClick();
            run();
            // If login started no activity, the sign-in failed; the latest toast is printed as the
            // reason.
            Intent next = shadowOf(login).getNextStartedActivity();
            if (next == null) {
                print("the login stays", "toast: " + ShadowToast.getTextOfLatestToast());
                return;
            }
            System.out.println("signed in: loginid=" + app.getSharedPreferences("config", Context.MODE_PRIVATE).getString("loginid", ""));
            FragmentActivity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(FragmentActivity.class), next).setup().get();
            run();
            int[] tabs = {R.id.tv_main_tab1, R.id.tv_main_tab2, R.id.tv_main_tab3, R.id.tv_main_tab4, R.id.tv_main_tab5};
            for (int i = 0; i < tabs.length; i++) {
                TextView tab = main.findViewById(tabs[i]);
                tab.performClick();
                run();
                // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>",
                // and here the position is the tab index.
                Fragment page = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_main + ":" + i);
                print("main screen " + main.getClass().getSimpleName() + ", tab " + tab.getText() + " (" + page.getClass().getSimpleName() + ")",
                        Shown.texts(page.getView()));
            }
            print("badge on the mine tab", ((TextView) main.findViewById(R.id.tv_main_msg_num)).getText().toString());
            for (ApiStandIn.Request r : server.requests()) {
                System.out.println("sent " + r);
            }
        } finally {
            // Runs on every path, including the early return after a failed login.
            background.shutdown();
            server.stop();
        }
    }

    /** Runs the background requests and delivers their results, until none is left. */
    private void run() {
        // Loops because results delivered on the main thread can queue further background
        // requests.
        do {
            background.runAll();
            shadowOf(Looper.getMainLooper()).idle();
        } while (background.hasQueuedTasks());
    }

    private static void print(String title, String shown) {
        System.out.println("== " + title);
        // Runs of newlines become " | ", so each screen prints on one line.
        System.out.println(shown.trim().replaceAll("\n+", " | "));
    }
}
