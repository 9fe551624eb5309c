/*
 * Covers the payment-record list, the transfer list, a transfer's detail screen, and its accept
 * and return actions, using the ScreensMtoP helpers with single-quoted JSON fixtures. Lists load
 * page 1 on start and append the next page when scrolled to the bottom. An empty or failed first
 * page switches to a no-data view. A failed later page keeps what is shown, and the next scroll
 * asks for the same page again. The detail screen gets its transfer as a serializable extra and
 * sends a status change only for a pending received transfer.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.assertShows;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.answer;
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
import org.robolectric.shadows.ShadowToast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.TransferListResponse;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** The payment records and the transfers: list, details, accepting or returning one. */
@RunWith(RobolectricTestRunner.class)
public class TransferScreensTest {

    /**
     * Created per test in setUp and released through stop in tearDown.
     */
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
     * Builds one record whose fields all carry the id, so pay("1", ...) gives log_id L1, order_id
     * O1, type buy1, need_pay 91 and create_time t1, the strings the asserts look for. zf is the
     * pay code that chooses the amount label.
     */
    private static String pay(String id, String zf) {
        return "{'log_id':'L" + id + "','order_id':'O" + id + "','type':'buy" + id + "','code':'c" + id
                + "','zf_code':'" + zf + "','need_pay':'9" + id + "','create_time':'t" + id + "'}";
    }

