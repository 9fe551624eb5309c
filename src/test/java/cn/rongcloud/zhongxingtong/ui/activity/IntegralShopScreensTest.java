/*
 * Drives the points-mall and exchange-voucher screens under Robolectric against the stub server
 * from ApiTestSupport. Each test queues canned JSON replies by request path, opens a screen,
 * clicks through it, and then checks three things: the texts shown, the request bodies the server
 * recorded, and the next activity started. A fresh ApiTestSupport is started before each test and
 * stopped after it, so queued replies and recorded requests do not carry over. The voucher tests
 * walk a chain of dialogs and call api.finish() after each step that sends a request, before
 * looking up the next dialog.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.assertShows;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.start;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.Shop;
import cn.rongcloud.zhongxingtong.server.response.ActivityJhjDuihuanListResponse;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;
import obnodex.ShadowSpotsAnimation;

/** Points-mall activity screens and the exchange-voucher screens. */
@SuppressWarnings("unchecked")
@Config(shadows = ShadowSpotsAnimation.class, instrumentedPackages = "dmax.dialog")
@RunWith(RobolectricTestRunner.class)
public class IntegralShopScreensTest {

    /**
     * Two vouchers of shop s9, which is not the shop s1 the list screen is opened with. L1 has
     * is_used 1 and shows as usable; L2 has is_used 2 and shows as used.
     */
    private static final String VOUCHERS = "{\"code\":200,\"data\":{\"list\":["
            + "{\"log_id\":\"L1\",\"shop_id\":\"s9\",\"shop_name\":\"Tea house\",\"quota\":\"30\",\"money\":\"15\",\"is_used\":\"1\"},"
            + "{\"log_id\":\"L2\",\"shop_id\":\"s9\",\"shop_name\":\"Mill\",\"quota\":\"10\",\"money\":\"5\",\"is_used\":\"2\"}]}}";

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
    public void userListShowsThePurchasesOfTheGoods() {
        api.server.reply("getActivityIntegralUserList", "{\"code\":200,\"data\":{\"list\":["
                + "{\"nickname\":\"Ann\",\"num\":\"2\",\"pay_time\":\"05-01\"},"
                + "{\"nickname\":\"Bob\",\"num\":\"7\",\"pay_time\":\"05-02\"}]}}");

        assertShows(start(api, ActivityIntegralShopUserListActivity.class, "goods_id", "88"),
                "Ann|2|下单时间：05-01", "Bob|7|下单时间：05-02");
        // The list request asks for page 1 and carries the goods_id passed to the screen as an
        // extra, here 88.
        assertEquals("{\"page\":\"1\",\"goods_id\":\"88\"}", api.server.last("getActivityIntegralUserList").body);
    }

    @Test
    public void hotActivitiesListTheGoodsAndOpenOnlyOnesInTheirPeriod() {
        api.server.reply("getActivityIntegralShopList", "{\"code\":200,\"data\":{\"ad\":[],\"list\":["
                + "{\"goods_id\":\"g1\",\"shop_id\":\"s1\",\"title\":\"Tea set\",\"sold_num\":\"7\",\"mall_price\":\"99\",\"status\":\"2\"},"
                + "{\"goods_id\":\"g2\",\"shop_id\":\"s1\",\"title\":\"Kettle\",\"sold_num\":\"3\",\"mall_price\":\"39\",\"status\":\"1\"}]}}");
        ActivityIntegralShopActivity screen = start(api, ActivityIntegralShopActivity.class);
        assertShows(screen, "Tea set", "售出7", "99", "Kettle", "售出3", "39");

        // Row 1 is the goods with status 1: clicking it only toasts that it is outside the
        // activity period and starts nothing. Row 0, with status 2, opens the details screen with
        // its goods and shop ids.
        row(screen, R.id.listView_left, 1).findViewById(R.id.item).performClick();
        assertEquals("该商品未在活动期间内", ShadowToast.getTextOfLatestToast());
        row(screen, R.id.listView_left, 0).findViewById(R.id.item).performClick();

        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityIntegralShopDetailActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("g1", details.getStringExtra("goods_id"));
        assertEquals("s1", details.getStringExtra("shop_id"));
    }

