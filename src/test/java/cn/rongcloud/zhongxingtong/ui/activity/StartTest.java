/*
 * Checks the app's entry path under Robolectric. LoginActivity validates its input, sends the
 * login request and writes the user keys, and it skips straight to MainActivity when a login is
 * already stored. MainActivity shows five tabs, each fetching its own data, and reacts to actions
 * sent through BroadcastManager. A fresh ApiTestSupport answers each request path with a scripted
 * reply and records what the app sent, while the config SharedPreferences show what login and
 * logout left behind. signIn, main, tab and send each call api.finish after acting and before the
 * test reads any results.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.widget.DialogWxOnline;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;
import cn.rongcloud.zhongxingtong.testutil.ShadowGifInfoHandle;
import cn.rongcloud.zhongxingtong.testutil.Shown;

/** The start: the login screen, the main screen with its tabs, and the broadcasts it takes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGifInfoHandle.class, instrumentedPackages = "pl.droidsonroids.gif")
public class StartTest {

    private ApiTestSupport api;
    /**
     * The app's config preferences, where a login writes the user keys and EXIT clears them again.
     */
    private SharedPreferences sp;

    @Before
    public void setUp() throws Exception {
        api = ApiTestSupport.start();
        // Taken from the same application the activities run in, so whatever the screens write is
        // visible here.
        sp = RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        api.stop();
    }

    /** JSON written with ' for ". */
    private static String j(String json) {
        // Lets replies be written without escaped double quotes. Every apostrophe becomes a double
        // quote, so a reply built this way cannot hold a real apostrophe.
        return json.replace('\'', '"');
    }

    private LoginActivity signIn(String phone, String password) {
        // Clears the login that setUp leaves stored; without this, LoginActivity would forward
        // straight to MainActivity, as aStoredLoginGoesStraightOn shows.
        LoginActivity.logout(RuntimeEnvironment.getApplication());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        // The click checks both fields and sends the login request only when both are filled; the
        // outcome is read after api.finish.
        login.findViewById(R.id.btn_login).performClick();
        api.finish();
        return login;
    }

    private MainActivity main() {
        // Builds the main screen on the login setUp stored, which is why the mine tab shows Tester
        // with ID 1001.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        api.finish();
        return main;
    }

    /** The main screen's tab page, shown, and what it shows. */
    private String tab(MainActivity main, int tab) {
        ((TextView) main.findViewById(new int[]{R.id.tv_main_tab1, R.id.tv_main_tab2, R.id.tv_main_tab3,
                R.id.tv_main_tab4, R.id.tv_main_tab5}[tab])).performClick();
        // Tab index 0 to 4 picks tv_main_tab1 to tv_main_tab5, and the TAB_ constants serve both
        // as this index and as the pager position.
        api.finish();
        // The tests match this text with entries that end in a newline, such as "Brand A\n".
        return Shown.texts(page(main, tab));
    }

    private static View page(MainActivity main, int tab) {
        // A FragmentPagerAdapter tags each page "android:switcher:" plus the pager id plus the
        // position. The page is found only once the pager has created it, which the tab click
        // takes care of; before that, findFragmentByTag gives null and getView throws.
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_main + ":" + tab).getView();
    }

    private void send(String action) {
        // Sent through the same BroadcastManager the screens listen on, so MainActivity receives
        // MOVE_SHOP, EXIT and the update actions.
        BroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(action);
        api.finish();
    }

    @Test
    public void loginStoresTheKeysAndOpensTheMainScreen() {
        // The info fields fill LoginActivity.KEYS; the stored array below gives the expected value
        // for each key in key order.
        api.server.reply("login", j("{'code':200,'data':{'info':{'user_id':'2002','nickname':'Li','face':'http://img/f.png',"
                + "'sex':'2','sign':'hi','pro':'11','city':'1101','app_shenf':'3'}}}"));
        LoginActivity login = signIn("13900000000", "secret");
        // The request body is JSON carrying the typed phone and password.
        JSONObject sent = JSON.parseObject(api.server.last("login").body);
        assertEquals("13900000000", sent.getString("phone"));
        assertEquals("secret", sent.getString("password"));
        // Entry 1 is the typed phone, because the reply has no such field, and entry 6 is empty
        // because the reply has no field for that key.
        String[] stored = {"2002", "13900000000", "Li", "http://img/f.png", "2", "hi", "", "11", "1101", "3"};
        for (int i = 0; i < stored.length; i++) {
            // The key name is the failure message, so a mismatch names the key that differs.
            assertEquals(LoginActivity.KEYS[i], stored[i], sp.getString(LoginActivity.KEYS[i], null));
        }
        // A successful login starts MainActivity and finishes the login screen.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void aSuccessfulLoginKeepsNoPassword() {
        api.server.reply("login", j("{'code':200,'data':{'info':{'user_id':'2002'}}}"));
        signIn("13900000000", "secret");
        assertEquals("2002", sp.getString("loginid", ""));
        // Searches every stored value, not only the password key, so the typed password is kept
        // nowhere in config.
        assertFalse(sp.getAll().containsValue("secret"));
    }

    @Test
    public void aStoredLoginGoesStraightOn() {
        // No signIn here: the login setUp stored is still present, so the screen forwards at once
        // and never sends a login request.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertNull(api.server.last("login"));
    }

    @Test
    public void aRefusedLoginShowsTheMessageAndStays() {
        // A non-200 code shows the reply's msg as a toast and stores nothing.
        api.server.reply("login", j("{'code':403,'msg':'密码错误'}"));
        LoginActivity login = signIn("13900000000", "wrong");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // loginid stays empty: signIn's logout cleared it and the refused reply wrote nothing.
        assertEquals("", sp.getString("loginid", ""));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void loginChecksItsInputAndShowsAFailedRequest() {
        // An empty phone and an empty password are each rejected with their own toast before any
        // request; the null last("login") confirms that.
        signIn("", "secret");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        signIn("13900000000", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertNull(api.server.last("login"));
        // No reply is scripted for login, so the request fails and its error text becomes the
        // toast.
        signIn("13900000000", "secret");
        assertEquals("no reply for login", ShadowToast.getTextOfLatestToast());
        assertEquals("", sp.getString("loginid", ""));
    }

    @Test
    public void theMainScreenShowsItsTabsAndTheNewsHome() {
        // getNewsTab gives the category tabs, and the first category's cate_id, 7, is what the
        // news list request has to carry.
        api.server.reply("getNewsTab", j("{'code':200,'data':{'list':[{'cate_id':'7','cate_name':'时政'},{'cate_id':'8','cate_name':'财经'}]}}"));
        api.server.reply("getNewsListTab", j("{'code':200,'data':{'list':[{'article_id':1,'title':'First news'},{'article_id':2,'title':'Second news'}]}}"));
        MainActivity main = main();
        String bar = Shown.texts(main.findViewById(R.id.tv_main_tab1).getRootView());
        // The tab labels in order, read from the whole window.
        assertTrue(bar, bar.contains("首页\n品牌\n商城\n民企\n我的\n"));
        String home = tab(main, MainActivity.TAB_HOME);
        assertTrue(home, home.contains("时政\n财经\n") && home.contains("First news\n") && home.contains("Second news\n"));
        // The home page loads the list of the first category; no tab was chosen.
        assertEquals("7", JSON.parseObject(api.server.last("getNewsListTab").body).getString("cate_id"));
    }

    @Test
    public void theBrandTabListsBrands() {
        // list gives the brand rows, and list_msg gives the notices shown with them.
        api.server.reply("getBrandEntryList", j("{'code':200,'data':{'list':[{'id':'1','name':'Brand A','intro':'tea','ping_fen':'4.5'},"
                + "{'id':'2','name':'Brand B','intro':'rice','ping_fen':'3'}],'list_msg':[{'content':'A joined'}]}}"));
        String shown = tab(main(), MainActivity.TAB_BRAND);
        assertTrue(shown, shown.contains("Brand A\n") && shown.contains("Brand B\n") && shown.contains("A joined\n"));
    }

    @Test
    public void theShopTabShowsGoodsAndTheCart() {
        // The shop page draws on four paths: the classification banners, the goods list, the ad
        // with its search hint, and the cart count.
        api.server.reply("getGoodsClassiyGoods", j("{'code':200,'data':{'banner_list':[]}}"));
        api.server.reply("getGoodsByClassiy", j("{'code':200,'data':{'goods_list':[{'goods_id':5,'title':'Green tea','mall_price':'9.90'},"
                + "{'goods_id':6,'title':'Red rice','mall_price':'5.00'}]}}"));
        api.server.reply("getShopHomeTui", j("{'code':200,'data':{'title':'搜索茶叶'}}"));
        api.server.reply("getShopHomeCarNum", j("{'code':200,'data':{'num':'3'}}"));
        String shown = tab(main(), MainActivity.TAB_SHOP);
        assertTrue(shown, shown.contains("Green tea\n") && shown.contains("Red rice\n") && shown.contains("搜索茶叶\n") && shown.contains("3\n"));
        // The goods list is paged from 1 under the field p.
        assertEquals("1", JSON.parseObject(api.server.last("getGoodsByClassiy").body).getString("p"));
    }

    @Test
    public void theShopAdAndTheBrandBannerOpenTheShopByTheIdTheShopReads() {
        // The ad's shop_id, 7, is what tapping iv_ad has to pass on.
        api.server.reply("getShopHomeTui", j("{'code':200,'data':{'app_type':'1','shop_id':'7'}}"));
        // The brand banner's only image carries shop_id 12.
        api.server.reply("getBrandEntryList", j("{'code':200,'data':{'list':[],'list_img':[{'photo':'http://localhost/b.png','shop_id':'12'}]}}"));
        MainActivity main = main();
        tab(main, MainActivity.TAB_SHOP);
        page(main, MainActivity.TAB_SHOP).findViewById(R.id.iv_ad).performClick();
        assertEquals("7", shadowOf(main).getNextStartedActivity().getStringExtra("shop_id"));
        tab(main, MainActivity.TAB_BRAND);
        // BrandEntryScreensTest.pager finds the banner's pager, and child 0 is its first image.
        BrandEntryScreensTest.pager(page(main, MainActivity.TAB_BRAND).findViewById(R.id.rl_banner)).getChildAt(0).performClick();
        assertEquals("12", shadowOf(main).getNextStartedActivity().getStringExtra("shop_id"));
    }

    @Test
    public void theShopAdTheBrandEntryAndTheDealerButtonDoNotCrashWhenTheirDataFailed() {
        // All three sources answer 500, so each tap below must neither crash nor open a screen
        // without the id it needs.
        api.server.reply("getShopHomeTui", j("{'code':500,'msg':'busy'}"));
        api.server.reply("getBrandEntryList", j("{'code':500,'msg':'busy'}"));
        api.server.reply("getMinQiList", j("{'code':500,'msg':'busy'}"));
        MainActivity main = main();
        tab(main, MainActivity.TAB_SHOP);
        page(main, MainActivity.TAB_SHOP).findViewById(R.id.iv_ad).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        tab(main, MainActivity.TAB_BRAND);
        page(main, MainActivity.TAB_BRAND).findViewById(R.id.ll_1).performClick();
        Intent entry = shadowOf(main).getNextStartedActivity();
        assertEquals(BrandEntryStep1Activity.class.getName(), entry.getComponent().getClassName());
        // The brand entry still opens, only without a notice_entry extra.
        assertNull(entry.getStringExtra("notice_entry"));
        tab(main, MainActivity.TAB_MINQI);
        page(main, MainActivity.TAB_MINQI).findViewById(R.id.ll_4).performClick();
        // With no dealer data, ll_4 starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theEnterpriseTabListsEnterprises() {
        api.server.reply("getMinQiList", j("{'code':200,'data':{'list':[{'shop_id':'3','shop_name':'Tea works','details':'since 1990'},"
                + "{'shop_id':'4','shop_name':'Rice mill','details':'organic'}]}}"));
        String shown = tab(main(), MainActivity.TAB_MINQI);
        assertTrue(shown, shown.contains("Tea works\n") && shown.contains("Rice mill\n"));
        // This list is paged from 1 under the field page, where the goods list uses p.
        assertEquals("1", JSON.parseObject(api.server.last("getMinQiList").body).getString("page"));
    }

    @Test
    public void theMineTabShowsTheUserAndTheMemberData() {
        // fa is 2 and is shown in tv_fa_num; shou is 0, so its count is hidden.
        api.server.reply("getMCData", j("{'code':200,'data':{'fa':'2','shou':'0'}}"));
        api.server.reply("getMineMyOperationData1", j("{'code':200,'data':{'lingdi':{'hd_show':'0'},"
                + "'list':[{'id':'1','title':'官方通知'},{'id':'3','title':'中兴课堂'}]}}"));
        MainActivity main = main();
        String shown = tab(main, MainActivity.TAB_MINE);
        // Tester and ID 1001 come from the login setUp stored.
        assertTrue(shown, shown.contains("Tester\n") && shown.contains("ID：1001\n"));
        assertEquals("2", ((TextView) main.findViewById(R.id.tv_fa_num)).getText().toString());
        assertTrue(shown, shown.contains("官方通知\n") && shown.contains("中兴课堂\n"));
        assertEquals(View.GONE, main.findViewById(R.id.tv_shou_num).getVisibility());
    }

    @Test
    public void theMineTabOpensTheFallbackGroupsItJoinsWhenTheMemberDataNamesNone() {
        // The grid lists 投诉建议 first and 售后服务 second. Neither the member data nor the join replies
        // name a group to open.
        api.server.reply("getMCData", j("{'code':200,'data':{'fa':'2','shou':'0'}}"));
        api.server.reply("getMineMyOperationData1", j("{'code':200,'data':{'lingdi':{'hd_show':'0'},"
                + "'list':[{'id':'9','title':'投诉建议'},{'id':'2','title':'售后服务'}]}}"));
        api.server.reply("addGroupMember", j("{'code':200,'msg':'ok','data':{'info':'投诉建议'}}"));
        api.server.reply("addGroupMemberSH", j("{'code':200,'msg':'ok'}"));
        MainActivity main = main();
        tab(main, MainActivity.TAB_MINE);
        ViewGroup grid = main.findViewById(R.id.list_gridview);
        // Tapping the first item joins through addGroupMember and then starts a chat.
        grid.getChildAt(0).findViewById(R.id.item).performClick();
        api.finish();
        // The started intent's data is a URI whose targetId query parameter names a fixed group,
        // the same one whenever no group is named.
        assertEquals("zxt15435502374335", shadowOf(main).getNextStartedActivity().getData().getQueryParameter("targetId"));
        grid.getChildAt(1).findViewById(R.id.item).performClick();
        api.finish();
        assertEquals("zxt15454739937932", shadowOf(main).getNextStartedActivity().getData().getQueryParameter("targetId"));
    }

    @Test
    public void theMineTabsGridItemsWorkWhenTheMemberDataIsRefused() {
        // A body that is not JSON makes the member-data request fail, and the grid must still work
        // without it.
        api.server.reply("getMCData", "busy");
        api.server.reply("getMineMyOperationData1", j("{'code':200,'data':{'lingdi':{'hd_show':'0'},"
                + "'list':[{'id':'9','title':'投诉建议'},{'id':'2','title':'售后服务'},{'id':'10','title':'微信客服'}]}}"));
        api.server.reply("addGroupMember", j("{'code':200,'msg':'ok','data':{'info':'投诉建议'}}"));
        api.server.reply("addGroupMemberSH", j("{'code':200,'msg':'ok'}"));
        MainActivity main = main();
        tab(main, MainActivity.TAB_MINE);
        ViewGroup grid = main.findViewById(R.id.list_gridview);
        grid.getChildAt(0).findViewById(R.id.item).performClick();
        api.finish();
        assertEquals("zxt15435502374335", shadowOf(main).getNextStartedActivity().getData().getQueryParameter("targetId"));
        grid.getChildAt(1).findViewById(R.id.item).performClick();
        api.finish();
        assertEquals("zxt15454739937932", shadowOf(main).getNextStartedActivity().getData().getQueryParameter("targetId"));
        grid.getChildAt(2).findViewById(R.id.item).performClick();
        // The third item must not open DialogWxOnline while the member data is missing; on
        // failure, the message prints whatever dialog was found.
        assertFalse(String.valueOf(ShadowDialog.getLatestDialog()), ShadowDialog.getLatestDialog() instanceof DialogWxOnline);
    }

    @Test
    public void moveShopShowsTheShopTab() {
        MainActivity main = main();
        // MOVE_SHOP moves the pager to the shop tab and gives its label the app_color.
        send("MOVE_SHOP");
        assertEquals(MainActivity.TAB_SHOP, ((android.support.v4.view.ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
        assertEquals(main.getResources().getColor(R.color.app_color), ((TextView) main.findViewById(R.id.tv_main_tab3)).getCurrentTextColor());
    }

    @Test
    public void exitSignsOutAndGoesBackToTheLogin() {
        MainActivity main = main();
        // EXIT clears the login keys but keeps api_base_url, so the next login still reaches the
        // same server; then it starts LoginActivity and finishes.
        send("EXIT");
        assertEquals("", sp.getString("loginid", ""));
        assertEquals("", sp.getString("loginphone", ""));
        assertEquals(api.server.baseUrl(), sp.getString("api_base_url", ""));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void theBadgeFollowsTheUnreadNumberAndTheReloadRefetchesTheMemberData() {
        // An unread count of 0 hides the badge.
        api.server.reply("getMsgNoNum", j("{'code':200,'data':{'info':{'num':'0'}}}"));
        MainActivity main = main();
        TextView badge = main.findViewById(R.id.tv_main_msg_num);
        assertEquals(View.GONE, badge.getVisibility());
        api.server.reply("getMsgNoNum", j("{'code':200,'data':{'info':{'num':'3'}}}"));
        // UPDATA_MSG_NUM fetches the count again, and 3 is shown as it is.
        send("UPDATA_MSG_NUM");
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());
        api.server.reply("getMsgNoNum", j("{'code':200,'data':{'info':{'num':'12'}}}"));
        // Counted before the broadcast, so the last assertion sees exactly one extra member-data
        // request.
        int memberRequests = count("getMCData");
        send("UPDATA_MAIN_ACTIVITY");
        // UPDATA_MAIN_ACTIVITY refetches both the count and the member data; 12 is shown as 9+.
        assertEquals("9+", badge.getText().toString());
        assertEquals(memberRequests + 1, count("getMCData"));
    }

    private int count(String path) {
        int n = 0;
        // Counts every recorded request for the path, for checks that need how often it was asked
        // rather than its last body.
        for (apiserver.ApiStandIn.Request r : api.server.requests()) {
            n += r.path.equals(path) ? 1 : 0;
        }
        return n;
    }
}
