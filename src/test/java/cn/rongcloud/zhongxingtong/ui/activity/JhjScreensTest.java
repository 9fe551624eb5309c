/*
 * Drives the activity-voucher exchange screens and the exchange-bean screens under Robolectric
 * against stubbed API replies. Each test queues JSON replies by call name on api.server, starts a
 * screen, then checks both the visible text and the exact JSON body the screen sent. setUp and
 * tearDown start and stop a fresh ApiTestSupport for every test, so stubs and recorded requests
 * never carry over from one test to the next. transferScreen is a shared path that loads the bean
 * list and clicks through to the transfer screen for the first listed user, and the transfer tests
 * continue from there.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.assertShows;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.open;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.row;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.sent;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** The activity-voucher (jhj) exchange records and the exchange-bean screens. */
@RunWith(RobolectricTestRunner.class)
public class JhjScreensTest {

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
    public void exchangeRecordsListTheShopsExchangesAndOpenOne() {
        // Two records cover both outcomes: status 1 with an Alipay account, and status 2 with a
        // refusal reason. The list must therefore render '已到账' for the first and '已拒绝' plus the
        // reason for the second.
        api.server.reply("getJhjDuihuanList", "{\"code\":200,\"data\":{\"list\":["
                + "{\"change_id\":\"c1\",\"create_time\":\"05-01\",\"money\":\"30\",\"shop_name\":\"Tea house\",\"quota\":\"3\","
                + "\"bili\":\"10\",\"status\":\"1\",\"code\":\"alipay\",\"alipay_account\":\"a@b.c\",\"alipay_real_name\":\"Lee\"},"
                + "{\"change_id\":\"c2\",\"create_time\":\"05-02\",\"money\":\"20\",\"shop_name\":\"Book shop\",\"quota\":\"2\","
                + "\"bili\":\"10\",\"status\":\"2\",\"reason\":\"wrong account\",\"code\":\"bank\"}]}}");
        JhjDuihuanListActivity list = start(api, JhjDuihuanListActivity.class, "shop_id", "s5");
        // The usage line joins quota and bili: quota 3 and bili 10 give '使用:3TG,比例:10元'.
        assertShows(list, "05-01", "30", "Tea house", "使用:3TG,比例:10元", "已到账",
                "05-02", "20", "Book shop", "已拒绝", "拒绝理由：wrong account");
        // The shop id passed in as the 'shop_id' extra is sent back to the server alongside the
        // fixed user id and page 1.
        assertEquals("{\"user_id\":\"1001\",\"page\":\"1\",\"shop_id\":\"s5\"}", api.server.last("getJhjDuihuanList").body);

        // Clicking row 0 starts the details screen, which is then built from that captured intent
        // so it sees exactly the extras the list put in it.
        row(list, R.id.dListView, 0).findViewById(R.id.item).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        JhjDuihuanDetailsActivity details = Robolectric.buildActivity(JhjDuihuanDetailsActivity.class, next).setup().get();

        // Every value asserted here belongs to record c1 and reaches the details screen through
        // the row's intent.
        assertShows(details, "ID：c1", "时间：05-01", "兑换金额：30元", "兑换详情：使用3TG", "兑换商家：Tea house",
                "支付宝账户：a@b.c", "支付宝实名姓名：Lee", "支付宝", "已到账");
    }

    /**
     * Loads the bean screen with two users and checks that each row shows the nickname, then real
     * name and mobile joined by two spaces. It then clicks the transfer button of user b1 and
     * returns the opened transfer screen. Callers queue the replies the transfer itself needs
     * after this returns.
     */
    private MJhdZhuanActivity transferScreen() {
        api.server.reply("getMJhdData", "{\"code\":200,\"data\":{\"explain\":\"beans explained\",\"num\":\"120\",\"user_list\":["
                + "{\"user_id\":\"b1\",\"nickname\":\"Lee\",\"real_name\":\"Li Lei\",\"mobile\":\"13812345678\"},"
                + "{\"user_id\":\"b2\",\"nickname\":\"Wang\",\"real_name\":\"Wang Fang\",\"mobile\":\"13900001111\"}]}}");
        MJhdActivity beans = start(api, MJhdActivity.class);
        assertShows(beans, "Lee", "Li Lei  13812345678", "转账", "Wang", "Wang Fang  13900001111", "转账", "120");

        row(beans, R.id.listView, 0).findViewById(R.id.tv_btn).performClick();
        return open(api, MJhdZhuanActivity.class, shadowOf(beans).getNextStartedActivity());
    }

