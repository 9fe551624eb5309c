/*
 * Drives KsActivity under Robolectric against the fake API from ApiTestSupport. The paused main
 * looper is advanced by whole seconds to run the countdown. When a test expects a report, it
 * registers a getKsData reply before opening the screen. It then calls api.finish() before
 * checking the request body, the award text, a toast or the countdown's visibility.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** KsActivity's content page and its 30-second countdown, whose end reports the user and shows the award. */
@RunWith(RobolectricTestRunner.class)
public class KsActivityTest {
    private ApiTestSupport api;

    @Before
    public void setUp() throws Exception {
        api = ApiTestSupport.start();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    /**
     * setup() takes the activity through create, start and resume. The assertion fails early if no
     * fragment was placed in fragment_container.
     */
    private KsActivity open() {
        KsActivity activity = Robolectric.buildActivity(KsActivity.class).setup().get();
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        return activity;
    }

    /**
     * Robolectric's paused main looper runs posted tasks only when it is idled. idleFor moves the
     * clock forward, so delayed countdown ticks that fall due in that span run.
     */
    private static void waitSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void countdownEndReportsTheUserShowsTheAwardAndStartsAgain() {
        api.server.reply("getKsData", "{\"code\":200,\"data\":{\"info\":{\"integral\":\"5\"}}}");
        KsActivity activity = open();
        TextView countdown = (TextView) activity.findViewById(R.id.tv_goto);
        assertEquals("30s", countdown.getText().toString());
        // After 29 of the 30 seconds the countdown has not ended, so no report may have been sent
        // yet.
        waitSeconds(29);
        assertNull(api.server.last("getKsData"));

        // The 30th second ends the countdown. The report carries only the logged-in user id, the
        // award comes from data.info.integral ("5" shows as "+5"), and the label reads 30s again.
        waitSeconds(1);
        api.finish();
        assertEquals("{\"user_id\":\"" + ApiTestSupport.USER_ID + "\"}", api.server.last("getKsData").body);
        TextView award = (TextView) activity.findViewById(R.id.tv_dao_num);
        assertEquals("+5", award.getText().toString());
        assertEquals("30s", countdown.getText().toString());
    }

    @Test
    public void refusedReportHidesTheCountdown() {
        api.server.reply("getKsData", "{\"code\":500,\"msg\":\"今日已领完\"}");
        KsActivity activity = open();
        waitSeconds(30);
        api.finish();
        assertEquals("今日已领完", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_goto).getVisibility());
    }

    @Test
    public void withoutALoginTheCountdownEndsQuietly() {
        // Removing loginid from the config preferences leaves no logged-in user. Even one second
        // past the end, no request at all reaches the server.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE)
                .edit().remove("loginid").commit();
        open();
        waitSeconds(31);
        api.finish();
        assertEquals(0, api.server.requests().size());
    }
}
