/*
 * Drives the special-project screens under Robolectric against a local API whose replies each test
 * registers by endpoint name before starting a screen. A test starts an activity with intent
 * extras and checks the texts it shows. It then clicks rows or buttons and checks the request body
 * the screen sent and the intent it started next. Transfers and exchanges all follow one order:
 * register accepted pay-password replies, submit, type the password into the dialog, then read the
 * submit request. Three JSON replies are kept as constants and shared between tests.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.answer;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.assertShows;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.dialog;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.next;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.ok;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.row;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.scrollToBottom;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.sent;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.start;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.startWithoutLoadingSpots;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.Shop;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** The special projects (专项项目): projects, their dividends, goods, transfers and exchanges. */
@RunWith(RobolectricTestRunner.class)
public class ProjectScreensTest {

    /**
     * Two projects for the list screens; the second row's id p2 is what the details intent must
     * carry.
     */
    private static final String PROJECTS = ok("{'list':[{'id':'p1','title':'Tea fund','end_time':'2024-12-31'},"
            + "{'id':'p2','title':'Rice fund','end_time':'2025-06-30'}]}");
    /**
     * Goods of one project with is_ren set to 1; each shou value feeds a sold-percentage text, so
     * 30 is expected as 已售30%.
     */
    private static final String GOODS = ok("{'title':'Tea fund','is_ren':'1','list':["
            + "{'goods_id':'g1','shop_id':'s7','title':'Tea','shou':'30','mall_price':'9.9','price':'12'},"
            + "{'goods_id':'g2','shop_id':'s8','title':'Rice','shou':'80','mall_price':'20','price':'25'}]}");
    /**
     * One project's dividend reply, reused by the overview, details and money-list screens. With
     * tb_bfb at 0 the details dialog is expected to hide the TB choice, and bfb 2 is expected to
     * be forwarded to the TG screen. The two list entries are the payments the screens show.
     */
    private static final String BONUS = ok("{'pro_number':'P1','pro_name':'Tea fund','bonus_integral':'50','bonus_money':'8','send_type':'DR',"
            + "'pro_bonus_int':'120','int_profit':'6','manor_coin':'3','bfb':'2','move_xian':'1','tb_bfb':'0','sm':'tg rules',"
            + "'move_intro':'closed','pro_status':'0','user_share_apply':{'is_user_share':'1'},"
            + "'list':[{'intro':'May','ctime':'05-01','money':'4'},{'intro':'June','ctime':'06-01','money':'4'}]}");

    /**
     * A fresh instance comes from setUp before each test and is stopped in tearDown.
     */
    private ApiTestSupport api;

    @Before
    public void setUp() throws Exception {
        api = ApiTestSupport.start();
    }

    @After
    public void tearDown() {
        ScreensMtoP.stop(api);
    }

    /** The pay password asked before a transfer: the stand-in knows it, the user types it. */
    private void typePayPassword() {
        ((EditText) dialog().findViewById(R.id.et_pay_password)).setText("123456");
        // Typing the six digits is expected to send the check with no confirm click; finish()
        // comes before the body is read, so the check sees that request.
        api.finish();
        assertEquals("{'user_id':'1001','id':'123456'}", sent(api, "checkLingqianPsw"));
    }

    /**
     * Registers a set pay password and a passing check. Call it before the screen reaches the
     * password step, because the replies must be in place before those requests go out.
     */
    private void payPasswordAccepted() {
        api.server.reply("getLingqianPsw", ok("{'pay_pwd':'1'}"));
        api.server.reply("checkLingqianPsw", answer(200, "ok"));
    }

