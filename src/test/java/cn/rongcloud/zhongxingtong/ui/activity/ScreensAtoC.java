package cn.rongcloud.zhongxingtong.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** Starts the A-C screens as their callers do and reads what they show. */
final class ScreensAtoC {

    private ScreensAtoC() {
    }

    /** The intent to the screen with the extras (name, value pairs). */
    static Intent intent(Class<? extends Activity> screen, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras come in name, value pairs, so an odd count throws on the last name. Boolean and
        // Integer are tested before Serializable because both are Serializable and would otherwise
        // not land as boolean or int extras.
        for (int i = 0; i < extras.length; i += 2) {
            Object value = extras[i + 1];
            if (value instanceof Boolean) {
                intent.putExtra((String) extras[i], (boolean) (Boolean) value);
            } else if (value instanceof Integer) {
                intent.putExtra((String) extras[i], (int) (Integer) value);
            } else if (value instanceof java.io.Serializable && !(value instanceof String)) {
                intent.putExtra((String) extras[i], (java.io.Serializable) value);
            } else {
                intent.putExtra((String) extras[i], (String) value);
            }
        }
        return intent;
    }

    /** Creates, starts and shows the screen, then lets its requests run. */
    static <T extends Activity> T start(ApiTestSupport api, Class<T> screen, Object... extras) {
        T activity = Robolectric.buildActivity(screen, intent(screen, extras)).setup().get();
        api.finish();
        return activity;
    }

    /** How many requests the app sent to the path. */
    static long sent(ApiTestSupport api, String path) {
        return api.server.requests().stream().filter(request -> request.path.equals(path)).count();
    }

    /** The texts of the shown text views, in layout order, joined by "|". */
    static String shown(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // The width is fixed at 1080 and the height may grow to 20000, so long screens are not cut
        // off. The layout pass is what makes lists create their rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        // Every text sits between two "|", so a whole text can be matched as "|text|". Texts "a"
        // and "b" give "|a|b|", and no texts give "||".
        return "|" + String.join("|", texts) + "|";
    }

    /** Waits for the screen's background thread (the field holding it) to end, then delivers what it posted. */
    static void awaitThread(ApiTestSupport api, Activity activity, String field) throws Exception {
        // getDeclaredField sees only fields of the activity's own class, not of a superclass.
        java.lang.reflect.Field thread = activity.getClass().getDeclaredField(field);
        thread.setAccessible(true);
        ((Thread) thread.get(activity)).join();
        api.finish();
    }

    /** Lets requests and other threads' posts run until the condition holds (images loading, say). */
    static void await(ApiTestSupport api, java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 20 ms, about 10 seconds, before failing.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            api.finish();
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("still waiting");
        }
    }

    /** The list's row at the index, laid out as shown. */
    static View row(Activity activity, int listId, int index) {
        shown(activity);
        // Null when the list has fewer laid-out rows than the index.
        return ((ViewGroup) activity.findViewById(listId)).getChildAt(index);
    }

    /** Fails unless the screen shows each of the texts ("a|b": shown one after the other), in order. */
    static void assertShows(Activity activity, String... parts) {
        String shown = shown(activity);
        int from = 0;
        for (String part : parts) {
            int at = shown.indexOf("|" + part + "|", from);
            if (at < 0) {
                throw new AssertionError("\"" + part + "\" not shown in order: " + shown);
            }
            // Moves to the closing "|" of the match so the next part can start with it. In
            // "|a|b|", "a" is found at 0, from becomes 2, and "|b|" is found there.
            from = at + part.length() + 1;
        }
    }

    private static void collect(View view, List<String> texts) {
        // Hidden and gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out so they add no empty fields between "|".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
