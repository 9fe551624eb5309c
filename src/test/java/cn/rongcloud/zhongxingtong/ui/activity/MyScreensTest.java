/*
 * Drives the member's own screens under Robolectric against the local API server held in api: each
 * test registers canned replies by path, starts a screen through ScreensMtoP, then checks the
 * visible texts, the body of the latest request to a path, toasts, dialogs and started intents.
 * Replies registered before start feed the screen's first load, and the paging test re-registers a
 * path before each scroll so the next page gets the new reply. Every test gets a fresh api, and
 * ScreensMtoP.stop destroys the screens the helpers started before stopping it.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.answer;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.assertShows;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.dialog;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.j;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.next;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.ok;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.row;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.scrollToBottom;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.sent;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.widget.DialogPaidu;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** The member's own screens: followed shops, activation card, profit, codes, pay result, contacts. */
@RunWith(RobolectricTestRunner.class)
public class MyScreensTest {

    /**
     * Recreated before every test, so replies and recorded requests never carry over between
     * tests.
     */
    private ApiTestSupport api;

    @Before
    public void setUp() throws Exception {
        api = ApiTestSupport.start();
    }

    @After
    public void tearDown() {
        // Pauses, stops and destroys every screen started through ScreensMtoP.start, so their
        // receivers are gone before the next test, then stops api.
        ScreensMtoP.stop(api);
    }

    @Test
    public void followedShopsListAndUnfollowReloads() {
        // ok wraps the data in a code 200 envelope and turns each ' into ", so the list arrives as
        // ordinary JSON.
        api.server.reply("getMyFollowList", ok("{'list':[{'shop_id':'s7','shop_name':'Green Farm','goods_count':'12','new_count':'2'},"
                + "{'shop_id':'s8','shop_name':'Blue Sea','goods_count':'5','new_count':'0'}]}"));
        api.server.reply("getShopFavorites", answer(200, "ok"));

        MyFollowListActivity list = start(api, MyFollowListActivity.class);
        assertShows(list, "Green Farm", "12", "Blue Sea", "5");
        // sent rewrites the body's " as ', which lets the expected JSON be written with single
        // quotes.
        assertEquals("{'page':'1','user_id':'1001'}", sent(api, "getMyFollowList"));

        // Row 1 is Blue Sea, so the unfollow must carry its shop id s8.
        row(list, R.id.listView, 1).findViewById(R.id.ll_atten).performClick();
        api.finish();
        assertEquals("{'user_id':'1001','id':'s8'}", sent(api, "getShopFavorites"));
        // Two list requests, the first load and one more after the unfollow, prove the list
        // reloads itself.
        assertEquals(2, api.server.requests().stream().filter(r -> r.path.equals("getMyFollowList")).count());

        row(list, R.id.listView, 0).findViewById(R.id.item).performClick();
        assertEquals("s7", next(list).getStringExtra("shop_id"));
    }

