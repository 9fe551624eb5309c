/*
 * Exercises the exchange-area screens under Robolectric. It registers canned replies and checks
 * shown text, request bodies and started intents through the ScreensMtoP helpers. Replies are
 * built as ok(data) for success or answer(code, message) for a coded message, and expected request
 * bodies use the same single-quoted JSON. Failures show up as toasts. A refused details load also
 * closes its screen, and the order list's buttons lead either to a confirm dialog or to the
 * order's details.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.answer;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.assertShows;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.dialog;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.next;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.ok;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.row;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.sent;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.IntegralShopDetailsResponse;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** The exchange area (兑换专区): goods, their details, the exchange records and orders. */
@RunWith(RobolectricTestRunner.class)
public class MiScreensTest {

    private ApiTestSupport api;

    @Before
    public void setUp() throws Exception {
        api = ApiTestSupport.start();
    }

    @After
    public void tearDown() {
        ScreensMtoP.stop(api);
    }

    @Test
    public void exchangeAreaListsGoodsAndOpensOne() {
        api.server.reply("getActivityImList", ok("{'info':{'user_mi':'66'},'list':[{'goods_id':'g1','title':'Tea','mall_price':'10','coupon_price':'2'},"
                + "{'goods_id':'g2','title':'Rice','mall_price':'30','coupon_price':'5'}]}"));

        MiListActivity list = start(api, MiListActivity.class);
        // user_mi 66 heads the list. Each good shows its title, its mall_price after an X, and its
        // coupon_price as a cash coupon.
        assertShows(list, "66", "Tea", "X10", "2元现金券", "Rice", "X30");
        assertEquals("{'user_id':'1001','page':'1'}", sent(api, "getActivityImList"));

        // Row 1 is Rice, so its goods_id g2 is the one passed on.
        row(list, R.id.listView, 1).findViewById(R.id.item).performClick();
        assertEquals("g2", next(list).getStringExtra("goods_id"));
    }

    @Test
    public void goodDetailsShowTheItemAndBuyPassesItOn() {
        api.server.reply("getMiShopDetails", ok("{'title':'Tea','mall_price':'10','num':'8','exchange_num':'3','details':'<p>leaf</p>',"
                + "'face_pic':['http://localhost/a.png','http://localhost/b.png']}"));

        MiGoodsDetailActivity good = start(api, MiGoodsDetailActivity.class, "goods_id", "g2");
        // num and exchange_num show as the stock and exchanged counts, each with its label.
        assertShows(good, "Tea", "10", "库存：8", "已兑：3");
        assertEquals("{'goods_id':'g2'}", sent(api, "getMiShopDetails"));

        // buy_now hands the parsed details to MiShopNewOrderActivity, as a serializable DataBean
        // under the data extra.
        good.findViewById(R.id.buy_now).performClick();
        Intent order = next(good);
        assertEquals(MiShopNewOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("Tea", ((IntegralShopDetailsResponse.DataBean) order.getSerializableExtra("data")).getTitle());
    }

    @Test
    public void goodDetailsCloseWhenTheServerRefuses() {
        // A reply of code 400 with a message makes the screen toast that message and finish.
        api.server.reply("getMiShopDetails", answer(400, "已下架"));

        MiGoodsDetailActivity good = start(api, MiGoodsDetailActivity.class, "goods_id", "g2");

        assertEquals("已下架", ShadowToast.getTextOfLatestToast());
        assertTrue(good.isFinishing());
    }

    @Test
    public void exchangeRecordsListEachExchange() {
        api.server.reply("getActivityImMxList", ok("{'list':[{'integral':'-10','create_time':'05-01','intro':'Tea'},"
                + "{'integral':'-30','create_time':'05-02','intro':'Rice'}]}"));

        MiMxListActivity list = start(api, MiMxListActivity.class);

        assertShows(list, "-10", "05-01", "Tea", "-30", "05-02", "Rice");
        // With rows present, the no-data view stays hidden.
        assertEquals(View.GONE, list.findViewById(R.id.tv_nodata).getVisibility());
    }

    @Test
    public void exchangeRecordsFailureShowsTheServersMessage() {
        // No reply is registered, so the toast must carry the failure text word for word.
        start(api, MiMxListActivity.class);

        assertEquals("no reply for getActivityImMxList", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ordersSwitchTabsAndConfirmReceipt() {
        // audit '2' gives e1 a status text and the confirm-receipt button, while audit '1' gives
        // e2 a different status.
        api.server.reply("getMiShopOrderList", ok("{'list':[{'exchange_id':'e1','create_time':'05-01','price':'10','goods_title':'Tea','audit':'2'},"
                + "{'exchange_id':'e2','create_time':'05-02','price':'30','goods_title':'Rice','audit':'1'}]}"));
        api.server.reply("getMiShopOrderSure", answer(200, "已收货"));

        MiShopOrderListActivity orders = start(api, MiShopOrderListActivity.class);
        assertShows(orders, "订单ID：e1", "Tea", "已发货", "确认收货", "订单ID：e2", "Rice", "待发货");

        // The ll_3 tab reloads with status '2' from page 1.
        orders.findViewById(R.id.ll_3).performClick();
        api.finish();
        assertEquals("{'user_id':'1001','status':'2','page':'1'}", sent(api, "getMiShopOrderList"));

        // The first row's tv_btn_1 asks for confirmation first. Only dialog_yes sends the receipt
        // for e1, and the reply's message is toasted.
        row(orders, R.id.listView, 0).findViewById(R.id.tv_btn_1).performClick();
        dialog().findViewById(R.id.dialog_yes).performClick();
        api.finish();
        assertEquals("{'user_id':'1001','id':'e1'}", sent(api, "getMiShopOrderSure"));
        assertEquals("已收货", ShadowToast.getTextOfLatestToast());

        // tv_btn_2 opens the order's details, passing its exchange_id as order_id.
        row(orders, R.id.listView, 0).findViewById(R.id.tv_btn_2).performClick();
        assertEquals("e1", next(orders).getStringExtra("order_id"));
    }

    @Test
    public void orderDetailsShowTheOrderThenItsLogistics() {
        api.server.reply("getMigShopOrderDetails", ok("{'info':{'audit':'2','exchange_id':'e1','price':'10','create_time':'05-01','name':'Ann',"
                + "'phone':'139','address':'Road 1','goods_title':'Tea','express_name':'SF','mobile':'95338','express_number':'SF1',"
                + "'pay_time':'05-01','delivery_time':'05-02','receiving_time':'暂无'}}"));
        // The 404 logistics reply's message appears on the screen itself.
        api.server.reply("getMiOrderWlList", answer(404, "暂无物流信息"));

        MiShopOrderGoodsWuliuActivity order = start(api, MiShopOrderGoodsWuliuActivity.class, "order_id", "e1");

        assertShows(order, "已发货", "e1", "Ann", "139", "Road 1", "Tea", "SF", "SF1", "暂无物流信息");
        // With audit '2' and receiving_time set to 暂无, the ll_shouhuo_time row is hidden.
        assertEquals(View.GONE, order.findViewById(R.id.ll_shouhuo_time).getVisibility());
        // Details and logistics are requested for the same order_id, and the details request adds
        // the user id.
        assertEquals("{'order_id':'e1','user_id':'1001'}", sent(api, "getMigShopOrderDetails"));
        assertEquals("{'order_id':'e1'}", sent(api, "getMiOrderWlList"));
    }
}
