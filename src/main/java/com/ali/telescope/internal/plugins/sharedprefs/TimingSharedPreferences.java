/*
 * Wraps a SharedPreferences so that reads pass straight through while commit and apply are timed.
 * Any write over 500 ms is reported as a block event with the backing file path, size and elapsed
 * time. edit returns a TimingEditor that holds both the real editor and the preferences; the
 * preferences are used only to reflect out the file. On the main thread, apply runs the real apply
 * and then queues a commit on a single shared worker, so the timed write happens off the main
 * thread.
 */
package com.ali.telescope.internal.plugins.sharedprefs;

import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.ali.telescope.internal.core.TelescopeRuntime;
import com.ali.telescope.internal.plugins.mainthreadblock.BlockEvent;
import com.ali.telescope.util.ThreadUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TimingSharedPreferences implements SharedPreferences {
    /**
     * The real preferences; every read and listener call is forwarded to them unchanged.
     */
    private final SharedPreferences prefs;

    public TimingSharedPreferences(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    @Override
    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

    @Nullable
    @Override
    public String getString(String key, @Nullable String defValue) {
        return prefs.getString(key, defValue);
    }

    @Nullable
    @Override
    public Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
        return prefs.getStringSet(key, defValues);
    }

    @Override
    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    @Override
    public float getFloat(String key, float defValue) {
        return prefs.getFloat(key, defValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    @Override
    public boolean contains(String key) {
        return prefs.contains(key);
    }

    @Override
    public Editor edit() {
        // A new timing editor is created on each edit call. It carries prefs so that a slow write
        // can be traced to its file.
        return new TimingEditor(prefs.edit(), prefs);
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(
        OnSharedPreferenceChangeListener listener) {
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(
        OnSharedPreferenceChangeListener listener) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }

    /**
     * 记录commit的耗时
     **/
    private static class TimingEditor implements Editor {
        final         Editor           editor;
        final         SharedPreferences prefs;
        /**
         * One worker is shared by all editors. A core size of 0 and a maximum of 1 with an
         * unbounded queue run tasks one at a time, in order, on a single thread, which ends after
         * 1 s idle.
         */
        static final Executor executor = new ThreadPoolExecutor(0, 1, 1000L,
                                                                TimeUnit.MILLISECONDS,
                                                                new LinkedBlockingQueue<Runnable>());

        public TimingEditor(Editor editor, SharedPreferences prefs) {
            this.editor = editor;
            this.prefs = prefs;
        }

        @Override
        public Editor putString(String key, @Nullable String value) {
            // Returns the underlying editor, not this wrapper. A commit or apply chained onto the
            // result therefore goes to that editor directly and is not timed.
            return editor.putString(key, value);
        }

        @Override
        public Editor putStringSet(String key, @Nullable Set<String> values) {
            return editor.putStringSet(key, values);
        }

        @Override
        public Editor putInt(String key, int value) {
            return editor.putInt(key, value);
        }

        @Override
        public Editor putLong(String key, long value) {
            return editor.putLong(key, value);
        }

        @Override
        public Editor putFloat(String key, float value) {
            return editor.putFloat(key, value);
        }

        @Override
        public Editor putBoolean(String key, boolean value) {
            return editor.putBoolean(key, value);
        }

        @Override
        public Editor remove(String key) {
            return editor.remove(key);
        }

        @Override
        public Editor clear() {
            return editor.clear();
        }

        @Override
        public boolean commit() {
            // Runs synchronously on the caller's thread, including the main thread, and returns
            // the real commit result.
            return commitWithTiming();
        }

        /**
         * apply is turned into a synchronous commit: on the main thread the edit is applied to
         * memory at once and the worker thread's commit then waits for and times its write,
         * otherwise it blocks the calling thread until written.
         */
        @Override
        public void apply() {
            if (ThreadUtils.isMainThread()) {
                editor.apply();
                // The queued commit runs after the in-memory apply, and its duration is the one
                // measured and possibly reported.
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        commitWithTiming();
                    }
                });
            } else {
                // Off the main thread, the caller blocks until the write finishes instead of
                // returning at once.
                commitWithTiming();
            }
        }

        private boolean commitWithTiming() {
            long start = System.currentTimeMillis();
            // The timing spans the whole commit call, including the disk write.
            boolean rst = editor.commit();
            long diff = System.currentTimeMillis() - start;
            // Writes over 500 ms are reported, e.g. 730 ms. If the file cannot be read
            // reflectively from prefs, the report is skipped silently.
            if (diff > 500) {
                File file = null;
                try {
                    Class sharedPreferencesImplClz = Class.forName(
                        "android.app.SharedPreferencesImpl");
                    Field fileField = sharedPreferencesImplClz.getDeclaredField("mFile");
                    fileField.setAccessible(true);
                    file = (File) fileField.get(prefs);
                } catch (Exception e) {
                }
                if (file != null) {
                    String path = file.getAbsolutePath();
                    long size = file.length();

                    // The block event takes the file path and an empty third argument. Its
                    // Throwable records the committing thread's stack, which on the main-thread
                    // apply path is the worker's.
                    BlockEvent event = new BlockEvent(System.currentTimeMillis(), path, "");

                    event.setStack(
                        new Throwable("SP cost too much timecost:" + diff + " file size:" + size));

                    TelescopeRuntime.getInstance().getBeanReport().send(event);
                }
            }
            // The real commit result is returned whether or not a report was sent.
            return rst;
        }
    }
}
