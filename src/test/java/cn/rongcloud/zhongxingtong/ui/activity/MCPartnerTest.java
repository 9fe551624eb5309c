/*
 * Checks the partner and volunteer screens: the partner centre with its three tabs, the partner
 * income summary, the full profit list, and the volunteer summary and list. Several screens also
 * load the account reply borrowed from MCAccountTest, because a row's withdraw button hands on
 * that reply's fenhong value. Each test queues replies by call name before starting the screen and
 * reads the shown text through McViews.shown. That output separates view texts with newlines, so
 * the contains checks also fix the order in which values appear.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** The partner and volunteer screens: centres, purchases and profits, whose rows lead to the withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class MCPartnerTest {
    private ApiTestSupport api;

    @Before
    public void setUp() throws Exception {
        api = ApiTestSupport.start();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    /**
     * Shared with MCAccountTest so the withdrawal extra matches in both files: fenhong 100.
     */
    private static final String ACCOUNT = MCAccountTest.ACCOUNT;

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void partnerCentreShowsTheProjectThenPurchasesAndProfits() {
        // One project at speed 40 with target 100, and the progress bar is expected at 40.
        api.server.reply("getMCPartnerCenterList", "{\"code\":200,\"data\":{\"fenhong_count\":\"300\",\"list\":["
                + "{\"name\":\"一号项目\",\"time\":\"2024\",\"speed\":\"40\",\"target_money\":\"100\"}]}}")
                .reply("getMCPartnerBuyList", "{\"code\":200,\"data\":{\"list\":[{\"name\":\"认购A\",\"money\":\"50\",\"time\":\"05-01\"},"
                        + "{\"name\":\"认购B\",\"money\":\"60\",\"time\":\"05-02\"}]}}")
                .reply("getMCPartnerProfitList", "{\"code\":200,\"data\":{\"list\":[{\"type_name\":\"分红\",\"money\":\"7\",\"ctime\":\"05-03\"},"
                        + "{\"type_name\":\"奖励\",\"money\":\"8\",\"ctime\":\"05-04\"}]}}");
        MCPartnerActivity activity = Robolectric.setupActivity(MCPartnerActivity.class);
        api.finish();
        // 'Tester' appears in none of the replies; it sits between the total and the project name.
        assertTrue(McViews.shown(activity).contains("300元\n姓名：Tester\n一号项目\n2024"));
        assertEquals(40, ((ProgressBar) activity.findViewById(R.id.progressBar)).getProgress());

        // ll_2 and ll_3 switch to the purchase and profit tabs, and each tab loads its own list.
        // Every row shows its name, time, then amount with 元.
        activity.findViewById(R.id.ll_2).performClick();
        api.finish();
        assertTrue(McViews.shown(activity).contains("认购A\n05-01\n50元\n认购B\n05-02\n60元"));
        // Purchases are requested with type 1.
        assertEquals("{\"user_id\":\"1001\",\"type\":\"1\"}", api.server.last("getMCPartnerBuyList").body);

        activity.findViewById(R.id.ll_3).performClick();
        api.finish();
        assertTrue(McViews.shown(activity).contains("分红\n05-03\n7元\n奖励\n05-04\n8元"));
    }

    @Test
    public void partnerCentreTakesDecimalAmounts() {
        api.server.reply("getMCPartnerCenterList", "{\"code\":200,\"data\":{\"fenhong_count\":\"300\",\"list\":["
                + "{\"name\":\"一号项目\",\"speed\":\"40.50\",\"target_money\":\"100.00\"}]}}");
        MCPartnerActivity activity = Robolectric.setupActivity(MCPartnerActivity.class);
        api.finish();
        // speed 40.50 must parse as a decimal, and the bar still ends at 40, so the .50 is dropped
        // rather than rounded up.
        assertEquals(40, ((ProgressBar) activity.findViewById(R.id.progressBar)).getProgress());
    }

    @Test
    public void partnerIncomeShowsTheFirstFiveProfitsAndWithdraws() {
        // Builds six profits, 分红1 to 分红6 with amounts 1 to 6 and dates 05-01 to 05-06, which is
        // one more than the screen keeps.
        StringBuilder six = new StringBuilder();
        for (int i = 1; i <= 6; i++) {
            six.append(i > 1 ? "," : "").append("{\"type_name\":\"分红").append(i).append("\",\"money\":\"").append(i).append("\",\"ctime\":\"05-0").append(i).append("\"}");
        }
        api.server.reply("getMCPartnerCenterList", "{\"code\":200,\"data\":{\"fenhong_count\":\"21\",\"list\":[{\"name\":\"一号\"}]}}")
                .reply("getMCPartnerProfitList", "{\"code\":200,\"data\":{\"list\":[" + six + "]}}")
                .reply("getMCRMBAccount", ACCOUNT);
        MCPartner2Activity activity = Robolectric.setupActivity(MCPartner2Activity.class);
        api.finish();
        assertTrue(McViews.shown(activity).contains("21\nTester\n分红1\n05-01\n1元"));
        // Only the first five of the six reach the adapter.
        assertEquals(5, ((RecyclerView) activity.findViewById(R.id.listView)).getAdapter().getItemCount());
        McViews.row(activity, R.id.listView, 0).findViewById(R.id.tv_btn).performClick();
        // The row's button starts the withdrawal with fenhong 100 from the account reply, not with
        // the row's own amount of 1.
        assertEquals("100", next(activity).getStringExtra("fenhong"));
        activity.findViewById(R.id.tv_right).performClick();
        assertEquals(MCPartnerProfitActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void partnerProfitRecordsAreListed() {
        api.server.reply("getMCPartnerProfitList", "{\"code\":200,\"data\":{\"list\":[{\"type_name\":\"分红\",\"money\":\"7\",\"ctime\":\"05-03\"},"
                + "{\"type_name\":\"奖励\",\"money\":\"8\",\"ctime\":\"05-04\"}]}}").reply("getMCRMBAccount", ACCOUNT);
        MCPartnerProfitActivity activity = Robolectric.setupActivity(MCPartnerProfitActivity.class);
        api.finish();
        String shown = McViews.shown(activity);
        assertTrue(shown.contains("分红\n05-03\n7元") && shown.contains("奖励\n05-04\n8元"));
        // The full profit list asks for type 2 and starts from page 1.
        assertEquals("{\"user_id\":\"1001\",\"type\":\"2\",\"page\":\"1\"}", api.server.last("getMCPartnerProfitList").body);
    }

    @Test
    public void volunteerProfitShowsTheSummaryAndOpensTheFullList() {
        // The summary shows the title and both conditions, and each list row shows money with 元
        // and the time on the next line.
        api.server.reply("getTGMCProfitList", "{\"code\":200,\"data\":{\"title\":\"志愿者分红\",\"leiji_money\":\"66\",\"tiaoj_ge\":\"直推3人\","
                + "\"tiaoj_zong\":\"团队30人\",\"list\":[{\"money\":\"6\",\"ctime\":\"05-01\"},{\"money\":\"60\",\"ctime\":\"05-02\"}]}}")
                .reply("getMCRMBAccount", ACCOUNT);
        MCVolunteerDetailActivity activity = Robolectric.setupActivity(MCVolunteerDetailActivity.class);
        api.finish();
        String shown = McViews.shown(activity);
        assertTrue(shown.contains("志愿者分红") && shown.contains("直推3人") && shown.contains("团队30人"));
        assertTrue(shown.contains("6元\n时间：05-01") && shown.contains("60元\n时间：05-02"));
        activity.findViewById(R.id.tv_right).performClick();
        assertEquals(MCVolunteerListActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void volunteerListPagesItsProfits() {
        // is_ren 0 in the account reply makes a row click show the real-name toast.
        api.server.reply("getTGMCProfitList", "{\"code\":200,\"data\":{\"list\":[{\"money\":\"6\",\"ctime\":\"05-01\"},{\"money\":\"60\",\"ctime\":\"05-02\"}]}}")
                .reply("getMCRMBAccount", "{\"code\":200,\"data\":{\"is_ren\":\"0\"}}");
        MCVolunteerListActivity activity = Robolectric.setupActivity(MCVolunteerListActivity.class);
        api.finish();
        assertTrue(McViews.shown(activity).contains("60元\n时间：05-02"));
        McViews.row(activity, R.id.listView, 1).findViewById(R.id.item).performClick();
        assertEquals("请先去实名认证", ShadowToast.getTextOfLatestToast());
    }
}
