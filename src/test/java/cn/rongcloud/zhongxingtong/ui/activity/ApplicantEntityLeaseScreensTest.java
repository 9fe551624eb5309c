/*
 * Robolectric tests for the service-station shop, the village goods list, lease details, lease
 * orders and order details. Each test gives the fake server canned replies per path, starts a
 * screen, and checks the shown texts, the sent JSON bodies and the intents that were started.
 * Lists are checked both for paging (page sent as a string) and for staying intact when a later
 * page is refused. The lease flows check how money and freight are shown and which request each
 * order button sends.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.assertShows;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.row;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.sent;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import java.util.List;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.Shop;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** The service station's shop, village goods and lease screens. */
@SuppressWarnings("unchecked")
@RunWith(RobolectricTestRunner.class)
public class ApplicantEntityLeaseScreensTest {

    /**
     * Order o1 has state "1" (awaiting delivery, with a cancel button). Order o2 has state "2" (on
     * lease, with a return button) and freight 6, which shows as "运费：6元" instead of the
     * free-shipping text.
     */
    private static final String ORDERS = "{\"code\":200,\"data\":{\"list\":["
            + "{\"id\":\"o1\",\"complete_time\":\"1588291200\",\"good_money\":\"30\",\"freight\":\"0\",\"state\":\"1\","
            + "\"goods\":[{\"good_name\":\"Tent\",\"good_money\":\"30\",\"num\":\"1\"}]},"
            + "{\"id\":\"o2\",\"complete_time\":\"1588291200\",\"good_money\":\"80\",\"freight\":\"6\",\"state\":\"2\","
            + "\"goods\":[{\"good_name\":\"Tractor\",\"good_money\":\"40\",\"num\":\"2\"}]}]}}";

    private ApiTestSupport api;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own fake server.
        api = ApiTestSupport.start();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void shopListsTheGoodsAndOpensOne() {
        api.server.reply("getApplicantEntityShop", "{\"code\":200,\"data\":{\"goods_list\":["
                + "{\"goods_id\":7,\"shop_id\":3,\"title\":\"Rice\",\"mall_price\":\"20\",\"sold_num\":\"5\",\"use_integral\":4},"
                + "{\"goods_id\":8,\"shop_id\":3,\"title\":\"Oil\",\"mall_price\":\"45\",\"sold_num\":\"2\",\"use_integral\":0}]}}");
        ApplicantEntityShopActivity screen = start(api, ApplicantEntityShopActivity.class);
        // "可用4积分" comes from use_integral 4; prices get a "￥" prefix and sold counts a "已售："
        // prefix.
        assertShows(screen, "Rice", "￥20", "已售：5", "可用4积分", "Oil", "￥45", "已售：2");
        assertEquals("{\"page\":\"1\",\"user_id\":\"1001\"}", api.server.last("getApplicantEntityShop").body);

        // The item_up control of row 1 opens Oil, so goods_id 8 goes to the detail screen as an
        // int.
        row(screen, R.id.shop_home_recycle, 1).findViewById(R.id.item_up).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(8, next.getIntExtra("goods_id", 0));
    }

    @Test
    public void shopAppendsALaterPageAndKeepsWhatIsShownWhenOneIsRefused() {
        api.server.reply("getApplicantEntityShop", "{\"code\":200,\"data\":{\"goods_list\":["
                + "{\"goods_id\":7,\"title\":\"Rice\"},{\"goods_id\":8,\"title\":\"Oil\"}]}}");
        ApplicantEntityShopActivity screen = start(api, ApplicantEntityShopActivity.class);

        api.server.reply("getApplicantEntityShop", "{\"code\":200,\"data\":{\"goods_list\":[{\"goods_id\":9,\"title\":\"Salt\"}]}}");
        // Reaching the bottom asks for page 2, and its one row is appended after the first two.
        ScreensMtoP.scrollToBottom(screen, api);
        assertShows(screen, "Rice", "Oil", "Salt");
        assertEquals("{\"page\":\"2\",\"user_id\":\"1001\"}", api.server.last("getApplicantEntityShop").body);

        // A refused page 3 keeps all three rows on screen and toasts the server's msg.
        api.server.reply("getApplicantEntityShop", "{\"code\":500,\"msg\":\"try later\"}");
        ScreensMtoP.scrollToBottom(screen, api);
        assertShows(screen, "Rice", "Oil", "Salt");
        assertTrue(ShadowToast.showedToast("try later"));
    }

