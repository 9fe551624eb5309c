/*
 * Exercises the MinQi shop screens: the shop page, distributor and salesman pages, earnings and
 * rankings, welfare points and exchanges, the salesman application and withdrawals. Replies are
 * written with the ScreensMtoP helpers ok and answer in single-quoted JSON. Tests start screens
 * through start with key/value extras, and read request bodies with sent in the same single-quoted
 * form. Each flow queues replies, starts a screen, clicks through it, and calls api.finish() after
 * every action that sends a request, before checking text, dialogs, toasts or started intents.
 * Failure tests queue no reply, so the fake server's own error text reaches the screen.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.answer;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.assertShows;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.dialog;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.next;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.ok;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.row;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.scrollToBottom;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.sent;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** The shop (MinQi) screens: the shop, its distributor and salesman pages, welfare and withdrawals. */
@RunWith(RobolectricTestRunner.class)
public class MinQiScreensTest {

    /**
     * Two goods shared by the distributor, salesman and goods-list tests: Tea has stock 5, and
     * Rice has num 0, which the distributor page shows as sold out.
     */
    private static final String GOODS = ok("{'list':[{'goods_id':'g1','title':'Tea','sold_num':'3','mall_price':'9.9','fx_money':'1','num':'5'},"
            + "{'goods_id':'g2','title':'Rice','sold_num':'7','mall_price':'20','fx_money':'2','num':'0'}]}");
    /**
     * Distributor info shared by two tests; jxs_ktx 30 becomes the withdrawable amount and gz the
     * agreement text passed on to withdrawal.
     */
    private static final String INFO = ok("{'info':{'shop_name':'Green Farm','nickname':'Ann','address':'Road 1','jxs_xs':'100',"
            + "'jxs_team_yj':'50','jxs_sy':'12','jxs_ktx':'30','xs_money':'7','order_num':'2','yj_money':'3','jxs_status':'1',"
            + "'jxs_num':'4','status':'5','gz':'rules','msg':'m'}}");

    /**
     * One fake server per test, set up and torn down around each test through ScreensMtoP.
     */
    private ApiTestSupport api;

    @Before
    public void setUp() throws Exception {
        api = ApiTestSupport.start();
    }

    @After
    public void tearDown() {
        // Teardown goes through ScreensMtoP.stop, not api.stop directly.
        ScreensMtoP.stop(api);
    }

    @Test
    public void shopShowsItsInfoAndGoodsAndFollows() {
        // is_guan "0" marks the shop as not followed, so the follow button reads "关注". The
        // announcement is HTML.
        api.server.reply("getShopInfo", ok("{'info':{'store_name':'Green Farm','guan_count':'12','is_guan':'0','is_brand':'1',"
                + "'score_sum':'4','jxs_count':'2','announcement1':'<p>hi</p>'}}"));
        api.server.reply("getShopMinQiList", ok("{'list':[{'goods_id':'1','title':'Tea','mall_price':'9.9','shou':'30'},{'goods_id':'2','title':'Rice','mall_price':'20','shou':'80'}]}"));
        api.server.reply("getShopFavorites", answer(200, "ok"));

        MinQiDetailsActivity shop = start(api, MinQiDetailsActivity.class, "shop_id", "7");
        assertShows(shop, "Green Farm", "12", "关注", "Tea", "Rice");
        // The goods list is requested for the shop id from the intent, starting at page 1.
        assertEquals("{'user_id':'1001','shop_id':'7','page':'1'}", sent(api, "getShopMinQiList"));

        shop.findViewById(R.id.tv_atten).performClick();
        api.finish();
        // Following sends the shop id under the key "id", not "shop_id".
        assertEquals("{'user_id':'1001','id':'7'}", sent(api, "getShopFavorites"));

        api.server.reply("getJxsMinQiList", ok("{'info':{'user_share_apply':{'is_user_share':'0','intro':'Apply'}},"
                + "'list':[{'nickname':'Ann','number':'1','yeji':'50'},{'nickname':'Bo','number':'2','yeji':'30'}]}"));
        // The tab is opened, the page is scrolled to the bottom, and the tab is opened again. The
        // list must end with exactly the two canned distributors, not a doubled list.
        shop.findViewById(R.id.ll_4).performClick();
        api.finish();
        scrollToBottom(shop, api);
        shop.findViewById(R.id.ll_4).performClick();
        api.finish();
        assertEquals(2, ((RecyclerView) shop.findViewById(R.id.list_jxs)).getAdapter().getItemCount());
    }

