/*
 * Loads PageReportPlugin into the singleton TelescopeRuntime with a 1000 ms interval before each
 * test, then resets the runtime and MonitorState.reportEnabled afterwards. openAndDraw creates and
 * shows an activity, dispatches draws on its decor view and idles the main looper. tick advances
 * the monitor executor's looper one second and decodes each reported batch into "type page
 * referrer" strings, adding "loaded" for load finishes. The tests check three things. Opens and
 * loads arrive in order with the previous page as referrer, a tick with nothing new adds no
 * report, and nothing is queued while reporting is off.
 */
package com.ali.telescope.internal.plugins.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ali.telescope.base.report.IReportBean;
import com.ali.telescope.internal.core.TelescopeRuntime;
import com.ali.telescope.internal.executor.CommonExecutor;
import com.ali.telescope.internal.report.ProtocolConstants;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** PageReportPlugin loaded by the monitor: page opens and loads reach the report at the next tick. */
@RunWith(RobolectricTestRunner.class)
public class PageReportPluginTest {
    public static class HomeActivity extends Activity {
    }

    public static class DetailActivity extends Activity {
    }

    /**
     * The runtime is a singleton shared across tests, which is why unload resets it.
     */
    private final TelescopeRuntime runtime = TelescopeRuntime.getInstance();

    @Before
    public void load() throws Exception {
        runtime.loadPlugin(RuntimeEnvironment.getApplication(), "page", new PageReportPlugin(),
                new JSONObject().put("report_interval", 1000));
    }

    @After
    public void unload() {
        runtime.reset();
        // reportEnabled is static and one test sets it false, so it is restored for the tests that
        // follow.
        MonitorState.reportEnabled = true;
    }

    private static Activity openAndDraw(Class<? extends Activity> type) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type).create().start().resume().visible();
        controller.get().getWindow().getDecorView().getViewTreeObserver().dispatchOnDraw();
        controller.get().getWindow().getDecorView().getViewTreeObserver().dispatchOnDraw();
        // Drains work posted by the lifecycle and draw callbacks before control returns to the
        // test.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Each event of the reported batches as "type page referrer" (load finishes: "type page referrer duration"). */
    private List<String> tick() {
        shadowOf(CommonExecutor.getHandler().getLooper()).idleFor(Duration.ofSeconds(1));
        List<String> events = new ArrayList<>();
        for (IReportBean report : runtime.getBeanReport().getReports()) {
            // Only page batches are expected in the report while this plugin is the only one
            // loaded.
            assertEquals(ProtocolConstants.EVENT_ACTIVITY_PAGE_BATCH, report.getType());
            ByteBuffer in = ByteBuffer.wrap(((PageEventBatch) report).getBody());
            while (in.hasRemaining()) {
                short type = in.getShort();
                // The event time is skipped; only its 8 bytes must be consumed.
                in.getLong();
                byte[] body = new byte[in.getInt()];
                in.get(body);
                ByteBuffer b = ByteBuffer.wrap(body);
                long duration = type == ProtocolConstants.EVENT_ACTIVITY_PAGE_LOAD_FINISH ? b.getLong() : -1;
                String event = type + " " + simple(text(b)) + " " + simple(text(b));
                if (duration >= 0) {
                    // The duration must be a plausible load time below one minute.
                    assertTrue(duration >= 0 && duration < 60000);
                    event += " loaded";
                }
                events.add(event);
            }
        }
        return events;
    }

    private static String text(ByteBuffer in) {
        byte[] bytes = new byte[in.getInt()];
        in.get(bytes);
        return new String(bytes);
    }

    private static String simple(String name) {
        // Strips the outer class prefix, so "...PageReportPluginTest$HomeActivity" becomes
        // "HomeActivity". With no '$', lastIndexOf gives -1 and substring(0) keeps the whole name,
        // so an empty referrer stays empty.
        return name.substring(name.lastIndexOf('$') + 1);
    }

    @Test
    public void opensAndLoadsReachTheReportWithTheirReferrer() {
        openAndDraw(HomeActivity.class);
        assertTrue(MonitorState.inForeground);
        openAndDraw(DetailActivity.class);
        List<String> events = tick();
        // Only type 8 gets "loaded", so 8 is the load-finish type. The first page has an empty
        // referrer, which leaves two spaces before "loaded". The second page names HomeActivity as
        // its referrer.
        assertEquals("[7 HomeActivity , 8 HomeActivity  loaded, 7 DetailActivity HomeActivity, 8 DetailActivity HomeActivity loaded]",
                events.toString());

        // A tick with nothing new reports nothing.
        assertEquals(1, runtime.getBeanReport().getReports().size());
        // A second tick with no new events leaves the count at 1, so no empty batch is added.
        tick();
        assertEquals(1, runtime.getBeanReport().getReports().size());
    }

    @Test
    public void nothingIsQueuedWhileReportingIsOff() {
        MonitorState.reportEnabled = false;
        openAndDraw(HomeActivity.class);
        // With reporting off, opening and drawing a page queues nothing for the tick to report.
        assertEquals(0, tick().size());
    }
}
