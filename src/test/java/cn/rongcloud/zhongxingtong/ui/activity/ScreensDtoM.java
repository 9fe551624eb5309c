package cn.rongcloud.zhongxingtong.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** Starts the D-L and MJ-Me screens as their callers do and reads what they show. */
final class ScreensDtoM {

    private ScreensDtoM() {
    }

    /** The intent to the screen with the extras (name, value pairs). */
    static Intent intent(Class<? extends Activity> screen, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras come in pairs of name and value. An odd count throws on the last name, and a name
        // that is not a String throws ClassCastException.
        for (int i = 0; i < extras.length; i += 2) {
            String name = (String) extras[i];
            Object value = extras[i + 1];
            if (value instanceof Integer) {
                intent.putExtra(name, (int) (Integer) value);
            } else if (value instanceof String) {
                intent.putExtra(name, (String) value);
            } else {
                // Everything else, Boolean included, goes in as Serializable. A value that is not
                // Serializable throws ClassCastException, and null is put as a null Serializable.
                intent.putExtra(name, (Serializable) value);
            }
        }
        return intent;
    }

    /** Creates, starts and shows the screen, then lets its requests run. */
    static <T extends Activity> T start(ApiTestSupport api, Class<T> screen, Object... extras) {
        return open(api, screen, intent(screen, extras));
    }

    /** Creates, starts and shows the screen with the intent, then lets its requests run. */
    static <T extends Activity> T open(ApiTestSupport api, Class<T> screen, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible. Requests the screen sends
        // during these are let run by api.finish() afterwards.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        api.finish();
        return activity;
    }

    /** How many requests the app sent to the path. */
    static long sent(ApiTestSupport api, String path) {
        return api.server.requests().stream().filter(r -> r.path.equals(path)).count();
    }

    /** The shown texts, in layout order, each between "|". */
    static String shown(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // The layout is 1080 wide and up to 20000 high, so lists have rows to read and long
        // screens are not cut off.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        // Texts "a" and "b" give "|a|b|", so assertShows can match whole texts as "|text|".
        return "|" + String.join("|", texts) + "|";
    }

    /** The list's row at the index, laid out as shown. */
    static View row(Activity activity, int listId, int index) {
        shown(activity);
        return ((ViewGroup) activity.findViewById(listId)).getChildAt(index);
    }

    /** Fails unless the screen shows each of the texts, in this order. */
    static void assertShows(Activity activity, String... parts) {
        String shown = shown(activity);
        int from = 0;
        for (String part : parts) {
            int at = shown.indexOf("|" + part + "|", from);
            if (at < 0) {
                throw new AssertionError("\"" + part + "\" not shown in order: " + shown);
            }
            // Resumes at the closing "|" of the match, so later parts must appear after it and may
            // share that "|".
            from = at + part.length() + 1;
        }
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Invisible views with their children, and empty texts, add nothing.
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