    @Test
    public void followedShopsFailureShowsTheServersMessage() {
        start(api, MyFollowListActivity.class);

        // No reply is registered for the path, and the toast is expected to show the server's
        // error message word for word.
        assertEquals("no reply for getMyFollowList", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void activationCardShowsFiguresAndExchangesForMoney() {
        api.server.reply("getMyJhkInfoResponse", ok("{'info':{'id':'k1','tg_sum':'500','tg_count':'3','tg':'200','bfb':'10','money':'20'}}"));
        api.server.reply("getMyJhkListResponse", ok("{'list':[{'nickname':'Bo','use_tg_money':'50'},{'nickname':'Cy','use_tg_money':'30'}]}"));
        api.server.reply("getMyJhkMsgListResponse", ok("{'list':['Bo used 50 TG']}"));
        api.server.reply("getMyJhkSubmitResponse", answer(200, "兑换成功"));

        MyJhkActivity card = start(api, MyJhkActivity.class);
        assertShows(card, "Tester", "ID:1001", "500", "3", "200", "10", "Bo", "50", "Cy", "Bo used 50 TG");

        card.findViewById(R.id.tv_dh_money).performClick();
        // The figure in the dialog matches the reply's 'tg' field of 200.
        assertShows(dialog(), "消耗额度：200TG");
        dialog().findViewById(R.id.dialog_yes).performClick();
        api.finish();
        // The id k1 comes from the info object loaded at start.
        assertEquals("{'user_id':'1001','id':'k1','id2':'2'}", sent(api, "getMyJhkSubmitResponse"));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profitShowsTotalsAndRecordsAndOpensTheWithdrawal() {
        api.server.reply("getMyProfit", ok("{'info':{'zong':'90','hhr_sy':'0','tg_sy':'20','ffz_sy':'30','fenhong':'40'},"
                + "'list':[{'balance':'40','type':'分红','title':'May','ctime':'05-01','money':'10'},"
                + "{'balance':'30','type':'推广','title':'April','ctime':'04-01','money':'5'}]}"));

        MyProfitActivity profit = start(api, MyProfitActivity.class);
        assertShows(profit, "90", "20", "30", "40", "分红", "May", "推广", "April");
        // assertShows skips views that are not VISIBLE, so this hidden block is checked only
        // through its visibility; the reply's hhr_sy is '0'.
        assertEquals(View.GONE, profit.findViewById(R.id.ll_body_1).getVisibility());
        assertEquals("{'user_id':'1001','type':'1'}", sent(api, "getMyProfit"));

        profit.findViewById(R.id.tv_shenqing_tixian).performClick();
        // The extra carries the info's fenhong figure of 40.
        assertEquals("40", next(profit).getStringExtra("fenhong"));
    }

    @Test
    public void payResultShowsTheTerritoryOrder() {
        api.server.reply("getNumTerritroyPayResult", ok("{'info':{'pay_time':'2024-05-01 10:00','jydh':'T123','order_id':'N9'}}"));

        NumTerritroyResultActivity result = start(api, NumTerritroyResultActivity.class, "log_id", "L5");

        assertShows(result, "支付成功", "2024-05-01 10:00", "T123", "N9");
        assertEquals("{'user_id':'1001','log_id':'L5'}", sent(api, "getNumTerritroyPayResult"));
    }

    @Test
    public void codesListShowsACodeOnlyWhileUnused() {
        api.server.reply("getPaiduList", ok("{'list':[{'code_num':'8842','title':'Check-up','total_price':'99','pay_time':'05-01','status':'0'},"
                + "{'code_num':'1177','title':'Massage','total_price':'59','pay_time':'04-01','status':'1'}]}"));

        PaiduListActivity list = start(api, PaiduListActivity.class);
        // Row 1 has status '1' and shows 已完成; ScreensMtoP.assertShows checks presence, not order.
        assertShows(list, "我的核销码", "Check-up", "下单时间：05-01", "核销码", "Massage", "已完成");

        row(list, R.id.listView, 1).findViewById(R.id.item).performClick();
        // This also passes when no dialog was shown at all, since a null latest dialog is not an
        // instance of anything.
        assertFalse(dialog() instanceof DialogPaidu);
        row(list, R.id.listView, 0).findViewById(R.id.item).performClick();
        // Row 0 has status '0', so its click shows the code 8842.
        assertShows(dialog(), "8842");
    }

    @Test
    public void codesPageOnScrollingAndAnEmptyPageKeepsTheRows() {
        api.server.reply("getPaiduList", ok("{'list':[{'code_num':'1','title':'Check-up','status':'1'},{'code_num':'2','title':'Massage','status':'1'}]}"));
        PaiduListActivity list = start(api, PaiduListActivity.class);

        // Registered after the first load, so only the page-2 request gets this one-row reply.
        api.server.reply("getPaiduList", ok("{'list':[{'code_num':'3','title':'Sauna','status':'1'}]}"));
        scrollToBottom(list, api);
        assertEquals("{'user_id':'1001','page':'2'}", sent(api, "getPaiduList"));
        assertShows(list, "Check-up", "Massage", "Sauna");

        // j is used instead of ok because the message differs; the data holds an empty list.
        api.server.reply("getPaiduList", j("{'code':200,'msg':'没有更多了','data':{'list':[]}}"));
        scrollToBottom(list, api);
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        // The empty page leaves the earlier three rows (two plus one) in the adapter.
        assertEquals(3, ((RecyclerView) list.findViewById(R.id.listView)).getAdapter().getItemCount());
    }

    @Test
    public void contactsAreListedFilteredAndInvited() {
        // Registers the provider below under the contacts authority, so the screen's contact query
        // reads its two rows.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        api.server.reply("sendMessage", answer(200, "已发送"));

        PublicServiceActivity contacts = start(api, PublicServiceActivity.class);
        // The provider gives 138 0000 0001 and 138-0000-0002, and the screen is expected to show
        // them without spaces or dashes.
        assertShows(contacts, "Li Lei", "13800000001", "Wang Fang", "13800000002");

        ((EditText) contacts.findViewById(R.id.et_content)).setText("Wang");
        ListView list = contacts.findViewById(R.id.list_allpeople);
        // Only Wang Fang matches the typed text, so one row is left; the provider ignores the
        // selection, so the screen must do the filtering.
        assertEquals(1, list.getAdapter().getCount());
        row(contacts, R.id.list_allpeople, 0).findViewById(R.id.tv_btn).performClick();
        api.finish();
        // phone_list is a JSON array held as a string, so its inner quotes arrive escaped; sent
        // turns them into ', which leaves \' in the expected text.
        assertEquals("{'phone_list':'[\\'13800000002\\']','user_id':'1001'}", sent(api, "sendMessage"));
        assertEquals("已发送", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactsRefusedLeaveTheListEmpty() {
        PublicServiceActivity contacts = start(api, PublicServiceActivity.class);

        // The screen gets the denial directly, with no provider or permission set up.
        contacts.onRequestPermissionsResult(201, new String[]{Manifest.permission.READ_CONTACTS},
                new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals("您拒绝授予权限，读取联系人失败", ShadowToast.getTextOfLatestToast());
    }

    /** The device's contacts: two people. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // MatrixCursor.addRow throws unless the row length equals the column count, so the
            // query's projection must name exactly two columns, name and then number.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"Li Lei", "138 0000 0001"});
            cursor.addRow(new Object[]{"Wang Fang", "138-0000-0002"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes change nothing, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
