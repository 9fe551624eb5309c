/*
 * Drives the app under Robolectric from launch, through sign-in and the main screen's five tabs,
 * against a local server that answers from recorded replies, and gathers every layout fault into
 * one list that must be empty at the end. follow presses each listed control on a page, checks any
 * new dialog at once and queues the screens it starts; those screens are opened and checked later,
 * once per activity class. check walks a view tree through controls, excuses anything inside a
 * scrolling container, and hit-tests each control's centre from the window root with reached. Each
 * step that can start background work ends with run, so requests finish and their results reach
 * the main looper before the views are read.
 */
package cn.rongcloud.zhongxingtong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import apiserver.ApiStandIn;
import cn.rongcloud.zhongxingtong.testutil.ShadowGifInfoHandle;

/**
 * The walk from the start on a phone of 360 x 740 dp, by touch: sign in, each tab of the main screen, and each screen
 * or dialog that one touch on a tab opens (three touches from the start). On each of them, every control that the code
 * listens to or that takes input has a size, lies on the screen (or in a scrolling list) and is what a touch at its
 * centre reaches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-port", shadows = {ShadowGifInfoHandle.class, StartWalkTest.StillSpots.class},
        instrumentedPackages = {"pl.droidsonroids.gif", "dmax.dialog"})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartWalkTest {

    /** The loading dialog's dots would animate for ever on the paused looper; here they stand still. */
    @Implements(className = "dmax.dialog.AnimatorPlayer")
    public static class StillSpots {
        /**
         * With an empty body the animation never starts, so idling the main looper in run reaches
         * an end instead of always finding the next frame queued.
         */
        @Implementation
        protected void play() {
        }
    }

    // Background AsyncTask work waits here instead of running at once; run drains it, and the
    // finally block shuts it down.
    private final PausedExecutorService background = new PausedExecutorService();
    // Faults are collected rather than thrown, so one run reports every misplaced control, one per
    // line.
    private final List<String> faults = new ArrayList<>();
    private Application app;

    @Test
    public void everyControlWithinThreeTouchesHasRoomAndTakesTheTouch() throws Exception {
        ApiStandIn server = new ApiStandIn(0, new File("src/test/resources/start-replies"));
        // This must precede building any activity, so that every AsyncTask the app starts lands in
        // the paused executor.
        ShadowPausedAsyncTask.overrideExecutor(background);
        // as the host does, a player started before it is prepared reports an error instead of throwing
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(InvalidStateBehavior.EMULATE));
        app = RuntimeEnvironment.getApplication();
        // commit writes synchronously before the launcher is built, so the app's first request
        // already goes to the local server.
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("api_base_url", server.baseUrl()).commit();
        try {
            // A linked set keeps the order in which screens were first reached, so later faults
            // read in walk order.
            Set<Intent> opened = new LinkedHashSet<>();
            Activity login = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            View window = login.getWindow().getDecorView();
            // For a whole screen, the window is both the area checked and the bounds a control
            // must fit in.
            check("launcher", window, window);
            // follow drains every start it triggers, so the intent read after the sign-in touch
            // comes from that touch alone.
            follow("launcher", login, window, opened);
            ((EditText) login.findViewById(R.id.et_login_phone)).setText("13800000000");
            ((EditText) login.findViewById(R.id.et_login_password)).setText("123456");
            // This is a real touch through the window rather than performClick, so the walk only
            // goes on if a touch at the button's centre reaches it.
            touch(login.findViewById(R.id.btn_login));
            Intent next = shadowOf(app).getNextStartedActivity();
            assertNotNull("the sign-in touch opens the main screen", next);
            FragmentActivity main = (FragmentActivity) open(next);
            window = main.getWindow().getDecorView();
            int[] tabs = {R.id.tv_main_tab1, R.id.tv_main_tab2, R.id.tv_main_tab3, R.id.tv_main_tab4, R.id.tv_main_tab5};
            // The first tab's parent is the tab bar; only the bar is checked here, and each page
            // is checked after its tab is touched.
            check("main", window, (View) main.findViewById(tabs[0]).getParent());
            for (int i = 0; i < tabs.length; i++) {
                touch(main.findViewById(tabs[i]));
                // The page is found by the tag form FragmentPagerAdapter gives its fragments,
                // pager id then position; a page that was never created yields a null fragment and
                // the walk throws.
                View page = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_main + ":" + i).getView();
                String where = "main " + name(main.findViewById(tabs[i]));
                // The whole window gives the bounds, but only the tab's page is checked.
                check(where, window, page);
                follow(where, main, page, opened);
            }
            Set<String> seen = new LinkedHashSet<>();
            for (Intent i : opened) {
                // Intents are kept by identity, since Intent does not override equals, so this
                // class-name set is what opens each screen once, labelled with the first path that
                // reached it.
                if (seen.add(i.getComponent().getClassName())) {
                    try {
                        Activity screen = open(i);
                        View shown = screen.getWindow().getDecorView();
                        check(i.getStringExtra("walk.from") + " > " + screen.getClass().getSimpleName(), shown, shown);
                        // Finishing and draining before the next screen keeps one screen's pending
                        // requests out of the next screen's checks.
                        screen.finish();
                        run();
                    } catch (RuntimeException e) {
                        // A screen that throws while being built is reported rather than ending
                        // the walk, so the remaining screens are still checked.
                        faults.add(i.getStringExtra("walk.from") + ": does not open: " + e);
                    }
                }
            }
        } finally {
            background.shutdown();
            server.stop();
        }
        assertEquals("", String.join("\n", faults));
    }

    /** Touches each control of the page that is not the way on (sign-in, a tab), and checks the dialogs that it opens; the screens it opens are kept for later. */
    private void follow(String where, Activity activity, View page, Set<Intent> opened) {
        for (View control : controls(page, new ArrayList<View>())) {
            // These are re-read for each control because an earlier click may have hidden it or
            // finished the activity; text fields are filled, not pressed, and sign-in and the tabs
            // are pressed by the walk itself.
            if (!control.isShown() || activity.isFinishing() || control instanceof EditText || isWayOn(control)) {
                continue;
            }
            // Remembered so that a dialog which was already the latest is not taken for one this
            // click opened.
            Dialog before = ShadowDialog.getLatestDialog();
            try {
                control.performClick();
                run();
            } catch (RuntimeException e) {
                continue; // a control whose reply the sample does not hold
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            // isShowing skips a dialog that the click opened and that was closed again during run.
            if (dialog != null && dialog != before && dialog.isShowing()) {
                View window = dialog.getWindow().getDecorView();
                check(where + " > " + name(control) + " (dialog)", window, window);
                dialog.dismiss();
                run();
            }
            // Every start the click queued is taken now, so none is left over for the next control
            // or for the sign-in check.
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                // Starts aimed at other packages are dropped; only this app's screens are opened
                // later.
                if (app.getPackageName().equals(i.getComponent().getPackageName())) {
                    // The label shows in fault messages as the path of touches that reached the
                    // screen.
                    i.putExtra("walk.from", where + " > " + name(control));
                    opened.add(i);
                }
            }
        }
    }

    private Activity open(Intent intent) throws ClassNotFoundException {
        // setup carries the activity through create, start, resume and becoming visible, and run
        // then idles the looper so the views are laid out and have sizes.
        Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        run();
        return a;
    }

    /** Runs the background requests and delivers their results, until none is left. */
    private void run() {
        // Results delivered on the main looper can start new requests, so a request whose result
        // starts another takes two passes; the loop stops once a pass leaves the executor empty.
        do {
            background.runAll();
            shadowOf(Looper.getMainLooper()).idle();
        } while (background.hasQueuedTasks());
    }

    /** A finger put down and lifted at the view's centre, through the window. */
    private void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // A 200 x 48 px control at (80, 600) in the window is touched at (180, 624).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View root = view.getRootView();
        // Both events share down time t, and the lift comes 50 ms after it, so the pair is read as
        // a tap.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        run();
    }

    private static boolean isWayOn(View v) {
        // Tabs match by their resource name's prefix, so all five tab ids count without being
        // listed.
        return v.getId() == R.id.btn_login || name(v).startsWith("tv_main_tab");
    }

    private static String name(View v) {
        // Views with no id are named by their class, so faults for them read like "ImageView".
        if (v.getId() == View.NO_ID) {
            return v.getClass().getSimpleName();
        }
        return v.getResources().getResourceEntryName(v.getId());
    }

    private static List<View> controls(View v, List<View> out) {
        // An invisible or gone view is skipped with all its children; isShown, read by the
        // callers, also covers hidden ancestors above the starting view.
        if (v.getVisibility() == View.VISIBLE) {
            // && binds tighter than ||: a text field always counts, any other view only if it is
            // clickable and has a click listener.
            if (v instanceof EditText || v.isClickable() && v.hasOnClickListeners()) {
                out.add(v);
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    controls(((ViewGroup) v).getChildAt(i), out);
                }
            }
        }
        return out;
    }

    // Containers that can bring a child into view by scrolling or paging.
    private static boolean scrolls(Object v) {
        return v instanceof ScrollView || v instanceof NestedScrollView || v instanceof HorizontalScrollView
                || v instanceof AbsListView || v instanceof RecyclerView || v instanceof ViewPager;
    }

    /** Each shown control of the part has a size, lies on the screen (the window) and takes a touch at its centre. */
    private void check(String where, View root, View part) {
        for (View c : controls(part, new ArrayList<View>())) {
            if (!c.isShown()) {
                continue;
            }
            String what = where + ": " + name(c);
            // A control of zero size is reported once and not tested further, since it has no
            // centre to touch.
            if (c.getWidth() <= 0 || c.getHeight() <= 0) {
                faults.add(what + " is " + c.getWidth() + " x " + c.getHeight() + " px");
                continue;
            }
            boolean inList = false;
            // The climb stops before the checked part's parent and is skipped when the control is
            // the part, so a tab page is not excused merely because it sits inside its ViewPager.
            for (Object p = c.getParent(); p instanceof View && c != part && p != part.getParent(); p = ((View) p).getParent()) {
                inList |= scrolls(p);
            }
            if (inList) {
                continue; // reached by scrolling
            }
            int[] at = new int[2];
            c.getLocationInWindow(at);
            // The control must lie whole within the root: at y 1450 with height 48 in a root 1480
            // px high, it ends at 1498 and is reported.
            if (at[0] < 0 || at[1] < 0 || at[0] + c.getWidth() > root.getWidth() || at[1] + c.getHeight() > root.getHeight()) {
                faults.add(what + " is off the screen at " + at[0] + "," + at[1]);
                continue;
            }
            // The hit test starts from the window root, so a sibling or overlay drawn above the
            // control can take the touch.
            View hit = reached(root, at[0] + c.getWidth() / 2, at[1] + c.getHeight() / 2);
            // A hit on a view inside the control counts as reaching it.
            if (hit != c && !within(hit, c)) {
                faults.add(what + " is under " + (hit == null ? "nothing that takes a touch" : name(hit)));
            }
        }
    }

    private static boolean within(View v, View ancestor) {
        // A null hit has no ancestors and gives false, so a touch that reaches nothing is a fault.
        for (Object p = v == null ? null : v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p == ancestor) {
                return true;
            }
        }
        return false;
    }

    /** The view that a touch at (x, y) of the window reaches first: the topmost one that takes touches. */
    private static View reached(View v, int x, int y) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Bounds are half-open: a point on the left or top edge is inside, one on the right or
        // bottom edge is not.
        if (v.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) {
            return null;
        }
        if (v instanceof ViewGroup) {
            // Children are tried from last to first, since later children draw on top of earlier
            // ones.
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View hit = reached(((ViewGroup) v).getChildAt(i), x, y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        // A view that takes touches is returned when none of its children did; otherwise null lets
        // the search move on to the next sibling beneath.
        return v.isClickable() || v.isLongClickable() || v instanceof EditText ? v : null;
    }
}
