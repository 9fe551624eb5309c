/*
 * Checks that ContextWrappers.wrap returns a context whose getSharedPreferences hands back a
 * TimingSharedPreferences, posts one BlockEvent to the TelescopeRuntime bean report when the open
 * is slow, and still writes through to the underlying file. The disk helper makes storage slow by
 * sleeping before it delegates to the application. After each test, reset clears the process-wide
 * runtime, so every test starts counting reports from zero.
 */
package com.ali.telescope.internal.plugins.sharedprefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import com.ali.telescope.base.report.IReportBean;
import com.ali.telescope.internal.core.TelescopeRuntime;
import com.ali.telescope.internal.plugins.mainthreadblock.BlockEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Preferences opened through the timing wrapper: slow opens are reported with their file, writes go through. */
@RunWith(RobolectricTestRunner.class)
public class TimingSharedPreferencesTest {
    /**
     * Robolectric's application; every preferences file here is opened against it, so wrapped and
     * plain handles read the same store.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** A context whose preferences take delayMs to open. */
    private Context disk(final long delayMs) {
        // The anonymous wrapper only delays the open; the preferences it returns are the
        // application's own.
        return new ContextWrapper(app) {
            @Override
            public SharedPreferences getSharedPreferences(String name, int mode) {
                try {
                    Thread.sleep(delayMs);
                } catch (InterruptedException e) {
                    // An interrupted sleep fails the test instead of returning early, which would
                    // make the open look fast.
                    throw new AssertionError(e);
                }
                return super.getSharedPreferences(name, mode);
            }
        };
    }

    @After
    public void reset() {
        // Reports accumulate in the shared runtime, so without this a later test would count the
        // slow open from an earlier one.
        TelescopeRuntime.getInstance().reset();
    }

    @Test
    public void slowOpenIsReportedWithItsFileAndWritesGoThrough() throws Exception {
        Context wrapped = ContextWrappers.wrap(disk(600));
        // Wrapping an already wrapped context returns the same object, so timing is never layered
        // twice.
        assertSame(wrapped, ContextWrappers.wrap(wrapped));
        assertSame(app, ((ContextWrapper) wrapped).getBaseContext());

        // Through disk(600) this open takes at least 600 ms, which the test expects to cross the
        // reporting threshold and yield exactly one report.
        SharedPreferences prefs = wrapped.getSharedPreferences("settings", Context.MODE_PRIVATE);
        assertTrue(prefs instanceof TimingSharedPreferences);
        List<IReportBean> reports = TelescopeRuntime.getInstance().getBeanReport().getReports();
        assertEquals(1, reports.size());
        BlockEvent block = (BlockEvent) reports.get(0);
        // The body carries the preferences file path. The message carries the measured cost and a
        // file size of 0, because nothing has been written to the file yet.
        assertTrue(block.getBody(), block.getBody().endsWith("shared_prefs/settings.xml"));
        assertTrue(block.getThrowable().getMessage(), block.getThrowable().getMessage().matches("SP cost too much timecost:\\d+ file size:0"));

        // commit through the timing editor, and apply on the main thread (its write timed by the worker).
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("city", "Hangzhou");
        assertTrue(editor.commit());
        editor = prefs.edit();
        editor.putInt("visits", 3);
        editor.apply();
        SharedPreferences plain = app.getSharedPreferences("settings", Context.MODE_PRIVATE);
        // Polls up to 100 times at 20 ms, about 2 seconds in all, because apply writes in the
        // background.
        for (int i = 0; i < 100 && plain.getInt("visits", 0) != 3; i++) Thread.sleep(20);
        assertEquals("Hangzhou", plain.getString("city", null));
        assertEquals(3, prefs.getInt("visits", 0));
    }

    @Test
    public void aValueAppliedOnTheMainThreadIsReadBackAtOnce() {
        SharedPreferences prefs = ContextWrappers.wrap(disk(0)).getSharedPreferences("settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("city", "Suzhou");
        editor.apply();
        // The value is read through the same wrapped handle straight after apply, with no wait,
        // and is already visible.
        assertEquals("Suzhou", prefs.getString("city", null));
    }

    @Test
    public void fastOpenIsNotReported() {
        ContextWrappers.wrap(disk(0)).getSharedPreferences("settings", Context.MODE_PRIVATE);
        // With no delay the open stays under the threshold, so nothing is reported.
        assertEquals(0, TelescopeRuntime.getInstance().getBeanReport().getReports().size());
    }
}
