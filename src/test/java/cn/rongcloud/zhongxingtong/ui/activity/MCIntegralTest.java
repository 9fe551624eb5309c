/*
 * Exercises the points screens under Robolectric against the ApiTestSupport stub server: the
 * transaction list and its filter, the overview with its tasks, conversion of points to TB behind
 * the payment password, and daily sign-in. Each test queues replies by path and starts the
 * activity with Robolectric. It then calls api.finish() so the startup requests are answered, and
 * reads the shown texts through McViews and the bodies the server recorded. The conversion tests
 * build the activity with the rate bfb and the points held, bonus_integral, as intent extras.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** The integral (points) screens: the overview, the transaction list and its filter, conversion to TB, signing in. */
@RunWith(RobolectricTestRunner.class)
public class MCIntegralTest {
    private ApiTestSupport api;

    @Before
    public void setUp() throws Exception {
        api = ApiTestSupport.start();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void transactionsAreListedFilteredAndOpened() {
        api.server.reply("getMCIntegralList", "{\"code\":200,\"data\":{\"list\":["
                + "{\"log_id\":\"91\",\"intro\":\"签到\",\"create_time\":\"05-01\",\"integral\":\"5\"},"
                + "{\"log_id\":\"92\",\"intro\":\"兑换\",\"create_time\":\"05-02\",\"integral\":\"-20\"}]}}");
        MCIntegralActivity activity = Robolectric.setupActivity(MCIntegralActivity.class);
        api.finish();
        String shown = McViews.shown(activity);
        // A positive integral is shown with a leading plus, 5 as "+5", while -20 keeps its own
        // sign; each row reads amount, intro, time.
        assertTrue(shown.contains("+5\n签到\n05-01") && shown.contains("-20\n兑换\n05-02"));

        // The right-hand title text opens a filter dialog; its third entry reloads the list from
        // page 1 with type 2 and an empty status.
        activity.findViewById(R.id.text_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content3).performClick();
        api.finish();
        assertEquals("{\"type\":\"2\",\"user_id\":\"1001\",\"page\":\"1\",\"status\":\"\"}", api.server.last("getMCIntegralList").body);

        // Row 1 is log 92; its detail screen receives that id as data_id, along with type 3.
        McViews.row(activity, R.id.listView, 1).findViewById(R.id.item).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("92", next.getStringExtra("data_id"));
        assertEquals(3, next.getIntExtra("type", 0));
    }

    @Test
    public void overviewShowsThePointsAndTasksAndOpensTheConversion() {
        // reply returns the server, so several canned replies can be chained in one statement.
        api.server.reply("getMCIntegral", "{\"code\":200,\"data\":{\"integral\":\"320\",\"is_ren\":\"1\",\"status\":\"1\"}}")
                .reply("getIntegralTaskList", "{\"code\":200,\"data\":{\"list\":[{\"url_type\":\"1\",\"title\":\"九宫格抽奖\","
                        + "\"send_name\":\"+10\",\"intro\":\"每日一次\"},{\"url_type\":\"3\",\"title\":\"助力\",\"send_name\":\"+5\",\"intro\":\"邀请好友\"}]}}")
                .reply("getMCIntegralDuiTb", "{\"code\":200,\"data\":{\"info\":{\"is_open\":\"1\",\"bfb\":\"0.5\",\"integral\":\"320\"}}}");
        MCIntegral2Activity activity = Robolectric.setupActivity(MCIntegral2Activity.class);
        api.finish();
        String shown = McViews.shown(activity);
        assertTrue(shown.contains("320") && shown.contains("九宫格抽奖\n+10\n每日一次") && shown.contains("助力"));

        // The third panel first shows a dialog. Its second button opens the conversion screen with
        // bfb 0.5 and the 320 points taken from the getMCIntegralDuiTb reply.
        activity.findViewById(R.id.ll_3).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn2).performClick();
        Intent convert = shadowOf(activity).getNextStartedActivity();
        assertEquals(MCIntegralZhuanTbActivity.class.getName(), convert.getComponent().getClassName());
        assertEquals("0.5", convert.getStringExtra("bfb"));
        assertEquals("320", convert.getStringExtra("bonus_integral"));
    }