    @Test
    public void villageGoodsShowTheCountAndCloseOnTheBroadcast() {
        api.server.reply("getApplicantEntityVillageStep1List", "{\"code\":200,\"data\":{\"info\":{\"service_count\":\"126\"},\"goods_list\":["
                + "{\"goods_id\":\"7\",\"shop_id\":\"3\",\"title\":\"Station kit\",\"price\":\"99\",\"mall_price\":\"59\",\"sold_num\":\"4\",\"fan_integral\":\"10\"},"
                + "{\"goods_id\":\"8\",\"shop_id\":\"3\",\"title\":\"Sign board\",\"price\":\"30\",\"mall_price\":\"19\",\"sold_num\":\"1\",\"fan_integral\":\"2\"}]}}");
        ApplicantEntityVillageStep1ListActivity screen = start(api, ApplicantEntityVillageStep1ListActivity.class);
        // service_count 126 is shown next to the screen title.
        assertShows(screen, "村服务站申请", "126", "Station kit", "Sign board");
        assertEquals("{\"page\":\"1\",\"user_id\":\"1001\"}", api.server.last("getApplicantEntityVillageStep1List").body);

        // Row 0's string goods_id "7" reaches the next screen as the int 7.
        row(screen, R.id.listView, 0).findViewById(R.id.item).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(7, next.getIntExtra("goods_id", 0));
        // The logged-in id goes along as share_user_id.
        assertEquals("1001", next.getStringExtra("share_user_id"));

        // The "FINISH_GOOD_DETAILS" broadcast closes this list.
        BroadcastManager.getInstance(screen).sendBroadcast("FINISH_GOOD_DETAILS");
        api.finish();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void leaseDetailsShowTheGoodsAndLeaseIt() {
        api.server.reply("getApplicantEntityLeaseShopDetails", "{\"code\":200,\"data\":{\"info\":{\"title\":\"Tent\",\"price\":50,"
                + "\"mall_price\":30,\"num\":9,\"sold_num\":4,\"score\":\"4\",\"totalnum\":\"6\",\"shop_id\":\"3\",\"shop_name\":\"East station\","
                + "\"pic_list\":[{\"photo_url\":\"http://localhost/p.png\"}]}}}");
        ApplicantEntityLeaseShopDetailActivity screen = start(api, ApplicantEntityLeaseShopDetailActivity.class, "goods_id", "g7");
        // Numeric prices are shown as doubles: mall_price 30 appears as "30.0", and price 50
        // appears as "￥50.0" on the second line.
        assertShows(screen, "30.0", "￥50.0", "Tent", "立即租赁", "库存：9", "已租：4");
        assertEquals("{\"goods_id\":\"g7\"}", api.server.last("getApplicantEntityLeaseShopDetails").body);

        // Buy-now builds a one-shop, one-goods order and hands it to ShopNewOrder2Activity.
        screen.findViewById(R.id.buy_now).performClick();

        Intent order = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShopNewOrder2Activity.class.getName(), order.getComponent().getClassName());
        assertTrue(order.getBooleanExtra("from_ae_lease_shop", false));
        // The order's data extra is a serialized list of Shop; its first entry carries shop 3 and
        // goods g7.
        Shop shop = ((List<Shop>) order.getSerializableExtra("data")).get(0);
        assertEquals("3", shop.getShop_id());
        assertEquals("g7", shop.getGoods().get(0).getGoods_id());
        // The unit price is sent as the shown string "30.0", not the number from the reply.
        assertEquals("30.0", shop.getGoods().get(0).getDan_price());
    }

