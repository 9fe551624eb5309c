/*
 * Covers the record screens behind the account: withdrawals, income and expenses, change records,
 * and the single-record detail screens. DEPOSITS and PROFITS are shared replies whose second
 * entries carry the refused and the outgoing cases. The detail tests parse those replies with
 * fastjson into the same model objects the lists pass along and hand them in as the 'data' extra,
 * so those screens need no server reply. The list tests assert the page and type fields of each
 * request body, since each tab or screen selects its records only through those fields.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.MCDeposit;
import cn.rongcloud.zhongxingtong.model.MCProfit;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** The account's records: withdrawals, income and expenses, change, and one record's details. */
@RunWith(RobolectricTestRunner.class)
public class MCDepositTest {
    /**
     * Entry 51 is paid to a bank, and entry 52 is refused (status 2) with a reason and an Alipay
     * account. In both entries gold is money minus commission and fund, for example 100 - 3 - 2 =
     * 95.
     */
    private static final String DEPOSITS = "{\"code\":200,\"data\":{\"list\":["
            + "{\"cash_id\":\"51\",\"addtime\":\"05-01\",\"money\":\"100\",\"gold\":\"95\",\"commission\":\"3\",\"fund\":\"2\","
            + "\"balance\":\"400\",\"type\":\"1\",\"status\":\"0\",\"bank_name\":\"农行\"},"
            + "{\"cash_id\":\"52\",\"addtime\":\"05-03\",\"money\":\"50\",\"gold\":\"48\",\"commission\":\"1\",\"fund\":\"1\","
            + "\"balance\":\"350\",\"type\":\"3\",\"status\":\"2\",\"reason\":\"账户有误\",\"alipay_account\":\"a@b.cn\"}]}}";
    /**
     * Entry 61 is incoming (+20) and entry 62 is outgoing (-10, type 3); the tests pick 62 by
     * index 1.
     */
    private static final String PROFITS = "{\"code\":200,\"data\":{\"list\":["
            + "{\"id\":\"61\",\"type\":\"1\",\"money\":\"+20\",\"balance\":\"420\",\"ctime\":\"05-04\",\"intro\":\"分红\"},"
            + "{\"id\":\"62\",\"type\":\"3\",\"money\":\"-10\",\"balance\":\"410\",\"ctime\":\"05-05\",\"intro\":\"转零钱\"}]}}";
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
    public void accountDetailShowsWithdrawalsThenIncomeWhoseRowOpensItsDetails() {
        api.server.reply("getMCDepositList", DEPOSITS).reply("getMCProfitList", PROFITS);
        MCDepositDetailActivity activity = Robolectric.setupActivity(MCDepositDetailActivity.class);
        api.finish();
        String shown = McViews.shown(activity);
        // The withdrawal tab shows first; the bank name and the refusal reason come from different
        // entries of the same reply.
        assertTrue(shown.contains("ID:51") && shown.contains("提现银行：农行") && shown.contains("拒绝理由：账户有误"));
        assertEquals("{\"user_id\":\"1001\",\"page\":\"1\"}", api.server.last("getMCDepositList").body);

        // Switching to the income tab loads the profit list, and its type field is sent as an
        // empty string.
        activity.findViewById(R.id.ll_profit).performClick();
        api.finish();
        assertEquals("{\"user_id\":\"1001\",\"page\":\"1\",\"type\":\"\"}", api.server.last("getMCProfitList").body);
        // The row at index 1 passes its whole MCProfit as a serializable extra, and id 62 shows
        // that the second row opened.
        McViews.row(activity, R.id.pListView, 1).findViewById(R.id.item).performClick();
        MCProfit data = (MCProfit) shadowOf(activity).getNextStartedActivity().getSerializableExtra("data");
        assertEquals("62", data.getId());
    }

    @Test
    public void profitDetailSendsItsKindWithBothTabs() {
        api.server.reply("getMCProfitList", PROFITS).reply("getMCExpendList", PROFITS);
        // _type is an int extra, but it is sent as the string "2".
        MCDepositDetail1Activity activity = Robolectric.buildActivity(MCDepositDetail1Activity.class,
                new Intent().putExtra("_type", 2)).setup().get();
        api.finish();
        // The amount is followed by the time on the next line: '+20元', then '时间：05-04'.
        assertTrue(McViews.shown(activity).contains("+20元\n时间：05-04"));
        assertEquals("{\"user_id\":\"1001\",\"page\":\"1\",\"type\":\"2\"}", api.server.last("getMCProfitList").body);

        activity.findViewById(R.id.ll_expend).performClick();
        api.finish();
        // The expense tab sends the same type as the income tab.
        assertEquals("{\"user_id\":\"1001\",\"page\":\"1\",\"type\":\"2\"}", api.server.last("getMCExpendList").body);
    }

    @Test
    public void shopWithdrawalsComeFromTheVipListAndOpenTheirDetails() {
        api.server.reply("getMCDepositListByVip", DEPOSITS);
        // With from_vip set to 1, the list comes from getMCDepositListByVip.
        MCDepositDetail2Activity activity = Robolectric.buildActivity(MCDepositDetail2Activity.class,
                new Intent().putExtra("from_vip", "1")).setup().get();
        api.finish();
        // 扣除 is commission plus fund, printed to two decimals. Entry 52 has commission 1 and fund
        // 1, which gives 2.00.
        assertTrue(McViews.shown(activity).contains("金额:50元,扣除:2.00元"));
        McViews.row(activity, R.id.dListView, 0).findViewById(R.id.item).performClick();
        MCDeposit data = (MCDeposit) shadowOf(activity).getNextStartedActivity().getSerializableExtra("data");
        assertEquals("51", data.getCash_id());
    }

