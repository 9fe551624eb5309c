/*
 * Checks the turntable prize lists, the turntable draw, money prizes with their address and
 * shipping, and the gold-bean exchange with its records, each against replies queued per path on
 * api.server. Lists are read from data.list and are requested with page "1" and user 1001; an
 * empty list hides swipeRefreshLayout and shows tv_nodata. Clicks that send a request are followed
 * by api.finish() before the recorded body or the toast is checked. Started intents come off
 * Robolectric's queue through getNextStartedActivity, and receiveResult feeds a picker's result
 * back without the picker running.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.assertShows;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.row;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** Prize lists of the turntable and the nine-cell draw, and the gold-bean exchange. */
@RunWith(RobolectricTestRunner.class)
public class PrizeScreensTest {

    /**
     * The top-level gold_count is shown as "X 5 个", and each offer's own gold_count as "X 3" and
     * "X 9".
     */
    private static final String OFFERS = "{\"code\":200,\"data\":{\"gold_count\":\"5\",\"list\":["
            + "{\"id\":\"e1\",\"name\":\"Tea set\",\"gold_count\":\"3\"},"
            + "{\"id\":\"e2\",\"name\":\"Bicycle\",\"gold_count\":\"9\"}]}}";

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
    public void turntablePrizeListShowsThePrizes() {
        api.server.reply("getCircleTurnTablePrizeList",
                "{\"code\":200,\"data\":{\"list\":[{\"prize\":\"Umbrella\"},{\"prize\":\"10 TB\"}]}}");

        assertShows(start(api, CircleTurnTablePrizeListActivity.class), "Umbrella", "10 TB");
        // The prize list request holds page "1" and user_id "1001".
        assertEquals("{\"page\":\"1\",\"user_id\":\"1001\"}", api.server.last("getCircleTurnTablePrizeList").body);
    }

