/*
 * Exercises the TG shop activities under Robolectric with canned API replies: the goods list and
 * its banner, a goods page, the order list with its status tabs and receipt confirmation, and one
 * order's shipping and tracking page. Screens are reached either by start with extras or by
 * clicking through and handing the captured intent to open. Each test can therefore check both the
 * intent's extras and what the next screen requests and shows. Two tests scroll to the bottom
 * against a refusing reply to prove a failed later page leaves the rows already loaded in place.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.assertShows;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.open;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.row;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.sent;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.slider.library.SliderLayout;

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

/** The TG shop: goods list with its banner, goods details, the order list and one order's details. */
@RunWith(RobolectricTestRunner.class)
public class TgShopScreensTest {

    /**
     * Two orders: e1 with audit 1 renders as 待发货, and e2 with audit 2 renders as 已发货 with the 确认收货
     * and 详情 buttons. Stock is shown as the amount paid, so 30 becomes 30TG.
     */
    private static final String ORDERS = "{\"code\":200,\"data\":{\"list\":["
            + "{\"exchange_id\":\"e1\",\"create_time\":\"05-01\",\"stock\":\"30\",\"goods_title\":\"Tea\",\"audit\":\"1\"},"
            + "{\"exchange_id\":\"e2\",\"create_time\":\"05-02\",\"stock\":\"12\",\"goods_title\":\"Cup\",\"audit\":\"2\"}]}}";

    private ApiTestSupport api;

