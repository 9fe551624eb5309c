/*
 * Base class for the T-Z screen tests. Each test gets a fresh ApiTestSupport through the JUnit
 * hooks, starts a screen with extras through Robolectric, and then reads what the screen shows and
 * what it sent. start, both click methods and payPassword call api.finish() after acting so the
 * next assertion sees the result; type does not. The readers return the newest toast, dialog,
 * started intent or recorded body.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** What the T-Z screen tests share: the stand-in, starting a screen as its caller does, reading it. */
abstract class TzScreens {

    /**
     * Reply bodies shared by the subclasses' tests.
     */
    static final String OK = "{\"code\":200,\"msg\":\"done\"}";
    /** The pay password is set. */
    static final String PSW = "{\"code\":200,\"data\":{\"pay_pwd\":\"1\"}}";

    /**
     * Package-visible so that subclasses can register replies on api.server.
     */
    ApiTestSupport api;

    @Before
    public void setUp() throws Exception {
        api = ApiTestSupport.start();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    /** Starts the screen with the extras (name, value, ...) and lets its first requests finish. */
    <T extends Activity> T start(Class<T> screen, Object... extras) {
        // Extras come as name-value pairs, so start(X.class, "mType", "3") adds one String extra.
        // An Integer goes in as an int and anything else must be Serializable. An odd count fails
        // at extras[i + 1].
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            Object value = extras[i + 1];
            if (value instanceof Integer) {
                intent.putExtra((String) extras[i], (int) (Integer) value);
            } else if (value instanceof String) {
                intent.putExtra((String) extras[i], (String) value);
            } else {
                intent.putExtra((String) extras[i], (Serializable) value);
            }
        }
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // its opening requests have already been sent when finish is called.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        api.finish();
        return activity;
    }

    /** The texts a view tree shows, joined by "|". */
    static String shown(View root) {
        // Measures at 1080 pixels wide and up to 20000 tall, then lays out, so list rows get
        // created and visibility checks work without a real screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        // Starting with a bar puts a bar on both sides of each text: "Seal" then "￥80" gives
        // "|Seal|￥80|".
        StringBuilder s = new StringBuilder("|");
        collect(root, s);
        return s.toString();
    }

    static String shown(Activity activity) {
        return shown(activity.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder s) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped. EditText is a TextView, so typed input is collected too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            s.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), s);
            }
        }
    }

    static void assertShows(Activity activity, String... texts) {
        assertShows(shown(activity), texts);
    }

    /**
     * Each text must occur as a substring of the joined texts, so it can also match inside a
     * longer text.
     */
    static void assertShows(String shown, String... texts) {
        for (String text : texts) {
            assertTrue("\"" + text + "\" not in " + shown, shown.contains(text));
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        api.finish();
    }

    void click(View view) {
        view.performClick();
        api.finish();
    }

    static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /** The request body last sent to the path. */
    JSONObject sent(String path) {
        // Parses the last body recorded for the path. If nothing was sent to that path, reading
        // body fails.
        return JSONObject.parseObject(api.server.last(path).body);
    }

    static Intent next(Activity activity) {
        // Robolectric hands out each started intent once, so a second call returns the next one or
        // null.
        return shadowOf(activity).getNextStartedActivity();
    }

    static void assertOpens(Activity activity, Class<?> screen) {
        Intent next = next(activity);
        // A missing intent compares as null, so the failure message names the expected screen.
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Types the six digits into the pay password dialog that shows. */
    void payPassword(String digits) {
        ((EditText) dialog().findViewById(R.id.et_pay_password)).setText(digits);
        api.finish();
    }

    /** The broadcasts sent from now on. */
    static List<String> listen(String... actions) {
        // Receivers stay registered after the call, and the list fills in as the actions arrive.
        final List<String> got = new ArrayList<>();
        for (String action : actions) {
            BroadcastManager.getInstance(RuntimeEnvironment.getApplication()).addAction(action, new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    got.add(intent.getAction());
                }
            });
        }
        return got;
    }

    static String list(String... rows) {
        // With no rows this is an empty list, as the no-data tests need.
        return "{\"code\":200,\"msg\":\"ok\",\"data\":{\"list\":[" + String.join(",", rows) + "]}}";
    }
}
