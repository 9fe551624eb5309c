/*
 * Tests the order screens under Robolectric against a stub server held in api. Each test registers
 * canned JSON replies by request path and starts a screen with its intent extras. It then checks
 * the request bodies the screen sent, the texts and visibilities it shows, and the intents it
 * starts when rows or buttons are tapped. The helpers read a TextView's text, take the next
 * started intent, pull the goods out of an order intent's serialized shop list, and find the first
 * goods row. Replies are registered before start because the screens load on launch, and where a
 * tap sends a request, api.finish runs before its body is checked.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.assertShows;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.start;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensQtoS.j;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.Goods;
import cn.rongcloud.zhongxingtong.model.Shop;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** The user's orders (shop, group-buying, integral, TB and TG orders: lists, details and logistics), the TG shop and goods page, the salesman list and the shop home. */
@RunWith(RobolectricTestRunner.class)
public class ShopOrderDetailsScreensTest {

    /**
     * Detail fields shared by the integral and TB order replies. Each test puts its own audit
     * value in front, plus a remark where needed, so only the order state differs between tests.
     * receiving_time is '暂无' and yun is '0'; the tests below expect these to hide the receipt-time
     * row and to read as 包邮.
     */
    private static final String INFO = "'pay_time':'05-01','delivery_time':'05-02','receiving_time':'暂无','express_name':'顺丰','mobile':'95338',"
            + "'express_number':'SF1','exchange_id':'E9','create_time':'04-30','name':'乙','phone':'139','address':'北京1号',"
            + "'goods_img':'','goods_title':'茶叶','integral':'300','yun':'0','goods_id':'7'";

