/*
 * Drives the VIP cloud-shop screens against a scripted fake server. The screens covered are the
 * shop summary with its withdraw rules, the paged goods list, the order list filtered by tab, the
 * profit summary, a single income or expense record, and one goods' detail page with buying. Each
 * test queues a canned reply per endpoint before the action that sends the request. It then checks
 * the recorded request body, the visible texts, toasts, the dialog or the next intent. The Config
 * annotation installs ShadowSpotsAnimation as a Robolectric shadow for every screen started here.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.answer;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.assertShows;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.click;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.dialog;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.j;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.next;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.ok;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.row;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.scrollToBottom;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.start;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.stop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.Shop;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;
import obnodex.ShadowSpotsAnimation;

/** The VIP cloud shop: my shop, its goods, orders, profits and records, one goods' details. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSpotsAnimation.class)
public class VipShopScreensTest {

    /**
     * Two goods from shop 4, shared by the shop summary reply and the cloud-store list. Ids arrive
     * as strings, though the screens pass them on as ints.
     */
    private static final String GOODS = "'list':[{'goods_id':'31','shop_id':'4','title':'Rice','mall_price':'50','fen_price':'5'},"
            + "{'goods_id':'32','shop_id':'4','title':'Oil','mall_price':'80','fen_price':'8'}]";

    private ApiTestSupport api;

    @Before
    public void setUp() throws Exception {
        api = ApiTestSupport.start();
    }

    @After
    public void tearDown() {
        stop(api);
    }

    /**
     * Starts the shop summary with a chosen is_ren flag and withdrawable amount (ktx_price). These
     * two values decide whether withdrawing opens the real-name dialog, toasts that nothing is
     * available, or moves on to the withdraw screen.
     */
    private VipMyShopActivity myShop(String isRen, String ktx) {
        api.server.reply("getVipMyShop", ok("{'info':{'lj_price':'300.5','ktx_price':'" + ktx + "','is_ren':'" + isRen + "'}," + GOODS + "}"));
        return start(api, VipMyShopActivity.class);
    }

    @Test
    public void myShopShowsEarningsAndGoodsAndLeadsOn() {
        VipMyShopActivity screen = myShop("1", "120");
        assertEquals(j("{'user_id':'1001','page':'1'}"), api.server.last("getVipMyShop").body);
        // Each goods row shows its mall price and its fen_price as the amount earned by sharing,
        // for example 赚5 for Rice.
        assertShows(screen, "300.5", "120", "Rice", "￥50 / ", "赚5", "分享", "Oil", "赚8");

        row(screen, R.id.listView, 1).findViewById(R.id.item).performClick();
        Intent details = next(screen);
        assertEquals(VipMyShopDetailActivity.class.getName(), details.getComponent().getClassName());
        // The string ids from the reply are passed on as int extras, so they are read with
        // getIntExtra. Row 1 gives 32 and 4.
        assertEquals(32, details.getIntExtra("goods_id", 0));
        assertEquals(4, details.getIntExtra("shop_id", 0));

        click(screen, R.id.iv_tixian);
        Intent withdraw = next(screen);
        assertEquals(MCApplyDepositActivity.class.getName(), withdraw.getComponent().getClassName());
        // The withdrawable amount is handed over as the fenhong extra, with from_vip set to 1.
        assertEquals("120", withdraw.getStringExtra("fenhong"));
        assertEquals("1", withdraw.getStringExtra("from_vip"));
        click(screen, R.id.ll_3);
        assertEquals(VipShopGoodsProfitDetailsActivity.class.getName(), next(screen).getComponent().getClassName());
        click(screen, R.id.ll_4);
        assertEquals(VipShopGoodsListActivity.class.getName(), next(screen).getComponent().getClassName());
        click(screen, R.id.ll_6);
        assertEquals(VipShopGoodsOrderListActivity.class.getName(), next(screen).getComponent().getClassName());
    }

    @Test
    public void withdrawingWantsARealNameAndSomethingToWithdraw() {
        VipMyShopActivity unnamed = myShop("0", "120");
        click(unnamed, R.id.iv_tixian);
        // With is_ren 0, withdrawing opens a dialog instead of the withdraw screen, and confirming
        // it leads to UpdateVipActiviy.
        assertShows(dialog(), "去实名认证");
        dialog().findViewById(R.id.dialog_yes).performClick();
        assertEquals(UpdateVipActiviy.class.getName(), next(unnamed).getComponent().getClassName());

        VipMyShopActivity empty = myShop("1", "0");
        click(empty, R.id.iv_tixian);
        // With a real name but an amount of 0, only a toast appears and no screen is started.
        assertEquals("暂无可提现金额", ShadowToast.getTextOfLatestToast());
        assertEquals(null, next(empty));
    }

    @Test
    public void aRefusedShopLeavesNothingToWithdraw() {
        api.server.reply("getVipMyShop", answer(500, "shop closed"));
        VipMyShopActivity screen = start(api, VipMyShopActivity.class);
        assertEquals("shop closed", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.iv_tixian);
        // After a failed load there is nothing to withdraw, so the button starts nothing and shows
        // no dialog.
        assertEquals(null, next(screen));
    }

    @Test
    public void cloudStorePagesItsGoods() {
        api.server.reply("getVipShopGoodsList", ok("{" + GOODS + "}"));
        VipShopGoodsListActivity screen = start(api, VipShopGoodsListActivity.class);
        assertShows(screen, "Rice", "Oil");

        api.server.reply("getVipShopGoodsList", ok("{'list':[{'goods_id':'33','shop_id':'4','title':'Salt','mall_price':'3','fen_price':'1'}]}"));
        scrollToBottom(screen, api);
        // The second page is asked for as page 2, and its row is appended, so index 2 is the new
        // goods with id 33.
        assertEquals(j("{'page':'2','user_id':'1001'}"), api.server.last("getVipShopGoodsList").body);
        assertShows(screen, "Rice", "Oil", "Salt");
        row(screen, R.id.listView, 2).findViewById(R.id.item).performClick();
        assertEquals(33, next(screen).getIntExtra("goods_id", 0));
    }

    @Test
    public void cloudStoreAsksAgainForAPageThatCameBackEmpty() {
        api.server.reply("getVipShopGoodsList", ok("{" + GOODS + "}"));
        VipShopGoodsListActivity screen = start(api, VipShopGoodsListActivity.class);
        api.server.reply("getVipShopGoodsList", ok("{'list':[]}"));
        scrollToBottom(screen, api);

        api.server.reply("getVipShopGoodsList", ok("{'list':[{'goods_id':'33','shop_id':'4','title':'Salt','mall_price':'3','fen_price':'1'}]}"));
        scrollToBottom(screen, api);
        // An empty later page is not counted: the next scroll asks for page 2 again and appends
        // what it returns.
        assertEquals(j("{'page':'2','user_id':'1001'}"), api.server.last("getVipShopGoodsList").body);
        assertShows(screen, "Rice", "Oil", "Salt");
    }

    @Test
    public void ordersAreListedByTheTabPicked() {
        api.server.reply("getVipShopGoodsOrderList", ok("{'list':[{'order_id':'N1','user_name':'Ann','ctime':'05-01','type':'1','money':'5','title':'Rice'},"
                + "{'order_id':'N2','user_name':'Bob','ctime':'05-02','type':'2','money':'8','title':'Oil'}]}"));
        VipShopGoodsOrderListActivity screen = start(api, VipShopGoodsOrderListActivity.class);
        // The list opens on type 0 from page 1.
        assertEquals(j("{'page':'1','user_id':'1001','type':'0'}"), api.server.last("getVipShopGoodsOrderList").body);
        // Order type 1 is shown as income (收益) and type 2 as a refund (退单), each followed by the
        // money and 元.
        assertShows(screen, "N1", "Ann", "Rice", "05-01", "收益5元", "N2", "Bob", "Oil", "退单8元");

        api.server.reply("getVipShopGoodsOrderList", ok("{'list':[]}"));
        click(screen, R.id.ll_4);
        api.finish();
        // Picking the fourth tab reloads from page 1 with type 4. When its reply is empty, the
        // no-data view replaces the hidden list.
        assertEquals(j("{'page':'1','user_id':'1001','type':'4'}"), api.server.last("getVipShopGoodsOrderList").body);
        assertShows(screen, "全部", "nodata");
        assertEquals(View.GONE, screen.findViewById(R.id.swipeRefreshLayout).getVisibility());
    }

    @Test
    public void profitSummaryShowsEachPeriod() {
        api.server.reply("getVipShopGoodsProfitDetails", ok("{'info':{'lj_price':'900',"
                + "'order_jin':'1','yg_jin':'2','js_jin':'3','order_zuo':'4','yg_zuo':'5','js_zuo':'6',"
                + "'order_yue':'7','yg_yue':'8','js_yue':'9','order_syue':'10','yg_syue':'11','js_syue':'12'}}"));
        VipShopGoodsProfitDetailsActivity screen = start(api, VipShopGoodsProfitDetailsActivity.class);
        // Each of the twelve period figures, plus the total, must appear somewhere on the screen.
        // Distinct values 1 to 12 make a missing or swapped field visible.
        assertShows(screen, "900", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12");
    }

    @Test
    public void recordShowsAnIncomeOrAnExpense() {
        api.server.reply("getVipShopGoodsRecordDetails", ok("{'info':{'id':'R7','name':'commission','ctime':'05-01','balance':'40','intro':'order N1','money':'-12'}}"));
        VipShopGoodsRecordDetailsActivity screen = start(api, VipShopGoodsRecordDetailsActivity.class, "data_id", "R7");
        // The record id from the data_id extra is sent as the only field of the request.
        assertEquals(j("{'data_id':'R7'}"), api.server.last("getVipShopGoodsRecordDetails").body);
        // A negative money value chooses the expense label and is shown with its own minus sign.
        assertShows(screen, "ID：R7", "类型：commission", "支出：", "-12元", "时间：05-01", "余额：40", "备注：order N1");

        api.server.reply("getVipShopGoodsRecordDetails", ok("{'info':{'id':'R8','money':'30'}}"));
        VipShopGoodsRecordDetailsActivity income = start(api, VipShopGoodsRecordDetailsActivity.class, "data_id", "R8");
        // A reply holding only id and money must still render. A positive amount chooses the
        // income label and gets a leading plus sign.
        assertShows(income, "收入：", "+30元");
    }

    /**
     * The detail screen reads goods_id and shop_id as int extras, so they are put as ints here
     * instead of through the string-extra start helper.
     */
    private VipMyShopDetailActivity goods(String reply) {
        api.server.reply("getVipShopDetails", reply);
        Intent intent = ScreensMtoP.intent(VipMyShopDetailActivity.class);
        intent.putExtra("goods_id", 31);
        intent.putExtra("shop_id", 4);
        return start(api, VipMyShopDetailActivity.class, intent);
    }

    @Test
    public void goodsDetailsShowTheGoodsAndBuyIt() {
        api.server.reply("getShopEvaluateList", ok("{'list':[{'nickname':'张三丰','contents':'好喝','create_time':'1714550400','score':'5'},"
                + "{'nickname':'李四','contents':'一般','create_time':'1714636800','score':'3'}]}"));
        VipMyShopDetailActivity screen = goods(ok("{'info':{'title':'Rice','intro':'new crop','price':60,'mall_price':50,'num':9,"
                + "'sold_num':120,'express':'free','score':'4.5','totalnum':'33','shop_name':'Farm','shop_logo':'http://img/l.png',"
                + "'use_integral':2,'deductible':'3','draw_num':'0','fan_integral':'0','fx_jian_price':'5','details':'<p>good</p>',"
                + "'pic_list':[{'photo_url':'http://img/r.png'}]},'list':[{'goods_id':40,'shop_id':4,'title':'Oil','mall_price':'80'}]}"));
        // The int extra is sent to the server as the string 31, together with the user id.
        assertEquals(j("{'goods_id':'31','user_id':'1001'}"), api.server.last("getVipShopDetails").body);
        // Numeric price and mall_price come out with one decimal place (60 becomes 60.0).
        // fx_jian_price feeds 分享赚5元, use_integral feeds the 2-point deduction line, and deductible
        // feeds ￥3元.
        assertShows(screen, "Rice", "new crop", "售价：50.0", "快递:free", "销量:120", "库存:9", "市场价：60.0", "分享赚5元", "立即购买", "可用2积分抵扣", "￥3元", "[Farm]发货", "33");
        assertEquals(View.GONE, screen.findViewById(R.id.ll_tj).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_gg_body).getVisibility());
        click(screen, R.id.ll_evaluate_body);
        // The evaluation screen receives the goods id as a string, unlike the int extras this
        // screen itself was given.
        assertEquals("31", next(screen).getStringExtra("goods_id"));
        click(screen, R.id.tv_goods_evaluate);
        // Comment names are masked the same way as elsewhere: three characters keep the first and
        // last around ***, and two characters show *** then the first.
        assertShows(screen, "张***丰", "好喝", "***李", "一般");

        click(screen, R.id.buy_now);
        Intent order = next(screen);
        assertEquals(ShopNewOrder2Activity.class.getName(), order.getComponent().getClassName());
        Shop shop = ((ArrayList<Shop>) order.getSerializableExtra("data")).get(0);
        assertEquals("Farm", shop.getShop_name());
        assertEquals("4", shop.getShop_id());
        assertEquals("31", shop.getGoods().get(0).getGoods_id());
        // The unit price in the order is the mall price as displayed, including its decimal
        // (50.0).
        assertEquals("50.0", shop.getGoods().get(0).getDan_price());
        assertEquals("http://img/r.png", shop.getGoods().get(0).getImg());
    }

    @Test
    public void unreachableGoodsDetailsStopTheSpinner() {
        // A reply body that is not a JSON answer must toast a generic failure and close the
        // loading dialog.
        VipMyShopDetailActivity screen = goods("busy");
        assertEquals("数据获取失败", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog().isShowing());
    }

    @Test
    public void missingGoodsCloseTheDetails() {
        // A 404 with a message toasts that message and finishes the detail screen.
        VipMyShopDetailActivity screen = goods(answer(404, "goods is gone"));
        assertEquals("goods is gone", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
