/*
 * Tests the integral exchange and the integral-shop product screens against canned replies. The
 * exchange helper builds a screen with a fixed balance, rate and server time, and an exchange
 * window chosen by each test. A submit first looks up whether a pay password exists. If one does,
 * the typed password is checked and then the exchange is sent. If the lookup fails, the user is
 * asked to set a password instead. The shop tests check the product's labelled fields, that buying
 * passes the whole product object on, and that a failed lookup closes the screen.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.assertShows;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.IntegralShopDetailsResponse;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** The integral screens: exchanging points for TG, an integral-shop product. */
@RunWith(RobolectricTestRunner.class)
public class IntegralScreensTest {

    private ApiTestSupport api;

    @Before
    public void setUp() throws Exception {
        api = ApiTestSupport.start();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    /** The exchange screen with 2500 points at 1000:1, the window open from start to end (seconds). */
    private IntegralExchangeActivity exchange(long start, long end) {
        // now_time 1700000000 is the clock the window is judged by. The screen compares it with
        // int_create and int_end, not with the device time.
        api.server.reply("getIntegralExchange", "{\"code\":200,\"data\":{\"integral\":\"2500\",\"bili\":\"1000\",\"zong_edu\":\"50\","
                + "\"now_time\":\"1700000000\",\"int_create\":\"" + start + "\",\"int_end\":\"" + end + "\",\"zc\":\"34\","
                + "\"yesterday\":\"11\",\"today\":\"12\",\"next_price\":\"1100\",\"than_stock\":\"7\",\"rs\":\"3\"}}");
        api.server.reply("getTGBulidMsg", "{\"code\":200,\"data\":{\"list\":[{\"msessage\":\"Lee exchanged 2 TG\"},{\"msessage\":\"Wang exchanged 1 TG\"}]}}");
        return start(api, IntegralExchangeActivity.class);
    }

    @Test
    public void pointsAreExchangedForTgAfterThePayPassword() {
        // 1699990000 < 1700000000 < 1700100000, so the window is open.
        IntegralExchangeActivity screen = exchange(1699990000L, 1700100000L);
        // The amount starts at "1000" points, one TG at the 1000:1 rate.
        assertShows(screen, "2500", "50", "当前兑换比例：1000:1", "1000");
        assertShows(screen, "Lee exchanged 2 TG");

        ViewGroup stepper = screen.findViewById(R.id.add_sub);
        // Child 2 of the add_sub stepper raises the amount by one rate step, 1000 to 2000.
        stepper.getChildAt(2).performClick();
        assertShows(screen, "2000");
        // pay_pwd "1" means a pay password is set, so a submit shows the password dialog.
        api.server.reply("getLingqianPsw", "{\"code\":200,\"data\":{\"pay_pwd\":\"1\"}}");
        api.server.reply("checkLingqianPsw", "{\"code\":200}");
        api.server.reply("getSubmitIntegralExchange", "{\"code\":200,\"msg\":\"exchanged\"}");
        // tv_sure asks getLingqianPsw first; api.finish() lets that reply open the password
        // dialog.
        screen.findViewById(R.id.tv_sure).performClick();
        api.finish();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_pay_password)).setText("246810");
        api.finish();

        // The typed password is sent under the key "id".
        assertEquals("{\"user_id\":\"1001\",\"id\":\"246810\"}", api.server.last("checkLingqianPsw").body);
        // 2000 points at 1000:1 gives in_stock 2.
        assertEquals("{\"user_id\":\"1001\",\"in_integral\":\"2000\",\"in_stock\":\"2\"}", api.server.last("getSubmitIntegralExchange").body);
        Intent result = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        // The result text is built from both numbers, 2000 points and 2 TG.
        assertEquals("消耗2000积分,兑换2TG", result.getStringExtra("content"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void exchangeAllSubmitsAllTheBalanceBuys() {
        IntegralExchangeActivity screen = exchange(1699990000L, 1700100000L);
        // Exchange-all with 2500 points at 1000:1 takes whole TG only: 2 TG, 2000 points, and 500
        // stay unspent.
        screen.findViewById(R.id.tv_exchange_all).performClick();
        assertShows(screen, "2000");
        api.server.reply("getLingqianPsw", "{\"code\":200,\"data\":{\"pay_pwd\":\"1\"}}");
        api.server.reply("checkLingqianPsw", "{\"code\":200}");
        api.server.reply("getSubmitIntegralExchange", "{\"code\":200}");
        screen.findViewById(R.id.tv_sure).performClick();
        api.finish();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_pay_password)).setText("246810");
        api.finish();

        assertEquals("{\"user_id\":\"1001\",\"in_integral\":\"2000\",\"in_stock\":\"2\"}", api.server.last("getSubmitIntegralExchange").body);
    }