    /**
     * A new support object for each test, started in setUp and stopped in tearDown, so every test
     * registers its own replies.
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
     * The cast is unchecked, so the id must name a TextView on that screen. Any other view type
     * fails with a ClassCastException, and an absent view fails with a NullPointerException.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Each call takes the next intent from the screen's queue of started activities, so two calls
     * see two different launches. It returns null when nothing more was started, which the tests
     * use to prove that a tap did nothing.
     */
    private static Intent next(Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * The order screens receive 'data' as an ArrayList of Shop. Only the first shop's goods are
     * returned, and that is all these single-shop orders hold.
     */
    @SuppressWarnings("unchecked")
    private static java.util.List<Goods> goodsOf(Intent order) {
        return ((ArrayList<Shop>) order.getSerializableExtra("data")).get(0).getGoods();
    }

    /** The goods row the order screen adds. */
    private static View goodsRow(Activity screen) {
        // getChildAt(0) yields null when no row was added, and the later performClick then fails
        // the test.
        return ((ViewGroup) screen.findViewById(R.id.ll_content)).getChildAt(0);
    }

    @Test
    public void integralOrderShowsItsStateCourierAndGoods() {
        // audit '2' is the state the screen is expected to show as 已发货.
        api.server.reply("getOrderIntegralDetails", j("{'code':200,'data':{'info':{'audit':'2'," + INFO + "}}}"));
        api.server.reply("getOrderIntegralWlList", j("{'code':200,'data':'<p>已揽收</p>'}"));
        ShopOrderGoodsIntegralWuliuActivity screen = start(api, ShopOrderGoodsIntegralWuliuActivity.class, "order_id", "E9");
        // The details request carries the order id from the extra plus user_id 1001. The logistics
        // request checked next carries only the order id.
        assertEquals(j("{'order_id':'E9','user_id':'1001'}"), api.server.last("getOrderIntegralDetails").body);
        assertEquals(j("{'order_id':'E9'}"), api.server.last("getOrderIntegralWlList").body);
        assertEquals("已发货", text(screen, R.id.tv_status));
        // receiving_time is '暂无' here, and the receipt-time row is expected to be hidden for it.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_shouhuo_time).getVisibility());
        assertShows(screen, "顺丰", "95338", "SF1");
        // The points total reads as 300积分. Freight '0' shows both as 0元 and as 包邮.
        assertShows(screen, "E9", "300积分", "0元", "04-30", "乙", "139", "北京1号", "包邮");
        assertShows(screen, "茶叶", "300积分");
        // The logistics reply is HTML, and webView becomes visible to show it.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.webView).getVisibility());
        goodsRow(screen).performClick();
        // Tapping the goods row passes goods_id on as the string "7", just as the reply sent it.
        assertEquals("7", shadowOf(screen).getNextStartedActivity().getStringExtra("goods_id"));
    }

    @Test
    public void tbOrderInRestockShowsItsRemark() {
        // audit '10' is the restock state. Its remark fills tv_beizhu and makes ll_beizhu visible.
        api.server.reply("getOrderIntegralDetails", j("{'code':200,'data':{'info':{'audit':'10','remark':'月底补发'," + INFO + "}}}"));
        api.server.reply("getOrderIntegralWlList", j("{'code':200,'data':''}"));
        ShopOrderGoodsTbWuliuActivity screen = start(api, ShopOrderGoodsTbWuliuActivity.class, "order_id", "E9");
        assertEquals("补货", text(screen, R.id.tv_status));
        assertEquals("月底补发", text(screen, R.id.tv_beizhu));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_beizhu).getVisibility());
        // The TB screen shows the same integral amount of 300 with the TB unit instead of 积分.
        assertShows(screen, "茶叶", "300TB");
    }

    @Test
    public void orderWhoseDetailsFailAsksNoLogisticsAndOneWithoutLogisticsSaysWhy() {
        // A non-200 details code shows the server's msg in a toast. The screen then never asks for
        // logistics, which the null last request below proves.
        api.server.reply("getOrderIntegralDetails", j("{'code':500,'msg':'订单不存在'}"));
        start(api, ShopOrderGoodsIntegralWuliuActivity.class, "order_id", "E9");
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        assertNull(api.server.last("getOrderIntegralWlList"));

        api.server.reply("getOrderIntegralDetails", j("{'code':200,'data':{'info':{'audit':'1'," + INFO + "}}}"));
        // Details now succeed but logistics answer code 300. Its msg goes into tv_nodata, which
        // becomes visible, instead of into a toast.
        api.server.reply("getOrderIntegralWlList", j("{'code':300,'msg':'暂无物流信息'}"));
        ShopOrderGoodsTbWuliuActivity screen = start(api, ShopOrderGoodsTbWuliuActivity.class, "order_id", "E9");
        // audit '1' is the paid state that is awaiting shipment.
        assertEquals("买家已付款，等待发货", text(screen, R.id.tv_status));
        assertEquals("暂无物流信息", text(screen, R.id.tv_nodata));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_nodata).getVisibility());
    }

    @Test
    public void tgOrderChargesTheFreightPerPieceAndOpensItsGoods() {
        // status '8' reads 已完成. The empty delivery_time hides the shipping-time row, and the empty
        // express_name hides the courier rows. goods_freight is charged per piece.
        api.server.reply("getOrderTgDetails", j("{'code':200,'data':{'status':'8','pay_time':'05-01','delivery_time':'','receiving_time':'05-03',"
                + "'express_name':'','mobile':'','express_number':'','exchange_id':'T5','price':'46','goods_freight':'3','num':'2','create_time':'04-30',"
                + "'name':'乙','tel':'139','address':'北京1号','yun':'','goods_pic':'','goods_title':'蜂蜜','goods_price':'20','goods_id':'61'}}"));
        api.server.reply("getOrderTgWlList", j("{'code':200,'data':'<p>已签收</p>'}"));
        ShopOrderGoodsTgWuliuActivity screen = start(api, ShopOrderGoodsTgWuliuActivity.class, "order_id", "T5");
        // Logistics are asked for with the order id alone.
        assertEquals(j("{'order_id':'T5'}"), api.server.last("getOrderTgWlList").body);
        assertEquals("已完成", text(screen, R.id.tv_status));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_fahuo_time).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_wuliu_des).getVisibility());
        // The freight is goods_freight 3 times num 2, giving 6.0元 as a decimal. The order price of
        // 46 is expected as 46元.
        assertShows(screen, "T5", "46元", "46元", "6.0元");
        // The goods line multiplies goods_price by num and shows two decimals: 20 X 2 = 40.00元.
        assertShows(screen, "蜂蜜", "20元 X 2件 = 40.00元");
        goodsRow(screen).performClick();
        Intent goods = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShopTgDetailActivity.class.getName(), goods.getComponent().getClassName());
        // goods_id arrives as the string '61' but is passed on as an int extra, so getIntExtra
        // reads 61. Reading it as a string would give null.
        assertEquals(61, goods.getIntExtra("goods_id", 0));
    }

    @Test
    public void tgGoodsPageShowsTheGoods() {
        api.server.reply("getShopTgDetails", j("{'code':200,'data':{'title':'蜂蜜','price':'20','num':'9','freight':'0','exchange_num':'12',"
                + "'details':'<p>百花蜜</p>','face_pic':'http://i/1.jpg'}}"));
        // Pausing the choreographer means frames run only when the looper clock is advanced. The
        // 20 ms idle then lets the launch and its load take their turn before api.finish.
        ShadowChoreographer.setPaused(true);
        ShopTgDetailActivity screen = start(api, ShopTgDetailActivity.class, "goods_id", 61);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        api.finish();
        assertEquals(j("{'goods_id':'61'}"), api.server.last("getShopTgDetails").body);
        assertEquals("蜂蜜", text(screen, R.id.shopdetail_title));
        // price '20' is shown as 20.0, freight '0' as 包邮, and the sales figure comes from
        // exchange_num, not from num.
        assertEquals("售价：20.0元", text(screen, R.id.shopdetail_price));
        assertEquals("快递:包邮", text(screen, R.id.shopdetail_express));
        assertEquals("销量:12", text(screen, R.id.shopdetail_num));
    }

    @Test
    public void salesmenAreListedWithTheTotalAndTheTerms() {
        // info.money is the total shown in tv_body_1, and info.xy holds the terms that text_right
        // opens. Each list entry gives a name, a date and an amount.
        api.server.reply("getSalesmanList", j("{'code':200,'data':{'info':{'money':'320','xy':'按月结算'},"
                + "'list':[{'intro':'业务员甲','create_time':'05-01','money':'12'},{'intro':'业务员乙','create_time':'05-02','money':'8'}]}}"));
        SalesmanListActivity screen = start(api, SalesmanListActivity.class);
        // The first page is requested as page '1' together with the user id.
        assertEquals(j("{'page':'1','user_id':'1001'}"), api.server.last("getSalesmanList").body);
        assertEquals("320", text(screen, R.id.tv_body_1));
        assertShows(screen, "业务员甲", "05-01", "12", "业务员乙", "05-02", "8");
        screen.findViewById(R.id.text_right).performClick();
        // The terms open in a dialog. Its WebView is given xy as data through loadDataWithBaseURL,
        // and the most recent such load is the one checked.
        android.webkit.WebView terms = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.webView_link);
        assertEquals("按月结算", shadowOf(terms).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void shopHomeShowsTheShopTabWithItsPicksAndCart() {
        // bonus_is_show is '0', and two picks are listed. The cart count comes from a second
        // request, getShopHomeCarNum.
        api.server.reply("getShopHomeTui", j("{'code':200,'data':{'title':'搜好货','img':'','bonus_is_show':'0',"
                + "'list':[{'title':'今日特价','photo':''},{'title':'新品','photo':''}]}}"));
        api.server.reply("getShopHomeCarNum", j("{'code':200,'data':{'num':'3'}}"));
        ShopHomeActivity screen = start(api, ShopHomeActivity.class);
        assertEquals(j("{'user_id':'1001'}"), api.server.last("getShopHomeTui").body);
        assertShows(screen, "搜好货");
        assertShows(screen, "今日特价", "新品");
        // The count of 3 from the second reply is expected on screen.
        assertShows(screen, "3");
    }

    @Test
    public void shopOrdersAreListedByTabAndActedOnByTheirState() {
        // o1 is in state '0' with freight '0'. o2 is in state '2' with freight '6' and has a spec
        // in gg. Each goods line carries its own good_money and num.
        api.server.reply("getShopOrderList", j("{'code':200,'data':{'list':["
                + "{'id':'o1','complete_time':'1714550400','good_money':'176','freight':'0','state':'0','jxs_gr':'0','use_integral':'0','store_id':'3','shop_name':'甲店',"
                + "'goods':[{'good_name':'茶叶','good_money':'88','num':'2','goods_id':'7','kucun':'9','shop_id':'3','key':'','gg':''}]},"
                + "{'id':'o2','complete_time':'1714550400','good_money':'66','freight':'6','state':'2','jxs_gr':'0','use_integral':'0','store_id':'3',"
                + "'goods':[{'good_name':'蜂蜜','good_money':'66','num':'1','goods_id':'8','kucun':'9','shop_id':'3','key':'k2','gg':'袋装'}]}]}}"));
        api.server.reply("getShopOrderSure", j("{'code':200,'msg':'已收货'}"));
        // TYPE_4 opens the tab that is sent as status '2'.
        ShopOrderActivity screen = start(api, ShopOrderActivity.class, "type", ShopOrderActivity.TYPE_4);
        assertEquals(j("{'user_id':'1001','status':'2','page':'1'}"), api.server.last("getShopOrderList").body);
        // State '0' is unpaid: the paid amount reads 未支付, zero freight reads 包邮, and the buttons
        // are pay and cancel. The line total is good_money times num: 88 X 2 = 176.00.
        assertShows(screen, "订单ID：o1", "等待付款", "实付款：未支付", "运费：包邮", "去付款", "取消订单", "茶叶", "88元 X 2件 = 176.00元");
        // State '2' is shipped: the paid amount is shown with ￥, the freight as 6元, the buttons
        // are confirm receipt and details, and the gg spec is shown.
        assertShows(screen, "订单ID：o2", "已发货", "实付款￥66", "运费：6元", "确认收货", "详情", "蜂蜜", "66元 X 1件 = 66.00元", "袋装");

        // In the unpaid row tv_btn_1 is the pay button. It starts payment with the order id in
        // formOrder_id and the goods, whose dan_price is their good_money of 88.
        ScreensAtoC.row(screen, R.id.listView, 0).findViewById(R.id.tv_btn_1).performClick();
        Intent pay = next(screen);
        assertEquals("o1", pay.getStringExtra("formOrder_id"));
        assertEquals("88", goodsOf(pay).get(0).getDan_price());
        // In the shipped row the same button confirms receipt, and only after the dialog's yes is
        // tapped. The order id is then sent as id.
        ScreensAtoC.row(screen, R.id.listView, 1).findViewById(R.id.tv_btn_1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        api.finish();
        assertEquals(j("{'id':'o2'}"), api.server.last("getShopOrderSure").body);
        // A successful confirmation goes straight on to the review screen for the same order.
        Intent evaluate = next(screen);
        assertEquals(ShopOrderGoodsEvaluateActivity.class.getName(), evaluate.getComponent().getClassName());
        assertEquals("o2", evaluate.getStringExtra("order_id"));

        // The ll_3 tab reloads the list with status '1', starting again from page '1'.
        screen.findViewById(R.id.ll_3).performClick();
        api.finish();
        assertEquals(j("{'user_id':'1001','status':'1','page':'1'}"), api.server.last("getShopOrderList").body);
    }

    @Test
    public void shopOrderShowsPaymentShopAndGoodsAndOpensThem() {
        // status '2', money 66, express_price 6, need_pay 70.5, use_tb 150, and one goods line at
        // 33 X 2. The shop block holds the shop name and phone.
        api.server.reply("getOrderDetails", j("{'code':200,'data':{'shop':{'user_id':'u3','shop_name':'甲店','mobile':'0571-1'},'info':{'status':'2',"
                + "'pay_time':'05-01','delivery_time':'05-02','receiving_time':'','express_name':'顺丰','mobile':'95338','express_number':'SF1',"
                + "'shop_name':'甲店','shop_id':'3','order_id':'o2','money':'66','express_price':'6','need_pay':'70.5','create_time':'04-30',"
                + "'user_name':'乙','tel':'139','address':'北京1号','use_integral':'0','juan':'0','use_tb':'150','jxs_gr':'0','hd_type':'0',"
                + "'goods':[{'goods_id':'8','key_name':'袋装','good_name':'蜂蜜','good_money':'33','num':'2','shop_id':'3'}]}}}"));
        api.server.reply("getOrderWlList", j("{'code':200,'data':'<p>运输中</p>'}"));
        ShopOrderGoodsWuliuActivity screen = start(api, ShopOrderGoodsWuliuActivity.class, "order_id", "o2");
        // The details request carries user and order ids. Logistics, checked next, carry only the
        // order id.
        assertEquals(j("{'user_id':'1001','order_id':'o2'}"), api.server.last("getOrderDetails").body);
        assertEquals(j("{'order_id':'o2'}"), api.server.last("getOrderWlList").body);
        assertEquals("已发货", text(screen, R.id.tv_status));
        assertShows(screen, "顺丰", "95338", "SF1");
        assertShows(screen, "o2", "66元", "70.5元", "04-30", "乙", "139", "北京1号", "6元");
        // 150 TB shows as 1.50元, which is 100 TB to the yuan.
        assertShows(screen, "使用150TB抵扣", "1.50元");
        // The goods line shows its key_name spec and the product 33 X 2 = 66.00元.
        assertShows(screen, "蜂蜜", "33元 X 2件 = 66.00元", "袋装");

        // The goods row opens ShopDetailActivity with goods_id as the int 8.
        goodsRow(screen).performClick();
        Intent goods = next(screen);
        assertEquals(ShopDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(8, goods.getIntExtra("goods_id", 0));
        // The shop block passes shop_id on as the string '3'.
        screen.findViewById(R.id.ll_shop_info).performClick();
        assertEquals("3", next(screen).getStringExtra("shop_id"));
        // The complaint entry carries the order id and type 0. The group-buying screen below sends
        // type 1.
        screen.findViewById(R.id.ll_tousu_body).performClick();
        Intent complaint = next(screen);
        assertEquals("o2", complaint.getStringExtra("order_id"));
        assertEquals(0, complaint.getIntExtra("type", -1));
    }

    @Test
    public void shopOrderRowsTappedAfterTheDetailsFailedDoNothing() {
        // No details reply is registered, so the screen never holds a loaded order. Tapping the
        // courier phone and the complaint entry must then start nothing.
        ShopOrderGoodsWuliuActivity screen = start(api, ShopOrderGoodsWuliuActivity.class, "order_id", "o2");
        screen.findViewById(R.id.ll_kd_tel).performClick();
        screen.findViewById(R.id.ll_tousu_body).performClick();
        assertNull(next(screen));
    }

    @Test
    public void groupBuyingOrderShowsItsGroupAndGoods() {
        // order_status '0' reads 已付款，待成团. team_count1 is the group size shown in
        // tv_pin_people_num, and the goods_id 'g1' is not numeric.
        api.server.reply("getOrderGroupBuyingDetails", j("{'code':200,'data':{'shop':{'user_id':'u3','shop_name':'果园','mobile':'0571-2'},'info':{"
                + "'order_status':'0','pay_time':'05-01','delivery_time':'暂无','receiving_time':'暂无','express_name':'','mobile':'','express_number':'',"
                + "'id':'P1','pay_price':'79','freight':'0','order_time':'04-30','xm':'乙','phone':'139','address':'北京1号','goods_name':'脐橙',"
                + "'price':'79','goods_num':'1','goods_id':'g1','team_count1':'2','tuan_id':'t1','shop_id':'3'}}}"));
        // Logistics answer code 300, so tv_nodata shows the msg.
        api.server.reply("getOrderGroupBuyingWlList", j("{'code':300,'msg':'暂无物流信息'}"));
        ShopOrderGoodsGroupBuyingWuliuActivity screen = start(api, ShopOrderGoodsGroupBuyingWuliuActivity.class, "order_id", "P1");
        assertEquals(j("{'order_id':'P1','user_id':'1001'}"), api.server.last("getOrderGroupBuyingDetails").body);
        assertEquals("已付款，待成团", text(screen, R.id.tv_status));
        // pay_price and price are both 79. Freight '0' reads 包邮 beside the 配送费用 label.
        assertShows(screen, "P1", "79元", "包邮", "配送费用", "79元", "04-30", "乙", "139", "北京1号");
        assertShows(screen, "脐橙", "79元 X 1件");
        assertEquals("2", text(screen, R.id.tv_pin_people_num));
        assertEquals("暂无物流信息", text(screen, R.id.tv_nodata));
        goodsRow(screen).performClick();
        // goods_id stays the string 'g1' here, unlike the int extras sent to the shop and TG goods
        // pages.
        assertEquals("g1", next(screen).getStringExtra("goods_id"));
        screen.findViewById(R.id.ll_tousu_body).performClick();
        // The group-buying complaint is type 1.
        assertEquals(1, next(screen).getIntExtra("type", -1));
    }

    @Test
    public void tgOrdersAreListedCancelledAndOpened() {
        // e1 is in status '0' and e2 in status '2'. fx_price is shown as the gift amount and zs_tg
        // as the 通股 activated, and exchange_id is the id used for every action.
        api.server.reply("getShopTgOrderList", j("{'code':200,'data':{'list':["
                + "{'exchange_id':'e1','create_time':'05-01','price':'46','fx_price':'5','zs_tg':'10','goods_freight':'0','yun':'','status':'0',"
                + "'goods_title':'蜂蜜','goods_price':'20','num':'2','goods_id':'61','order':'TG1'},"
                + "{'exchange_id':'e2','create_time':'05-02','price':'27','fx_price':'3','zs_tg':'6','goods_freight':'0','yun':'','status':'2',"
                + "'goods_title':'花茶','goods_price':'27','num':'1','goods_id':'62','order':'TG2'}]}}"));
        api.server.reply("getTGShopOrderCancel", j("{'code':200,'msg':'已取消'}"));
        // The type extra -1 is sent as status '-1'.
        ShopTgOrderActivity screen = start(api, ShopTgOrderActivity.class, "type", -1);
        assertEquals(j("{'user_id':'1001','status':'-1','page':'1'}"), api.server.last("getShopTgOrderList").body);
        // The unpaid order reads 未支付 for its actual payment and offers cancel. The gift and
        // activation amounts come from fx_price 5 and zs_tg 10.
        assertShows(screen, "订单ID：e1", "待付款", "实际支付：未支付", "取消订单", "赠送：5元", "激活：10通股");
        assertShows(screen, "订单ID：e2", "已发货", "实际支付：27元", "确认收货", "详情");
        assertShows(screen, "蜂蜜", "20元 X 2件 = 40.00元");

        // In the unpaid row tv_btn_1 cancels once the dialog's yes is tapped. It sends exchange_id
        // as id and toasts the server's msg.
        ScreensAtoC.row(screen, R.id.listView, 0).findViewById(R.id.tv_btn_1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        api.finish();
        assertEquals(j("{'id':'e1'}"), api.server.last("getTGShopOrderCancel").body);
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
        // In the shipped row tv_btn_2 opens the TG order details, with exchange_id passed as
        // order_id.
        ScreensAtoC.row(screen, R.id.listView, 1).findViewById(R.id.tv_btn_2).performClick();
        Intent details = next(screen);
        assertEquals(ShopOrderGoodsTgWuliuActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("e2", details.getStringExtra("order_id"));
    }

    @Test
    public void aRefundedTgOrderShowsItsRefundState() {
        // status '5' is the refunded state.
        api.server.reply("getShopTgOrderList", j("{'code':200,'data':{'list':["
                + "{'exchange_id':'e3','create_time':'05-03','price':'27','fx_price':'3','zs_tg':'6','goods_freight':'0','yun':'','status':'5',"
                + "'goods_title':'花茶','goods_price':'27','num':'1','goods_id':'62','order':'TG3'}]}}"));
        ShopTgOrderActivity screen = start(api, ShopTgOrderActivity.class, "type", -1);
        // The refunded label 已退款 is expected twice on the one row.
        assertShows(screen, "订单ID：e3", "已退款", "已退款");
    }

    @Test
    public void tgShopTotalsTheTickedGoodsAndTheTgTheyActivate() {
        // tg is '100' and tg_price '2'. 蜂蜜 costs 20 with freight 3 and a gift of 5. 花茶 costs 27
        // with freight 3 and a gift of 4. Each has a paynum of 1.
        api.server.reply("geShopTgPayList", j("{'code':200,'data':{'tg':'100','tg_price':'2','list':["
                + "{'goods_id':'61','shop_id':'3','title':'蜂蜜','price':'20','money':'5','freight':'3','num':'9','paynum':'1'},"
                + "{'goods_id':'62','shop_id':'3','title':'花茶','price':'27','money':'4','freight':'3','num':'9','paynum':'1'}]}}"));
        api.server.reply("getMCTGNewUser", j("{'code':200,'data':{'list':[{'str':'丙 刚激活了通股','face':''}]}}"));
        ShopTgPayActivity screen = start(api, ShopTgPayActivity.class, "uid", "u1");
        assertEquals(j("{'user_id':'1001','uid':'u1','page':'1'}"), api.server.last("geShopTgPayList").body);
        assertShows(screen, "蜂蜜", "￥20元", "赠送余额：5元", "运费：3元", "花茶", "￥27元", "赠送余额：4元");
        assertShows(screen, "丙 刚激活了通股");
        // Only the first goods counts at launch, so the total is its price plus freight: 20 + 3 =
        // 23.0.
        assertShows(screen, "支付总额：23.0元");
        // With tg_price at 2, 23.0 / 2 = 11.5, and the expected count is 12.
        assertShows(screen, "本次可激活通股：12");

        ((CheckBox) ScreensAtoC.row(screen, R.id.listView, 1).findViewById(R.id.body_cb)).setChecked(true);
        // Ticking the second goods adds 27 + 3 for a total of 53.0. It lifts the count to 27 (53.0
        // / 2 = 26.5) and sums the gifts, 5 + 4 = 9.0.
        assertShows(screen, "支付总额：53.0元");
        assertShows(screen, "本次可激活通股：27");
        assertShows(screen, "赠送余额：9.0元");
        // Ordering passes the uid extra on and sends both ticked goods, each carrying its freight
        // as a string.
        screen.findViewById(R.id.btn_order).performClick();
        Intent order = next(screen);
        assertEquals(ShopTgNewOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("u1", order.getStringExtra("uid"));
        assertEquals(2, goodsOf(order).size());
        assertEquals("3", goodsOf(order).get(1).getFreight());
    }
}
