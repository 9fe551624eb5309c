/*
 * Drives the TG exchange activities under Robolectric against canned API replies. Each test
 * registers a JSON reply per endpoint name on api.server, starts an activity and clicks its views.
 * It lets pending calls complete with api.finish, then checks the displayed text, the request
 * bodies read back through api.server.last and the intents started. The shared OFFERS reply feeds
 * both the take-over list and the exchange centre, so their rows are asserted with the same text.
 * Replies for a flow are registered before the click that triggers it, which is why some are added
 * after start.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.assertShows;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.row;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.sent;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.widget.DialogTgExchangeCenterSuccess;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** The TG exchange screens: offers to take over, the order records, selling TG. */
@RunWith(RobolectricTestRunner.class)
public class TgScreensTest {

    /**
     * Two offers: m1 from another user and m2 from user 1001, the id every request body in these
     * tests carries, so m2 renders as the user's own offer with 等待转入 instead of 转入. Prices arrive
     * in hundredths: 1250 is shown as 12.5 and 1300 as 13.0.
     */
    private static final String OFFERS = "{\"code\":200,\"data\":{\"list\":["
            + "{\"id\":\"m1\",\"user_id\":\"2002\",\"user_name\":\"Lee\",\"num\":\"30\",\"price\":\"1250\"},"
            + "{\"id\":\"m2\",\"user_id\":\"1001\",\"user_name\":\"Me\",\"num\":\"10\",\"price\":\"1300\"}]}}";

    private ApiTestSupport api;

    @Before
    public void setUp() throws Exception {
        // A fresh ApiTestSupport per test keeps one test's replies and recorded requests out of
        // the next; tearDown stops it.
        api = ApiTestSupport.start();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void orderRecordsListTheBuysThenTheFilteredSells() {
        // The buy list loads on start, and each row shows its date, amount, unit price and status
        // next to the 转入通股（TG） label.
        api.server.reply("getMCOrderBuyList", "{\"code\":200,\"data\":{\"list\":["
                + "{\"id\":\"o1\",\"show_date\":\"05-01\",\"num\":\"30\",\"dan_price\":\"12.5\",\"price\":\"375\",\"status_name\":\"Paid\"},"
                + "{\"id\":\"o2\",\"show_date\":\"05-02\",\"num\":\"10\",\"dan_price\":\"13\",\"price\":\"130\",\"status_name\":\"Unpaid\"}]}}");
        api.server.reply("getMCOrderSellList", "{\"code\":200,\"data\":{\"list\":[{\"id\":\"o3\",\"log_id\":\"l3\",\"show_date\":\"05-03\",\"num\":\"5\",\"status_name\":\"Done\"}]}}");
        api.server.reply("getMCOrderBuySellStatus", "{\"code\":200,\"data\":{\"list\":[{\"id\":\"s1\",\"name\":\"Paid\"},{\"id\":\"s2\",\"name\":\"Done\"}]}}");
        MMOrderTgActivity screen = start(api, MMOrderTgActivity.class);
        assertShows(screen, "05-01", "30", "12.5", "Paid", "转入通股（TG）", "05-02", "10", "Unpaid");

        // Switching to the sell tab and opening the filter each issue calls, so api.finish follows
        // both clicks before the status dialog is read.
        screen.findViewById(R.id.ll_sell).performClick();
        api.finish();
        screen.findViewById(R.id.iv_right_body).performClick();
        api.finish();
        android.app.Dialog filter = ShadowDialog.getLatestDialog();
        GridView statuses = filter.findViewById(R.id.gridView);
        // Position 1 picks the second status, s2, and its id rather than its name is what tv_sure
        // sends as status_sell.
        statuses.performItemClick(null, 1, 1);
        filter.findViewById(R.id.tv_sure).performClick();
        api.finish();

        // The last status request, made on the sell tab, carries status 2, and the filtered sell
        // list restarts at page 1.
        assertEquals("{\"user_id\":\"1001\",\"status\":\"2\"}", api.server.last("getMCOrderBuySellStatus").body);
        assertEquals("{\"user_id\":\"1001\",\"status_sell\":\"s2\",\"page\":\"1\"}", api.server.last("getMCOrderSellList").body);
        assertShows(screen, "05-03", "5", "Done");
        // A sell row opens its details with type 3, passing log_id l3 as _id and the row id o3 as
        // market_id.
        row(screen, R.id.listView, 0).findViewById(R.id.ll_buy_body).performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals("3", details.getStringExtra("type"));
        assertEquals("l3", details.getStringExtra("_id"));
        assertEquals("o3", details.getStringExtra("market_id"));
    }

    @Test
    public void orderRecordWithoutAUnitPriceIsStillListed() {
        api.server.reply("getMCOrderBuyList", "{\"code\":200,\"data\":{\"list\":["
                + "{\"id\":\"o4\",\"show_date\":\"05-04\",\"num\":\"8\",\"dan_price\":\"\",\"price\":\"96\",\"status_name\":\"Paid\"}]}}");
        api.server.reply("getMCOrderBuySellStatus", "{\"code\":200,\"data\":{\"list\":[]}}");
        MMOrderTgActivity screen = start(api, MMOrderTgActivity.class);
        assertShows(screen, "05-04", "8", "Paid");
    }

    @Test
    public void offerIsTakenOverAfterItsConfirmation() {
        api.server.reply("getMCTSSell", OFFERS);
        api.server.reply("getMCTSSellOrderList", "{\"code\":200,\"data\":{\"info\":{\"is_have\":\"0\"}}}");
        MSellTgActivity screen = start(api, MSellTgActivity.class);
        assertShows(screen, "Lee", "12.5", "30", "转入", "Me", "13.0", "10", "等待转入");

        ((android.view.ViewGroup) screen.findViewById(R.id.listView)).getChildAt(0).findViewById(R.id.tv_des).performClick();
        // After the call made by tapping m1's action, the confirmation shows the total 30 × 12.5 =
        // 375.0.
        api.finish();
        assertEquals("375.0", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_money_num)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();

        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(MSellTgDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("type"));
        assertEquals("m1", details.getStringExtra("_id"));
    }

    /**
     * Starts the exchange centre with every reply it loads on start; marketClose decides whether
     * offers are tradable (code 200) or shown as closed (code 300).
     */
    private MSellTgExchangeCenterActivity exchangeCentre(String marketClose) {
        api.server.reply("getMCTSSell", OFFERS);
        api.server.reply("getMarketClose", marketClose);
        api.server.reply("getMCMMTongSharesAll", "{\"code\":200,\"data\":{\"goods_kg\":\"1\"}}");
        api.server.reply("getMCTSBasePrice", "{\"code\":200,\"data\":{\"base_price\":\"10\",\"user_stock_count\":\"80\",\"max_sell\":\"50\","
                + "\"drop\":\"0\",\"rise\":\"20\",\"intro2\":\"<p>rules</p>\",\"day_count_num\":\"7\",\"change_count_num\":\"900\",\"loss_count_num\":\"3\"}}");
        api.server.reply("getMCMMTongSharesLineK", "{\"code\":200,\"data\":{\"market_info\":{\"gain\":\"2.5%\"}}}");
        return start(api, MSellTgExchangeCenterActivity.class);
    }

    @Test
    public void exchangeCentreSellsTgAtTheRaisedPriceAfterThePayPassword() {
        MSellTgExchangeCenterActivity screen = exchangeCentre("{\"code\":200}");
        assertShows(screen, "Lee", "12.5", "30", "转入", "Me", "13.0", "10", "等待转入");
        assertShows(screen, "7", "900", "3");
        // The gain 2.5% from the K-line reply is shown with a plus sign.
        assertShows(screen, "+2.5%");
        // These replies serve the sell flow: the payment binding, the pay-password state, the
        // password check and the sale itself.
        api.server.reply("getBindingAli", "{\"code\":200,\"data\":{\"info\":{\"is_ali\":\"1\",\"is_bank\":\"0\"}}}");
        api.server.reply("getLingqianPsw", "{\"code\":200}");
        api.server.reply("checkLingqianPsw", "{\"code\":200}");
        api.server.reply("getMCMMTongSharesSell", "{\"code\":200}");

        // tv_title2 opens the sell form after the binding check; the form shows the base price 10
        // and the price 11.00 that is later sent as strincrease.
        screen.findViewById(R.id.tv_title2).performClick();
        api.finish();
        assertShows(screen, "10", "11.00");
        ((EditText) screen.findViewById(R.id.et_num)).setText("5");
        screen.findViewById(R.id.dialog_yes).performClick();
        api.finish();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_pay_password)).setText("112233");
        // Entering the six-digit pay password is enough to run the check and then the sale, with
        // no further click.
        api.finish();