    @Before
    public void setUp() throws Exception {
        // A fresh ApiTestSupport per test; tearDown stops it so nothing carries over between
        // tests.
        api = ApiTestSupport.start();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void shopListsTheGoodsUnderItsBannerAndOpensOne() {
        api.server.reply("getTgShopList", "{\"code\":200,\"data\":{\"goods_list\":["
                + "{\"goods_id\":\"g1\",\"title\":\"Tea\",\"stock\":\"30\",\"exchange_num\":\"7\",\"price\":\"45\"},"
                + "{\"goods_id\":\"g2\",\"title\":\"Cup\",\"stock\":\"12\",\"exchange_num\":\"2\",\"price\":\"20\"}]}}");
        // The banner reply's now_price 1.25 is shown on the shop, and its two photos still leave
        // rl_banner with exactly one child.
        api.server.reply("getTgShopAdvList", "{\"code\":200,\"data\":{\"now_price\":\"1.25\",\"list\":[{\"photo\":\"a.png\"},{\"photo\":\"b.png\"}]}}");
        TgShopActivity shop = start(api, TgShopActivity.class);

        // Prices gain a ￥ prefix, so 45 becomes ￥45; the first page request sends page 1 and
        // keyword 0.
        assertShows(shop, "Tea", "30", "￥45", "7", "Cup", "12", "￥20", "2", "1.25");
        assertEquals("{\"page\":\"1\",\"keyword\":\"0\"}", api.server.last("getTgShopList").body);
        assertEquals(1, ((ViewGroup) shop.findViewById(R.id.rl_banner)).getChildCount());

        // Row 1 is g2, so the started detail intent must carry goods_id g2.
        row(shop, R.id.listView, 1).findViewById(R.id.item).performClick();
        Intent details = shadowOf(shop).getNextStartedActivity();
        assertEquals(TgShopDetailActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("g2", details.getStringExtra("goods_id"));
    }

    /** The goods details of g1; its slider's cycle timer (a real Timer) is stopped so it can't outlive the test. */
    private TgShopDetailActivity detail() {
        TgShopDetailActivity details = start(api, TgShopDetailActivity.class, "goods_id", "g1");
        ((SliderLayout) details.findViewById(R.id.slider_detail)).stopAutoCycle();
        return details;
    }

    @Test
    public void goodsDetailsShowTheGoodsAndOrderIt() {
        // num 8 is the value shown as 库存, while stock 30 appears unlabelled and price 45 appears
        // as 市场价：45.
        api.server.reply("getTgShopDetails", "{\"code\":200,\"data\":{\"title\":\"Tea\",\"price\":\"45\",\"stock\":\"30\",\"num\":\"8\","
                + "\"exchange_num\":\"7\",\"details\":\"<p>green tea</p>\",\"face_pic\":[\"a.png\",\"b.png\"]}}");
        TgShopDetailActivity details = detail();

        assertShows(details, "市场价：45", "Tea", "库存：8", "全部已兑：7", "30");
        assertEquals("{\"goods_id\":\"g1\"}", api.server.last("getTgShopDetails").body);

        // Buy now passes the parsed details to TgShopNewOrderActivity as the serializable extra
        // data.
        details.findViewById(R.id.buy_now).performClick();
        Intent order = shadowOf(details).getNextStartedActivity();
        assertEquals(TgShopNewOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("Tea", ((IntegralShopDetailsResponse.DataBean) order.getSerializableExtra("data")).getTitle());
    }

    @Test
    public void goodsThatAreGoneCloseTheirDetails() {
        // A non-200 details reply shows its msg as a toast and finishes the screen.
        api.server.reply("getTgShopDetails", "{\"code\":300,\"msg\":\"sold out\"}");

        TgShopDetailActivity details = detail();

        assertTrue(ShadowToast.showedToast("sold out"));
        assertTrue(details.isFinishing());
    }

    @Test
    public void orderListConfirmsAReceiptAndFiltersByStatus() {
        api.server.reply("getTgShopOrderList", ORDERS);
        TgShopActivity shop = start(api, TgShopActivity.class);
        shop.findViewById(R.id.text_right).performClick();
        // text_right on the shop opens the order list, which open launches from the captured
        // intent; its first request asks for audit -1 and page p 1.
        TgShopOrderListActivity orders = open(api, TgShopOrderListActivity.class, shadowOf(shop).getNextStartedActivity());

        assertShows(orders, "订单ID：e1", "下单时间：05-01", "待发货", "实际支付：30TG", "Tea", "30TG",
                "订单ID：e2", "下单时间：05-02", "已发货", "实际支付：12TG", "确认收货", "详情", "Cup", "12TG");
        assertEquals("{\"audit\":\"-1\",\"p\":\"1\",\"user_id\":\"1001\"}", api.server.last("getTgShopOrderList").body);

        api.server.reply("getTgShopOrderSure", "{\"code\":200,\"msg\":\"received\"}");
        // Row 1 is e2, the shipped order; its tv_btn_1 asks for confirmation before
        // getTgShopOrderSure is sent with id e2.
        row(orders, R.id.listView, 1).findViewById(R.id.tv_btn_1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        api.finish();
        assertEquals("{\"user_id\":\"1001\",\"id\":\"e2\"}", api.server.last("getTgShopOrderSure").body);
        assertTrue(ShadowToast.showedToast("received"));
        // A successful receipt toasts the reply's msg and reloads the list, which makes two list
        // requests in all.
        assertEquals(2, sent(api, "getTgShopOrderList"));

        api.server.reply("getTgShopOrderList", "{\"code\":200,\"data\":{\"list\":[]}}");
        // Tab ll_4 filters on audit 2; the empty list it gets back hides the refresh layout and
        // shows tv_nodata instead.
        orders.findViewById(R.id.ll_4).performClick();
        api.finish();
        assertEquals("{\"audit\":\"2\",\"p\":\"1\",\"user_id\":\"1001\"}", api.server.last("getTgShopOrderList").body);
        assertEquals(View.VISIBLE, orders.findViewById(R.id.tv_nodata).getVisibility());
        assertEquals(View.GONE, orders.findViewById(R.id.swipeRefreshLayout).getVisibility());
    }

    @Test
    public void orderListKeepsItsOrdersWhenALaterPageIsRefused() {
        api.server.reply("getTgShopOrderList", ORDERS);
        TgShopOrderListActivity orders = start(api, TgShopOrderListActivity.class);
        // The next page is refused, so after the scroll the p 2 request is recorded while both
        // loaded orders, the visible list and the hidden no-data view stay as they were.
        api.server.reply("getTgShopOrderList", "{\"code\":400,\"msg\":\"busy\"}");

        ScreensMtoP.scrollToBottom(orders, api);

        assertEquals("{\"audit\":\"-1\",\"p\":\"2\",\"user_id\":\"1001\"}", api.server.last("getTgShopOrderList").body);
        assertEquals(View.VISIBLE, orders.findViewById(R.id.swipeRefreshLayout).getVisibility());
        assertEquals(View.GONE, orders.findViewById(R.id.tv_nodata).getVisibility());
        assertShows(orders, "订单ID：e1", "订单ID：e2");
    }

    @Test
    public void orderDetailsShowTheShippingAndTheTracking() {
        api.server.reply("getTgShopOrderList", ORDERS);
        TgShopOrderListActivity orders = start(api, TgShopOrderListActivity.class);
        // With receiving_time 暂无 the ll_shouhuo_time row stays hidden, and because the tracking
        // reply's data is HTML, the webView shows while tv_nodata stays hidden.
        api.server.reply("getTgShopOrderDetails", "{\"code\":200,\"data\":{\"info\":{\"audit\":\"2\",\"pay_time\":\"05-02 10:00\","
                + "\"delivery_time\":\"05-03 09:00\",\"receiving_time\":\"暂无\",\"express_name\":\"SF\",\"mobile\":\"95338\","
                + "\"express_number\":\"SF123\",\"exchange_id\":\"e2\",\"create_time\":\"05-02\",\"name\":\"Lee\",\"phone\":\"13812345678\","
                + "\"address\":\"1 Main St\",\"goods_title\":\"Cup\",\"goods_id\":\"g2\",\"stock\":\"12\"}}}");
        api.server.reply("getTgOrderWlList", "{\"code\":200,\"data\":\"<p>on the way</p>\"}");

        // tv_btn_2, the 详情 button on row 1, opens the shipping page for e2. That page requests the
        // details with user_id but the tracking with order_id alone.
        row(orders, R.id.listView, 1).findViewById(R.id.tv_btn_2).performClick();
        TgShopOrderGoodsWuliuActivity order = open(api, TgShopOrderGoodsWuliuActivity.class, shadowOf(orders).getNextStartedActivity());

        assertEquals("{\"order_id\":\"e2\",\"user_id\":\"1001\"}", api.server.last("getTgShopOrderDetails").body);
        assertEquals("{\"order_id\":\"e2\"}", api.server.last("getTgOrderWlList").body);
        // Audit 2 is shown as 已发货 and stock 12 as 12TG, as on the order list.
        assertShows(order, "SF", "95338", "SF123", "05-02 10:00", "05-03 09:00", "已发货", "e2", "12TG",
                "05-02", "Lee", "13812345678", "1 Main St", "Cup", "12TG");
        assertEquals(View.GONE, order.findViewById(R.id.ll_shouhuo_time).getVisibility());
        assertEquals(View.GONE, order.findViewById(R.id.tv_nodata).getVisibility());
        assertEquals(View.VISIBLE, order.findViewById(R.id.webView).getVisibility());

        // The last child of ll_content is the goods row, and clicking it opens the goods with
        // goods_id g2.
        ViewGroup content = order.findViewById(R.id.ll_content);
        content.getChildAt(content.getChildCount() - 1).performClick();
        assertEquals("g2", shadowOf(order).getNextStartedActivity().getStringExtra("goods_id"));
    }

    @Test
    public void shopKeepsItsGoodsWhenALaterPageIsRefused() {
        // One page of goods loads, then the next page is refused with code 500. The page 2 request
        // is recorded, and Tea stays listed with the list still visible.
        api.server.reply("getTgShopList", "{\"code\":200,\"data\":{\"goods_list\":["
                + "{\"goods_id\":\"g1\",\"title\":\"Tea\",\"stock\":\"30\",\"exchange_num\":\"7\",\"price\":\"45\"}]}}");
        TgShopActivity shop = start(api, TgShopActivity.class);
        api.server.reply("getTgShopList", "{\"code\":500,\"msg\":\"busy\"}");

        ScreensMtoP.scrollToBottom(shop, api);

        assertEquals("{\"page\":\"2\",\"keyword\":\"0\"}", api.server.last("getTgShopList").body);
        assertEquals(View.VISIBLE, shop.findViewById(R.id.swipeRefreshLayout).getVisibility());
        assertEquals(View.GONE, shop.findViewById(R.id.tv_nodata).getVisibility());
        assertShows(shop, "Tea");
    }

    @Test
    public void orderDetailsThatFailToLoadIgnoreTheTrackingRows() {
        // The page is started by extra with no details reply registered; tapping the ll_kd_number
        // and ll_kd_tel rows must then start no activity.
        TgShopOrderGoodsWuliuActivity order = start(api, TgShopOrderGoodsWuliuActivity.class, "order_id", "e2");

        order.findViewById(R.id.ll_kd_number).performClick();
        order.findViewById(R.id.ll_kd_tel).performClick();

        assertEquals(null, shadowOf(order).getNextStartedActivity());
    }
}