    @Test
    public void shopWithdrawalWithoutAFundCountsItAsZero() {
        // fund is absent, so it counts as zero and the deduction is commission alone: 3 + 0 prints
        // as 3.00.
        api.server.reply("getMCDepositListByVip", "{\"code\":200,\"data\":{\"list\":["
                + "{\"cash_id\":\"53\",\"addtime\":\"05-06\",\"money\":\"80\",\"gold\":\"77\",\"commission\":\"3\","
                + "\"balance\":\"300\",\"type\":\"2\",\"status\":\"1\"}]}}");
        MCDepositDetail2Activity activity = Robolectric.buildActivity(MCDepositDetail2Activity.class,
                new Intent().putExtra("from_vip", "1")).setup().get();
        api.finish();
        assertTrue(McViews.shown(activity).contains("金额:80元,扣除:3.00元"));
    }

    @Test
    public void withdrawalDetailsShowTheRefusal() {
        // Index 1 is withdrawal 52, the refused one paid to Alipay.
        MCDeposit data = JSON.parseObject(DEPOSITS, cn.rongcloud.zhongxingtong.server.response.MCDepositResponse.class)
                .getData().getList().get(1);
        MCDepositDetailDetailsActivity activity = Robolectric.buildActivity(MCDepositDetailDetailsActivity.class,
                new Intent().putExtra("data", data)).setup().get();
        String shown = McViews.shown(activity);
        assertTrue(shown.contains("支付宝账户：a@b.cn") && shown.contains("已拒绝") && shown.contains("拒绝理由：账户有误"));
    }

    @Test
    public void incomeRecordShowsItsDirection() {
        MCProfit data = JSON.parseObject(PROFITS, cn.rongcloud.zhongxingtong.server.response.MCProfitResponse.class)
                .getData().getList().get(1);
        MCDePositBalanceDetailsActivity activity = Robolectric.buildActivity(MCDePositBalanceDetailsActivity.class,
                new Intent().putExtra("data", data)).setup().get();
        // The type line shows the intro text 转零钱, and this outgoing record's amount sits under the
        // label 支出 with its sign kept from money.
        assertTrue(McViews.shown(activity).contains("ID：62\n类型：转零钱\n支出：\n-10元"));
    }

    @Test
    public void changeDetailListsRecordsPerTabAndOpensOne() {
        // Here the type field is free text and is shown as sent.
        api.server.reply("getMCLooseList", "{\"code\":200,\"data\":{\"list\":["
                + "{\"log_id\":\"71\",\"type\":\"充值\",\"money\":\"+30\",\"balance\":\"130\",\"create_time\":\"05-06\"},"
                + "{\"log_id\":\"72\",\"type\":\"消费\",\"money\":\"-5\",\"balance\":\"125\",\"create_time\":\"05-07\"}]}}");
        MCLooseDetailActivity activity = Robolectric.setupActivity(MCLooseDetailActivity.class);
        api.finish();
        // 125 is the balance of the second record.
        assertTrue(McViews.shown(activity).contains("125元"));
        activity.findViewById(R.id.ll_out).performClick();
        api.finish();
        // The outgoing tab sends type 2, with type placed before page in the body, unlike the
        // profit lists.
        assertEquals("{\"user_id\":\"1001\",\"type\":\"2\",\"page\":\"1\"}", api.server.last("getMCLooseList").body);
        McViews.row(activity, R.id.listView, 0).findViewById(R.id.item).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Opening a change row passes its log_id as data_id and 1 as the int extra type.
        assertEquals("71", next.getStringExtra("data_id"));
        assertEquals(1, next.getIntExtra("type", 0));
    }

    @Test
    public void incomeOnlyChangeListAsksForIncomingRecords() {
        api.server.reply("getMCLooseList", "{\"code\":200,\"data\":{\"list\":["
                + "{\"log_id\":\"73\",\"type\":\"收款\",\"money\":\"+8\",\"balance\":\"8\",\"create_time\":\"05-08\"}]}}");
        MCLooseIncomeDetailActivity activity = Robolectric.setupActivity(MCLooseIncomeDetailActivity.class);
        api.finish();
        assertTrue(McViews.shown(activity).contains("收款"));
        // The income-only screen asks for type 3 from its first load, with no tab click.
        assertEquals("{\"user_id\":\"1001\",\"type\":\"3\",\"page\":\"1\"}", api.server.last("getMCLooseList").body);
    }

    @Test
    public void balanceDetailsReadTheRecordOfItsKind() {
        api.server.reply("getLooseDetails2", "{\"code\":200,\"data\":{\"id\":\"81\",\"type_name\":\"赠送\",\"ctime\":\"05-09\",\"num\":\"5\",\"intro\":\"活动\"}}");
        MCBalanceDetailsActivity activity = Robolectric.buildActivity(MCBalanceDetailsActivity.class,
                new Intent().putExtra("data_id", "81").putExtra("type", 2)).setup().get();
        api.finish();
        // Type 2 goes out as code "tg" in the detail request, with the record id as data_id.
        assertEquals("{\"code\":\"tg\",\"data_id\":\"81\"}", api.server.last("getLooseDetails2").body);
        // num 5 is shown with a plus sign under the 通股变动 label, and the balance view is hidden for
        // this type.
        assertTrue(McViews.shown(activity).contains("ID：81\n类型：赠送\n通股变动：\n+5"));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_balance).getVisibility());
    }

    @Test
    public void failedListShowsTheServersMessage() {
        // No reply is queued, so the stub server fails the call and the screen toasts the
        // failure's message, which names the call.
        Robolectric.setupActivity(MCDepositDetailActivity.class);
        api.finish();
        assertEquals("no reply for getMCDepositList", ShadowToast.getTextOfLatestToast());
    }
}
