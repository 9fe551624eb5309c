package cn.rongcloud.zhongxingtong.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** Starts the Mi-Pu screens as their callers do and reads what they show. */
final class ScreensMtoP {

    private ScreensMtoP() {
    }

    /** The intent to the screen with the extras (name, value pairs). */
    static Intent intent(Class<? extends Activity> screen, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            String name = (String) extras[i];
            Object value = extras[i + 1];
            if (value instanceof Integer) {
                intent.putExtra(name, (int) (Integer) value);
            } else if (value instanceof String) {
                intent.putExtra(name, (String) value);
            } else {
                intent.putExtra(name, (Serializable) value);
            }
        }
        return intent;
    }

    /**
     * Controllers of every started screen, kept so stop() can destroy them. The list is shared by
     * all tests until stop() clears it.
     */
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    /** Creates, starts and shows the screen, then lets its requests run. */
    static <T extends Activity> T start(ApiTestSupport api, Class<T> screen, Object... extras) {
        return start(api, screen, intent(screen, extras));
    }

    /** The same with the intent the caller built. */
    static <T extends Activity> T start(ApiTestSupport api, Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        STARTED.add(controller);
        T activity = controller.setup().get();
        api.finish();
        return activity;
    }

    /**
     * The same for a screen that shows the spots dialog while it loads: the dialog is closed once
     * the screen is created (its endless animation would keep Robolectric's frames busy).
     */
    static <T extends Activity> T startWithoutLoadingSpots(ApiTestSupport api, Class<T> screen, Object... extras) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent(screen, extras));
        STARTED.add(controller);
        // Only onCreate runs here, so the dialog it showed can be dismissed before the rest of the
        // lifecycle that setup() would run.
        controller.create();
        dialog().dismiss();
        T activity = controller.start().postCreate(null).resume().visible().get();
        api.finish();
        return activity;
    }

    /** Destroys the screens started (their broadcast receivers go with them), then stops the stand-in. */
    static void stop(ApiTestSupport api) {
        LoadDialog.dismiss(null);
        for (ActivityController<?> controller : STARTED) {
            // Each screen was resumed, so pausing and stopping come before destroy.
            controller.pause().stop().destroy();
        }
        // Cleared so a later stop() does not destroy these screens again.
        STARTED.clear();
        api.stop();
    }

    /** JSON written with ' for ". */
    static String j(String json) {
        // Every ' becomes ", so a text inside cannot hold an apostrophe.
        return json.replace('\'', '"');
    }

    /** A 200 reply with the data (JSON written with '). */
    static String ok(String data) {
        // ok("[1]") gives {"code":200,"msg":"ok","data":[1]}.
        return j("{'code':200,'msg':'ok','data':" + data + "}");
    }

    /** A reply with the code and message and no data. */
    static String answer(int code, String msg) {
        // The message is inserted as is, so an apostrophe in it turns into a quote and ends the
        // string.
        return j("{'code':" + code + ",'msg':'" + msg + "'}");
    }

    /** The body of the latest request to the path (JSON with ' for "). */
    static String sent(ApiTestSupport api, String path) {
        // Quotes are turned back to ' so the body can be compared with JSON written the way j()
        // takes it.
        return api.server.last(path).body.replace('"', '\'');
    }

    /** Clicks the screen's own view with the id, not one of the same id in a list row. */
    static void click(Activity activity, int id) {
        // Throws NullPointerException when no view with the id exists outside lists.
        outsideLists(activity.getWindow().getDecorView(), id).performClick();
    }

    private static View outsideLists(View view, int id) {
        // Tested before the RecyclerView check, so a list that itself has the id is still found.
        if (view.getId() == id) {
            return view;
        }
        // RecyclerView rows are not searched, so a row view sharing the id is never chosen. The
        // first match in depth-first order wins.
        if (view instanceof ViewGroup && !(view instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = outsideLists(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Scrolls the screen's list to its bottom, as the user does to load the next page. */
    static void scrollToBottom(Activity activity, ApiTestSupport api) {
        // Laying out first gives the measured heights used below.
        shown(activity);
        NestedScrollView scroll = activity.findViewById(R.id.nestedScrollView);
        // Content height minus viewport height is the scroll offset at the bottom. It is negative
        // when the content fits.
        int bottom = scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight();
        // Nothing really scrolls in the test, so the screen's listener is called directly, read
        // from the support library's private field.
        NestedScrollView.OnScrollChangeListener listener = ReflectionHelpers.getField(scroll, "mOnScrollChangeListener");
        listener.onScrollChange(scroll, 0, bottom, 0, 0);
        api.finish();
    }

    /** The intent of the screen the activity started last. */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The dialog shown last. */
    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The shown texts, in layout order, each between "|". */
    static String shown(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        return shown(root);
    }

    private static String shown(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return "|" + String.join("|", texts) + "|";
    }

    /** The list's row at the index, laid out as shown. */
    static View row(Activity activity, int listId, int index) {
        shown(activity);
        return ((ViewGroup) activity.findViewById(listId)).getChildAt(index);
    }

    /** Fails unless the screen shows each of the texts. */
    static void assertShows(Activity activity, String... parts) {
        assertShows(shown(activity), parts);
    }

    /** Fails unless the dialog shows each of the texts. */
    static void assertShows(Dialog dialog, String... parts) {
        // The dialog's window is read as it is, without a measure and layout pass.
        assertShows(shown(dialog.getWindow().getDecorView()), parts);
    }

    private static void assertShows(String shown, String... parts) {
        for (String part : parts) {
            // Unlike the other screen helpers, order is not checked. Each part must still match
            // whole texts.
            if (!shown.contains("|" + part + "|")) {
                throw new AssertionError("\"" + part + "\" not shown: " + shown);
            }
        }
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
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
