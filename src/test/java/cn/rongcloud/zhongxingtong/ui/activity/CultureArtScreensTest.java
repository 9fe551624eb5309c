/*
 * Exercises the culture and art screens with canned replies: the user's project list, its order
 * and earnings tabs, a project's details, and the new-order screen. Details open on an id extra
 * that is sent as _id. Confirming the grade dialog starts the order screen with the first grade's
 * id, price and a count of 1. The order helper fills a two-unit order and submits it. With enough
 * TB, the password dialog, order creation and TB payment follow in turn; with too little, the flow
 * stops before the password lookup. One test drives the details lifecycle to destroy to show a
 * later broadcast no longer triggers a reload.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.assertShows;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.row;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.sent;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** The culture and art projects: the user's projects, their orders and their earnings. */
@RunWith(RobolectricTestRunner.class)
public class CultureArtScreensTest {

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
    public void myListShowsTheProjectsAndOpensOnesLog() {
        api.server.reply("getCultureArtMyList", "{\"code\":200,\"data\":{\"list\":["
                + "{\"goods_id\":\"g1\",\"title\":\"Opera\",\"intro\":\"stage\",\"my_ao\":\"3\",\"my_price\":\"300\",\"actual\":\"12\",\"status\":\"1\"},"
                + "{\"goods_id\":\"g2\",\"title\":\"Ink art\",\"intro\":\"paper\",\"my_ao\":\"1\",\"my_price\":\"80\",\"actual\":\"4\",\"status\":\"2\"}]}}");
        CultureArtMyListActivity screen = start(api, CultureArtMyListActivity.class);
        // Row fields appear as sent: title, intro, my_ao "3", my_price "300", actual "12".
        assertShows(screen, "Opera", "stage", "3", "300", "12", "Ink art", "paper");

        // ll_chakan in row 1 opens the order list for that project, passing goods_id g2 as the
        // "id" extra.
        row(screen, R.id.listView, 1).findViewById(R.id.ll_chakan).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CultureArtMyCanListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("g2", next.getStringExtra("id"));
    }

