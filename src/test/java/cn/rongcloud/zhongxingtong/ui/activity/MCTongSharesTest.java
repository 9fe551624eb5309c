/*
 * Covers the shares (TG) screens under Robolectric with the ApiTestSupport stub server: build
 * progress, data-centre charts, the force index, holdings, the shares centre, the stage screen,
 * history, activation with its Alipay or change payment, and the market. Most tests queue replies
 * by path, start the screen, call api.finish() and compare shown texts or recorded request bodies.
 * The Alipay tests set a canned PayTask result and then poll, through awaitStarted or a toast
 * loop, because the payment outcome arrives from another thread. SHARES is one shares reply reused
 * by the holdings, centre and stage tests.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;
import cn.rongcloud.zhongxingtong.testutil.ShadowGifInfoHandle;
import cn.rongcloud.zhongxingtong.testutil.Shown;

/** The shares (TG) screens: holdings, history, activation and its payment, the market, build progress, statistics, the force index. */
@RunWith(RobolectricTestRunner.class)
public class MCTongSharesTest {
    private ApiTestSupport api;

    @Before
    public void setUp() throws Exception {
        api = ApiTestSupport.start();
    }

    @After
    public void tearDown() {
        // Clears any canned Alipay result a test set, so the next test starts without one.
        PayTask.setResultForTest(null);
        api.stop();
    }

    /**
     * Holds locked stock 100 and unlocked stock 20, tier num 3, the stage fields, and two tier
     * entries under mu. The tests compare derived texts against it, such as the total 100 + 20 =
     * 120.
     */
    private static final String SHARES = "{\"code\":200,\"data\":{\"lock_stock\":\"100\",\"unlock_stock\":\"20\",\"user_count\":\"5000\","
            + "\"c_time\":\"2024-01\",\"num\":\"3\",\"reg_count\":\"800\",\"give_stock\":\"9000\",\"than_stock\":\"1000\","
            + "\"stock_price\":\"1.2\",\"leiji\":\"30\",\"shangci\":\"2\",\"dafa\":\"0\",\"daishou\":\"4\",\"is_show\":\"1\","
            + "\"zc\":\"5000\",\"yesterday\":\"7\",\"today\":\"3\",\"lock_stock_count\":\"10000\",\"inc_money\":\"6\","
            + "\"num_name\":\"第三阶段\",\"time\":\"06-01\",\"zhi\":\"45\",\"tg_explain\":\"说明文字\","
            + "\"mu\":[{\"zong\":\"3000\",\"a_user\":\"12\",\"bi\":\"40.5\",\"user_bi\":\"30\"},"
            + "{\"zong\":\"5000\",\"a_user\":\"20\",\"bi\":\"10\",\"user_bi\":\"5\"}]}}";