    @Test
    public void shopGoodsFailureShowsTheServersMessage() {
        api.server.reply("getShopInfo", ok("{'info':{'store_name':'Green Farm','score_sum':'4','jxs_count':'0','announcement1':''}}"));

        // getShopMinQiList has no canned reply, so its error message is what the screen toasts.
        start(api, MinQiDetailsActivity.class, "shop_id", "7");

        assertEquals("no reply for getShopMinQiList", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void distributorPageShowsFiguresAndOpensTheSalesmanPage() {
        api.server.reply("getMinQiDistributoInfo", INFO);
        api.server.reply("getMinQiDistributoGoodsList", GOODS);

        MinQiDistributorListActivity page = start(api, MinQiDistributorListActivity.class, "shop_id", "s7");
        // The per-item earning line comes from fx_money, as "预估赚1元", and Rice with num 0 shows
        // "已售罄".
        assertShows(page, "Green Farm", "Ann", "经销商", "Tea", "预估赚1元", "Rice", "已售罄");
        // The page loads with yj_status "1" and type "1"; tapping ll_yj_3 reloads it with
        // yj_status "3".
        assertEquals("{'user_id':'1001','shop_id':'s7','yj_status':'1','type':'1'}", sent(api, "getMinQiDistributoInfo"));

        page.findViewById(R.id.ll_yj_3).performClick();
        api.finish();
        assertEquals("{'user_id':'1001','shop_id':'s7','yj_status':'3','type':'1'}", sent(api, "getMinQiDistributoInfo"));

        // The salesman page receives the same shop id the distributor page was opened with.
        page.findViewById(R.id.tv_ywy_apply).performClick();
        Intent salesman = next(page);
        assertEquals(MinQiSalesmanListActivity.class.getName(), salesman.getComponent().getClassName());
        assertEquals("s7", salesman.getStringExtra("shop_id"));
    }

    @Test
    public void salesmanPageShowsItsDistributorsAndWithdraws() {
        api.server.reply("getMinQiDistributoInfo", INFO);
        api.server.reply("getMinQiDistributoGoodsList", GOODS);

        MinQiSalesmanListActivity page = start(api, MinQiSalesmanListActivity.class, "shop_id", "s7");
        assertShows(page, "Green Farm", "Ann", "Tea", "Rice");
        // The salesman page sends type "2" for its goods list, unlike the distributor page's type
        // "1".
        assertEquals("{'user_id':'1001','shop_id':'s7','page':'1','type':'2'}", sent(api, "getMinQiDistributoGoodsList"));

        page.findViewById(R.id.tv_tixian).performClick();
        Intent withdraw = next(page);
        // Withdrawal receives jxs_ktx as the available money and gz as the agreement text.
        assertEquals("30", withdraw.getStringExtra("money"));
        assertEquals("rules", withdraw.getStringExtra("xieyi"));
    }

    @Test
    public void moreFiguresListTheOrdersOfTheChosenPeriod() {
        api.server.reply("getMinQiDistributorYJ", ok("{'info':{'xs_money':'70','order_num':'2','yj_money':'9'}}"));
        api.server.reply("getMinQiDistributorListMore", ok("{'info':{'order_sy_count':'2'},'list':["
                + "{'order_id':'o1','title':'Tea','nickname':'Bo','price':'9','num':'1','total_price':'9'},"
                + "{'order_id':'o2','title':'Rice','nickname':'Cy','price':'20','num':'2','total_price':'40'}]}"));

        MinQiDistributorListMoreActivity more = start(api, MinQiDistributorListMoreActivity.class, "shop_id", "s7", "type", "1");
        // order_sy_count 2 shows as "共2笔收益订单"; each order line is prefixed with its id.
        assertShows(more, "70", "共2笔收益订单", "订单o1", "Tea", "经销商:", "Bo", "订单o2", "Rice");

        more.findViewById(R.id.ll_yj_2).performClick();
        api.finish();
        // After ll_yj_2 the list request carries yj_status "1" and status "0" along with the shop
        // and page.
        assertEquals("{'user_id':'1001','page':'1','yj_status':'1','status':'0','shop_id':'s7'}", sent(api, "getMinQiDistributorListMore"));
    }

    @Test
    public void earningsListShowsEachSettlement() {
        api.server.reply("getMinQiDistributorMoneyList", ok("{'list':[{'shop_name':'Green Farm','money':'5','ctime':'05-01','intro':'sale'},"
                + "{'shop_name':'Green Farm','money':'8','ctime':'05-02','intro':'team'}]}"));

        MinQiDistributorMoneyListActivity list = start(api, MinQiDistributorMoneyListActivity.class, "shop_id", "s7");

        // Each settlement shows its amount, the time after "结算时间：" and its intro.
        assertShows(list, "5", "结算时间：05-01", "sale", "8", "结算时间：05-02", "team");
        assertEquals("{'user_id':'1001','shop_id':'s7','page':'1'}", sent(api, "getMinQiDistributorMoneyList"));
    }

    @Test
    public void earningsListFailureShowsTheServersMessage() {
        // No reply is queued, so the fake server's missing-reply text must come back as the toast.
        start(api, MinQiDistributorMoneyListActivity.class, "shop_id", "s7");

        assertEquals("no reply for getMinQiDistributorMoneyList", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rankingSwitchesPeriodAndOpensTheGoods() {
        api.server.reply("getMinQiSyRankList", ok("{'info':{'shop_name':'Green Farm','nickname':'Ann','fenhong':'5','number':'3'},"
                + "'list':[{'nickname':'Bo','fenhong':'9'},{'nickname':'Cy','fenhong':'7'}]}"));

        MinQiDistributorShouYiRankActivity rank = start(api, MinQiDistributorShouYiRankActivity.class, "shop_id", "s7");
        // The header joins shop_name with the ranking title; today's earnings and rank come from
        // info, and each row shows fenhong with a yuan sign.
        assertShows(rank, "Green Farm经销商收益排行榜", "Ann", "今日收益：￥5", "今日排名：3", "Bo", "￥9", "Cy", "￥7");

        // Switching to the month tab reloads with sy_type "2" and relabels the same fenhong 5 as
        // the one-month figure.
        rank.findViewById(R.id.tv_sy_yue).performClick();
        api.finish();
        assertEquals("{'user_id':'1001','shop_id':'s7','page':'1','sy_type':'2'}", sent(api, "getMinQiSyRankList"));
        assertShows(rank, "近1月收益：￥5");

        // tv_zhuan_more carries the shop name from the ranking reply into the next screen.
        rank.findViewById(R.id.tv_zhuan_more).performClick();
        assertEquals("Green Farm", next(rank).getStringExtra("shop_name"));
    }

    @Test
    public void pointsListShowsBothTabs() {
        // info dai 10 and yi 20 fill the two tab headers; a positive integral gains a plus sign
        // and a negative one keeps its minus.
        api.server.reply("getMinQiDistributorFuliJfList", ok("{'info':{'dai':'10','yi':'20'},'list':["
                + "{'intro':'order','integral':'5','shop_name':'Green Farm','create_time':'05-01','balance':'15'},"
                + "{'intro':'used','integral':'-3','shop_name':'Green Farm','create_time':'05-02','balance':'12'}]}"));

        MinQiFuliJfListActivity list = start(api, MinQiFuliJfListActivity.class, "shop_id", "s7");
        assertShows(list, "10", "20", "order", "+5", "used", "-3");

        // The top-right tab reloads with type "1" and shows each record's balance as "余额：".
        list.findViewById(R.id.tv_top_right).performClick();
        api.finish();
        assertEquals("{'user_id':'1001','shop_id':'s7','page':'1','type':'1'}", sent(api, "getMinQiDistributorFuliJfList"));
        assertShows(list, "+5", "余额：15");
    }

    @Test
    public void pointsListFailureShowsTheServersMessage() {
        // No reply is queued, so the missing-reply text is expected as the toast.
        start(api, MinQiFuliJfListActivity.class, "shop_id", "s7");

        assertEquals("no reply for getMinQiDistributorFuliJfList", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pointsOrdersListEachOrder() {
        api.server.reply("getMinQiDistributorFuliJfOrderList", ok("{'list':[{'order_id':'o1','create_time':'05-01','title':'Tea','need_integral':'5','num':'2','integral':'10'},"
                + "{'order_id':'o2','create_time':'05-02','title':'Rice','need_integral':'8','num':'1','integral':'8'}]}"));

        MinQiFuliJfOrderListActivity list = start(api, MinQiFuliJfOrderListActivity.class, "shop_id", "s7");

        // The paid total shows the integral field, 10, which is need_integral 5 × num 2.
        assertShows(list, "订单ID：o1", "Tea", "实际支付：10积分", "订单ID：o2", "Rice");
        assertEquals("{'user_id':'1001','shop_id':'s7','page':'1'}", sent(api, "getMinQiDistributorFuliJfOrderList"));
    }

    @Test
    public void pointsOrdersFailureShowsTheServersMessage() {
        // No reply is queued, so the missing-reply text is expected as the toast.
        start(api, MinQiFuliJfOrderListActivity.class, "shop_id", "s7");

        assertEquals("no reply for getMinQiDistributorFuliJfOrderList", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goodsListOpensAGoodInDistributorMode() {
        api.server.reply("getMinQiDistributoGoodsList", GOODS);

        MinQiGoodsListActivity list = start(api, MinQiGoodsListActivity.class, "shop_id", "s7", "shop_name", "Green Farm");
        assertShows(list, "Green Farm", "Tea", "Rice");

        // Opening a good passes its id as a string, a from_distributor flag and mType "1".
        row(list, R.id.listView, 0).findViewById(R.id.item).performClick();
        Intent good = next(list);
        assertEquals("g1", good.getStringExtra("goods_id"));
        assertTrue(good.getBooleanExtra("from_distributor", false));
        assertEquals("1", good.getStringExtra("mType"));
    }

    @Test
    public void myShopsListSearchesAndOpensAShop() {
        api.server.reply("getMinQiMyJxsInfo", ok("{'info':{'count':'2','yeji':'300','yong':'30','nickname':'Ann','mobile':'139'}}"));
        api.server.reply("getMinQiMyJxsList", ok("{'list':[{'shop_id':'s7','shop_name':'Green Farm','xs_count':'3','yj_count':'1','follow_num':'9','score':'4'},"
                + "{'shop_id':'s8','shop_name':'Blue Sea','xs_count':'4','yj_count':'2','follow_num':'5','score':'3'}]}"));

        MinQiMyJxsListActivity list = start(api, MinQiMyJxsListActivity.class);
        // The header shows the distributor's own name and mobile; each shop row labels sales and
        // follows.
        assertShows(list, "Ann", "139", "Green Farm", "销售：3", "Blue Sea", "关注：5");

        ((EditText) list.findViewById(R.id.et_content)).setText("Blue");
        list.findViewById(R.id.iv_search).performClick();
        api.finish();
        assertEquals("{'user_id':'1001','page':'1','content':'Blue'}", sent(api, "getMinQiMyJxsList"));

        // The fake reply is the same after searching, so row 1 is still the second shop, s8.
        row(list, R.id.listView, 1).findViewById(R.id.item).performClick();
        assertEquals("s8", next(list).getStringExtra("shop_id"));
    }

    @Test
    public void welfareExchangesAGiftForPoints() {
        // The exchange dialog must be confirmed before anything is sent; fuli_integral 100 is the
        // balance shown.
        api.server.reply("getMinQiDistributorFulisList", ok("{'info':{'fuli_integral':'100','shop_name':'Green Farm'},'list':["
                + "{'id':'f1','title':'Cup','need_integral':'10','num':'5','sold_num':'1'},{'id':'f2','title':'Bag','need_integral':'20','num':'3','sold_num':'0'}]}"));
        api.server.reply("getMinQiDistributorFulisSubmit", answer(200, "兑换成功"));

        MinQiDistributorFuliActivity fuli = start(api, MinQiDistributorFuliActivity.class, "shop_id", "s7");
        assertShows(fuli, "Green Farm", "100", "Cup", "10积分", "Bag", "20积分");

        row(fuli, R.id.listView, 0).findViewById(R.id.tv_duihuan).performClick();
        dialog().findViewById(R.id.dialog_yes).performClick();
        api.finish();

        // The exchange sends one unit of the first gift, with integral equal to its need_integral
        // of 10.
        assertEquals("{'user_id':'1001','shop_id':'s7','id':'f1','num':'1','integral':'10'}", sent(api, "getMinQiDistributorFulisSubmit"));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void welfareEarningsShowTheSecondTabFromItsOwnList() {
        // Two lists: the earnings reply fills the first tab, and ll_body2 loads the second from
        // getMinQiDistributorFulisShouYiJXList.
        api.server.reply("getMinQiDistributorFulisShouYiList", ok("{'info':{'shop_name':'Green Farm','integral':'40','money':'6','zong_money':'60','yg_money':'7'},"
                + "'list':[{'intro':'week 1','money':'3','create_time':'05-01','balance':'3'},{'intro':'week 2','money':'3','create_time':'05-08','balance':'6'}]}"));
        api.server.reply("getMinQiDistributorFulisShouYiJXList", ok("{'list':[{'intro':'dealer','money':'9','create_time':'05-09','balance':'15'}]}"));

        MinQiDistributorFuliShouYiActivity earnings = start(api, MinQiDistributorFuliShouYiActivity.class, "shop_id", "s7", "_id", "f1");
        assertShows(earnings, "Green Farm收益中心", "40", "6", "week 1", "week 2");

        earnings.findViewById(R.id.ll_body2).performClick();
        api.finish();
        // The second tab's request passes along the "_id" extra given to the screen.
        assertEquals("{'user_id':'1001','shop_id':'s7','page':'1','_id':'f1'}", sent(api, "getMinQiDistributorFulisShouYiJXList"));
        assertShows(earnings, "dealer", "余额：15");
    }

    @Test
    public void salesmanApplicationSendsTheFormWithTheRegionItCameWith() {
        api.server.reply("submitMinQiSalesmanApplyData", answer(200, "提交成功"));

        // Region ids and names come in as extras. The test checks that the form sends them back
        // without a region picker being used.
        MinQiSalesmanApplyActivity apply = start(api, MinQiSalesmanApplyActivity.class, "shop_id", "s7", "xieyi", "x",
                "province_id", "1", "city_id", "2", "area_id", "3", "region_id", "4", "cun_id", "5",
                "province_name", "P", "city_name", "C", "area_name", "A", "region_name", "R", "cun_name", "V");
        ((EditText) apply.findViewById(R.id.et_name)).setText("Ann");
        ((EditText) apply.findViewById(R.id.et_tel)).setText("139");
        // The agreement box must be ticked for the submit to go through.
        apply.findViewById(R.id.cb_xieyi).performClick();
        apply.findViewById(R.id.btn_sure).performClick();
        api.finish();

        // adds joins the five region names in order, giving "PCARV", and the province id goes out
        // under the key "prive_id".
        assertEquals("{'user_id':'1001','name':'Ann','tel':'139','shop_id':'s7','adds':'PCARV','prive_id':'1','city_id':'2',"
                + "'area_id':'3','region_id':'4','cun_id':'5'}", sent(api, "submitMinQiSalesmanApplyData"));
        // A successful submit closes the screen.
        assertTrue(apply.isFinishing());
    }

    @Test
    public void salesmanApplicationChecksItsFields() {
        // Started without region extras, so once name and phone are filled the address check is
        // the one that fails.
        MinQiSalesmanApplyActivity apply = start(api, MinQiSalesmanApplyActivity.class, "shop_id", "s7");

        // With the fields empty, the name check comes first.
        apply.findViewById(R.id.btn_sure).performClick();
        assertEquals("输入申请人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.et_name)).setText("Ann");
        ((EditText) apply.findViewById(R.id.et_tel)).setText("139");
        apply.findViewById(R.id.btn_sure).performClick();
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawalAsksThePayPasswordThenSendsTheAmount() {
        // The bound-account reply is_ali "1" and an existing pay password let the flow reach the
        // password dialog.
        api.server.reply("getBindingAli", ok("{'info':{'is_ali':'1','is_bank':'0'}}"));
        api.server.reply("getLingqianPsw", ok("{'pay_pwd':'1'}"));
        api.server.reply("checkLingqianPsw", answer(200, "ok"));
        api.server.reply("getMinQiDistributortTixianByMoney", answer(200, "提现成功"));

        MinQiTixianActivity withdraw = start(api, MinQiTixianActivity.class, "shop_id", "s7", "money", "30", "xieyi", "rules");
        ((Spinner) withdraw.findViewById(R.id.spinner)).setSelection(1);
        api.finish();
        ((EditText) withdraw.findViewById(R.id.et_money)).setText("20");
        withdraw.findViewById(R.id.tv_btn_tixian).performClick();
        api.finish();
        ((EditText) dialog().findViewById(R.id.et_pay_password)).setText("123456");
        api.finish();

        // The password is checked under the key "id", the same form used when setting it.
        assertEquals("{'user_id':'1001','id':'123456'}", sent(api, "checkLingqianPsw"));
        assertEquals("{'user_id':'1001','shop_id':'s7','pay_type_code':'money','money':'20'}", sent(api, "getMinQiDistributortTixianByMoney"));
        // The withdrawal reply's msg is shown in a dialog, not a toast.
        assertShows(dialog(), "提现成功");
    }

    @Test
    public void withdrawalRefusesMoreThanTheBalanceAndAsksToBindFirst() {
        // Code 402 from the binding check opens a dialog with the Alipay binding section showing.
        api.server.reply("getBindingAli", answer(402, "请绑定"));

        MinQiTixianActivity withdraw = start(api, MinQiTixianActivity.class, "shop_id", "s7", "money", "30");
        assertTrue(dialog().findViewById(R.id.ll_dialog_ali).isShown());

        ((EditText) withdraw.findViewById(R.id.et_money)).setText("31");
        withdraw.findViewById(R.id.tv_btn_tixian).performClick();
        assertEquals("提现金额不足", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawalRefusesAnAmountThatIsNoNumber() {
        MinQiTixianActivity withdraw = start(api, MinQiTixianActivity.class, "shop_id", "s7", "money", "30");

        ((EditText) withdraw.findViewById(R.id.et_money)).setText(".");
        withdraw.findViewById(R.id.tv_btn_tixian).performClick();

        assertEquals("请输入正确的提现金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void consumerWelfareShowsTheProjectAndOffersItsTransfers() {
        // bfb, move_xian and tb_bfb are all "0" here. The transfer button then shows move_intro in
        // a dialog instead of moving on.
        api.server.reply("getMinQiXiaoFeiFuli", ok("{'info':{'shop_name':'Green Farm','pro_number':'P1','pro_name':'Tea fund','send_type':'DR',"
                + "'bonus_integral':'50','can_count':'2','project_id':'9','bfb':'0','move_xian':'0','tb_bfb':'0','move_intro':'not yet',"
                + "'int1':[{'intro':'stage 1','jin':'40'},{'intro':'stage 2','jin':'10'}]}}"));

        MinQiXiaoFeiFuliActivity fuli = start(api, MinQiXiaoFeiFuliActivity.class, "shop_id", "s7");
        // Stage rows show each intro and its jin as "已送40%"; send_type fills the obtained-points
        // label.
        assertShows(fuli, "Green Farm消费福利", "项目编号：P1", "项目名称：Tea fund", "已获得DR：", "50", "stage 1", "已送40%");

        fuli.findViewById(R.id.tv_dr_zc).performClick();
        assertShows(dialog(), "not yet");
        // tv_goon passes the shop name on to the next screen.
        fuli.findViewById(R.id.tv_goon).performClick();
        assertEquals("Green Farm", next(fuli).getStringExtra("shop_name"));
    }

    @Test
    public void withdrawalListOpensARecordsDetails() {
        // Two records: the first paid to an Alipay account, the second refused with a reason.
        api.server.reply("getMinQiDistributortTixianList", ok("{'list':["
                + "{'cash_id':'c1','addtime':'2024-05-01','money':'100','gold':'98','balance':'20','commission':'1.5','fund':'0.5',"
                + "'type':'3','status':'1','alipay_account':'a@b.cn'},"
                + "{'cash_id':'c2','addtime':'2024-05-02','money':'50','gold':'49','balance':'70','commission':'1','fund':'0',"
                + "'type':'1','status':'2','reason':'bad card'}]}"));

        MinQiTixianListActivity list = start(api, MinQiTixianListActivity.class, "shop_id", "s7");
        // The deduction line is commission plus fund, 1.5 + 0.5 = 2.00, shown to two decimals;
        // status 1 reads as paid out, status 2 as refused with its reason.
        assertShows(list, "2024-05-01", "98", "金额:100元,扣除:2.00元", "已到账", "2024-05-02", "49", "已拒绝", "拒绝理由：bad card");
        assertEquals("{'user_id':'1001','shop_id':'s7','page':'1'}", sent(api, "getMinQiDistributortTixianList"));

        row(list, R.id.dListView, 1).findViewById(R.id.item).performClick();
        // The details screen is built from the intent row 1 produced, so the record reaches it
        // only through that intent.
        MinQiTixianListDetailsActivity details = Robolectric.buildActivity(MinQiTixianListDetailsActivity.class, next(list)).setup().get();
        // The refused record's type "1" is expected to show as a bank card.
        assertShows(details, "ID:c2", "拒绝理由：bad card", "银行卡", "已拒绝");
    }
}
