/*
 * Exercises the member-centre screens (manor coins, pay-password setup, growth levels, the account
 * centres and assets) against the local fake API. Each test queues canned JSON per method and
 * starts a screen with ScreensDtoM.start. It then checks visible text with assertShows, request
 * bodies through api.server.last, and the intents, dialogs and toasts that clicks produce.
 * api.finish() is called after each action that sends a request, so replies are handled before
 * assertions run.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.assertShows;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.row;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** The member centre and the assets it opens: manor coins, the pay password. */
@RunWith(RobolectricTestRunner.class)
public class MemberCenterScreensTest {

    /**
     * Created before and stopped after each test, so canned replies and recorded requests belong
     * to one test only.
     */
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
    public void manorCoinsShowTheBalanceAndRecords() {
        // The balance, the explanation and two records with signed amounts; the expected text
        // keeps each sign exactly as sent.
        api.server.reply("getmanorCoinList", "{\"code\":200,\"data\":{\"manor_coin\":\"88.5\",\"manor_coin_explain\":\"how coins work\","
                + "\"list\":[{\"intro\":\"Harvest\",\"create_time\":\"05-01\",\"money\":\"+10\"},"
                + "{\"intro\":\"Withdraw\",\"create_time\":\"05-02\",\"money\":\"-5\"}]}}");
        ManorCoinListActivity screen = start(api, ManorCoinListActivity.class);

        assertShows(screen, "说明", "Harvest", "05-01", "+10", "Withdraw", "05-02", "-5", "88.5");
        // The list starts at page "1" for the logged-in user.
        assertEquals("{\"page\":\"1\",\"user_id\":\"1001\"}", api.server.last("getmanorCoinList").body);
    }

    /**
     * Fills both password fields and submits, then runs any request the submit sent. Callers
     * assert afterwards on the toast and on whether setLingqianPsw was sent.
     */
    private LingqianSetPswActivity setPassword(String first, String again) {
        LingqianSetPswActivity screen = start(api, LingqianSetPswActivity.class);
        ((EditText) screen.findViewById(R.id.et_forget_password)).setText(first);
        ((EditText) screen.findViewById(R.id.et_forget_password_ag)).setText(again);
        screen.findViewById(R.id.forget_button).performClick();
        api.finish();
        return screen;
    }