    @Test
    public void aRefusedListShowsTheMessage() {
        // A non-200 code with a msg: the screen toasts the msg instead of showing a list.
        api.server.reply("getCultureArtMyList", "{\"code\":401,\"msg\":\"please sign in again\"}");

        start(api, CultureArtMyListActivity.class);

        assertEquals("please sign in again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myCanListShowsOrdersThenEarnings() {
        api.server.reply("getCultureArtMyCanList", "{\"code\":200,\"data\":{\"list\":["
                + "{\"title\":\"Opera\",\"create_time\":\"05-01\",\"order_id\":\"o1\",\"intro\":\"A\",\"ao\":\"2\",\"need_pay\":\"50\"},"
                + "{\"title\":\"Opera\",\"create_time\":\"05-02\",\"order_id\":\"o2\",\"intro\":\"B\",\"ao\":\"1\",\"need_pay\":\"20\"}]}}");
        api.server.reply("getCultureArtMySyList", "{\"code\":200,\"data\":{\"list\":["
                + "{\"intro\":\"May dividend\",\"ctime\":\"05-31\",\"fenhong\":\"7.5\"},"
                + "{\"intro\":\"June dividend\",\"ctime\":\"06-30\",\"fenhong\":\"8\"}]}}");
        CultureArtMyCanListActivity screen = start(api, CultureArtMyCanListActivity.class, "id", "g2");
        // order_id and intro get label prefixes, and need_pay gets a TB suffix, so "50" shows as
        // "50TB".
        assertShows(screen, "订单编号：o1", "项目档位：A", "50TB", "订单编号：o2", "20TB");

        // tv_body2 switches to the earnings tab, which loads getCultureArtMySyList on the tap.
        screen.findViewById(R.id.tv_body2).performClick();
        api.finish();

        assertShows(screen, "7.5", "May dividend", "05-31", "8", "June dividend");
        // The earnings request carries page and user_id only; the "id" extra g2 is not in this
        // body.
        assertEquals("{\"page\":\"1\",\"user_id\":\"1001\"}", api.server.last("getCultureArtMySyList").body);
    }

    /**
     * Canned details shared by two tests. Progress jindu is "40", and the two grades are d1 (price
     * 100, stock 5) and d2 (price 500, stock 1). user_mation supplies the service terms and a TB
     * balance of 1000.
     */
    private static final String ART = "{\"code\":200,\"data\":{\"details\":\"<p>scroll</p>\",\"user_mation\":{\"art_service\":\"terms\","
            + "\"user_tb\":\"1000\"},\"project\":{\"title\":\"Ink bamboo\",\"intro\":\"Qing scroll\",\"all_price\":\"9000\","
            + "\"ao\":\"30\",\"have_num\":\"12\",\"crowd_time\":\"9 days\",\"jindu\":\"40\",\"is_pay\":\"1\","
            + "\"danjia\":[{\"id\":\"d1\",\"price\":\"100\",\"kucun\":\"5\",\"ao\":\"3\"},{\"id\":\"d2\",\"price\":\"500\",\"kucun\":\"1\",\"ao\":\"9\"}]}}}";

    @Test
    public void artDetailsShowTheWorkAndExchangeTheChosenGrade() {
        api.server.reply("getInvestmentDetails1", ART);
        CultureArtDetailsActivity screen = start(api, CultureArtDetailsActivity.class, "id", "p1");
        // jindu "40" is shown as "40.0%", so the screen formats it as a decimal with a percent
        // sign.
        assertShows(screen, "Ink bamboo", "40.0%", "9000", "30", "12", "9 days");
        // The body2_lv view is not shown on open.
        assertFalse(screen.findViewById(R.id.body2_lv).isShown());
        // The "id" extra p1 goes out under the key _id.
        assertEquals("{\"user_id\":\"1001\",\"_id\":\"p1\"}", api.server.last("getInvestmentDetails1").body);

        screen.findViewById(R.id.tv_zhichi).performClick();
        // tv_zhichi opens the grade dialog; tv_sure confirms without choosing, so the defaults
        // below apply.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();

        Intent order = shadowOf(screen).getNextStartedActivity();
        assertEquals(CultureArtNewOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("p1", order.getStringExtra("_id"));
        // With no choice made, the first grade d1 at price 100 and a count of 1 are passed on.
        assertEquals("d1", order.getStringExtra("danjia_id"));
        assertEquals("100", order.getStringExtra("price"));
        assertEquals("1", order.getStringExtra("num"));
        // service and user_tb come from the reply's user_mation, not from the grade.
        assertEquals("terms", order.getStringExtra("service"));
        assertEquals("1000", order.getStringExtra("user_tb"));
    }

    @Test
    public void closedArtDetailsNoLongerReloadOnTheListsBroadcast() {
        api.server.reply("getInvestmentDetails1", ART);
        // Built through ActivityController rather than start so the test can drive the screen
        // through pause, stop and destroy.
        ActivityController<CultureArtDetailsActivity> open = Robolectric.buildActivity(CultureArtDetailsActivity.class,
                ScreensAtoC.intent(CultureArtDetailsActivity.class, "id", "p1")).setup();
        api.finish();
        open.pause().stop().destroy();

        // Sent after destroy; the count below staying at 1 (the load on open) shows the destroyed
        // screen no longer reloads on INVESTMENTLIST_UPDA.
        BroadcastManager.getInstance(open.get()).sendBroadcast("INVESTMENTLIST_UPDA");
        api.finish();

        assertEquals(1, sent(api, "getInvestmentDetails1"));
    }

    /**
     * Opens a new order for two units of grade d1 at price 100, with ao 3 and the given TB
     * balance. It ticks checkBox, taps ok_order and drains pending work; the order costs 2 × 100 =
     * 200 TB.
     */
    private CultureArtNewOrderActivity order(String userTb) {
        CultureArtNewOrderActivity screen = start(api, CultureArtNewOrderActivity.class, "_id", "p1", "title", "Ink bamboo",
                "intro", "Qing scroll", "service", "terms", "danjia_id", "d1", "price", "100", "num", "2", "ao", "3", "user_tb", userTb);
        ((CheckBox) screen.findViewById(R.id.checkBox)).setChecked(true);
        screen.findViewById(R.id.ok_order).performClick();
        api.finish();
        return screen;
    }

    @Test
    public void newOrderPaysInTbAfterThePaymentPassword() {
        api.server.reply("getLingqianPsw", "{\"code\":200,\"data\":{}}");
        api.server.reply("checkLingqianPsw", "{\"code\":200}");
        api.server.reply("getInvestementOrder", "{\"code\":200,\"data\":{\"order_id\":\"n8\"}}");
        api.server.reply("payInvestmentJifenOrder", "{\"code\":200,\"msg\":\"paid\"}");
        CultureArtNewOrderActivity screen = order("1000");
        // "200TB" is 2 units × price 100, "1000" the balance passed in, and "6" matches num 2 × ao
        // 3.
        assertShows(screen, "Ink bamboo", "Qing scroll", "6", "200TB", "1000");

        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_pay_password)).setText("123456");
        // Entering the six-digit password is the only action before the checks; no confirm button
        // is pressed.
        api.finish();

        // The order request sends type "0" and num "2". Its reply's order_id n8 is then paid with
        // pay_type tb.
        assertEquals("{\"user_id\":\"1001\",\"_id\":\"p1\",\"danjia_id\":\"d1\",\"price\":\"100\",\"type\":\"0\",\"num\":\"2\"}",
                api.server.last("getInvestementOrder").body);
        assertEquals("{\"user_id\":\"1001\",\"type\":\"0\",\"order_id\":\"n8\",\"pay_type\":\"tb\"}",
                api.server.last("payInvestmentJifenOrder").body);
        Intent result = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        // money is the order total, 2 × 100 = 200, and the order screen closes after payment.
        assertEquals("200", result.getStringExtra("money"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void newOrderBeyondTheUsersTbIsNotPlaced() {
        // A balance of 150 is below the 200 TB total, so submission stops here.
        order("150");

        assertEquals("您的TB不足", ShadowToast.getTextOfLatestToast());
        // last returns null for a path never requested, proving the password lookup was never
        // reached.
        assertNull(api.server.last("getLingqianPsw"));
    }
}
