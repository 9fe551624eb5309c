/*
 * Exercises the short-video red-packet screens under Robolectric; each test registers JSON replies
 * per endpoint before starting a screen. Replies and expected request bodies both pass through
 * j(...), so a recorded body is compared in the same form as the expected one. After showing
 * texts, a test clicks and then checks the next started intent, the latest dialog or toast, or the
 * last body sent to an endpoint.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.assertShows;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.row;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.start;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensQtoS.j;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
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

/** The short-video red packets: groups, packets, the packet record, the wallet and its lists, the level. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketVideoScreensTest {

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
        api.stop();
    }

    @Test
    public void groupListShowsGroupsBalanceAndTickerAndOpensAGroup() {
        // Group info supplies the balance, shown with 元, and the level. The ticker lines come from
        // the second endpoint registered below.
        api.server.reply("getRedPacketVideoQunList", j("{'code':200,'data':{'info':{'money':'1.5','level':'LV2'},"
                + "'list':[{'title':'新人群','num':'3'},{'title':'达人群','num':'0'}]}}"));
        api.server.reply("getRedPacketVideoQunMsgList", j("{'code':200,'data':{'list':['甲 领取了红包','乙 领取了红包']}}"));
        RedPacketVideoQunListActivity screen = start(api, RedPacketVideoQunListActivity.class);
        assertShows(screen, "新人群", "3", "达人群", "1.5元", "LV2", "甲 领取了红包");

        // The second group opens its packet list with the group title and a guanggao extra of 2.
        row(screen, R.id.listView, 1).findViewById(R.id.item).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(RedPacketVideoListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("达人群", next.getStringExtra("title"));
        assertEquals("2", next.getStringExtra("guanggao"));
    }

    @Test
    public void packetListShowsPacketsAndOpensAClaimedOnesRecord() {
        // type 2 is expected to label a packet 已领取, and hb_cover is shown as given.
        api.server.reply("getRedPacketVideoList", j("{'code':200,'data':{'info':{'money':'2.5'},'hong_list':["
                + "{'type':'0','title':'红包A','hb_cover':'最高5元','id':'h1'},{'type':'2','title':'红包B','id':'h2'}]}}"));
        RedPacketVideoListActivity screen = start(api, RedPacketVideoListActivity.class, "title", "达人群", "guanggao", "2");
        assertShows(screen, "最高5元", "红包A", "已领取", "红包B", "达人群", "2.5元");
        // The first-page request carries only the user id and page 1.
        assertEquals(j("{'user_id':'1001','page':'1'}"), api.server.last("getRedPacketVideoList").body);

        // Clicking the claimed packet opens its record with that packet's id.
        row(screen, R.id.listView, 1).findViewById(R.id.item).performClick();
        assertEquals("h2", shadowOf(screen).getNextStartedActivity().getStringExtra("_id"));
    }

    @Test
    public void openingAPacketWithNoAdToWatchSaysSo() {
        api.server.reply("getRedPacketVideoList", j("{'code':200,'data':{'info':{'money':'0'},'hong_list':["
                + "{'type':'0','title':'红包A','money':'5','id':'h1'}]}}"));
        RedPacketVideoListActivity screen = start(api, RedPacketVideoListActivity.class, "title", "新人群", "guanggao", "1");
        row(screen, R.id.listView, 0).findViewById(R.id.item).performClick();
        // Two confirmations lead to the ad step. With no ad available, a toast appears and no
        // submit request is recorded, as the null last body shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        api.finish();
        assertEquals("暂时没有广告，请稍后重试！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, api.server.last("getRedPacketVideoSubmit"));
    }

    @Test
    public void packetRecordShowsTheSenderTheAmountAndWhoGotWhat() {
        // With send_type 0, the footer text points to the wallet, where the amount can be
        // withdrawn.
        api.server.reply("getRedPacketVideoDetails", j("{'code':200,'data':{'info':{'nickname':'官方','price':'1.2','send_type':'0'},"
                + "'list':[{'nickname':'甲','price':'1.2','c_time':'10:00'},{'nickname':'乙','price':'0.8','c_time':'10:01'}]}}"));
        RedPacketVideoLingDetailsActivity screen = start(api, RedPacketVideoLingDetailsActivity.class, "_id", "h2");
        assertShows(screen, "甲", "1.2元", "10:00", "乙", "0.8元", "10:01", "官方", "1.2", "元", "已存入钱包，可直接提现");
        assertEquals(j("{'user_id':'1001','page':'1','_id':'h2'}"), api.server.last("getRedPacketVideoDetails").body);

        // The withdraw link opens the wallet.
        screen.findViewById(R.id.tv_tixian).performClick();
        assertEquals(RedPacketVideoQianBaoActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void packetRecordOfPointsOrOfAnEmptyPacket() {
        // send_type 1 with price 0: the finished view appears, the amount row is gone, and the
        // link says the amount went to the points account.
        api.server.reply("getRedPacketVideoDetails", j("{'code':200,'data':{'info':{'nickname':'官方','price':'0','send_type':'1'}}}"));
        RedPacketVideoLingDetailsActivity screen = start(api, RedPacketVideoLingDetailsActivity.class, "_id", "h3");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_over).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_ling_money).getVisibility());
        assertEquals("已存入积分账户", ((TextView) screen.findViewById(R.id.tv_tixian)).getText().toString());
    }

    @Test
    public void walletShowsTotalsAndWithdrawsTheFirstAmountLeftAfterThePassword() {
        // Two withdrawal amounts: m1 has level_count 0 and m2 has level_count 2. The test expects
        // m2, the first one with a count left, to be withdrawn, and 今日剩余2次 to be shown.
        api.server.reply("getRedPacketVideoQianBao", j("{'code':200,'data':{'info':{'nickname':'Tester','hongbao_count':'5',"
                + "'hongbao_money':'3.2','hongbao_tx':'1','money':'2.2'},"
                + "'list':[{'id':'m1','money':'0.3','level_count':'0'},{'id':'m2','money':'1','level_count':'2'}]}}"));
        // is_ali 1 is expected to send the withdrawal with pay_type_code alipay.
        api.server.reply("getBindingAli", j("{'code':200,'data':{'info':{'is_ali':'1'}}}"));
        api.server.reply("getLingqianPsw", j("{'code':200,'data':{'pay_pwd':'1'}}"));
        api.server.reply("checkLingqianPsw", j("{'code':200}"));
        api.server.reply("getRedPacketVideoQianBaoTixian", j("{'code':200}"));
        RedPacketVideoQianBaoActivity screen = start(api, RedPacketVideoQianBaoActivity.class);
        assertShows(screen, "0.3", "1", "今日剩余2次", "Tester共收到红包", "累计收到(5个)", "3.2元", "可提现(已提现1)", "2.2元");

        screen.findViewById(R.id.tv_tixian).performClick();
        api.finish();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_pay_password)).setText("123456");
        api.finish();
        assertEquals(j("{'user_id':'1001','id':'123456'}"), api.server.last("checkLingqianPsw").body);
        assertEquals(j("{'user_id':'1001','_id':'m2','money':'1','pay_type_code':'alipay'}"),
                api.server.last("getRedPacketVideoQianBaoTixian").body);
        // Success ends in a dialog titled 提现申请已提交.
        assertEquals("提现申请已提交", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText().toString());
    }

    @Test
    public void walletTellsANonMemberToUpgradeAndAsksForAMissingPassword() {
        api.server.reply("getRedPacketVideoQianBao", j("{'code':200,'data':{'info':{},'list':[]}}"));
        // The msg of this 403 reply is shown as the dialog content when the wallet opens.
        api.server.reply("getBindingAli", j("{'code':403,'msg':'请先升级'}"));
        // A 401 from the password lookup makes a withdraw click ask the user to set a pay
        // password.
        api.server.reply("getLingqianPsw", j("{'code':401}"));
        RedPacketVideoQianBaoActivity screen = start(api, RedPacketVideoQianBaoActivity.class);
        assertEquals("请先升级", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText().toString());

        screen.findViewById(R.id.tv_tixian).performClick();
        api.finish();
        assertEquals("请先设置支付密码", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText().toString());
    }

    @Test
    public void withdrawalListShowsTheTotalAndEachEntrySigned() {
        // Amounts get ￥ and a sign: -1 stays -1 and 1 becomes +1. tx_money is the total, shown as
        // 3元.
        api.server.reply("getRedPacketVideoQianBaoTixianMxList", j("{'code':200,'data':{'info':{'tx_money':'3'},"
                + "'list':[{'type_name':'提现','ctime':'05-01','money':'-1'},{'type_name':'退回','ctime':'05-02','money':'1'}]}}"));
        RedPacketVideoQianBaoTiXianMxListActivity screen = start(api, RedPacketVideoQianBaoTiXianMxListActivity.class);
        assertShows(screen, "提现", "￥ -1元", "05-01", "退回", "￥ +1元", "05-02", "3元");
    }

    @Test
    public void contributionListShowsEachEntry() {
        // Each num is shown with a leading plus.
        api.server.reply("getRedPacketVideoGxMxList", j("{'code':200,'data':{'list':["
                + "{'info':'看视频','c_time':'05-01','num':'5'},{'info':'邀请好友','c_time':'05-02','num':'3'}]}}"));
        RedPacketVideoGxMxActivity screen = start(api, RedPacketVideoGxMxActivity.class);
        assertShows(screen, "看视频", "+5", "05-01", "邀请好友", "+3", "05-02");
        assertEquals(j("{'user_id':'1001','page':'1'}"), api.server.last("getRedPacketVideoGxMxList").body);
    }

    @Test
    public void levelWithNoContributionLeftToReachShowsAFullBar() {
        // max 0 with cha 0 is the top case. The bar is full at 100, and the next label is the
        // level plus one, LV10.
        api.server.reply("getRedPacketVideoUp", j("{'code':200,'data':{'info':{'level':'9','cha':'0','user_gxz':'500','max':'0'}}}"));
        RedPacketVideoUpActivity screen = start(api, RedPacketVideoUpActivity.class);
        assertShows(screen, "LV.9", "500", "LV10");
        assertEquals(100, ((ProgressBar) screen.findViewById(R.id.progressBar)).getProgress());
    }

    @Test
    public void levelShowsTheNextLevelAndTheProgressAndOpensTheContributions() {
        // user_gxz 60 out of max 100 gives progress 60, and cha is shown as given.
        api.server.reply("getRedPacketVideoUp", j("{'code':200,'data':{'info':{'level':'2','cha':'还差40','user_gxz':'60','max':'100'}}}"));
        RedPacketVideoUpActivity screen = start(api, RedPacketVideoUpActivity.class);
        assertShows(screen, "LV.2");
        assertShows(screen, "LV2", "60", "LV3", "还差40");
        assertEquals(60, ((ProgressBar) screen.findViewById(R.id.progressBar)).getProgress());

        // The right-hand link opens the contribution list.
        screen.findViewById(R.id.body_tv_right).performClick();
        assertEquals(RedPacketVideoGxMxActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The level request must carry the user id.
        assertTrue(api.server.last("getRedPacketVideoUp").body.contains("1001"));
    }
}