    /** Runs background requests and the pay threads' messages until the screen starts another one. */
    private Intent awaitStarted(Activity activity) throws InterruptedException {
        // Polls up to 100 times with a 20 ms sleep between tries, about two seconds in all. On
        // timeout it returns null rather than throwing.
        for (int i = 0; i < 100; i++) {
            api.finish();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // The sleep gives the pay thread time to post its result before the next api.finish().
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void buildStatusShowsTheTeamStagesAndTheFirstNewMember() {
        api.server.reply("getTGTdData", "{\"code\":200,\"data\":{\"zj_time\":\"06-01\",\"zc\":\"120\",\"yesterday\":\"5\",\"today\":\"2\","
                + "\"tg_price\":\"1.2\",\"next_price\":\"1.5\",\"rs\":\"30\",\"list\":["
                + "{\"time\":\"05-01\",\"num\":\"100\",\"song_tg\":\"10\",\"sheng_tg\":\"90\",\"price\":\"1.2\",\"zhi\":\"40\"},"
                + "{\"time\":\"06-01\",\"num\":\"200\",\"song_tg\":\"20\",\"sheng_tg\":\"80\",\"price\":\"1.5\",\"zhi\":\"10\"}]}}")
                .reply("getTGBulidMsg", "{\"code\":200,\"data\":{\"list\":[{\"msessage\":\"张三 加入\"},{\"msessage\":\"李四 加入\"}]}}");
        MCTGBulidStatusctivity activity = Robolectric.setupActivity(MCTGBulidStatusctivity.class);
        api.finish();
        String shown = McViews.shown(activity);
        // Each team total gets an up arrow: zc 120, yesterday 5, today 2.
        assertTrue(shown.contains("总人数：120↑\n昨日：5↑\n今日：2↑"));
        // "还差：30人" shows the rs field, 30, and both stages in the list appear with their num.
        assertTrue(shown.contains("现价：1.2") && shown.contains("还差：30人"));
        assertTrue(shown.contains("注册人数：100") && shown.contains("注册人数：200"));
        assertTrue(shown.contains("张三 加入"));
    }

    @Test
    public void dataCenterShowsTotalsAndBothWeeks() {
        StringBuilder days = new StringBuilder();
        StringBuilder money = new StringBuilder();
        // Builds seven days in which day i has count i and money i × 10, so the seventh money
        // point is 70.
        for (int i = 1; i <= 7; i++) {
            days.append(i > 1 ? "," : "").append("{\"count\":\"").append(i).append("\",\"time\":\"05-0").append(i).append("\"}");
            money.append(i > 1 ? "," : "").append("{\"money\":\"").append(i * 10).append("\",\"time\":\"05-0").append(i).append("\"}");
        }
        api.server.reply("getDataCenter", "{\"code\":200,\"data\":{\"user_count\":\"88\",\"money_count\":\"990\",\"list1\":["
                + days + "],\"list2\":[" + money + "]}}");
        MCDataCenterActivity activity = Robolectric.setupActivity(MCDataCenterActivity.class);
        api.finish();
        assertTrue(McViews.shown(activity).contains("会员注册总数：88\n本周消费总额：990"));
        LineChart chart = activity.findViewById(R.id.mLineChar2);
        // The second chart's first data set holds the money series. Index 6 has y 70, and the x
        // axis labels index 6 with that day's time, "05-07".
        LineDataSet week = (LineDataSet) chart.getData().getDataSetByIndex(0);
        assertEquals(7, week.getEntryCount());
        assertEquals(70f, week.getEntryForIndex(6).getY(), 0f);
        assertEquals("05-07", chart.getXAxis().getValueFormatter().getFormattedValue(6f, chart.getXAxis()));
    }

    @Test
    public void forceIndexListsItsRecords() {
        api.server.reply("getMCForceIndexList", "{\"code\":200,\"data\":{\"list\":["
                + "{\"intro\":\"邀请好友\",\"num\":\"+3\",\"create_time\":\"05-01\"},{\"intro\":\"签到\",\"num\":\"+1\",\"create_time\":\"05-02\"}]}}");
        MCForceIndexActivity activity = Robolectric.setupActivity(MCForceIndexActivity.class);
        api.finish();
        String shown = McViews.shown(activity);
        assertTrue(shown.contains("邀请好友\n05-01\n+3") && shown.contains("签到\n05-02\n+1"));
        // The force-index request carries only the user id.
        assertEquals("{\"user_id\":\"1001\"}", api.server.last("getMCForceIndexList").body);
    }

    @Test
    public void holdingsShowTheSharesAndLeadToActivation() {
        api.server.reply("getMCTongShares", SHARES).reply("getMarketClose", "{\"code\":200}")
                .reply("getMCTGNewUser", "{\"code\":200,\"data\":{\"list\":[{\"str\":\"王某 注册\"},{\"str\":\"赵某 注册\"}]}}")
                .reply("getTGType", "{\"code\":200,\"data\":{\"type\":\"1\"}}");
        MCTongSharesActivity activity = Robolectric.setupActivity(MCTongSharesActivity.class);
        api.finish();
        String shown = McViews.shown(activity);
        // num 3 appears as the third-tier text, and each str from getMCTGNewUser is shown.
        assertTrue(shown.contains("100股") && shown.contains("20股") && shown.contains("当前梯队为第3梯队") && shown.contains("王某 注册"));
        assertTrue(shown.contains("去交易") && shown.contains("充值消费余额"));
        // With these replies, including type 1 from getTGType, activation opens the pay screen in
        // lock mode.
        activity.findViewById(R.id.tv_tong_activate).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(MCTongSharesPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("TYPE_BY_LOCK", pay.getStringExtra("type_by"));
    }

    @Test
    public void sharesCentreShowsTotalsTiersAndOrdersOfShopActivation() {
        api.server.reply("getMCTongShares", SHARES).reply("getMarketClose", "{\"code\":500}")
                .reply("getMCTGNewUser", "{\"code\":200,\"data\":{\"list\":[]}}")
                .reply("getTGType", "{\"code\":200,\"data\":{\"type\":\"2\"}}")
                .reply("getTGTdData", "{\"code\":200,\"data\":{\"tg_price\":\"1.2\",\"title\":\"通证走势\",\"zj_time\":\"06-01\","
                        + "\"list\":[{\"num\":\"100\",\"zhi\":\"100\"},{\"num\":\"200\",\"zhi\":\"40\"}]}}");
        MCTongShares1Activity activity = Robolectric.setupActivity(MCTongShares1Activity.class);
        api.finish();
        String shown = McViews.shown(activity);
        // The centre shows 30 and 2, as in leiji and shangci. It then shows the total 120 = locked
        // 100 + unlocked 20, followed by the unlocked 20 and the locked 100.
        assertTrue(shown.contains("30\n2\n") && shown.contains("120\n20\n100"));
        assertTrue(shown.contains("1.2元/股") && shown.contains("注册人数：100") && shown.contains("注册人数：200") && shown.contains("专区消费"));
        // Here activation opens ShopTgPayActivity rather than the lock-mode pay screen; the two
        // order panels pass types 1 and 8.
        activity.findViewById(R.id.tv_tong_activate).performClick();
        assertEquals(ShopTgPayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.ll_shop_tg_order_2).performClick();
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("type", -9));
        activity.findViewById(R.id.ll_shop_tg_order_4).performClick();
        assertEquals(8, shadowOf(activity).getNextStartedActivity().getIntExtra("type", -9));
    }

    @Test
    public void sharesCentreAddsDecimalShares() {
        // Changing lock_stock to 100.5 checks that the total keeps the decimal: 100.5 + 20 =
        // 120.5.
        api.server.reply("getMCTongShares", SHARES.replace("\"lock_stock\":\"100\"", "\"lock_stock\":\"100.5\""));
        MCTongShares1Activity activity = Robolectric.setupActivity(MCTongShares1Activity.class);
        api.finish();
        assertTrue(McViews.shown(activity).contains("120.5\n20\n100.5"));
    }

    /**
     * The stage screen needs the gif package instrumented and ShadowGifInfoHandle in place.
     */
    @Test
    @Config(instrumentedPackages = "pl.droidsonroids.gif", shadows = ShadowGifInfoHandle.class)
    public void myTgShowsTheStagesAndOffersToActivateLockedShares() {
        api.server.reply("getMCTongShares", SHARES)
                .reply("getTGBulidMsg", "{\"code\":200,\"data\":{\"list\":[{\"msessage\":\"张三 加入\"}]}}");
        MCTongShares2Activity activity = Robolectric.setupActivity(MCTongShares2Activity.class);
        api.finish();
        String shown = McViews.shown(activity);
        // Shows user_count 5000 as the registration total, num_name followed by a colon, and zhi
        // 45 as a percentage.
        assertTrue(shown.contains("注册总数: 5000人") && shown.contains("第三阶段:") && shown.contains("45%"));
        // Each mu entry shows its zong and a_user values, such as 3000 and 12.
        assertTrue(shown.contains("3000\n") && shown.contains("\n12\n") && shown.contains("\n20\n"));
        // A dialog opens by itself on start; confirming it leads to choosing an activation way.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        assertEquals(MCTongSharesPayChooseWayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void historyShowsLockedThenUnlockedSharesAndOpensARecord() {
        api.server.reply("getMCTongSharesDetailsList", "{\"code\":200,\"data\":{\"list\":[{\"id\":\"41\",\"type_name\":\"注册赠送\","
                + "\"num\":\"100\",\"ctime\":\"05-01\"},{\"id\":\"42\",\"type_name\":\"激活\",\"num\":\"-20\",\"ctime\":\"05-02\"}]}}");
        // Opened with type 2, the first list shows the record of 100 as "+100".
        MCTongsharesDetailsActivity activity = Robolectric.buildActivity(MCTongsharesDetailsActivity.class,
                new Intent().putExtra("type", 2)).setup().get();
        api.finish();
        assertTrue(McViews.shown(activity).contains("注册赠送\n05-01\n+100"));
        // The unlock tab reloads page 1 with type 3. Row 1 is record 42, which opens with data_id
        // 42 and type 2.
        activity.findViewById(R.id.ll_unlock).performClick();
        api.finish();
        assertEquals("{\"user_id\":\"1001\",\"page\":\"1\",\"type\":\"3\"}", api.server.last("getMCTongSharesDetailsList").body);
        McViews.row(activity, R.id.listView, 1).findViewById(R.id.item).performClick();
        Intent record = shadowOf(activity).getNextStartedActivity();
        assertEquals("42", record.getStringExtra("data_id"));
        assertEquals(2, record.getIntExtra("type", 0));
    }

    @Test
    public void activationWayLeadsToTheChosenPayment() {
        MCTongSharesPayChooseWayActivity activity = Robolectric.setupActivity(MCTongSharesPayChooseWayActivity.class);
        // Submitting without a choice opens lock-mode payment; after the second row is picked, the
        // same button opens ShopTgPayActivity.
        activity.findViewById(R.id.tv_submit).performClick();
        assertEquals("TYPE_BY_LOCK", shadowOf(activity).getNextStartedActivity().getStringExtra("type_by"));
        activity.findViewById(R.id.rl_2).performClick();
        activity.findViewById(R.id.tv_submit).performClick();
        assertEquals(ShopTgPayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void activationPaidWithAlipayShowsTheResult() throws Exception {
        api.server.reply("getMCTongSharesPay", "{\"code\":200,\"data\":{\"lock_stock\":\"100\",\"price\":\"0.5\",\"money\":\"50\"}}")
                .reply("getMCLooseAliPayLog", "{\"code\":200,\"data\":{\"log_id\":\"L9\",\"order_info\":{\"sign\":\"order=1\"}}}")
                .reply("getPayResultLog", "{\"code\":200,\"data\":{\"is_paid\":1}}");
        MCTongSharesPayActivity activity = Robolectric.buildActivity(MCTongSharesPayActivity.class,
                new Intent().putExtra("type_by", "TYPE_BY_LOCK").putExtra("uid", "2002")).setup().get();
        api.finish();
        // The pay summary shows the reply's lock_stock, price and money, in that order.
        assertTrue(McViews.shown(activity).contains("100股\n0.5元/股\n50元"));
        // 9000 is Alipay's success status. With it, the screen goes on to query the payment result
        // using the log id L9 from the order reply.
        PayTask.setResultForTest(Collections.singletonMap("resultStatus", "9000"));
        activity.findViewById(R.id.tv_submit).performClick();
        Intent result = awaitStarted(activity);
        assertEquals("50", result.getStringExtra("money"));
        // The order body carries money 50 from the summary and uid 2002 from the extras. It also
        // carries an empty stock_id, since no stock_id extra was given.
        assertTrue(api.server.last("getMCLooseAliPayLog").body.contains("\"money\":\"50\",\"ip\":\"0.0.0.0\",\"money_type\":\"special\",\"stock_id\":\"\",\"uid\":\"2002\""));
        assertEquals("{\"log_id\":\"L9\"}", api.server.last("getPayResultLog").body);
    }

    @Test
    public void unpaidAlipayOrderSaysThePaymentFailed() throws Exception {
        api.server.reply("getMCTongSharesPay", "{\"code\":200,\"data\":{\"lock_stock\":\"100\",\"price\":\"0.5\",\"money\":\"50\"}}")
                .reply("getMCLooseAliPayLog", "{\"code\":200,\"data\":{\"log_id\":\"L9\",\"order_info\":{\"sign\":\"order=1\"}}}");
        MCTongSharesPayActivity activity = Robolectric.buildActivity(MCTongSharesPayActivity.class,
                new Intent().putExtra("type_by", "TYPE_BY_LOCK")).setup().get();
        api.finish();
        activity.findViewById(R.id.tv_submit).performClick();
        // No canned pay result is set, because tearDown cleared it. The toast is polled for up to
        // 100 × 20 ms, and the failure path never queries the payment result.
        for (int i = 0; i < 100 && !ShadowToast.showedToast("支付失败"); i++) {
            api.finish();
            Thread.sleep(20);
        }
        assertTrue(ShadowToast.showedToast("支付失败"));
        assertEquals(null, api.server.last("getPayResultLog"));
    }

    @Test
    public void buyingFromTheMarketIsPaidFromChangeWithThePassword() throws Exception {
        api.server.reply("getBuyStock", "{\"code\":200,\"data\":{\"num\":\"10\",\"price\":\"1.5\",\"money\":\"15\"}}")
                .reply("getLingqianPsw", "{\"code\":200,\"data\":{}}").reply("checkLingqianPsw", "{\"code\":200}")
                .reply("getMCTSBuyLoosePayLog", "{\"code\":401}");
        MCTongSharesPayActivity activity = Robolectric.buildActivity(MCTongSharesPayActivity.class,
                new Intent().putExtra("type_by", "TYPE_BY_SELL").putExtra("stock_id", "S7")).setup().get();
        api.finish();
        // In sell mode, the price request carries only the stock_id extra.
        assertEquals("{\"stock_id\":\"S7\"}", api.server.last("getBuyStock").body);
        activity.findViewById(R.id.tv_submit).performClick();
        api.finish();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_pay_password)).setText("111111");
        api.finish();
        // The change payment sends code money and the amount 15 from the price reply. Its 401
        // reply brings up a dialog whose confirm button opens MCLoosePayActivity.
        assertTrue(api.server.last("getMCTSBuyLoosePayLog").body.contains("\"code\":\"money\",\"money\":\"15\""));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        assertEquals(MCLoosePayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void marketSellsSharesAfterThePassword() {
        api.server.reply("getMarketClose", "{\"code\":200}").reply("getMCMMTongSharesAll", "{\"code\":200,\"data\":{\"goods_kg\":\"1\"}}")
                .reply("getMCTSBasePrice", "{\"code\":200,\"data\":{\"base_price\":\"2.00\",\"user_stock_count\":\"50\",\"max_sell\":\"40\","
                        + "\"max_price\":\"3\",\"drop\":\"0\",\"rise\":\"10\",\"intro\":\"规则\"}}")
                .reply("getBindingAli", "{\"code\":200,\"data\":{\"info\":{\"is_bank\":\"0\",\"is_ali\":\"1\"}}}")
                .reply("getLingqianPsw", "{\"code\":200}").reply("checkLingqianPsw", "{\"code\":200}")
                .reply("getMCMMTongSharesSell", "{\"code\":200,\"msg\":\"挂单成功\"}");
        MCTSUsableActivity activity = Robolectric.setupActivity(MCTSUsableActivity.class);
        api.finish();
        assertTrue(McViews.shown(activity).contains("转出"));
        // Transferring out first waits for the binding lookup, then opens a dialog that takes the
        // number of shares.
        activity.findViewById(R.id.tv_zhuanchu).performClick();
        api.finish();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_num)).setText("30");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        api.finish();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_pay_password)).setText("222222");
        api.finish();
        // The sell request carries the 30 entered as strnum, 2.20 as strincrease and pay type 2.
        assertEquals("{\"user_id\":\"1001\",\"strincrease\":\"2.20\",\"strnum\":\"30\",\"strpay_type\":\"2\"}",
                api.server.last("getMCMMTongSharesSell").body);
        assertTrue(ShadowToast.showedToast("挂单成功"));
    }

