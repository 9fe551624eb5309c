/*
 * Drives three TG trade screens against canned API replies. Each test queues a JSON reply for an
 * endpoint name, starts the activity and taps its views. It then checks the text shown, the toast
 * or dialog raised, and the exact request body the screen sent. Every submission passes through
 * the pay-password dialog, which payPassword answers, so a test must queue the submit endpoint's
 * reply before that helper runs. The signed-in user id 1001 appears in every request body.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.assertShows;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** Trading TG in: the buy-back, TG for TB and unlocked TG for points. */
@RunWith(RobolectricTestRunner.class)
public class TgTradeScreensTest {

    /**
     * Buy-back info with status left as a %s slot, so one fixture serves the open ("1") and the
     * not-open ("0") case. The holding of 230, the minimum of 100 and the step of 100 set the
     * limits the first test walks through.
     */
    private static final String BUY_BACK = "{\"code\":200,\"data\":{\"info\":{\"count_stock\":\"1000\",\"price\":\"2.5\","
            + "\"assigned_stock\":\"300\",\"surplus_stock\":\"700\",\"user_have_stock\":\"230\",\"max_stock\":\"500\","
            + "\"mini_stock\":\"100\",\"range\":\"100\",\"status\":\"%s\",\"content\":\"<p>rules</p>\"}}}";

    /**
     * Created fresh in setUp and stopped in tearDown, so queued replies and recorded requests
     * never carry over from one test to the next.
     */
    private ApiTestSupport api;

