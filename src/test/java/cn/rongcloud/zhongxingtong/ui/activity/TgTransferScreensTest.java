/*
 * Exercises TG transfer-in, the two-step TG transfer with its record list, and TG order details
 * against canned API replies. The transfer-in screen branches on its loaded status. When not yet
 * opened, it charges through the pay-password dialog and passes a rules text to a result screen;
 * when already opened, it goes straight on. The transfer starts with a mobile lookup on the first
 * screen, then moves to a second screen that previews the amount left after a percentage fee.
 * Every paid step runs through payPassword, so submit replies are queued before it. Records load
 * page by page as the list is scrolled, and earlier rows are kept when a page fails.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.assertShows;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.open;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.row;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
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

/** TG transfer-in (opening), the TG transfer in two steps with its records, and a TG order's details. */
@RunWith(RobolectricTestRunner.class)
public class TgTransferScreensTest {

    /**
     * Created per test in setUp and stopped in tearDown, so no reply or recorded request outlives
     * a test.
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
     * Same sequence as in the trade tests. The lookup reports that a password exists, the dialog
     * is filled after the first finish, and the second finish lets the check and the submission
     * behind it reply.
     */
    private void payPassword(String password) {
        api.server.reply("getLingqianPsw", "{\"code\":200,\"data\":{\"pay_pwd\":\"1\"}}");
        api.server.reply("checkLingqianPsw", "{\"code\":200}");
        api.finish();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_pay_password)).setText(password);
        api.finish();
    }

    @Test
    public void openingTransferInIsPaidAfterThePayPasswordThenLeadsToTheTransfer() {
        // Status "0" means transfer-in is not yet opened, and its cost must appear as "350TB".
        api.server.reply("getTgZj", "{\"code\":200,\"data\":{\"status\":\"0\",\"tb\":\"350\"}}");
        TgZjActivity screen = start(api, TgZjActivity.class);
        assertShows(screen, "350TB");
        api.server.reply("getTgZjSubmit", "{\"code\":200,\"data\":{\"guize\":\"rules\"}}");

        screen.findViewById(R.id.tv_sure).performClick();
        payPassword("123456");

        // The typed password is sent as the check's "id" field, and the opening request carries
        // only the user id.
        assertEquals("{\"user_id\":\"1001\",\"id\":\"123456\"}", api.server.last("checkLingqianPsw").body);
        assertEquals("{\"user_id\":\"1001\"}", api.server.last("getTgZjSubmit").body);
        assertTrue(screen.isFinishing());
        // The screen finishes and passes the rules text as the "guize" extra. Opening that intent
        // and confirming the result screen leads on to the transfer screen.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("rules", next.getStringExtra("guize"));
        TgZjResultActivity result = open(api, TgZjResultActivity.class, next);
        result.findViewById(R.id.tv_sure).performClick();
        assertEquals(TgZhuanRangActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        assertTrue(result.isFinishing());
    }

    @Test
    public void openedTransferInLeadsToTheTgScreen() {
        // Status "1" switches the screen to its opened wording and points its button at
        // MyTgActivity, with no password lookup at all.
        api.server.reply("getTgZj", "{\"code\":200,\"data\":{\"status\":\"1\"}}");
        TgZjActivity screen = start(api, TgZjActivity.class);
        assertShows(screen, "TG转出", "TG转接功能已开通");

        screen.findViewById(R.id.tv_sure).performClick();

        assertEquals(MyTgActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertNull(api.server.last("getLingqianPsw"));
    }

    @Test
    public void withoutAPayPasswordTheUserIsSentToSetOne() {
        api.server.reply("getTgZj", "{\"code\":200,\"data\":{\"status\":\"0\",\"tb\":\"350\"}}");
        TgZjActivity screen = start(api, TgZjActivity.class);
        // A 401 lookup means no pay password is set. The dialog then offers to set one instead of
        // asking for it, and the opening is never submitted.
        api.server.reply("getLingqianPsw", "{\"code\":401,\"msg\":\"no password\"}");

        screen.findViewById(R.id.tv_sure).performClick();
        api.finish();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();

        assertEquals(LingqianPswCodeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertNull(api.server.last("getTgZjSubmit"));
    }

    /**
     * Runs the first step with a valid 11-digit mobile, follows the intent it starts to open step
     * two, and checks the lookup body. sxf is the fee percentage that step two applies in its
     * preview.
     */
    private TgZhuanRangStep2Activity secondStep(String sxf) {
        TgZhuanRangActivity first = start(api, TgZhuanRangActivity.class);
        // The recipient named here, with id and masked mobile, is what step two must display.
        api.server.reply("getTgZZStep2", "{\"code\":200,\"data\":{\"info\":{\"sxf\":\"" + sxf + "\",\"nickname\":\"Lee\","
                + "\"user_id\":\"2002\",\"mobile1\":\"138****5678\",\"face\":\"\"}}}");
        ((EditText) first.findViewById(R.id.et_phone)).setText("13812345678");
        first.findViewById(R.id.tv_submit).performClick();
        assertTrue(first.isFinishing());
        TgZhuanRangStep2Activity step2 = open(api, TgZhuanRangStep2Activity.class, shadowOf(first).getNextStartedActivity());
        assertEquals("{\"user_id\":\"1001\",\"mobile\":\"13812345678\"}", api.server.last("getTgZZStep2").body);
        return step2;
    }

    @Test
    public void transferGoesToTheUserFoundByMobileAfterTheFeeAndThePayPassword() {
        TgZhuanRangStep2Activity step2 = secondStep("5");
        // Before any amount is typed the preview reads 0TG. The recipient id is shown in brackets
        // and the fee as a percentage.
        assertShows(step2, "Lee", "[2002]", "138****5678", "5%", "0TG");
        api.server.reply("getTgZZ", "{\"code\":200,\"msg\":\"transferred\"}");

        ((EditText) step2.findViewById(R.id.et_tg_num)).setText("30");
        // 30 TG less 5% is 28.5, shown as the whole 28. The request still sends the typed 30 as
        // "money", together with the mobile rather than the looked-up user id.
        assertShows(step2, "28TG");
        step2.findViewById(R.id.tv_submit).performClick();
        payPassword("654321");

        assertEquals("{\"user_id\":\"1001\",\"mobile\":\"13812345678\",\"money\":\"30\"}", api.server.last("getTgZZ").body);
        assertTrue(ShadowToast.showedToast("transferred"));
        assertTrue(step2.isFinishing());
    }

    @Test
    public void transferWithoutFeeHidesTheFeeAndWantsAnAmount() {
        TgZhuanRangStep2Activity step2 = secondStep("0");
        // A fee of "0" hides the fee row. Submitting with no amount is refused by a toast before
        // any password lookup.
        assertEquals(View.GONE, step2.findViewById(R.id.ll_sxf).getVisibility());

        step2.findViewById(R.id.tv_submit).performClick();

        assertEquals("请输入转让TG数量", ShadowToast.getTextOfLatestToast());
        assertNull(api.server.last("getLingqianPsw"));
    }

    @Test
    public void transferWantsAnElevenDigitMobile() {
        TgZhuanRangActivity first = start(api, TgZhuanRangActivity.class);

        ((EditText) first.findViewById(R.id.et_phone)).setText("1381234");
        first.findViewById(R.id.tv_submit).performClick();

        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(first).getNextStartedActivity());
    }

    @Test
    public void transferRecordsListDebitsAndCredits() {
        TgZhuanRangActivity first = start(api, TgZhuanRangActivity.class);
        // A negative num keeps its sign and a positive one gains "+". Both are suffixed with TG,
        // and the first request asks for page 1.
        api.server.reply("getTgZZMxList", "{\"code\":200,\"data\":{\"list\":["
                + "{\"intro\":\"To Lee\",\"ctime\":\"05-01\",\"num\":\"-30\"},{\"intro\":\"From Wang\",\"ctime\":\"05-02\",\"num\":\"12\"}]}}");

        // The title bar's right text on the first step opens the record list.
        first.findViewById(R.id.text_right).performClick();
        TgZhuanRangMxListActivity records = open(api, TgZhuanRangMxListActivity.class, shadowOf(first).getNextStartedActivity());

        assertShows(records, "To Lee", "-30TG", "05-01", "From Wang", "+12TG", "05-02");
        assertEquals("{\"user_id\":\"1001\",\"page\":\"1\"}", api.server.last("getTgZZMxList").body);
        assertEquals(View.VISIBLE, row(records, R.id.listView, 1).getVisibility());
    }

    @Test
    public void transferRecordsAppendTheNextPageAndKeepThemOnARefusal() {
        api.server.reply("getTgZZMxList", "{\"code\":200,\"data\":{\"list\":[{\"intro\":\"To Lee\",\"ctime\":\"05-01\",\"num\":\"-30\"}]}}");
        TgZhuanRangMxListActivity records = start(api, TgZhuanRangMxListActivity.class);
        api.server.reply("getTgZZMxList", "{\"code\":200,\"data\":{\"list\":[{\"intro\":\"From Wang\",\"ctime\":\"05-02\",\"num\":\"12\"}]}}");

        // Scrolling to the end requests page 2 and appends it below page 1.
        ScreensMtoP.scrollToBottom(records, api);
        assertEquals("{\"user_id\":\"1001\",\"page\":\"2\"}", api.server.last("getTgZZMxList").body);
        assertShows(records, "To Lee", "-30TG", "05-01", "From Wang", "+12TG", "05-02");

        // A code-500 page leaves the rows listed: the list stays visible, the no-data view stays
        // hidden, and the msg is toasted.
        api.server.reply("getTgZZMxList", "{\"code\":500,\"msg\":\"busy\"}");
        ScreensMtoP.scrollToBottom(records, api);
        assertEquals(View.VISIBLE, records.findViewById(R.id.swipeRefreshLayout).getVisibility());
        assertEquals(View.GONE, records.findViewById(R.id.tv_nodata).getVisibility());
        assertTrue(ShadowToast.showedToast("busy"));
    }

    @Test
    public void orderDetailsNameTheSellerOfABuyAndTheFeeOfASell() {
        api.server.reply("getTgTongSharesOrderDetails", "{\"code\":200,\"data\":{\"order_status\":\"Paid\",\"order_id\":\"o9\","
                + "\"user_id\":\"2002\",\"fuwu\":\"1.5\",\"sell_price\":\"12.5\",\"sell_count\":\"4\",\"pay_money\":\"50\","
                + "\"pay_status\":\"Alipay\",\"pay_num\":\"p77\",\"pay_time\":\"05-01\"}}");
        // The extra pairs give the order type and id. Type "1" is a buy, so the other party is
        // labelled the seller and the fee row is hidden. The id extra is sent as "_id".
        TgTongSharesOrderDetailsActivity buy = start(api, TgTongSharesOrderDetailsActivity.class, "type", "1", "id", "o9");
        assertShows(buy, "Paid", "订单编号：o9", "卖方ID：2002", "出售单价：12.5", "购买数量：4", "支付金额：50",
                "支付方式：Alipay", "支付单号：p77", "订单时间：05-01");
        assertEquals(View.GONE, buy.findViewById(R.id.tv_pay_fuwu).getVisibility());
        assertEquals("{\"type\":\"1\",\"_id\":\"o9\"}", api.server.last("getTgTongSharesOrderDetails").body);

        // Type "2" is a sell. The same data now names the buyer and shows fuwu as the fee.
        TgTongSharesOrderDetailsActivity sell = start(api, TgTongSharesOrderDetailsActivity.class, "type", "2", "id", "o9");
        assertShows(sell, "买方ID：2002", "手续费：1.5");
    }

    @Test
    public void transferPreviewTakesAFractionalFeeAndSurvivesAnAmountTooLarge() {
        // 200 less 2.5% is exactly 195, and the fee label keeps its fraction. An 11-digit amount
        // must still yield a preview, 0TG, rather than failing.
        TgZhuanRangStep2Activity step2 = secondStep("2.5");

        ((EditText) step2.findViewById(R.id.et_tg_num)).setText("200");
        assertShows(step2, "2.5%", "195TG");
        ((EditText) step2.findViewById(R.id.et_tg_num)).setText("99999999999");
        assertShows(step2, "0TG");
    }
}