    @Test
    public void theOrdersTabShowsTheOrdersPage() {
        api.server.reply("getMarketClose", "{\"code\":200}").reply("getMCMMTongSharesAll", "{\"code\":200,\"data\":{}}")
                .reply("getMCOrderBuyList", "{\"code\":200,\"data\":{\"list\":[{\"show_date\":\"05-01\",\"num\":\"10\",\"dan_price\":\"2.00\",\"status_name\":\"已完成\"}]}}");
        MCTSUsableActivity activity = Robolectric.setupActivity(MCTSUsableActivity.class);
        api.finish();
        // The third tab moves the pager to page index 2.
        activity.findViewById(R.id.ll_text_3).performClick();
        api.finish();
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.main_viewpager)).getCurrentItem());
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so this
        // finds the page at position 2.
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.main_viewpager + ":2");
        String shown = Shown.texts(page.getView());
        assertTrue(shown, shown.contains("05-01\n10\n2.00\n"));
    }

    @Test
    public void switchingToTheLastTabAndBackReloadsTheTrendOncePerBroadcast() {
        api.server.reply("getMarketClose", "{\"code\":200}").reply("getMCMMTongSharesAll", "{\"code\":200,\"data\":{}}");
        MCTSUsableActivity activity = Robolectric.setupActivity(MCTSUsableActivity.class);
        api.finish();
        // After visiting the last tab and coming back, one broadcast must cause exactly one more
        // getMCMMTongSharesAll request.
        activity.findViewById(R.id.ll_text_4).performClick();
        activity.findViewById(R.id.ll_text_1).performClick();
        api.finish();
        long before = api.server.requests().stream().filter(r -> r.path.endsWith("getMCMMTongSharesAll")).count();
        BroadcastManager.getInstance(activity).sendBroadcast("MC_TS_MTONGSHARESLIST_UPDATA");
        api.finish();
        assertEquals(before + 1, api.server.requests().stream().filter(r -> r.path.endsWith("getMCMMTongSharesAll")).count());
    }

    @Test
    public void closedMarketDisablesTransfers() {
        // Code 400 on the market-close check turns the transfer button into "休市" and disables it,
        // while 200 in the other tests leaves it labelled for transferring out.
        api.server.reply("getMarketClose", "{\"code\":400}").reply("getMCMMTongSharesAll", "{\"code\":200,\"data\":{}}");
        MCTSUsableActivity activity = Robolectric.setupActivity(MCTSUsableActivity.class);
        api.finish();
        assertEquals("休市", ((android.widget.TextView) activity.findViewById(R.id.tv_zhuanchu)).getText().toString());
        assertTrue(!activity.findViewById(R.id.tv_zhuanchu).isEnabled());
    }
}