    @Test
    public void beansReloadFromTheFirstPageAfterATransfer() {
        // A single-row reply is enough. After scrolling to the bottom, the reload must bring the
        // list back to one row; if it appended instead of replacing, the count would be higher.
        api.server.reply("getMJhdData", "{\"code\":200,\"data\":{\"num\":\"120\",\"user_list\":[{\"user_id\":\"b1\",\"nickname\":\"Lee\"}]}}");
        MJhdActivity beans = start(api, MJhdActivity.class);
        ScreensMtoP.scrollToBottom(beans, api);

        // This broadcast is the refresh signal the bean screen reacts to, and the call it triggers
        // must ask for page 1 again.
        BroadcastManager.getInstance(beans).sendBroadcast("MC_TS_USABLE_SELLLIST_UPDATA");
        // Lets the refresh request started by the broadcast complete before its body and the
        // adapter are read.
        api.finish();

        assertEquals("{\"user_id\":\"1001\",\"page\":\"1\"}", api.server.last("getMJhdData").body);
        assertEquals(1, ((RecyclerView) beans.findViewById(R.id.listView)).getAdapter().getItemCount());
    }

    @Test
    public void beansAreTransferredToTheChosenUserAfterThePayPassword() {
        MJhdZhuanActivity transfer = transferScreen();
        // The mobile keeps its first three and last five digits: 13812345678 becomes 138***45678.
        assertShows(transfer, "Lee(Li Lei)", "138***45678");
        // These are the three calls the flow makes: the password-exists check, the password check,
        // then the transfer itself.
        api.server.reply("getLingqianPsw", "{\"code\":200}");
        api.server.reply("checkLingqianPsw", "{\"code\":200}");
        api.server.reply("getMJhdZhuanData", "{\"code\":200,\"msg\":\"sent\"}");

        ((EditText) transfer.findViewById(R.id.et_money)).setText("15");
        // Confirming opens the payment-password dialog once the password-exists check returns.
        // Typing the full password into it is what submits; no further click is needed.
        transfer.findViewById(R.id.tv_sure).performClick();
        api.finish();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_pay_password)).setText("135790");
        api.finish();

        // The recipient goes out as user_id2, the id of the row clicked in transferScreen.
        assertEquals("{\"user_id\":\"1001\",\"money\":\"15\",\"user_id2\":\"b1\"}", api.server.last("getMJhdZhuanData").body);
        // There are two bean-list loads: one when the screen starts and one more after the
        // successful transfer.
        assertEquals(2, sent(api, "getMJhdData"));
        MJhdZhuanResultActivity result = open(api, MJhdZhuanResultActivity.class, shadowOf(transfer).getNextStartedActivity());
        assertShows(result, "15");
    }

    @Test
    public void transferWantsAnAmount() {
        MJhdZhuanActivity transfer = transferScreen();

        ((EditText) transfer.findViewById(R.id.et_money)).setText("0");
        transfer.findViewById(R.id.tv_sure).performClick();

        assertEquals("请输入转账数量", ShadowToast.getTextOfLatestToast());
        assertNull(api.server.last("getLingqianPsw"));
    }

    @Test
    public void exchangeCentreShowsTheTotalsAndRecords() {
        // stock_num and change_bean_num are the two totals asserted first. Each record's num keeps
        // its sign as sent, so '+10' and '-4' appear verbatim.
        api.server.reply("getMJhdCenterData", "{\"code\":200,\"data\":{\"stock_num\":\"30\",\"change_bean_num\":\"900\",\"list\":["
                + "{\"intro\":\"From Lee\",\"num\":\"+10\",\"create_time\":\"05-01\"},{\"intro\":\"To Wang\",\"num\":\"-4\",\"create_time\":\"05-02\"}]}}");
        MJhdCenterActivity screen = start(api, MJhdCenterActivity.class);

        assertShows(screen, "30", "900");
        assertShows(screen, "From Lee", "05-01", "+10", "To Wang", "05-02", "-4");
        assertEquals("{\"user_id\":\"1001\",\"page\":\"1\"}", api.server.last("getMJhdCenterData").body);
    }
}