        // strpay_type 2 is what gets sent for a binding reply of is_ali 1 and is_bank 0.
        assertEquals("{\"user_id\":\"1001\",\"strincrease\":\"11.00\",\"strnum\":\"5\",\"strpay_type\":\"2\"}",
                api.server.last("getMCMMTongSharesSell").body);
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof DialogTgExchangeCenterSuccess));
        // Offers are fetched once on start and once more after the sale succeeds.
        assertEquals(2, sent(api, "getMCTSSell"));
    }

    @Test
    public void exchangeCentreWantsASellAmount() {
        MSellTgExchangeCenterActivity screen = exchangeCentre("{\"code\":200}");
        // Both payment methods are bound and et_num is left empty, so confirming stops at a toast.
        api.server.reply("getBindingAli", "{\"code\":200,\"data\":{\"info\":{\"is_ali\":\"1\",\"is_bank\":\"1\"}}}");
        screen.findViewById(R.id.tv_title2).performClick();
        api.finish();

        screen.findViewById(R.id.dialog_yes).performClick();

        assertEquals("数量不能为空", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exchangeCentreSendsANonVipToTheUpgrade() {
        MSellTgExchangeCenterActivity screen = exchangeCentre("{\"code\":200}");
        // A 403 binding reply shows a dialog whose yes button opens UpdateVipActiviy and finishes
        // the exchange centre.
        api.server.reply("getBindingAli", "{\"code\":403,\"msg\":\"members only\"}");

        screen.findViewById(R.id.tv_title2).performClick();
        api.finish();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();

        assertEquals(UpdateVipActiviy.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void closedMarketShowsItsOffersAsClosed() {
        // A code 300 market-close reply puts 休市 on every offer row, the user's own included, and
        // shows a dialog whose back press finishes the screen.
        MSellTgExchangeCenterActivity screen = exchangeCentre("{\"code\":300,\"msg\":\"closed\"}");

        assertShows(screen, "Lee", "12.5", "30", "休市", "Me", "13.0", "10", "休市");
        ShadowDialog.getLatestDialog().onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