    @Before
    public void setUp() throws Exception {
        api = ApiTestSupport.start();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    /**
     * Queues a lookup saying a password exists and a check that passes. The first finish lets the
     * pending lookup complete so the password dialog exists, and the password is typed into it.
     * The second finish lets the check, and the submission it unlocks, reply before the caller
     * asserts.
     */
    private void payPassword(String password) {
        api.server.reply("getLingqianPsw", "{\"code\":200,\"data\":{\"pay_pwd\":\"1\"}}");
        api.server.reply("checkLingqianPsw", "{\"code\":200}");
        api.finish();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_pay_password)).setText(password);
        api.finish();
    }

    /**
     * Child 2 of the add_sub group is taken as the plus control, so this helper depends on that
     * layout order.
     */
    private static void plus(Activity screen) {
        ((ViewGroup) screen.findViewById(R.id.add_sub)).getChildAt(2).performClick();
    }

    @Test
    public void buyBackTakesStepsUpToTheHoldingThenSubmitsAfterThePayPassword() {
        api.server.reply("getTgBuyBackData", String.format(BUY_BACK, "1"));
        TgBuyBackActivity screen = start(api, TgBuyBackActivity.class);
        assertShows(screen, "100", "1000", "2.5", "300", "700", "230");

        // Starting from the minimum of 100, the first plus gives 200. The second would give 300,
        // above the holding of 230, so it is refused with a toast naming 200. The amount stays
        // 200, which is what the body below carries.
        plus(screen);
        plus(screen);
        assertTrue(ShadowToast.showedToast("超过最大转让数:200"));
        api.server.reply("submtTgBuyBackData", "{\"code\":200}");
        screen.findViewById(R.id.tv_sure).performClick();
        payPassword("246810");

        assertEquals("{\"stock_num\":\"200\",\"user_id\":\"1001\"}", api.server.last("submtTgBuyBackData").body);
        // The success dialog that appears after submission; confirming it closes the screen.
        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(R.id.dialog_yes).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void buyBackThatIsNotOpenCannotBeSubmitted() {
        api.server.reply("getTgBuyBackData", String.format(BUY_BACK, "0"));
        TgBuyBackActivity screen = start(api, TgBuyBackActivity.class);
        // With status "0" the button starts disabled. The click below still reaches the screen's
        // guard, which shows the not-open toast and never looks up the pay password.
        assertFalse(screen.findViewById(R.id.tv_sure).isEnabled());

        screen.findViewById(R.id.tv_sure).performClick();

        assertEquals("活动暂未开启，请耐心等待", ShadowToast.getTextOfLatestToast());
        assertNull(api.server.last("getLingqianPsw"));
    }

    @Test
    public void buyBackThatFailsToLoadSaysWhy() {
        // No reply is queued, so the load fails, and the fake server's own failure text must reach
        // a toast.
        start(api, TgBuyBackActivity.class);

        assertTrue(ShadowToast.showedToast("no reply for getTgBuyBackData"));
    }

    /**
     * Stock 12.8 at price 4 must read as the rate "1:4", and the current and maximum TB as
     * "30/100".
     */
    private TgBuyTbActivity tgForTb() {
        api.server.reply("getTgBuyTbData", "{\"code\":200,\"data\":{\"now_change_tb\":\"30\",\"max_change_tb\":\"100\","
                + "\"stock\":\"12.8\",\"price\":\"4\",\"change_rule\":\"one TG for four TB\"}}");
        return start(api, TgBuyTbActivity.class);
    }

    @Test
    public void tgIsExchangedForTbAtTheRateAfterConfirmationAndThePayPassword() {
        TgBuyTbActivity screen = tgForTb();
        assertShows(screen, "30/100", "12.8", "1:4");

        // Exchange-all takes the whole part of 12.8, which is 12, and previews 12 × 4 = 48 TB. The
        // confirmation dialog repeats 48 before anything is sent.
        screen.findViewById(R.id.tv_all_duihuan).performClick();
        assertShows(screen, "12", "48");
        screen.findViewById(R.id.tv_sure).performClick();
        Dialog sure = ShadowDialog.getLatestDialog();
        assertEquals("48TB，", ((android.widget.TextView) sure.findViewById(R.id.tv_tb_num)).getText().toString());
        api.server.reply("submtTgBuyTbData", "{\"code\":200,\"data\":{\"info\":{\"tb\":\"48\"}}}");
        sure.findViewById(R.id.dialog_yes).performClick();
        payPassword("135246");

        assertEquals("{\"stock\":\"12\",\"user_id\":\"1001\"}", api.server.last("submtTgBuyTbData").body);
        Dialog got = ShadowDialog.getLatestDialog();
        assertEquals("获得TB：48", ((android.widget.TextView) got.findViewById(R.id.dialog_content)).getText().toString());
        got.findViewById(R.id.dialog_yes).performClick();
        // Confirming the result dialog moves on to the TB screen and closes this one.
        assertEquals(TbMyActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void tgForTbWantsAnAmountAndShowsARefusal() {
        TgBuyTbActivity screen = tgForTb();
        ((EditText) screen.findViewById(R.id.et_content)).setText("0");
        screen.findViewById(R.id.tv_sure).performClick();
        assertEquals("请输入TG数量", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_content)).setText("5");
        screen.findViewById(R.id.tv_sure).performClick();
        // Queued after the confirm tap but before its dialog's yes, because only that yes, through
        // the password, sends the submission. Code 300 puts its msg in a dialog whose yes still
        // closes the screen.
        api.server.reply("submtTgBuyTbData", "{\"code\":300,\"msg\":\"limit reached\"}");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        payPassword("135246");

        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals("limit reached", ((android.widget.TextView) refused.findViewById(R.id.dialog_content)).getText().toString());
        refused.findViewById(R.id.dialog_yes).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void unlockedTgIsExchangedForPointsAfterConfirmationAndThePayPassword() {
        // Status "1" opens the exchange, with 20 unlocked TG and a ratio of 10 points per TG. The
        // screen starts at 1 TG and 10 points.
        api.server.reply("getTgExchange", "{\"code\":200,\"data\":{\"stock_to_int_status\":\"1\",\"stock_unlock\":\"20\",\"bili\":\"10\"}}");
        api.server.reply("getTGBulidMsg", "{\"code\":200,\"data\":{\"list\":[{\"msessage\":\"Lee opened TG\",\"face\":\"\"},"
                + "{\"msessage\":\"Wang opened TG\",\"face\":\"\"}]}}");
        TgExchangeActivity screen = start(api, TgExchangeActivity.class);
        assertShows(screen, "1", "20", "当前兑换比例：10", "10", "Lee opened TG");

        // Two plus taps give 3 TG and 3 × 10 = 30 points. The pair is sent as stock_count and
        // integral_count.
        plus(screen);
        plus(screen);
        assertShows(screen, "3", "30");
        screen.findViewById(R.id.tv_sure).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        api.server.reply("getSubmitTgExchange", "{\"code\":200,\"msg\":\"exchanged\"}");
        payPassword("112233");

        assertEquals("{\"integral_count\":\"30\",\"stock_count\":\"3\",\"user_id\":\"1001\"}", api.server.last("getSubmitTgExchange").body);
        // On success the summary text goes to PayResultActivity as "content" and this screen
        // finishes.
        Intent result = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("消耗3通股,兑换30积分", result.getStringExtra("content"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void closedExchangeDisablesItsButton() {
        // A status other than "1", here "2", leaves the exchange button disabled.
        api.server.reply("getTgExchange", "{\"code\":200,\"data\":{\"stock_to_int_status\":\"2\",\"stock_unlock\":\"20\",\"bili\":\"10\"}}");

        TgExchangeActivity screen = start(api, TgExchangeActivity.class);

        assertFalse(screen.findViewById(R.id.tv_sure).isEnabled());
    }

    @Test
    public void exchangeAllAfterARefusedLoadDoesNothing() {
        // A code-300 load shows its msg. Exchange-all then has no loaded data to act on, and the
        // screen stays open.
        api.server.reply("getTgExchange", "{\"code\":300,\"msg\":\"closed\"}");
        TgExchangeActivity screen = start(api, TgExchangeActivity.class);

        screen.findViewById(R.id.tv_exchange_all).performClick();

        assertTrue(ShadowToast.showedToast("closed"));
        assertFalse(screen.isFinishing());
    }
}