    @Test
    public void detailsShowTheGoodsAndBuyItWithTheShop() {
        api.server.reply("getActivityIntegralShopDetails", "{\"code\":200,\"data\":{\"buy\":[],\"info\":{\"title\":\"Tea set\","
                + "\"mall_price\":\"99\",\"price\":\"159\",\"sold_num\":\"7\",\"score\":\"4\",\"totalnum\":\"12\",\"buy_count\":\"3\","
                + "\"num\":\"20\",\"is_rush\":\"0\",\"xg_num\":\"2\",\"now_time\":\"100\",\"end_time\":\"200\",\"shop_name\":\"Tea house\","
                + "\"pic_list\":[{\"photo_url\":\"http://localhost/p.png\"}]}}}");
        api.server.reply("getActivityIntegralShopMsg", "{\"code\":200,\"data\":{\"list\":[{\"nickname\":\"Ann\",\"pay_time\":\"05-01\"}]}}");
        ActivityIntegralShopDetailActivity screen = start(api, ActivityIntegralShopDetailActivity.class, "goods_id", "g1", "shop_id", "s1");
        // Several shown texts are reply fields wrapped in labels: buy_count 3 gives "3人已下单",
        // xg_num 2 sets the limit on the buy button, num 20 gives "剩余20", and the single message
        // entry becomes one order line.
        assertShows(screen, "热门活动", "Tea set", "99", "已售：7", "159", "3人已下单", "12", "立即购买（限购2份）",
                "Ann  05-01下单成功", "剩余20");
        // The details request carries the goods id from the extras together with the test user's
        // id 1001.
        assertTrue(api.server.last("getActivityIntegralShopDetails").body.contains("\"goods_id\":\"g1\",\"user_id\":\"1001\""));

        // The buyer panel opens a screen for the same goods id; reading that intent here drains
        // it, so the next check sees the order screen.
        screen.findViewById(R.id.ll_people_body).performClick();
        assertEquals("g1", shadowOf(screen).getNextStartedActivity().getStringExtra("goods_id"));
        screen.findViewById(R.id.buy_now).performClick();

        Intent order = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityIntegralShopNewOrderActivity.class.getName(), order.getComponent().getClassName());
        // The order screen receives a list of Shop; its first entry is shop s1 holding a single
        // goods g1 at quantity 1.
        Shop shop = ((List<Shop>) order.getSerializableExtra("data")).get(0);
        assertEquals("s1", shop.getShop_id());
        assertEquals("g1", shop.getGoods().get(0).getGoods_id());
        assertEquals("1", shop.getGoods().get(0).getNum());
    }

    @Test
    public void aVoucherIsExchangedAfterThePaymentPassword() {
        api.server.reply("getJhjList", VOUCHERS);
        api.server.reply("getBindingAli", "{\"code\":200,\"data\":{\"info\":{\"is_bank\":\"1\",\"is_ali\":\"1\"}}}");
        api.server.reply("getLingqianPsw", "{\"code\":200,\"data\":{}}");
        api.server.reply("checkLingqianPsw", "{\"code\":200}");
        api.server.reply("submitJhj", "{\"code\":200,\"data\":{\"info\":{\"shop_name\":\"Tea house\"}}}");
        ActivityJhjListActivity screen = start(api, ActivityJhjListActivity.class, "shop_id", "s1");
        assertShows(screen, "NO.L1", "Tea house", "· 可使用30TG交换", "可使用", "NO.L2", "Mill", "已使用");
        // The list request sends type 4, page 1 and the shop_id extra s1.
        assertEquals("{\"user_id\":\"1001\",\"page\":\"1\",\"type\":\"4\",\"shop_id\":\"s1\"}", api.server.last("getJhjList").body);

        // The steps must run in this order, with api.finish() between them, because each dialog is
        // looked up only after the request from the previous step has been answered. Both is_bank
        // and is_ali are 1, so a payee dialog comes first.
        row(screen, R.id.listView, 0).findViewById(R.id.tv_status).performClick();
        api.finish();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        api.finish();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_pay_password)).setText("123456");
        // Typing six digits is enough to continue; no confirm click follows the password.
        api.finish();

        // The submit uses the voucher's own log id L1 and its shop s9 as shop_id_item, not the
        // screen's s1. The payee id is bank when the dialog is confirmed without changing the
        // spinner.
        assertEquals("{\"user_id\":\"1001\",\"log_id\":\"L1\",\"id\":\"bank\",\"shop_id_item\":\"s9\"}", api.server.last("submitJhj").body);
        // A successful submit starts the result screen.
        assertEquals(ActivityJhjResultActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aVoucherIsExchangedToTheAlipayChosenInTheDialog() {
        api.server.reply("getJhjList", VOUCHERS);
        api.server.reply("getBindingAli", "{\"code\":200,\"data\":{\"info\":{\"is_bank\":\"1\",\"is_ali\":\"1\"}}}");
        api.server.reply("getLingqianPsw", "{\"code\":200,\"data\":{}}");
        api.server.reply("checkLingqianPsw", "{\"code\":200}");
        api.server.reply("submitJhj", "{\"code\":200,\"data\":{\"info\":{\"shop_name\":\"Tea house\"}}}");
        ActivityJhjListActivity screen = start(api, ActivityJhjListActivity.class, "shop_id", "s1");

        row(screen, R.id.listView, 0).findViewById(R.id.tv_status).performClick();
        api.finish();
        ((Spinner) ShadowDialog.getLatestDialog().findViewById(R.id.spinner)).setSelection(1);
        // Picking the second spinner entry changes the payee sent in submitJhj from bank to
        // alipay, as the body below shows.
        api.finish();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        api.finish();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_pay_password)).setText("123456");
        api.finish();

        assertEquals("{\"user_id\":\"1001\",\"log_id\":\"L1\",\"id\":\"alipay\",\"shop_id_item\":\"s9\"}", api.server.last("submitJhj").body);
    }

    @Test
    public void withNoPayeeBoundTheUserIsOfferedToBindOne() {
        api.server.reply("getJhjList", VOUCHERS);
        // A 402 reply to the payee lookup leads to a dialog offering card binding instead of the
        // exchange. The test then checks that nothing was submitted.
        api.server.reply("getBindingAli", "{\"code\":402}");
        ActivityJhjListActivity screen = start(api, ActivityJhjListActivity.class, "shop_id", "s1");

        row(screen, R.id.listView, 0).findViewById(R.id.tv_status).performClick();
        api.finish();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_dialog_card).performClick();

        assertEquals(BindingCardActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertNull(api.server.last("submitJhj"));
    }

    @Test
    public void jhjResultHandsTheExchangeOnToItsDetails() {
        // An empty InfoData is enough, since only the class of the forwarded extra is compared.
        ActivityJhjDuihuanListResponse.InfoData data = new ActivityJhjDuihuanListResponse.InfoData();
        ActivityJhjResultActivity screen = start(api, ActivityJhjResultActivity.class, "data", data);

        // The second button forwards the same data to the details screen and finishes the result
        // screen.
        screen.findViewById(R.id.tv_btn2).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(JhjDuihuanDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(data.getClass(), next.getSerializableExtra("data").getClass());
        assertTrue(screen.isFinishing());
    }
}