    @Test
    public void dividendProjectsExchangePointsAfterThePayPassword() {
        // is_type 2 is expected to show 进行中 with the 积分兑换 button, and 3 to show 已结束 with 继续参与.
        // is_auth 1 lets the first row go on to its exchange options.
        api.server.reply("getProjectDividendList", ok("{'is_auth':'1','money':'88','tx_money':'10','list':["
                + "{'id':'p1','is_type':'2','title':'Tea fund','number':'P1','is_int_change':'1'},"
                + "{'id':'p2','is_type':'3','title':'Rice fund','number':'P2','is_int_change':'0'}]}"));
        // Two exchange options. The dialog is confirmed without choosing one, so the first option,
        // 10 points for 5 DR, is what gets submitted.
        api.server.reply("getProjectDividendDuihuan", ok("{'info':[{'integral':'10','bonus_int':'5','des':'DR'},{'integral':'20','bonus_int':'11','des':'DR'}]}"));
        api.server.reply("submitProjectDividendDuihuan", answer(200, "兑换成功"));
        payPasswordAccepted();

        ProjectDividendActivity projects = start(api, ProjectDividendActivity.class);
        assertShows(projects, "88", "Tea fund", "进行中", "积分兑换", "Rice fund", "已结束", "继续参与");

        // The first row's action asks for that project's options with id p1.
        row(projects, R.id.listView, 0).findViewById(R.id.tv_goto).performClick();
        api.finish();
        assertEquals("{'user_id':'1001','id':'p1'}", sent(api, "getProjectDividendDuihuan"));
        dialog().findViewById(R.id.dialog_yes).performClick();
        api.finish();
        typePayPassword();

        assertEquals("{'user_id':'1001','integral':'10','bonus_int':'5','project_id':'p1'}", sent(api, "submitProjectDividendDuihuan"));
        // The result text is built from the chosen option: integral 10, bonus_int 5 and des DR
        // give 消耗10积分,兑换5DR.
        assertEquals("消耗10积分,兑换5DR", next(projects).getStringExtra("content"));
    }

    @Test
    public void dividendProjectsSendAnUnverifiedUserToVerifyAndRefuseAnEndedOne() {
        // is_auth 0 makes the ongoing project ask for identity verification instead of loading its
        // options.
        api.server.reply("getProjectDividendList", ok("{'is_auth':'0','money':'0','tx_money':'0','list':["
                + "{'id':'p1','is_type':'2','title':'Tea fund','number':'P1','is_int_change':'1'},"
                + "{'id':'p2','is_type':'3','title':'Rice fund','number':'P2','is_int_change':'0'}]}"));

        ProjectDividendActivity projects = start(api, ProjectDividendActivity.class);
        row(projects, R.id.listView, 0).findViewById(R.id.tv_goto).performClick();
        assertShows(dialog(), "去实名认证");
        dialog().findViewById(R.id.dialog_yes).performClick();
        assertEquals(UpdateVipActiviy.class.getName(), next(projects).getComponent().getClassName());

        // The ended project only shows a dialog; next() returning null shows that no screen was
        // started.
        row(projects, R.id.listView, 1).findViewById(R.id.tv_goto).performClick();
        assertShows(dialog(), "该项目已结束");
        assertNull(next(projects));

        // The test expects exactly two rows after both scrolling to the end and resuming, so
        // neither may add duplicate rows.
        scrollToBottom(projects, api);
        getInstrumentation().callActivityOnResume(projects);
        api.finish();
        assertEquals(2, ((RecyclerView) projects.findViewById(R.id.listView)).getAdapter().getItemCount());
    }

    @Test
    public void bonusOverviewOfAProjectShowsItsDividendsAndOpensIt() {
        api.server.reply("getProjectDividendBonusList", BONUS);

        // _id p1 travels into the list request along with page 1 and the user id.
        ProjectDividendBonusAllActivity bonus = start(api, ProjectDividendBonusAllActivity.class, "_id", "p1");
        assertShows(bonus, "项目编号：P1", "项目名称：Tea fund", "本项目分红明细", "50", "8", "May", "June");
        assertEquals("{'_id':'p1','page':'1','user_id':'1001'}", sent(api, "getProjectDividendBonusList"));

        // The right title button passes the same project id on.
        bonus.findViewById(R.id.text_right).performClick();
        assertEquals("p1", next(bonus).getStringExtra("_id"));
    }

    @Test
    public void bonusDetailsOfAProjectOfferTheTransfersItAllows() {
        api.server.reply("getProjectDividendBonusList", BONUS);

        // The expected numbers come from BONUS: 120 is pro_bonus_int, 6 is int_profit, 8 is
        // bonus_money and 3 is manor_coin.
        ProjectDividendBonusListActivity bonus = start(api, ProjectDividendBonusListActivity.class, "_id", "3");
        assertShows(bonus, "已获得DR：", "(DR)", "项目编号：P1", "120", "6", "8", "3", "经销商");

        // The DR transfer dialog offers TG but not TB here. Choosing TG forwards bfb 2 to the TG
        // exchange screen.
        bonus.findViewById(R.id.tv_dr_zc).performClick();
        assertFalse(dialog().findViewById(R.id.tv_zhuan_tb).isShown());
        dialog().findViewById(R.id.tv_zhuan_tg).performClick();
        Intent tg = next(bonus);
        assertEquals(ProjectZhuangTgActivity.class.getName(), tg.getComponent().getClassName());
        assertEquals("2", tg.getStringExtra("bfb"));

        // The right-hand button in the body opens the distributor list.
        bonus.findViewById(R.id.body_text_right).performClick();
        assertEquals(DistributorListNewActivity.class.getName(), next(bonus).getComponent().getClassName());
    }