    @Test
    public void transactionsPageOneThenTheNextPageAppended() {
        // The code "jifen_app" is labelled as paid in points, and any other code, here "ali", as
        // paid in money.
        api.server.reply("getTranscationList", ok("{'list':[" + pay("1", "jifen_app") + "," + pay("2", "ali") + "]}"));
        TransactionActivity screen = start(api, TransactionActivity.class);
        assertShows(screen, "t1", "91", "L1", "buy1", "c1", "O1", "支付积分", "t2", "92", "支付金额");
        assertEquals(View.GONE, screen.findViewById(R.id.tv_nodata).getVisibility());

        api.server.reply("getTranscationList", ok("{'list':[" + pay("3", "ali") + "]}"));
        scrollToBottom(screen, api);
        assertEquals(j("{'user_id':'1001','page':'2'}"), api.server.last("getTranscationList").body);
        assertShows(screen, "L1", "L2", "L3");

        // A code-200 page with an empty list leaves the three rows in place and toasts its msg.
        api.server.reply("getTranscationList", j("{'code':200,'msg':'no more','data':{'list':[]}}"));
        scrollToBottom(screen, api);
        assertShows(screen, "L1", "L2", "L3");
        assertEquals("no more", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyFirstPageOrAnErrorShowsNoData() {
        // An empty first page shows the no-data text and hides the list. A code-500 transfer list
        // does the same with its own isData view.
        api.server.reply("getTranscationList", ok("{'list':[]}"));
        TransactionActivity screen = start(api, TransactionActivity.class);
        assertShows(screen, "nodata");
        assertEquals(View.GONE, screen.findViewById(R.id.swipeRefreshLayout).getVisibility());

        api.server.reply("getTransferList", answer(500, "busy"));
        TransferListActivity transfers = start(api, TransferListActivity.class);
        assertEquals(View.VISIBLE, transfers.findViewById(R.id.isData).getVisibility());
        assertEquals(View.GONE, transfers.findViewById(R.id.swipeRefreshLayout).getVisibility());
    }

    @Test
    public void transferListShowsSentAndReceivedAndOpensOne() {
        api.server.reply("getTransferList", ok("{'list':["
                + "{'id':'7','type':'1','status':'1','ctime':'05-01','to_nickname':'Ann','money':'12.00','msg':'rent'},"
                + "{'id':'8','type':'2','status':'2','ctime':'05-02','nickname':'Bob','money':'3.50'}]}"));
        // The "_user_id" extra is sent as user_id2, next to the signed-in user id.
        TransferListActivity screen = start(api, TransferListActivity.class, "_user_id", "2002");
        assertEquals(j("{'user_id':'1001','user_id2':'2002','page':'1'}"), api.server.last("getTransferList").body);
        // Type "1" is outgoing. It shows to_nickname and a remark line with msg, and its status
        // "1" reads as awaiting pick-up. Type "2" is incoming, shows nickname, and its status "2"
        // reads as picked up.
        assertShows(screen, "05-01", "Ann", "12.00", "转出备注 ：", "rent", "待领取", "05-02", "Bob", "3.50", "转入", "已领取");

        // Tapping a row passes that row's bean to the detail screen as "data"; row 1 carries id 8.
        row(screen, R.id.listView, 1).findViewById(R.id.item).performClick();
        Intent details = next(screen);
        assertEquals(TransferResultActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("8", ((TransferListResponse.InfoBean) details.getSerializableExtra("data")).getId());
    }

    /**
     * Detail-screen bean with a fixed id 7, amount and times. Type and status choose which branch
     * the screen shows, and up_time appears only for a returned transfer.
     */
    private static TransferListResponse.InfoBean transfer(String type, String status) {
        TransferListResponse.InfoBean data = new TransferListResponse.InfoBean();
        data.setId("7");
        data.setType(type);
        data.setStatus(status);
        data.setMoney("12.00");
        data.setTo_nickname("Ann");
        data.setCtime("05-01");
        data.setUp_time("05-03");
        data.setMsg("rent");
        return data;
    }

    @Test
    public void aPendingReceivedTransferIsAcceptedAndTheListReloads() {
        // The list is started first so that its reload after acceptance can be counted: two
        // requests mean the initial load plus one reload.
        api.server.reply("getTransferList", ok("{'list':[]}"));
        TransferListActivity list = start(api, TransferListActivity.class);
        api.server.reply("getTransferStatus", answer(200, "accepted"));
        TransferResultActivity screen = start(api, TransferResultActivity.class, "data", transfer("2", "1"));
        assertShows(screen, "待确认收款", "12.00", "备注：rent", "转账时间：05-01");

        // tv_ok accepts and sends status "1". The finish lets the reply arrive before the toast
        // and the screen's closing are checked.
        screen.findViewById(R.id.tv_ok).performClick();
        api.finish();

        assertEquals(j("{'id':'7','status':'1'}"), api.server.last("getTransferStatus").body);
        assertEquals("accepted", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertEquals(2, ScreensDtoM.sent(api, "getTransferList"));
    }

    @Test
    public void aTransferIsReturnedOrRefusedAndOnlyPendingReceivedOnesOfferIt() {
        // Type "1" with status "3" is a returned outgoing transfer. It shows the return wording
        // and up_time, and hides the accept button.
        TransferResultActivity returned = start(api, TransferResultActivity.class, "data", transfer("1", "3"));
        assertShows(returned, "Ann已退还", "已退还到零钱", "退还时间：05-03");
        assertEquals(View.GONE, returned.findViewById(R.id.tv_ok).getVisibility());

        api.server.reply("getTransferStatus", answer(400, "expired"));
        TransferResultActivity screen = start(api, TransferResultActivity.class, "data", transfer("2", "1"));
        // tv_ok2 returns the transfer and sends status "0". A code-400 refusal toasts its msg and
        // leaves the screen open.
        screen.findViewById(R.id.tv_ok2).performClick();
        api.finish();
        assertEquals(j("{'id':'7','status':'0'}"), api.server.last("getTransferStatus").body);
        assertEquals("expired", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void transferListKeepsItsRowsWhenALaterPageFailsAndAsksForItAgain() {
        api.server.reply("getTransferList", ok("{'list':[{'id':'7','type':'1','status':'1','ctime':'05-01','to_nickname':'Ann','money':'12.00'}]}"));
        TransferListActivity screen = start(api, TransferListActivity.class);
        // A body that is not JSON fails page 2. The rows stay and isData stays hidden, and the
        // next scroll asks for page 2 again, not page 3, then appends it.
        api.server.reply("getTransferList", "busy");
        scrollToBottom(screen, api);
        assertTrue(api.server.last("getTransferList").body.contains(j("'page':'2'")));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.swipeRefreshLayout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.isData).getVisibility());

        api.server.reply("getTransferList", ok("{'list':[{'id':'8','type':'2','status':'2','ctime':'05-02','nickname':'Bob','money':'3.50'}]}"));
        scrollToBottom(screen, api);
        assertTrue(api.server.last("getTransferList").body.contains(j("'page':'2'")));
        assertShows(screen, "Ann", "Bob");
    }
}