    @Test
    public void conversionOfAllPointsIsPaidWithThePassword() {
        api.server.reply("getLingqianPsw", "{\"code\":200}").reply("checkLingqianPsw", "{\"code\":200}")
                .reply("getSubmitMCIntegralZhuanTb", "{\"code\":200,\"msg\":\"兑换成功\"}");
        MCIntegralZhuanTbActivity activity = Robolectric.buildActivity(MCIntegralZhuanTbActivity.class, new Intent()
                .putExtra("bfb", "0.5").putExtra("send_type", "HI").putExtra("bonus_integral", "320")).setup().get();
        // The convert-all button fills in all 320 points, and the preview applies the rate: 320 ×
        // 0.5 = 160.00TB.
        activity.findViewById(R.id.tv_all_duihuan).performClick();
        assertTrue(McViews.shown(activity).contains("160.00TB"));
        // Submitting asks for the payment password first; after the password check, the full 320
        // is sent.
        activity.findViewById(R.id.tv_submit).performClick();
        api.finish();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_pay_password)).setText("654321");
        api.finish();
        assertEquals("{\"user_id\":\"1001\",\"num\":\"320\"}", api.server.last("getSubmitMCIntegralZhuanTb").body);
        assertTrue(ShadowToast.showedToast("兑换成功"));
    }

    @Test
    public void conversionAboveThePointsHeldIsRefused() {
        MCIntegralZhuanTbActivity activity = Robolectric.buildActivity(MCIntegralZhuanTbActivity.class, new Intent()
                .putExtra("bfb", "0.5").putExtra("send_type", "HI").putExtra("bonus_integral", "320")).setup().get();
        ((EditText) activity.findViewById(R.id.et_num)).setText("321");
        // 321 exceeds the 320 held, so the screen toasts that the quantity is insufficient before
        // sending anything, and the server's request log stays empty.
        activity.findViewById(R.id.tv_submit).performClick();
        assertEquals("当前可用数量不足", ShadowToast.getTextOfLatestToast());
        assertTrue(api.server.requests().isEmpty());
    }

    @Test
    public void conversionOfADecimalAmountGoesOnToThePassword() {
        api.server.reply("getLingqianPsw", "{\"code\":200}").reply("checkLingqianPsw", "{\"code\":200}")
                .reply("getSubmitMCIntegralZhuanTb", "{\"code\":200,\"msg\":\"兑换成功\"}");
        MCIntegralZhuanTbActivity activity = Robolectric.buildActivity(MCIntegralZhuanTbActivity.class, new Intent()
                .putExtra("bfb", "0.5").putExtra("send_type", "HI").putExtra("bonus_integral", "320.5")).setup().get();
        ((EditText) activity.findViewById(R.id.et_num)).setText("1.5");
        // A decimal amount of 1.5, within the 320.5 held, passes the check and is sent exactly as
        // typed, "1.5".
        activity.findViewById(R.id.tv_submit).performClick();
        api.finish();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_pay_password)).setText("654321");
        api.finish();
        assertEquals("{\"user_id\":\"1001\",\"num\":\"1.5\"}", api.server.last("getSubmitMCIntegralZhuanTb").body);
    }

    @Test
    public void conversionPreviewWaitsForADigitAfterALonePoint() {
        MCIntegralZhuanTbActivity activity = Robolectric.buildActivity(MCIntegralZhuanTbActivity.class, new Intent()
                .putExtra("bfb", "0.5").putExtra("send_type", "HI").putExtra("bonus_integral", "320")).setup().get();
        EditText num = activity.findViewById(R.id.et_num);
        // A lone "." gives no number to preview. After appending 5, the text ".5" reads as 0.5,
        // and 0.5 × rate 0.5 = 0.25, shown with two decimals as "0.25TB".
        num.setText(".");
        num.append("5");
        assertEquals("0.25TB", ((TextView) activity.findViewById(R.id.tv_bili)).getText().toString());
    }

    @Test
    public void signingInShowsThePointsWonAndReloadsTheCalendar() {
        api.server.reply("getMCSignList", "{\"code\":200,\"data\":{\"status\":0,\"qian_num\":\"3\",\"next_int\":\"8\","
                + "\"list\":[{\"status\":\"1\"},{\"status\":\"0\"}],\"week\":[{\"time\":\"周一\",\"status\":\"1\"}]}}")
                .reply("getMCSignSpList", "{\"code\":200,\"data\":{\"list\":[{\"id\":\"1\",\"status\":\"1\",\"integral\":\"5\"},"
                        + "{\"id\":\"2\",\"status\":\"3\",\"integral\":\"6\"}]}}")
                .reply("getMCSignData", "{\"code\":200,\"data\":\"8\"}");
        MCSignActivity activity = Robolectric.setupActivity(MCSignActivity.class);
        api.finish();
        String shown = McViews.shown(activity);
        // The entry with status 3 is shown as a video task worth +6 points.
        assertTrue(shown.contains("5积分") && shown.contains("+6积分\n观看视频"));

        // Signing in sends only the user id. The reply data 8 appears as "8分" in a dialog, and the
        // sign list is fetched a second time, making two requests in total.
        activity.findViewById(R.id.tv_sign_state).performClick();
        api.finish();
        assertEquals("{\"user_id\":\"1001\"}", api.server.last("getMCSignData").body);
        assertEquals("8分", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText().toString());
        assertEquals(2, api.server.requests().stream().filter(r -> r.path.equals("getMCSignList")).count());
    }

    @Test
    public void videoWithNoAdAvailableSaysSo() {
        api.server.reply("getMCSignList", "{\"code\":200,\"data\":{\"status\":1}}")
                .reply("getMCSignSpList", "{\"code\":200,\"data\":{\"list\":[{\"id\":\"2\",\"status\":\"3\",\"integral\":\"6\"}]}}");
        MCSignActivity activity = Robolectric.setupActivity(MCSignActivity.class);
        api.finish();
        // Confirming the video row's dialog ends in the toast saying that no ad is available right
        // now.
        McViews.row(activity, R.id.listView, 0).findViewById(R.id.item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        api.finish();
        assertEquals("暂时没有广告，请稍后重试！", ShadowToast.getTextOfLatestToast());
    }
}
