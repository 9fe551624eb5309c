/*
 * Robolectric tests for the group-buying screens, run against canned API replies that are
 * registered per path on api.server. Each test starts a screen and taps it. It then checks three
 * things: the shown text, the request bodies the server recorded, and the intents fired. Those
 * intents are read with next(), because Robolectric records them instead of launching the target.
 * Where a flow spans screens, the order test builds the next activity straight from the captured
 * intent. That is how a goods page leads into order confirmation and wallet payment. api.finish()
 * follows each tap that sends a request, before its body is read.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.assertShows;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.row;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.start;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensQtoS.j;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.Goods;
import cn.rongcloud.zhongxingtong.model.Shop;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** Group buying: the goods on offer, a goods page with its open groups, the order and its payment, the user's group orders, reviews. */
@RunWith(RobolectricTestRunner.class)
public class ShopGroupBuyingScreensTest {

    /**
     * Two reviews with create_time given as epoch-second strings. Only the names and texts are
     * checked, and the names are masked the same way as on the proposal comments.
     */
    private static final String REVIEWS = "{'code':200,'data':{'list':[{'nickname':'张三丰','contents':'划算','create_time':'1714550400','score':'5'},"
            + "{'nickname':'李四','contents':'一般','create_time':'1714636800','score':'3'}]}}";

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
     * Each call pops the oldest intent the screen has started that has not yet been read, so calls
     * must follow the order of the taps.
     */
    private static Intent next(android.app.Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void offersAreListedAndOpenTheirGoodsPage() {
        // With icon and ad empty, only the list drives the rows.
        api.server.reply("getShopGroupBuyingList", j("{'code':200,'data':{'icon':'','ad':[],'list':["
                + "{'id':'g1','name':'脐橙','describe':'赣南','sales_num':'30','market_price':'128','tuan_price':'79'},"
                + "{'id':'g2','name':'大米','describe':'五常','sales_num':'12','market_price':'99','tuan_price':'59'}]}}"));
        ShopGroupBuyingListActivity screen = start(api, ShopGroupBuyingListActivity.class);
        assertEquals(j("{'user_id':'1001','page':'1'}"), api.server.last("getShopGroupBuyingList").body);
        // Sales render as 已团N件, and the market price gets a ￥ prefix, while the group price 79 is
        // shown bare.
        assertShows(screen, "脐橙", "赣南", "已团30件", "79", "￥128", "大米", "五常", "已团12件", "59", "￥99");

        row(screen, R.id.listView, 1).findViewById(R.id.item).performClick();
        // Row 1 is g2, handed on under "goods_id".
        assertEquals("g2", next(screen).getStringExtra("goods_id"));
        screen.findViewById(R.id.text_right).performClick();
        assertEquals(ShopGroupBuyingOrderActivity.class.getName(), next(screen).getComponent().getClassName());
    }

    @Test
    public void offersThatFailToLoadTellTheServersWord() {
        // No reply is registered: the screen toasts the error text and shows the empty-state view
        // tv_nodata.
        ShopGroupBuyingListActivity screen = start(api, ShopGroupBuyingListActivity.class);
        assertEquals("no reply for getShopGroupBuyingList", ShadowToast.getTextOfLatestToast());
        assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.tv_nodata).getVisibility());
    }

    @Test
    public void groupTappedAfterTheTickerMovedOnOpensTheGroupShown() {
        // Six open groups, each with now_time equal to end_time. The template is filled with one
        // character from 甲乙丙丁戊己 and a tuan id from t0 to t5.
        String group = "{'nickname':'%s','face':'','now_time':'1000','end_time':'1000','tuan_id':'%s'}";
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            list.append(i == 0 ? "" : ",").append(String.format(group, "甲乙丙丁戊己".charAt(i), "t" + i));
        }
        api.server.reply("getShopGroupBuyingGroupListDetails", j("{'code':200,'data':{'count':'6','list':[" + list + "]}}"));
        ShopGroupBuyingDetailActivity screen = start(api, ShopGroupBuyingDetailActivity.class, "goods_id", "g1");
        // Two messages of what 2 step the group ticker. idle() then runs the main looper so both
        // are handled before the check.
        screen.handler.sendEmptyMessage(2);
        screen.handler.sendEmptyMessage(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // After two steps, the fifth and sixth groups, 戊 and 己, are the ones on screen.
        assertShows(screen, "戊", "己");

        // item1 is the first visible slot, now holding 戊, so the members request must name t4
        // rather than t0.
        screen.findViewById(R.id.item1).performClick();
        api.finish();
        assertEquals("t4", JSON.parseObject(api.server.last("getShopGroupBuyingGroupPintuanFaceListDetails").body).getString("tuan_id"));
    }

    @Test
    public void goodsPageOpensAGroupWhichIsOrderedAndPaid() {
        // one_price 99 is the single price and tuan_price 79 the group price. xiangou_num 5 is
        // shown as stock, and is_yunfei '1' as 包邮.
        api.server.reply("getShopGroupBuyingDetails", j("{'code':200,'data':{'info':{'name':'脐橙','photo':['http://i/1.jpg'],'xiangou_num':'5',"
                + "'content':'<p>甜</p>','market_price':'128','is_yunfei':'1','sale_num':'30','one_price':'99','tuan_price':'79','totalnum':'8',"
                + "'score':'4','jg_explain':'','shop_id':'3','shop_name':'果园'}}}"));
        api.server.reply("getShopGroupBuyingGroupListDetails", j("{'code':200,'data':{'count':'2','list':["
                + "{'nickname':'甲','face':'','now_time':'1000','end_time':'4661','tuan_id':'t1'},"
                + "{'nickname':'乙','face':'','now_time':'1000','end_time':'1000','tuan_id':'t2'}]}}"));
        ShopGroupBuyingDetailActivity screen = start(api, ShopGroupBuyingDetailActivity.class, "goods_id", "g1");
        assertEquals(j("{'goods_id':'g1'}"), api.server.last("getShopGroupBuyingDetails").body);
        assertShows(screen, "￥128", "脐橙", "快递：包邮", "库存：5", "销量：30");
        // 甲 has end_time 4661 minus now_time 1000, which is 3661 s, shown as 1小时1分钟1秒.
        assertShows(screen, "2人在拼团，可直接参与", "甲", "还剩1小时1分钟1秒", "乙");
        assertShows(screen, "￥99元", "￥79元");

        // ll_pin_buy opens a new group: tstatus '1', with the goods priced at 79 rather than the
        // single price 99.
        screen.findViewById(R.id.ll_pin_buy).performClick();
        Intent order = next(screen);
        assertEquals("1", order.getStringExtra("tstatus"));
        @SuppressWarnings("unchecked")
        Goods goods = ((ArrayList<Shop>) order.getSerializableExtra("data")).get(0).getGoods().get(0);
        assertEquals("79", goods.getDan_price());

        // The confirm screen loads addresses on creation and submit chains order, password and pay
        // calls, so all replies are registered before it is built.
        api.server.reply("getAddressList", j("{'code':200,'data':{'list':[{'id':4,'defaultx':1,'xm':'乙','tel':'139','area_str':'北京','info':'1号'}]}}"));
        api.server.reply("getShopGroupBuyingOrderId", j("{'code':200,'data':{'info':{'order_id':'P1','money':'79.00'}}}"));
        api.server.reply("getLingqianPsw", j("{'code':200}"));
        api.server.reply("checkLingqianPsw", j("{'code':200}"));
        api.server.reply("payLQOrder", j("{'code':200,'msg':'支付成功'}"));
        // The confirm screen is built from the captured intent, since Robolectric never launched
        // it.
        ShopGroupBuyingNewOrderActivity confirm = Robolectric.buildActivity(ShopGroupBuyingNewOrderActivity.class, order).setup().get();
        api.finish();
        // The default address renders as "name tel" then area plus detail, the line reads price x
        // quantity, and the total shows two decimals.
        assertShows(confirm, "乙 139\n北京1号", "果园", "脐橙  ￥79 x 1", "开团", "合计：￥79.00");
        // Submit sends goods_id, tstatus, the default address's id 4 and the total, then opens a
        // payment dialog.
        confirm.findViewById(R.id.tv_submit).performClick();
        api.finish();
        JSONObject sent = JSON.parseObject(api.server.last("getShopGroupBuyingOrderId").body);
        assertEquals("g1", sent.getString("goods_id"));
        assertEquals("1", sent.getString("tstatus"));
        assertEquals("4", sent.getString("address_id"));
        assertEquals("79.00", sent.getString("money"));

        ((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.lingqian_check)).setChecked(true);
        // Choosing the wallet option and pressing button_now leads to a password entry.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_now).performClick();
        api.finish();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_pay_password)).setText("123456");
        // Typing the password, with no further tap, is enough for payLQOrder to go out with the
        // order id P1 from the order reply.
        api.finish();
        assertEquals("P1", JSON.parseObject(api.server.last("payLQOrder").body).getString("order_id"));
        // A successful payment moves on to the group order list.
        assertEquals(ShopGroupBuyingOrderActivity.class.getName(), next(confirm).getComponent().getClassName());
    }

    @Test
    public void groupOrdersAreListedAndActedOnByTheirState() {
        // o1 is status '0' with no freight. o2 is status '2' with two items and freight 6.
        api.server.reply("getShopGroupBuyingOrderList", j("{'code':200,'data':{'list':["
                + "{'id':'o1','pay_time':'05-01','good_money':'79','goods_name':'脐橙','price':'79','num':'1','freight':'0','status':'0','goods_id':'g1','tuan_id':'t1'},"
                + "{'id':'o2','pay_time':'05-02','good_money':'118','goods_name':'大米','price':'59','num':'2','freight':'6','status':'2','goods_id':'g2','tuan_id':'t2'}]}}"));
        api.server.reply("getShopOrderSure", j("{'code':200,'msg':'已收货'}"));
        ShopGroupBuyingOrderActivity screen = start(api, ShopGroupBuyingOrderActivity.class);
        // Status '0' reads 待拼团 and offers cancel and invite; the actual payment shows good_money.
        assertShows(screen, "订单ID：o1", "待拼团", "实际支付：79元", "取消订单", "邀请拼单", "脐橙", "79元 X 1 件");
        // Status '2' reads 已发货 and offers confirm-receipt and details, with a freight line of 6元.
        assertShows(screen, "订单ID：o2", "已发货", "实际支付：118元", "运费：6元", "确认收货", "详情", "大米", "59元 X 2 件");

        // tv_btn_2 depends on state. On the waiting row it opens the goods page with the tuan_id;
        // on the shipped row it opens the order with order_id.
        row(screen, R.id.listView, 0).findViewById(R.id.tv_btn_2).performClick();
        Intent invite = next(screen);
        assertEquals(ShopGroupBuyingDetailActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals("t1", invite.getStringExtra("tuan_id"));
        row(screen, R.id.listView, 1).findViewById(R.id.tv_btn_2).performClick();
        assertEquals("o2", next(screen).getStringExtra("order_id"));

        // tv_btn_1 on the shipped row confirms receipt after dialog_yes, sending only the order
        // id. The server's msg is toasted and the list is reloaded, giving 2 loads in total.
        row(screen, R.id.listView, 1).findViewById(R.id.tv_btn_1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        api.finish();
        assertEquals(j("{'id':'o2'}"), api.server.last("getShopOrderSure").body);
        assertEquals("已收货", ShadowToast.getTextOfLatestToast());
        assertEquals(2, api.server.requests().stream().filter(r -> r.path.equals("getShopGroupBuyingOrderList")).count());
    }

    @Test
    public void reviewsOfAGroupGoodsAreListed() {
        api.server.reply("getShopGroupBuyingEvaluateList", j(REVIEWS));
        ShopGroupBuyingEvaluateListActivity screen = start(api, ShopGroupBuyingEvaluateListActivity.class, "goods_id", "g1");
        // The reviews request sends goods_id and page only.
        assertEquals(j("{'goods_id':'g1','page':'1'}"), api.server.last("getShopGroupBuyingEvaluateList").body);
        assertShows(screen, "张***丰", "划算", "***李", "一般");
    }
}
