/*
 * Runs the page report plugin and the preferences timing wrapper end to end under Robolectric,
 * printing what they record instead of asserting. The plugin is loaded with a 1000 ms report
 * interval. An activity is taken through resume and one draw, then the monitor's executor looper
 * is advanced one second so a report tick runs. Each PageEventBatch body is read as records of
 * short type, long time, int length and body bytes. Preferences are then written and read through
 * ContextWrappers.wrap on a context that sleeps 600 ms, and every BlockEvent report is printed.
 */
package com.ali.telescope.internal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import com.ali.telescope.base.report.IReportBean;
import com.ali.telescope.internal.core.TelescopeRuntime;
import com.ali.telescope.internal.executor.CommonExecutor;
import com.ali.telescope.internal.plugins.mainthreadblock.BlockEvent;
import com.ali.telescope.internal.plugins.page.PageEventBatch;
import com.ali.telescope.internal.plugins.page.PageReportPlugin;
import com.ali.telescope.internal.plugins.sharedprefs.ContextWrappers;
import com.ali.telescope.internal.report.ProtocolConstants;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;
import java.time.Duration;

/**
 * The monitor's part, and no more: loads PageReportPlugin, lets an activity be created, resumed
 * and drawn, and prints the page-load report of the next report tick; then opens preferences
 * through the timing wrapper on a slow disk and prints the timing it recorded.
 * Run: mvn -B -q test -Dtest=TelescopeExample
 */
@RunWith(RobolectricTestRunner.class)
public class TelescopeExample {
    public static class HomeActivity extends Activity {
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TelescopeRuntime runtime = TelescopeRuntime.getInstance();
        runtime.loadPlugin(app, "page", new PageReportPlugin(), new JSONObject().put("report_interval", 1000));

        Activity activity = Robolectric.buildActivity(HomeActivity.class).create().start().resume().visible().get();
        activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnDraw();
        // Advancing one second matches report_interval, so one report tick runs on the monitor's
        // own looper.
        shadowOf(CommonExecutor.getHandler().getLooper()).idleFor(Duration.ofSeconds(1));

        for (IReportBean report : runtime.getBeanReport().getReports()) {
            if (!(report instanceof PageEventBatch)) continue;
            ByteBuffer in = ByteBuffer.wrap(((PageEventBatch) report).body);
            while (in.hasRemaining()) {
                short type = in.getShort();
                long time = in.getLong();
                // The int length prefix says how many body bytes belong to this record, so the
                // outer buffer stays aligned for the next one.
                byte[] bytes = new byte[in.getInt()];
                in.get(bytes);
                ByteBuffer body = ByteBuffer.wrap(bytes);
                // Only load-finish bodies start with a long duration. -1 marks an open event,
                // which has none.
                long duration = type == ProtocolConstants.EVENT_ACTIVITY_PAGE_LOAD_FINISH ? body.getLong() : -1;
                // Page and referrer are each an int byte length followed by that many bytes. They
                // are read in order: page first, then referrer.
                String page = string(body), referrer = string(body);
                System.out.println(duration < 0
                        ? "page open:   " + page + " (referrer \"" + referrer + "\") at " + time
                        : "page loaded: " + page + " in " + duration + " ms"
                        + ", PSS total/native/dalvik " + body.getInt() + "/" + body.getInt() + "/" + body.getInt());
            }
        }

        Context slowDisk = new ContextWrapper(app) {
            @Override
            public SharedPreferences getSharedPreferences(String name, int mode) {
                try {
                    // The 600 ms sleep makes each getSharedPreferences call slow, giving the
                    // wrapper a slow open to record.
                    Thread.sleep(600);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                return super.getSharedPreferences(name, mode);
            }
        };
        // Preferences are obtained through the wrapper, not from slowDisk directly, so the wrapper
        // times the call.
        SharedPreferences prefs = ContextWrappers.wrap(slowDisk).getSharedPreferences("settings", Context.MODE_PRIVATE);
        prefs.edit().putString("city", "Hangzhou").commit();
        System.out.println("preferences through " + prefs.getClass().getSimpleName() + ": city=" + prefs.getString("city", null));
        for (IReportBean report : runtime.getBeanReport().getReports()) {
            if (report instanceof BlockEvent) {
                BlockEvent block = (BlockEvent) report;
                System.out.println("slow preferences: " + block.getBody() + ": " + block.getThrowable().getMessage());
            }
        }
    }

    private static String string(ByteBuffer in) {
        // Reads an int byte length, then that many bytes, advancing the buffer past both.
        byte[] bytes = new byte[in.getInt()];
        in.get(bytes);
        return new String(bytes);
    }
}