    @Test
    public void exchangeIsClosedBeforeItsWindow() {
        // The window opens at 1700050000, after now_time 1700000000, so the exchange is refused.
        IntegralExchangeActivity screen = exchange(1700050000L, 1700100000L);

        screen.findViewById(R.id.tv_sure).performClick();

        assertEquals("暂时无法兑换", ShadowToast.getTextOfLatestToast());
        // The refusal happens before any pay-password lookup.
        assertNull(api.server.last("getLingqianPsw"));
    }

    @Test
    public void exchangeWithoutAPayPasswordAsksToSetOne() {
        IntegralExchangeActivity screen = exchange(1699990000L, 1700100000L);
        // A 401 from the password lookup means no password exists.
        api.server.reply("getLingqianPsw", "{\"code\":401,\"msg\":\"no password\"}");

        screen.findViewById(R.id.tv_sure).performClick();
        api.finish();
        assertEquals("请先设置支付密码", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText().toString());
        // Confirming the prompt opens the password-setup screen; no password check is sent.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();

        assertEquals(LingqianPswCodeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertNull(api.server.last("checkLingqianPsw"));
    }

    @Test
    public void shopProductShowsItsPricesAndOrders() {
        // Prices, stock and limits come from the reply; the HTML details and face_pic images are
        // not checked here.
        api.server.reply("getIntegralShopDetails", "{\"code\":200,\"data\":{\"title\":\"Tea set\",\"price\":\"199\",\"integral\":\"5000\","
                + "\"yun\":\"10\",\"num\":\"8\",\"limit_num\":\"2\",\"exchange_num\":\"30\",\"details\":\"<p>fine</p>\","
                + "\"face_pic\":[\"a.png\",\"b.png\"]}}");
        IntegralShopDetailActivity screen = start(api, IntegralShopDetailActivity.class, "goods_id", "g7");
        assertShows(screen, "Tea set");
        assertShows(screen, "5000");
        // price, num, limit_num and exchange_num each get a label prefix, for example "市场价：199".
        assertShows(screen, "市场价：199");
        assertShows(screen, "库存：8");
        assertShows(screen, "个人限兑：2");
        assertShows(screen, "全部已兑：30");
        // The goods_id extra is the only field in the details request.
        assertEquals("{\"goods_id\":\"g7\"}", api.server.last("getIntegralShopDetails").body);

        screen.findViewById(R.id.buy_now).performClick();

        Intent order = shadowOf(screen).getNextStartedActivity();
        assertEquals(IntegralShopNewOrderActivity.class.getName(), order.getComponent().getClassName());
        // The whole DataBean from the reply is passed to the order screen as a Serializable "data"
        // extra.
        assertEquals("Tea set", ((IntegralShopDetailsResponse.DataBean) order.getSerializableExtra("data")).getTitle());
    }

    @Test
    public void missingShopProductClosesTheScreen() {
        // A non-200 reply for the product closes the screen instead of showing empty fields.
        api.server.reply("getIntegralShopDetails", "{\"code\":404,\"msg\":\"sold out\"}");
        IntegralShopDetailActivity screen = start(api, IntegralShopDetailActivity.class, "goods_id", "g7");

        assertTrue(screen.isFinishing());
    }
}
