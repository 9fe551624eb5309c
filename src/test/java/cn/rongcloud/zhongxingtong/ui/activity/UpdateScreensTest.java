package cn.rongcloud.zhongxingtong.ui.activity;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.answer;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.j;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.ok;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.shown;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.start;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.stop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.widget.MySpinner;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** The account's settings screens: home region, gesture lock, the volunteer form. */
@RunWith(RobolectricTestRunner.class)
public class UpdateScreensTest {

    private ApiTestSupport api;

    @Before
    public void setUp() throws Exception {
        // start declares checked exceptions, which is why setUp is declared to throw Exception.
        api = ApiTestSupport.start();
    }

    @After
    public void tearDown() {
        stop(api);
    }

    private static SharedPreferences config() {
        // The same preferences file the screens read, so a test sets a value here before starting
        // a screen and reads the screen's result back here afterwards.
        return RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /**
     * The spinner's selection listener runs from a posted callback rather than inside
     * setSelection. The shown call and the main-looper idle let layout and that callback run, so
     * the screen sees the new choice before the test's next click.
     */
    private static void pick(Activity screen, int spinner, int position) {
        ((Spinner) screen.findViewById(spinner)).setSelection(position);
        shown(screen);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void regionIsPickedFromTheBundledListAndSaved() {
        // Stored before the screen starts, because the screen reads the province only while
        // opening and preselects it in the province spinner.
        config().edit().putString("pro", "广东").apply();
        // The reply for the save request is queued before the screen exists, so it is ready
        // whenever the click sends the request.
        api.server.reply("setName", answer(200, "ok"));
        UpdateCityActivity screen = start(api, UpdateCityActivity.class);
        shown(screen);
        shadowOf(Looper.getMainLooper()).idle();
        // Confirms the stored province was found in the bundled list and selected, not just shown
        // as text.
        assertEquals("广东", ((Spinner) screen.findViewById(R.id.provinceSpinner)).getSelectedItem().toString());
        // Position 1 of the city list for 广东 is 深圳, as the request body and saved city below show.
        pick(screen, R.id.citySpinner, 1);

        // text_right is the save action in the title bar; it sends setName and acts on the reply
        // only after api.finish.
        screen.findViewById(R.id.text_right).performClick();
        api.finish();

        // The body carries the user id 1001, the preselected province as private_id and the picked
        // city as city_id.
        assertEquals(j("{'user_id':'1001','private_id':'广东','city_id':'深圳'}"), api.server.last("setName").body);
        // Only a 200 reply writes the new city back to "config"; the refused case below keeps the
        // old value.
        assertEquals("深圳", config().getString("city", ""));
        assertEquals("地区更改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRefusedRegionIsNotKept() {
        // An old city is stored so the test can prove that a refused save leaves it in place.
        config().edit().putString("pro", "浙江").putString("city", "杭州").apply();
        // A 500 reply stands for the server refusing the change.
        api.server.reply("setName", answer(500, "no"));
        UpdateCityActivity screen = start(api, UpdateCityActivity.class);
        // For 浙江, position 1 of the city list is 宁波, so the request differs from the stored 杭州.
        pick(screen, R.id.citySpinner, 1);

        screen.findViewById(R.id.text_right).performClick();
        api.finish();

        // The request is still sent in full; only the handling of the reply differs.
        assertEquals(j("{'user_id':'1001','private_id':'浙江','city_id':'宁波'}"), api.server.last("setName").body);
        assertEquals("杭州", config().getString("city", ""));
        assertEquals("地区更改失败", ShadowToast.getTextOfLatestToast());
        // On failure the screen stays open so the user can choose again.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void gestureLockIsSetFirstThenSwitchedOnAndOff() {
        UpdateSafeAcitviy screen = start(api, UpdateSafeAcitviy.class);
        // With no password saved, the change-password row is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_change_psd).getVisibility());
        screen.findViewById(R.id.ll_psd).performClick();
        // Tapping the lock row without a saved password opens the lock screen in mode 0, which
        // sets a new pattern.
        Intent set = shadowOf(screen).getNextStartedActivity();
        assertEquals(GestrueLockAcitviy.class.getName(), set.getComponent().getClassName());
        assertEquals(0, set.getIntExtra("lock_type", -1));

        // Stands in for what the lock screen would save before returning: a password and the
        // switch turned on.
        config().edit().putString("safePsw", "1235").putBoolean("isSafe", true).apply();
        // Delivering a result with code 500 makes the screen reread the preferences and reveal the
        // change row.
        shadowOf(screen).receiveResult(set, 500, null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_change_psd).getVisibility());

        // Closing turns the switch off. getBoolean defaults to true here, so a missing key would
        // fail the check.
        screen.findViewById(R.id.ll_close).performClick();
        assertFalse(config().getBoolean("isSafe", true));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_forget_psd).getVisibility());
        // With a password already saved, tapping the lock row turns the switch back on directly
        // and starts no activity.
        screen.findViewById(R.id.ll_psd).performClick();
        assertTrue(config().getBoolean("isSafe", false));
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        screen.findViewById(R.id.ll_change_psd).performClick();
        // Changing the pattern opens the lock screen in mode 2.
        assertEquals(2, shadowOf(screen).getNextStartedActivity().getIntExtra("lock_type", -1));
        screen.findViewById(R.id.ll_forget_psd).performClick();
        Intent forget = shadowOf(screen).getNextStartedActivity();
        assertEquals(ForgetSafeActivity.class.getName(), forget.getComponent().getClassName());
        // Result code 5 from the forgot-password screen makes this screen open the lock screen in
        // mode 0 to set a fresh pattern.
        shadowOf(screen).receiveResult(forget, 5, null);
        assertEquals(0, shadowOf(screen).getNextStartedActivity().getIntExtra("lock_type", -1));
    }