    @Test
    public void drDetailsTakeTheirTitleFromTheSendType() {
        // The title is send_type followed by 明细, so DR yields DR明细. Each balance is prefixed with
        // 余额：.
        api.server.reply("getProjectDividendBonusIntegralList", ok("{'send_type':'DR','list':[{'intro':'May','integral':'5','balance':'5','create_time':'05-01'},"
                + "{'intro':'June','integral':'7','balance':'12','create_time':'06-01'}]}"));

        Activity list = start(api, ProjectDividendBonusIntegralListActivity.class, "_id", "p1");

        assertShows(list, "DR明细", "May", "余额：5", "June", "余额：12");
        assertEquals("{'_id':'p1','page':'1','user_id':'1001'}", sent(api, "getProjectDividendBonusIntegralList"));
    }

    @Test
    public void pointsIncomeListsEachRecord() {
        // Each record is expected to show its intro, time and integral. The request carries _id,
        // page 1 and the user id.
        api.server.reply("getProjectDividendIntegralList", ok("{'list':[{'intro':'May','integral':'5','create_time':'05-01'},"
                + "{'intro':'June','integral':'7','create_time':'06-01'}]}"));

        Activity list = start(api, ProjectDividendIntegralListActivity.class, "_id", "p1");

        assertShows(list, "积分收益明细", "May", "05-01", "June", "7");
        assertEquals("{'_id':'p1','page':'1','user_id':'1001'}", sent(api, "getProjectDividendIntegralList"));
    }

    @Test
    public void dividendMoneyListsEachPayment() {
        // The money list reads the same endpoint as the overview and lists its two payments by
        // intro and ctime.
        api.server.reply("getProjectDividendBonusList", BONUS);

        Activity list = start(api, ProjectDividendMoneyListActivity.class, "_id", "p1");

        assertShows(list, "项目分红明细", "May", "05-01", "June", "06-01");
    }

    @Test
    public void dividendMoneyWithNoPaymentsSaysSo() {
        // An empty list must make the no-data view visible.
        api.server.reply("getProjectDividendBonusList", ok("{'list':[]}"));

        Activity list = start(api, ProjectDividendMoneyListActivity.class, "_id", "p1");

        assertTrue(list.findViewById(R.id.tv_nodata).isShown());
    }

    @Test
    public void projectListOpensAProject() {
        api.server.reply("getProjectSpecialList", PROJECTS);

        ProjectSpecialListActivity list = start(api, ProjectSpecialListActivity.class);
        // End dates are prefixed with 项目截止时间：.
        assertShows(list, "专项项目", "Tea fund", "项目截止时间：2024-12-31", "Rice fund");

        // The second row opens the details screen with that row's id, p2.
        row(list, R.id.listView, 1).findViewById(R.id.item).performClick();
        Intent project = next(list);
        assertEquals(ProjectSpecialDetailsActivity.class.getName(), project.getComponent().getClassName());
        assertEquals("p2", project.getStringExtra("_id"));
    }