    @Test
    public void payPasswordIsSetWhenBothEntriesMatch() {
        api.server.reply("setLingqianPsw", "{\"code\":200,\"msg\":\"set\"}");
        LingqianSetPswActivity screen = setPassword("123456", "123456");

        // The new password is sent under the key "id" together with the user id.
        assertEquals("{\"user_id\":\"1001\",\"id\":\"123456\"}", api.server.last("setLingqianPsw").body);
        // On code 200 the reply's msg becomes the toast and the screen finishes.
        assertEquals("set", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void payPasswordMustBeSixDigitsTypedTwice() {
        // The match check is expected to reject differing entries before anything is sent. A
        // four-digit pair that does match then fails the six-digit rule.
        setPassword("123456", "123457");
        assertEquals("两次密码不同，请再次确认密码", ShadowToast.getTextOfLatestToast());
        setPassword("1234", "1234");
        assertEquals("请设置6位支付密码", ShadowToast.getTextOfLatestToast());
        // Neither invalid attempt reached the server, so both checks happen on the device.
        assertNull(api.server.last("setLingqianPsw"));
    }

    @Test
    public void refusedPayPasswordKeepsTheScreen() {
        // A non-200 reply shows its msg and leaves the screen open for another try.
        api.server.reply("setLingqianPsw", "{\"code\":400,\"msg\":\"too simple\"}");
        LingqianSetPswActivity screen = setPassword("111111", "111111");

        assertEquals("too simple", ShadowToast.getTextOfLatestToast());
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void growthShowsTheLevelsAndOpensAMembersGoods() {
        // The user's rank is r2 with discount 85 and goods_discount 90; rank_list holds five
        // levels from 98 down to 80.
        api.server.reply("getMCLvData", "{\"code\":200,\"data\":{\"share_integral\":\"340\",\"difference\":\"60\",\"next_integral\":\"400\","
                + "\"diff_money\":\"12.5\",\"discount\":\"85\",\"my_vip_name\":\"Gold\",\"goods_discount\":\"90\",\"user_rank_id\":\"r2\",\"next_vip_name\":\"Diamond\","
                + "\"rank_list\":[{\"discount\":\"98\",\"rank_id\":\"r1\"},{\"discount\":\"95\",\"rank_id\":\"r2\"},{\"discount\":\"90\",\"rank_id\":\"r3\"},"
                + "{\"discount\":\"85\",\"rank_id\":\"r4\"},{\"discount\":\"80\",\"rank_id\":\"r5\",\"rank_name\":\"Top\"}]}}");
        api.server.reply("getMCLvList", "{\"code\":200,\"data\":{\"list\":["
                + "{\"in\":\"1\",\"goods_id\":\"71\",\"mall_price\":\"100\",\"title\":\"Green tea\"},"
                + "{\"in\":\"0\",\"goods_id\":\"72\",\"mall_price\":\"50\",\"title\":\"Black tea\"}]}}");
        MemberCenterLvActivity screen = start(api, MemberCenterLvActivity.class);
        // Rank discounts appear as tenths, for example 98 as "9.8折". The expected savings match
        // the fixtures: 100 less 90 percent of 100 is 10.0, and 50 less 90 percent of 50 is 5.0.
        // "340/400" pairs share_integral with next_integral.
        assertShows(screen, "9.8折", "9.5折", "9.0折", "8.5折", "8.0折", "成长值：340", "Tester", "340/400", "距Diamond差：60", "12.5", "8.5折",
                "Green tea", "￥100", "预计再省10.0元", "Gold", "9.0折", "Black tea", "￥50", "预计再省5.0元");

        // Row 0 has in "1" and opens the goods page; its goods_id "71" arrives as an int.
        row(screen, R.id.listView, 0).findViewById(R.id.item_up).performClick();
        Intent goods = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(71, goods.getIntExtra("goods_id", 0));
        // The fixture holds no shop id, so the 48 checked here comes from the screen, not from the
        // reply.
        assertEquals(48, goods.getIntExtra("shop_id", 0));
        // Row 1 has in "0" and shows the not-a-VIP dialog instead of opening the goods.
        row(screen, R.id.listView, 1).findViewById(R.id.item_up).performClick();
        assertEquals("您还不是VIP会员", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText().toString());
    }

    @Test
    public void growthAtTheTopLevelShowsAFullBar() {
        // At the top level next_integral is 0. This checks the bar does not divide by zero but
        // shows full.
        api.server.reply("getMCLvData", "{\"code\":200,\"data\":{\"share_integral\":\"900\",\"difference\":\"0\",\"next_integral\":\"0\","
                + "\"discount\":\"80\",\"my_vip_name\":\"Top\"}}");
        MemberCenterLvActivity screen = start(api, MemberCenterLvActivity.class);

        assertShows(screen, "成长值：900", "0/0", "8.0折");
        // With share_integral 900 and next_integral 0 the bar sits at 100.
        assertEquals(100, ((ProgressBar) screen.findViewById(R.id.progressBar)).getProgress());
    }

    @Test
    public void centreShowsTheAccountAndJoinsTheUnion() {
        // partner "1" and u_type "1" are the inputs under which the partner and union entries are
        // expected to appear.
        api.server.reply("getMCData", "{\"code\":200,\"data\":{\"money\":\"88\",\"integral\":\"1200\",\"partner\":\"1\",\"u_type\":\"1\",\"prestige\":\"7\"}}");
        api.server.reply("getMCTongShares", "{\"code\":200,\"data\":{\"lock_stock\":\"5\",\"unlock_stock\":\"20\"}}");
        api.server.reply("getTGType", "{\"code\":200,\"data\":{\"type\":\"1\"}}");
        api.server.reply("getMCjoinZlData", "{\"code\":200,\"msg\":\"joined\"}");
        MemberCenter1Activity screen = start(api, MemberCenter1Activity.class);
        assertShows(screen, "Tester");
        assertShows(screen, "88元");
        assertShows(screen, "1200分");
        // The shares figure is lock 5 plus unlock 20, so 25.
        assertShows(screen, "25股");
        assertShows(screen, "合伙人", "加入众联", "转账");

        // Grid row 1 is the join-union entry; its request carries only the user id, and the reply
        // msg becomes the toast.
        row(screen, R.id.list_gridview, 1).findViewById(R.id.item).performClick();
        api.finish();
        assertEquals("joined", ShadowToast.getTextOfLatestToast());
        assertEquals("{\"user_id\":\"1001\"}", api.server.last("getMCjoinZlData").body);
        // ll_jh opens activation of locked shares in lock mode.
        screen.findViewById(R.id.ll_jh).performClick();
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(MCTongSharesPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("TYPE_BY_LOCK", pay.getStringExtra("type_by"));
    }

    @Test
    public void centreCountsMissingLockedSharesAsNone() {
        api.server.reply("getMCData", "{\"code\":200,\"data\":{\"money\":\"88\",\"integral\":\"1200\"}}");
        // lock_stock arrives empty. The sum must not break on it; the expected figure is only the
        // unlocked 20.
        api.server.reply("getMCTongShares", "{\"code\":200,\"data\":{\"lock_stock\":\"\",\"unlock_stock\":\"20\"}}");
        MemberCenter1Activity screen = start(api, MemberCenter1Activity.class);

        assertShows(screen, "20股");
    }

    /**
     * Assets reply with a %s slot for is_ren, so two tests can share it and differ only in the
     * verification flag.
     */
    private static final String ASSETS = "{\"code\":200,\"data\":{\"zong_money\":\"300\",\"money\":\"120\",\"fenhong\":\"180\","
            + "\"integral\":\"1200\",\"tg\":\"25\",\"special_money\":\"0\",\"tb_num\":\"9\",\"my_change_integral\":\"14\",\"is_ren\":\"%s\"}}";

    @Test
    public void assetsShowTheBalancesAndOpenTheWithdrawal() {
        api.server.reply("getMCData", String.format(ASSETS, "1"));
        MemberCenter2Activity screen = start(api, MemberCenter2Activity.class);
        assertShows(screen, "我的资产");
        assertShows(screen, "300");
        assertShows(screen, "120");
        assertShows(screen, "1200分");
        assertShows(screen, "14个");

        // With is_ren "1", withdrawal opens MCApplyDepositActivity and passes the fenhong figure
        // 180 as a string extra.
        screen.findViewById(R.id.ll_money_tixian).performClick();
        Intent withdraw = shadowOf(screen).getNextStartedActivity();
        assertEquals(MCApplyDepositActivity.class.getName(), withdraw.getComponent().getClassName());
        assertEquals("180", withdraw.getStringExtra("fenhong"));
    }

    @Test
    public void assetsAskAnUnverifiedUserToVerifyFirst() {
        api.server.reply("getMCData", String.format(ASSETS, "0"));
        MemberCenter2Activity screen = start(api, MemberCenter2Activity.class);

        // With is_ren "0", the same click opens a dialog first, and its yes leads to
        // UpdateVipActiviy.
        screen.findViewById(R.id.ll_money_tixian).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();

        assertEquals(UpdateVipActiviy.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void olderCentreShowsTheAccountAndItsEntriesAndJoinsTheGroup() {
        // The older centre shows the rank name, money, shares and its grid of entries; group_id
        // "g9" is used when joining the group.
        api.server.reply("getMCData", "{\"code\":200,\"data\":{\"rank\":\"Gold\",\"money\":\"88\",\"integral\":\"1200\",\"fa\":\"2\","
                + "\"msg\":\"3\",\"partner\":\"0\",\"u_type\":\"0\",\"group_id\":\"g9\"}}");
        api.server.reply("getMCTongShares", "{\"code\":200,\"data\":{\"lock_stock\":\"0\",\"unlock_stock\":\"20\"}}");
        api.server.reply("addGroupMember", "{\"code\":200,\"msg\":\"welcome\"}");
        MemberCenterActivity screen = start(api, MemberCenterActivity.class);
        assertShows(screen, "Gold");
        assertShows(screen, "88元");
        assertShows(screen, "20股");
        assertShows(screen, "签到打卡", "通知公告", "3", "众创空间", "协助注册", "我的通股", "加入我们", "国品商城", "众兴课堂", "合作商家", "售后服务");

        // Grid row 3 is the assisted-registration entry and passes the account's mobile to
        // MCRegisterActivity.
        row(screen, R.id.list_gridview, 3).findViewById(R.id.item).performClick();
        Intent register = shadowOf(screen).getNextStartedActivity();
        assertEquals(MCRegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("13800000000", register.getStringExtra("mobile"));
        row(screen, R.id.list_gridview, 5).findViewById(R.id.item).performClick();
        api.finish();
        // user_list is a JSON array held as a string, so the test string escapes its inner quotes
        // twice.
        assertEquals("{\"user_id\":\"1001\",\"group_id\":\"g9\",\"user_list\":\"[\\\"1001\\\"]\"}", api.server.last("addGroupMember").body);
        assertEquals("welcome", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.ll_forceindex).performClick();
        // With lock_stock "0" there is nothing to activate, so the force-index click only shows a
        // toast.
        assertEquals("暂无可激活TG", ShadowToast.getTextOfLatestToast());
    }
}