    /**
     * MySpinner keeps its dropdown in a private field named "pop", read by reflection; renaming
     * that field breaks this helper. Clicking shows the popup, idling lets its list be built, and
     * an item click at the position makes the choice.
     */
    private static void choose(MySpinner spinner, int position) {
        ListPopupWindow pop = ReflectionHelpers.getField(spinner, "pop");
        spinner.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pop.getListView().performItemClick(null, position, position);
    }

    @Test
    public void volunteerFormOffersTheRegionsAndTheServersLists() throws InterruptedException {
        api.server.reply("getVolunteer", ok("{'nation':['汉族','回族'],'education':['本科','硕士'],'job':['在职'],'political':['群众']}"));
        UpdateVolunteerActiviy screen = start(api, UpdateVolunteerActiviy.class);
        assertEquals(j("{'user_id':'1001'}"), api.server.last("getVolunteer").body);
        MySpinner province = screen.findViewById(R.id.sp_sheng);
        // The province adapter appears some time after start returns. The loop waits up to 100
        // rounds of 20 ms (about two seconds), idling the main looper each round so anything
        // posted meanwhile runs.
        for (int i = 0; i < 100 && ReflectionHelpers.getField(screen, "mAdapter_Sheng") == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Province 1 is 山东省; its first city is 济南市 and that city's first district is 历下区. Index 1
        // in the server's nation and education lists gives 回族 and 硕士.
        choose(province, 1);
        choose(screen.findViewById(R.id.sp_shi), 0);
        choose(screen.findViewById(R.id.sp_qu), 0);
        choose(screen.findViewById(R.id.sp_min), 1);
        choose(screen.findViewById(R.id.sp_xue), 1);

        // A MySpinner shows its choice as the hint text, not as text.
        assertEquals("山东省", province.getHint().toString());
        assertEquals("济南市", ((TextView) screen.findViewById(R.id.sp_shi)).getHint().toString());
        assertEquals("历下区", ((TextView) screen.findViewById(R.id.sp_qu)).getHint().toString());
        assertEquals("回族", ((TextView) screen.findViewById(R.id.sp_min)).getHint().toString());
        assertEquals("硕士", ((TextView) screen.findViewById(R.id.sp_xue)).getHint().toString());
        // The political spinner was not touched, so it still shows its own prompt.
        assertEquals("选择政治面貌", ((TextView) screen.findViewById(R.id.sp_zheng)).getHint().toString());
    }

    @Test
    public void volunteerFormOpensWithoutADataErrorToast() {
        api.server.reply("getVolunteer", ok("{'nation':['汉族'],'education':['本科'],'job':['在职'],'political':['群众']}"));
        start(api, UpdateVolunteerActiviy.class);
        // A reply with every list present must open the form without any toast.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void volunteerFormShowsThePoliticalAndJobListsUnderTheirOwnPrompts() {
        api.server.reply("getVolunteer", ok("{'nation':['汉族'],'education':['本科'],'job':['在职','退休'],'political':['群众','党员']}"));
        UpdateVolunteerActiviy screen = start(api, UpdateVolunteerActiviy.class);
        choose(screen.findViewById(R.id.sp_zheng), 1);
        choose(screen.findViewById(R.id.sp_cong), 1);
        // Resuming again must not reset the choices or swap the two lists' prompts.
        getInstrumentation().callActivityOnResume(screen);

        assertEquals("党员", ((TextView) screen.findViewById(R.id.sp_zheng)).getHint().toString());
        assertEquals("退休", ((TextView) screen.findViewById(R.id.sp_cong)).getHint().toString());
    }
}