    @Test
    public void anEmptyPrizeListShowsNoData() {
        api.server.reply("getCircleTurnTablePrizeList", "{\"code\":200,\"data\":{\"list\":[]}}");

        CircleTurnTablePrizeListActivity screen = start(api, CircleTurnTablePrizeListActivity.class);

        // An empty list hides the list and shows the no-data text.
        assertEquals(View.GONE, screen.findViewById(R.id.swipeRefreshLayout).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_nodata).getVisibility());
    }

    @Test
    public void turntableDrawsAfterConfirmingTheCostAndShowsThePrize() {
        // These entries fill the line under "我的奖品"; only the first is checked.
        api.server.reply("getCircleTurnTablePrize", "{\"code\":200,\"data\":{\"list\":["
                + "{\"msessage\":\"Ann won socks\"},{\"msessage\":\"Bob won tea\"}]}}");
        // is_chou "1" lets the draw go ahead, and count "20" becomes the cost in the confirm
        // dialog text.
        api.server.reply("getCircleTurnTableQ", "{\"code\":200,\"data\":{\"is_chou\":\"1\",\"count\":\"20\"}}");
        // prize_level "5" is the draw result, and the test expects the dialog text for it below.
        api.server.reply("getCircleTurnTable", "{\"code\":200,\"data\":{\"prize_level\":\"5\"}}");
        CircleTurnTableActivity screen = start(api, CircleTurnTableActivity.class);
        assertShows(screen, "我的奖品", "Ann won socks");

        // The start button first requests getCircleTurnTableQ, and that answer builds the confirm
        // dialog.
        screen.findViewById(R.id.id_start_btn).performClick();
        api.finish();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("此次抽奖活动需要消耗20积分", ((TextView) confirm.findViewById(R.id.dialog_content)).getText().toString());
        // Confirming sends the draw request.
        confirm.findViewById(R.id.dialog_yes).performClick();
        api.finish();
        // Advances the main looper six seconds so the delayed tasks posted after the draw run and
        // the result dialog is shown before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        // The draw sends only the user id.
        assertEquals("{\"user_id\":\"1001\"}", api.server.last("getCircleTurnTable").body);
        assertEquals("您获得300可用TG",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText().toString());
    }

    @Test
    public void turntableRefusesAUserWithoutADraw() {
        api.server.reply("getCircleTurnTablePrize", "{\"code\":200,\"data\":{\"list\":[]}}");
        api.server.reply("getCircleTurnTableQ", "{\"code\":200,\"data\":{\"is_chou\":\"0\"}}");
        CircleTurnTableActivity screen = start(api, CircleTurnTableActivity.class);

        screen.findViewById(R.id.id_start_btn).performClick();
        api.finish();

        // The refusal toast appears and no draw request is recorded, so last returns null.
        assertEquals("暂无抽奖资格", ShadowToast.getTextOfLatestToast());
        assertNull(api.server.last("getCircleTurnTable"));
    }

    @Test
    public void moneyPrizesTakeADeliveryAddressOrShowTheirShipping() {
        // is_fa decides the row: "1" shows "添加收货地址" and opens the address picker, while "3" shows
        // "查看物流" and opens the shipping screen.
        api.server.reply("getCircleTurnTableByMoneyPrizeList", "{\"code\":200,\"data\":{\"list\":["
                + "{\"order_id\":\"o1\",\"name\":\"Tea set\",\"create_time\":\"05-01\",\"is_fa\":\"1\"},"
                + "{\"order_id\":\"o2\",\"name\":\"Bicycle\",\"create_time\":\"05-02\",\"is_fa\":\"3\"}]}}");
        api.server.reply("getCircleTurnTableByMoneyPrizeAdds", "{\"code\":200,\"msg\":\"address saved\"}");
        CircleTurnTableByMoneyPrizeListActivity screen = start(api, CircleTurnTableByMoneyPrizeListActivity.class);
        assertShows(screen, "中奖编号：o1", "Tea set", "05-01", "添加收货地址", "中奖编号：o2", "Bicycle", "05-02", "查看物流");
        // Money prizes are requested with type "1" alongside page and user.
        assertEquals("{\"page\":\"1\",\"user_id\":\"1001\",\"type\":\"1\"}", api.server.last("getCircleTurnTableByMoneyPrizeList").body);

        // Row 1, order o2, opens the shipping screen with its order_id.
        row(screen, R.id.listView, 1).findViewById(R.id.item).performClick();
        Intent shipping = shadowOf(screen).getNextStartedActivity();
        assertEquals(CircleTurnTableByMoneyPrizeWuliuActivity.class.getName(), shipping.getComponent().getClassName());
        assertEquals("o2", shipping.getStringExtra("order_id"));

        // Row 0, order o1, opens AddressListActivity instead.
        row(screen, R.id.listView, 0).findViewById(R.id.item).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddressListActivity.class.getName(), pick.getComponent().getClassName());
        // Result code 500 with addr_id 8 saves that address for o1. The int 8 goes out as the
        // string "8" under the key "id", with the order id as prize_id.
        shadowOf(screen).receiveResult(pick, 500, new Intent().putExtra("addr_id", 8));
        api.finish();

        assertEquals("{\"user_id\":\"1001\",\"prize_id\":\"o1\",\"id\":\"8\"}",
                api.server.last("getCircleTurnTableByMoneyPrizeAdds").body);
        // The reply's msg is toasted as sent.
        assertEquals("address saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void prizeShippingShowsTheCarrierAndTakesANewAddress() {
        // details holds HTML; only the plain fields are checked.
        api.server.reply("getOrderCttDetails", "{\"code\":200,\"data\":{\"info\":{\"express_name\":\"SF\",\"mobile\":\"95338\","
                + "\"express_number\":\"SF100\",\"order_id\":\"o2\",\"prize_name\":\"Bicycle\",\"xm\":\"Ann\","
                + "\"tel\":\"13812345678\",\"address\":\"No.5\",\"details\":\"<p>on the way</p>\"}}}");
        api.server.reply("getCircleTurnTableByMoneyPrizeAdds", "{\"code\":200,\"msg\":\"address saved\"}");
        CircleTurnTableByMoneyPrizeWuliuActivity screen = start(api, CircleTurnTableByMoneyPrizeWuliuActivity.class,
                "order_id", "o2", "is_change", true);
        assertShows(screen, "SF", "95338", "SF100");
        assertShows(screen, "o2", "Ann", "13812345678", "No.5", "Bicycle");

        // Tapping address_ll starts the picker, and its result carries name, tel, address and
        // addr_id.
        screen.findViewById(R.id.address_ll).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(pick, 500, new Intent().putExtra("name", "Bob").putExtra("tel", "13987654321")
                .putExtra("address", "No.9").putExtra("addr_id", 8));
        api.finish();

        // The returned address replaces Ann's on screen and is saved for o2 with id "8".
        assertShows(screen, "Bob", "13987654321", "No.9");
        assertEquals("{\"user_id\":\"1001\",\"prize_id\":\"o2\",\"id\":\"8\"}",
                api.server.last("getCircleTurnTableByMoneyPrizeAdds").body);
    }

    @Test
    public void exchangeListShowsTheBeansAndTheOffers() {
        api.server.reply("getCouponNineDrawExchangeList", OFFERS);

        assertShows(start(api, CouponNineDrawExchangeListActivity.class),
                "兑换记录", "X 5 个", "Tea set", "X 3", "Bicycle", "X 9");
    }

    @Test
    public void exchangingAnOfferSendsItsIdAndReloads() {
        api.server.reply("getCouponNineDrawExchangeList", OFFERS);
        api.server.reply("submitCouponNineDrawExchange", "{\"code\":200,\"msg\":\"exchanged\"}");
        CouponNineDrawExchangeListActivity screen = start(api, CouponNineDrawExchangeListActivity.class);

        // Row 0 is offer e1. Tapping it asks for confirmation, and dialog_yes submits.
        row(screen, R.id.listView, 0).findViewById(R.id.item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        api.finish();

        // Only the offer id e1 and the user are sent.
        assertEquals("{\"user_id\":\"1001\",\"id\":\"e1\"}", api.server.last("submitCouponNineDrawExchange").body);
        assertEquals("exchanged", ShadowToast.getTextOfLatestToast());
        // Two list requests: the one at start and the reload after the exchange succeeds.
        assertEquals(2, api.server.requests().stream().filter(r -> r.path.equals("getCouponNineDrawExchangeList")).count());
    }

    @Test
    public void aFailedExchangeListSaysSo() {
        // no reply: the request fails
        start(api, CouponNineDrawExchangeListActivity.class);

        // Unlike the other lists, a failed exchange list toasts this fixed text rather than the
        // failure text.
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exchangeRecordsOpenFromTheExchangeList() {
        api.server.reply("getCouponNineDrawExchangeList", OFFERS);
        api.server.reply("getCouponNineDrawExchangeRecordList", "{\"code\":200,\"data\":{\"list\":["
                + "{\"name\":\"Tea set\",\"create_time\":\"05-01\",\"num\":\"1\"},"
                + "{\"name\":\"Mug\",\"create_time\":\"05-03\",\"num\":\"2\"}]}}");
        CouponNineDrawExchangeListActivity list = start(api, CouponNineDrawExchangeListActivity.class);
        // text_right starts the record screen. Robolectric only records that intent, so the test
        // starts the record screen itself next.
        list.findViewById(R.id.text_right).performClick();

        CouponNineDrawExchangeRecordListActivity screen = start(api, CouponNineDrawExchangeRecordListActivity.class);

        // The intent read here was queued by the text_right click, not by the later start.
        assertEquals(CouponNineDrawExchangeRecordListActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertShows(screen, "Tea set", "1", "05-01", "Mug", "2", "05-03");
        // Only the page field of the records request is checked.
        assertTrue(api.server.last("getCouponNineDrawExchangeRecordList").body.contains("\"page\":\"1\""));
    }

    @Test
    public void failedPrizeListShowsTheServersMessage() {
        // No reply is queued, so the toast shows the "no reply for" text of the failed request.
        start(api, CircleTurnTablePrizeListActivity.class);
        assertTrue(ShadowToast.showedToast("no reply for getCircleTurnTablePrizeList"));
    }
}