    @Test
    public void projectEntryListOpensAProjectsGoods() {
        api.server.reply("getProjectSpecialList", PROJECTS);

        // The entry list shows the same projects but opens a project's goods instead of its
        // details.
        ProjectSpecialList2Activity list = start(api, ProjectSpecialList2Activity.class);
        assertShows(list, "Tea fund", "Rice fund");

        row(list, R.id.listView, 0).findViewById(R.id.item).performClick();
        Intent goods = next(list);
        assertEquals(ProjectSpecialGoodsListActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("p1", goods.getStringExtra("_id"));
    }

    @Test
    public void projectDetailsShowTheProjectItsGoodsAndJoinItsGroup() {
        // In this details reply, act_bili 40 shows as 40% and a tg stage's jin 50 shows as 已送50%.
        // Nicknames are masked, Alice to A***e and Bo to ***B. qun_num g77 is the group the join
        // button uses.
        api.server.reply("getProjectSpecialDetails", ok("{'info':{'id':'p1','title':'Tea fund','end_time':'2024-12-31','number':'P1',"
                + "'hand_peo':'25','content':'<p>about</p>','is_activity':'1','act_send_int':'1000','act_ready_int':'400','act_yu':'600',"
                + "'act_bili':'40','qun_num':'g77'},'tg':[{'intro':'stage 1','jin':'50'}],'int':[{'intro':'bonus 1','jin':'20'}],"
                + "'user_list':[{'nickname':'Alice'},{'nickname':'Bo'}]}"));
        api.server.reply("getIntegralDividendList", GOODS);
        api.server.reply("addGroupMember", ok("{'info':'Tea fund group'}"));

        ProjectSpecialDetailsActivity project = start(api, ProjectSpecialDetailsActivity.class, "_id", "p1");
        assertEquals("{'user_id':'1001','_id':'p1'}", sent(api, "getProjectSpecialDetails"));
        // Switching to the second tab is expected to hide the web view that holds the HTML
        // content.
        project.findViewById(R.id.ll_body_2).performClick();
        assertFalse(project.findViewById(R.id.webView).isShown());
        assertShows(project, "Tea fund", "项目截止时间：2024-12-31", "项目编号：P1", "25", "活动阶段总送DR：1000", "40%",
                "stage 1", "已送50%", "bonus 1", "A***e", "***B");

        // The third tab loads this project's goods with page 1 and an empty type.
        project.findViewById(R.id.ll_body_3).performClick();
        api.finish();
        assertEquals("{'_id':'p1','user_id':'1001','page':'1','type':''}", sent(api, "getIntegralDividendList"));
        assertShows(project, "Tea", "Rice");

        // Joining sends the user's own id as a one-element list string. It then opens a
        // conversation whose URI contains targetId=g77.
        project.findViewById(R.id.ll_group).performClick();
        api.finish();
        assertEquals("{'user_id':'1001','group_id':'g77','user_list':'[\\'1001\\']'}", sent(api, "addGroupMember"));
        assertTrue(next(project).getDataString().contains("targetId=g77"));
    }

    @Test
    public void enrolmentListShowsWhoJoined() {
        // Enrolment rows mask nicknames the same way as the details screen and add 元 after each
        // price.
        api.server.reply("getProjectSpecialDetailsEnrollUserList", ok("{'list':[{'nickname':'Alice','total_price':'99','pay_time':'05-01','title':'Tea'},"
                + "{'nickname':'Bo','total_price':'20','pay_time':'05-02','title':'Rice'}]}"));

        Activity list = start(api, ProjectSpecialDetailsEnrollListActivity.class, "_id", "p1");

        assertShows(list, "参与记录", "A***e", "99元", "Tea", "***B", "20元", "Rice");
        assertEquals("{'page':'1','_id':'p1','user_id':'1001'}", sent(api, "getProjectSpecialDetailsEnrollUserList"));
    }

    @Test
    public void projectGoodsListOpensAGoodAndTheDividendsOfAVerifiedUser() {
        api.server.reply("getIntegralDividendList", GOODS);

        ProjectSpecialGoodsListActivity list = start(api, ProjectSpecialGoodsListActivity.class, "_id", "p1");
        // The heading is the reply's title followed by 产品; the second good's mall_price, 20, is
        // shown.
        assertShows(list, "Tea fund产品", "Tea", "已售30%", "Rice", "20");

        // The clicked row's goods_id and shop_id, g2 and s8, both go into the detail intent.
        row(list, R.id.listView, 1).findViewById(R.id.item).performClick();
        Intent good = next(list);
        assertEquals("g2", good.getStringExtra("goods_id"));
        assertEquals("s8", good.getStringExtra("shop_id"));
        // With is_ren 1 in GOODS, the right button goes straight to the dividend projects.
        list.findViewById(R.id.text_right).performClick();
        assertEquals(ProjectDividendActivity.class.getName(), next(list).getComponent().getClassName());
    }

    @Test
    public void goodDetailsShowTheGoodAndBuyIt() {
        // buy_count 8 shows as 8人已下单. bonus_integral 5 and send_type DR show as 5DR, and fx_money
        // 2 shows as 2元. online 1 leaves 立即购买 on the button.
        api.server.reply("getActivityIntegralShopDetails", ok("{'info':{'title':'Tea','mall_price':'9.9','price':'12','score':'4','totalnum':'6',"
                + "'sold_num':'30','buy_count':'8','num':'70','shou':'30','online':'1','isclick':'1','is_fen':'1','fx_money':'2',"
                + "'bonus_integral':'5','send_type':'DR','is_jxs':'0','shop_name':'Green Farm','details':'<p>leaf</p>',"
                + "'pic_list':[{'photo_url':'http://localhost:9/a.png'}]},'buy':[{'face':''},{'face':''}]}"));

        ProjectSpecialGoodsDetailActivity good = startWithoutLoadingSpots(api, ProjectSpecialGoodsDetailActivity.class, "goods_id", "g1", "shop_id", "s7");
        assertShows(good, "Tea", "9.9", "市场价：12", "已售：30", "剩余：70", "8人已下单", "已售30%", "5DR", "2元", "立即购买");
        assertEquals("{'goods_id':'g1','user_id':'1001'}", sent(api, "getActivityIntegralShopDetails"));

        // Buying packs the good into a serializable list of Shop. The first Shop carries the shop
        // name and one good with quantity 1.
        good.findViewById(R.id.buy_now).performClick();
        List<?> shops = (List<?>) next(good).getSerializableExtra("data");
        Shop shop = (Shop) shops.get(0);
        assertEquals("Green Farm", shop.getShop_name());
        assertEquals("Tea", shop.getGoods().get(0).getTitle());
        assertEquals("1", shop.getGoods().get(0).getNum());
    }

    @Test
    public void goodDetailsWithNoScoreOrPicturesCanStillBeBought() {
        // There is no score, market price, picture or buyer here, and the screen must still show
        // the good and let it be bought.
        api.server.reply("getActivityIntegralShopDetails", ok("{'info':{'title':'Tea','mall_price':'9.9','num':'70','shou':'30','online':'1',"
                + "'isclick':'1','is_fen':'1','is_jxs':'0','shop_name':'Green Farm','pic_list':[]},'buy':[]}"));

        ProjectSpecialGoodsDetailActivity good = startWithoutLoadingSpots(api, ProjectSpecialGoodsDetailActivity.class, "goods_id", "g1", "shop_id", "s7");
        assertShows(good, "Tea", "9.9", "立即购买");

        good.findViewById(R.id.buy_now).performClick();
        Shop shop = (Shop) ((List<?>) next(good).getSerializableExtra("data")).get(0);
        // With an empty pic_list, the ordered good's image is the empty string.
        assertEquals("", shop.getGoods().get(0).getImg());
    }

    @Test
    public void goodDetailsOfAWithdrawnGoodCannotBeBought() {
        // online 0 is expected to relabel the button 已下架 and disable it.
        api.server.reply("getActivityIntegralShopDetails", ok("{'info':{'title':'Tea','score':'4','shou':'30','online':'0','is_fen':'0','is_jxs':'0',"
                + "'pic_list':[]},'buy':[]}"));

        ProjectSpecialGoodsDetailActivity good = startWithoutLoadingSpots(api, ProjectSpecialGoodsDetailActivity.class, "goods_id", "g1", "shop_id", "s7");

        Button buy = good.findViewById(R.id.buy_now);
        assertEquals("已下架", buy.getText().toString());
        assertFalse(buy.isEnabled());
    }

    @Test
    public void transferOutSendsTheAmountToTheOtherProject() {
        // The target project p9 from this reply is sent back as to_project_id on submit.
        api.server.reply("getProjectZhuangChu", ok("{'info':{'to_project_id':'p9','name':'Rice fund','bili':'1:1','intro':'rules'}}"));
        api.server.reply("getSubmitProjectZhuangChu", answer(200, "转出成功"));
        payPasswordAccepted();

        ProjectZhuangChuActivity out = start(api, ProjectZhuangChuActivity.class, "_id", "p1");
        assertShows(out, "转出", "Rice fund", "1:1");
        // An empty amount is refused with a toast before any password step.
        out.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入转出数量", ShadowToast.getTextOfLatestToast());

        ((EditText) out.findViewById(R.id.et_num)).setText("30");
        out.findViewById(R.id.tv_submit).performClick();
        api.finish();
        typePayPassword();

        // The submit carries both project ids and the typed amount as zong_num.
        assertEquals("{'project_id':'p1','to_project_id':'p9','user_id':'1001','zong_num':'30'}", sent(api, "getSubmitProjectZhuangChu"));
        // A successful transfer closes the screen.
        assertTrue(out.isFinishing());
    }

    @Test
    public void exchangeForTbShowsTheRateAndRefusesMoreThanTheBalance() {
        api.server.reply("getSubmitProjectZhuangTb", answer(200, "兑换成功"));
        payPasswordAccepted();

        // The rate, rules, unit and balance come from intent extras: bfb 3, send_type DR and
        // bonus_integral 50.
        ProjectZhuangTbActivity tb = start(api, ProjectZhuangTbActivity.class, "_id", "p1", "bfb", "3", "sm", "rules",
                "send_type", "DR", "bonus_integral", "50");
        ((EditText) tb.findViewById(R.id.et_num)).setText("51");
        // 51 is more than the balance of 50, so the submit stops at a toast.
        tb.findViewById(R.id.tv_submit).performClick();
        assertEquals("当前可用数量不足", ShadowToast.getTextOfLatestToast());

        ((EditText) tb.findViewById(R.id.et_num)).setText("20");
        // The preview multiplies the amount by bfb: 20 × 3 = 60, shown as 60TB.
        assertShows(tb, "60TB", "50", "DR");
        tb.findViewById(R.id.tv_submit).performClick();
        api.finish();
        typePayPassword();
        assertEquals("{'user_id':'1001','_id':'p1','num':'20'}", sent(api, "getSubmitProjectZhuangTb"));
    }

    @Test
    public void exchangeForTbSendsADecimalAmount() {
        api.server.reply("getSubmitProjectZhuangTb", answer(200, "兑换成功"));
        payPasswordAccepted();

        ProjectZhuangTbActivity tb = start(api, ProjectZhuangTbActivity.class, "_id", "p1", "bfb", "3", "sm", "rules",
                "send_type", "DR", "bonus_integral", "50");
        ((EditText) tb.findViewById(R.id.et_num)).setText("2.5");
        tb.findViewById(R.id.tv_submit).performClick();
        api.finish();
        typePayPassword();
        assertEquals("{'user_id':'1001','_id':'p1','num':'2.5'}", sent(api, "getSubmitProjectZhuangTb"));
    }

    @Test
    public void exchangeForTbPreviewWaitsForADigitAfterALonePoint() {
        ProjectZhuangTbActivity tb = start(api, ProjectZhuangTbActivity.class, "_id", "p1", "bfb", "3", "sm", "rules",
                "send_type", "DR", "bonus_integral", "50");
        EditText num = tb.findViewById(R.id.et_num);
        // A lone point must not break the preview. Once 5 follows, .5 × 3 = 1.5 is expected to
        // show as 1TB.
        num.setText(".");
        num.append("5");
        assertEquals("1TB", ((TextView) tb.findViewById(R.id.tv_bili)).getText().toString());
    }

    @Test
    public void exchangeForTgShowsTheRateAndSendsTheAmount() {
        // This reply supplies the rate 4, shown as 1:4, and the balance 50.
        api.server.reply("getProjectZhuangTg", ok("{'info':{'bonus_int_tg_bili':'4','user_bonus_int':'50','send_type':'DR','sm':'rules'}}"));
        api.server.reply("getSubmitProjectZhuangTg", answer(200, "兑换成功"));
        payPasswordAccepted();

        ProjectZhuangTgActivity tg = start(api, ProjectZhuangTgActivity.class, "_id", "p1", "bfb", "4", "sm", "rules");
        assertShows(tg, "50", "DR", "1:4");
        // Exchange-all fills in the whole balance of 50, previewed as 50 × 4 = 200.
        tg.findViewById(R.id.tv_all_duihuan).performClick();
        assertShows(tg, "200");

        tg.findViewById(R.id.tv_submit).performClick();
        api.finish();
        typePayPassword();
        assertEquals("{'user_id':'1001','_id':'p1','num':'50'}", sent(api, "getSubmitProjectZhuangTg"));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exchangeForTgPreviewsAnAmountTooLargeAsZero() {
        api.server.reply("getProjectZhuangTg", ok("{'info':{'bonus_int_tg_bili':'4','user_bonus_int':'50','send_type':'DR','sm':'rules'}}"));

        ProjectZhuangTgActivity tg = start(api, ProjectZhuangTgActivity.class, "_id", "p1", "bfb", "4", "sm", "rules");
        EditText num = tg.findViewById(R.id.et_num);
        TextView preview = tg.findViewById(R.id.tv_tg_num);
        // 25 × 4 previews as 100.
        num.setText("25");
        assertEquals("100", preview.getText().toString());
        // 99999999999 is larger than Integer.MAX_VALUE, and the preview is expected to show 0.
        num.setText("99999999999");
        assertEquals("0", preview.getText().toString());
    }
}