    @Test
    public void leaseOrdersCancelOneAndReturnAnotherByExpress() {
        api.server.reply("getShopApplicantEntityLeaseOrderList", ORDERS);
        api.server.reply("getShopApplicantEntityLeaseOrderByStayDeliver", "{\"code\":200,\"msg\":\"cancelled\"}");
        api.server.reply("getShopApplicantEntityLeaseOrderBack", "{\"code\":200,\"msg\":\"returning\"}");
        ApplicantEntityLeaseShopOrderActivity screen = start(api, ApplicantEntityLeaseShopOrderActivity.class);
        // Free freight (0) shows as "包邮", and line totals are unit price times count, so 40 × 2 =
        // 80.
        assertShows(screen, "订单ID：o1", "待发货", "实际支付：30元", "运费：包邮", "取消租赁", "Tent", "30元 X 1件 = 30元",
                "订单ID：o2", "租赁中", "实际支付：80元", "运费：6元", "立即退还", "Tractor", "40元 X 2件 = 80元");
        // Status "-1" with page "1" asks for orders in every state.
        assertEquals("{\"user_id\":\"1001\",\"status\":\"-1\",\"page\":\"1\"}", api.server.last("getShopApplicantEntityLeaseOrderList").body);

        // o1's button asks for confirmation, and then the cancel request is sent with its id.
        row(screen, R.id.listView, 0).findViewById(R.id.tv_btn_1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        api.finish();
        assertEquals("{\"user_id\":\"1001\",\"id\":\"o1\"}", api.server.last("getShopApplicantEntityLeaseOrderByStayDeliver").body);
        assertTrue(ShadowToast.showedToast("cancelled"));

        // o2's button opens a dialog whose et_num text is sent as express_name.
        row(screen, R.id.listView, 1).findViewById(R.id.tv_btn_1).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_num)).setText("SF123");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        api.finish();
        assertEquals("{\"id\":\"o2\",\"express_name\":\"SF123\"}", api.server.last("getShopApplicantEntityLeaseOrderBack").body);
        // Three list loads: the first one plus one reload after each action.
        assertEquals(3, sent(api, "getShopApplicantEntityLeaseOrderList"));
    }

    @Test
    public void leaseOrderDetailsShowTheOrderAndOpenItsLeasedGoods() {
        api.server.reply("getOrderDetails", "{\"code\":200,\"data\":{\"info\":{\"status\":\"2\",\"order_id\":\"o2\",\"money\":\"80\","
                + "\"express_price\":\"0\",\"need_pay\":\"80\",\"shop_name\":\"East station\",\"user_name\":\"Ann\",\"use_integral\":\"0\","
                + "\"juan\":\"0\",\"hd_type\":\"11\",\"goods\":[{\"goods_id\":\"g7\",\"good_name\":\"Tent\",\"good_money\":\"40\",\"num\":\"2\"}]}}}");
        api.server.reply("getOrderWlList", "{\"code\":200,\"data\":\"<p>On its way</p>\"}");
        ApplicantEntityLeaseShopOrderGoodsWuliuActivity screen = start(api, ApplicantEntityLeaseShopOrderGoodsWuliuActivity.class, "order_id", "o2");
        // express_price 0 shows "包邮", and need_pay and money both show as "80元".
        assertShows(screen, "East station", "租赁中", "o2", "80元", "80元", "Ann", "Tent", "40元 X 2件 = 80元", "包邮");
        assertEquals("{\"user_id\":\"1001\",\"order_id\":\"o2\"}", api.server.last("getOrderDetails").body);
        assertEquals("{\"order_id\":\"o2\"}", api.server.last("getOrderWlList").body);

        ((ViewGroup) screen.findViewById(R.id.ll_content)).getChildAt(0).performClick();

        // Tapping the first goods in ll_content opens its lease detail, with goods_id as a String
        // extra.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ApplicantEntityLeaseShopDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("g7", next.getStringExtra("goods_id"));
    }

    @Test
    public void leaseOrderDetailsShowTheLineTotalInDecimals() {
        api.server.reply("getOrderDetails", "{\"code\":200,\"data\":{\"info\":{\"status\":\"2\",\"order_id\":\"o3\",\"money\":\"59.7\","
                + "\"express_price\":\"0\",\"need_pay\":\"59.7\",\"use_integral\":\"0\",\"juan\":\"0\",\"hd_type\":\"11\","
                + "\"goods\":[{\"goods_id\":\"g8\",\"good_name\":\"Rope\",\"good_money\":\"19.9\",\"num\":\"3\"}]}}}");
        // A plain double product of 19.9 × 3 would be 59.699999999999996, but the line shows 59.7.
        assertShows(start(api, ApplicantEntityLeaseShopOrderGoodsWuliuActivity.class, "order_id", "o3"), "Rope", "19.9元 X 3件 = 59.7元");
    }

    @Test
    public void failedLeaseDetailsShowTheServersMessage() {
        // With no reply registered, the fake server's "no reply for" message is what the toast
        // shows.
        start(api, ApplicantEntityLeaseShopDetailActivity.class, "goods_id", "g7");
        assertTrue(ShadowToast.showedToast("no reply for getApplicantEntityLeaseShopDetails"));
    }
}
