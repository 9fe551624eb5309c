/*
 * Tests the investment project screens against canned server replies. These cover the project
 * list, the project details with their plan, question and order tabs, the special project details,
 * the order record list and details, and the reply thread under a question. Most tests start a
 * screen with ScreensDtoM.start, click a tab, row or dialog button and call api.finish(). Then
 * they compare the last body for a path, or count the requests to a path with sent. The details
 * helper registers the replies shared by the details tests. One test builds the screen with an
 * ActivityController instead, so it can destroy it and then check the broadcast.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.assertShows;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.row;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.sent;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** The investment (project) screens. */
@RunWith(RobolectricTestRunner.class)
public class InvestmentScreensTest {

    /**
     * Annabel is long enough to be masked, while the two-letter Bo is shown unchanged.
     */
    private static final String REPLIES = "{\"code\":200,\"data\":{\"list\":["
            + "{\"nickname\":\"Annabel\",\"create_time\":\"05-01\",\"content\":\"worth it\"},"
            + "{\"nickname\":\"Bo\",\"create_time\":\"05-02\",\"content\":\"too slow\"}]}}";

    /**
     * Each test gets its own instance from setUp, and tearDown stops it.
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
    public void replyListShowsTheTopicsRepliesAndPostsOne() {
        api.server.reply("getInvestmentReplyList", REPLIES);
        api.server.reply("getInvestmentDetailsAskReplySubmit", "{\"code\":200,\"msg\":\"posted\"}");
        InvestmentReplyListActivity screen = start(api, InvestmentReplyListActivity.class, "id", "ask7");
        // Annabel is expected as A***l, keeping the first and last letters and masking the rest,
        // while Bo appears as sent.
        assertShows(screen, "A***l", "05-01", "worth it", "Bo", "05-02", "too slow");
        // The question id arrives as the id extra and is sent as ask_id, with page key p set to 1.
        assertEquals("{\"ask_id\":\"ask7\",\"p\":\"1\"}", api.server.last("getInvestmentReplyList").body);

        screen.findViewById(R.id.china_rands_huifu).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_content)).setText("I agree with you");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_send).performClick();
        api.finish();

        // The typed reply text goes under the id key of the body, next to ask_id and user_id.
        assertEquals("{\"ask_id\":\"ask7\",\"user_id\":\"1001\",\"id\":\"I agree with you\"}",
                api.server.last("getInvestmentDetailsAskReplySubmit").body);
        // A posted reply makes the thread reload, giving two list requests.
        assertEquals(2, sent(api, "getInvestmentReplyList"));
    }

    @Test
    public void replyShorterThanFiveCharactersIsNotPosted() {
        api.server.reply("getInvestmentReplyList", REPLIES);
        InvestmentReplyListActivity screen = start(api, InvestmentReplyListActivity.class, "id", "ask7");

        screen.findViewById(R.id.china_rands_huifu).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_content)).setText("ok");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_send).performClick();
        api.finish();

        // The length check shows its prompt toast, and no submit request reaches the server.
        assertEquals("请输入5字以上评论内容", ShadowToast.getTextOfLatestToast());
        assertNull(api.server.last("getInvestmentDetailsAskReplySubmit"));
    }

    @Test
    public void recordDetailsShowTheOrderAndItsLogistics() {
        api.server.reply("getInvestmentOrderDetails", "{\"code\":200,\"data\":{\"info\":"
                + "{\"photo\":\"p.png\",\"title\":\"Tea garden\",\"number\":\"x3\"}}}");
        // The logistics data is an HTML string, which the screen loads into its web view and makes
        // visible.
        api.server.reply("getInvestmentOrderWlList", "{\"code\":200,\"data\":\"<p>shipped</p>\"}");
        InvestmentRecordDetails2Activity screen = start(api, InvestmentRecordDetails2Activity.class, "_id", "o42");

        assertShows(screen, "Tea garden", "x3");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.webView).getVisibility());
        assertEquals("{\"order_id\":\"o42\"}", api.server.last("getInvestmentOrderWlList").body);
    }

    @Test
    public void recordDetailsWithoutLogisticsShowTheServersWord() {
        api.server.reply("getInvestmentOrderDetails", "{\"code\":200,\"data\":{\"info\":{\"title\":\"Tea garden\"}}}");
        // With a code other than 200, the server's msg is shown as text instead.
        api.server.reply("getInvestmentOrderWlList", "{\"code\":300,\"msg\":\"not shipped yet\"}");
        InvestmentRecordDetails2Activity screen = start(api, InvestmentRecordDetails2Activity.class, "_id", "o42");

        assertShows(screen, "Tea garden", "not shipped yet");
    }

    @Test
    public void fixedRecordDetailsOpen() {
        // This details screen needs no reply; the test only checks that its fixed order title is
        // shown.
        assertShows(start(api, InvestmentRecordDetails1Activity.class), "参与项目订单");
    }

    @Test
    public void listShowsTheProjectsAndOpensOneAndTheRecords() {
        // info holds a featured project while list holds the rows; only the list rows are checked
        // below.
        api.server.reply("getInvestmentList", "{\"code\":200,\"data\":{\"info\":{\"goods_id\":\"p0\",\"title\":\"Featured\"},\"list\":["
                + "{\"goods_id\":\"p1\",\"title\":\"Tea garden\",\"all_price\":\"10000\",\"have_price\":\"4000\",\"have_num\":\"12\",\"crowd_time\":\"9 days\"},"
                + "{\"goods_id\":\"p2\",\"title\":\"Orchard\",\"all_price\":\"5000\",\"have_price\":\"500\",\"have_num\":\"3\",\"crowd_time\":\"20 days\"}]}}");
        InvestmentListActivity screen = start(api, InvestmentListActivity.class);
        assertShows(screen, "Tea garden", "10000", "4000", "12", "9 days", "Orchard", "5000", "500", "3", "20 days");
        assertEquals("{\"page\":\"1\",\"user_id\":\"1001\"}", api.server.last("getInvestmentList").body);

        // Row 1 is Orchard, so the details screen gets p2 as its id extra.
        row(screen, R.id.listView, 1).findViewById(R.id.item).performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(InvestmentDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("p2", details.getStringExtra("id"));
        // The right button opens the record list without a server call.
        screen.findViewById(R.id.btn_right).performClick();
        assertEquals(InvestmentRecordListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recordListShowsTheOrdersAndDeletesOne() {
        api.server.reply("getInvestmentRecordList", "{\"code\":200,\"data\":{\"list\":["
                + "{\"order_id\":\"o1\",\"title\":\"Tea garden\",\"create_time\":\"05-01\",\"number\":\"2\",\"need_pay\":\"200\",\"status\":\"1\"},"
                + "{\"order_id\":\"o2\",\"title\":\"Orchard\",\"create_time\":\"05-02\",\"number\":\"1\",\"need_pay\":\"50\",\"status\":\"0\"}]}}");
        api.server.reply("getInvestmentRecordDel", "{\"code\":200,\"msg\":\"deleted\"}");
        InvestmentRecordListActivity screen = start(api, InvestmentRecordListActivity.class);
        // Each row shows its order_id along with the title, time, number and need_pay.
        assertShows(screen, "o1", "Tea garden", "05-01", "2", "200", "o2", "Orchard", "05-02", "1", "50");

        // Deleting row 1 asks for confirmation; confirming sends that row's order_id o2 and then
        // reloads the list.
        row(screen, R.id.listView, 1).findViewById(R.id.tv_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        api.finish();

        assertEquals("{\"id\":\"o2\"}", api.server.last("getInvestmentRecordDel").body);
        assertEquals(2, sent(api, "getInvestmentRecordList"));
    }

    @Test
    public void recordWithoutAGroupOnlySaysSo() {
        // The row has no group information, so the consult button can only report that.
        api.server.reply("getInvestmentRecordList", "{\"code\":200,\"data\":{\"list\":[{\"order_id\":\"o1\",\"title\":\"Tea garden\",\"status\":\"1\"}]}}");
        InvestmentRecordListActivity screen = start(api, InvestmentRecordListActivity.class);

        row(screen, R.id.listView, 0).findViewById(R.id.tv_zixun).performClick();
        api.finish();

        // The no-group toast is shown, and no join request is made.
        assertEquals("该项目暂无群组", ShadowToast.getTextOfLatestToast());
        assertNull(api.server.last("addGroupMember"));
    }

    /**
     * Registers the replies for the plan tab (getInvestmentDetails1) and the question tab
     * (getInvestmentDetails3), then opens project p1. The danjia array holds two price options and
     * user_mation holds the service id.
     */
    private InvestmentDetailsActivity details() {
        api.server.reply("getInvestmentDetails1", "{\"code\":200,\"data\":{\"details\":\"<p>plan</p>\","
                + "\"user_mation\":{\"nickname\":\"Lee\",\"service\":\"s1\"},\"project\":{\"title\":\"Tea garden\",\"all_price\":\"10000\","
                + "\"have_price\":\"4000\",\"have_num\":\"12\",\"crowd_time\":\"9 days\",\"jindu\":\"40\",\"is_pay\":\"1\","
                + "\"danjia\":[{\"id\":\"d1\",\"price\":\"100\"},{\"id\":\"d2\",\"price\":\"500\"}]}}}");
        api.server.reply("getInvestmentDetails3", "{\"code\":200,\"data\":{\"ask_list\":["
                + "{\"ask_id\":\"a1\",\"nickname\":\"Wang\",\"create_time\":\"05-01\",\"ask_c\":\"When is harvest?\",\"reply_count\":\"2\"},"
                + "{\"ask_id\":\"a2\",\"nickname\":\"Zhao\",\"create_time\":\"05-02\",\"ask_c\":\"Is it organic?\",\"reply_count\":\"0\"}]}}");
        return start(api, InvestmentDetailsActivity.class, "id", "p1");
    }

    @Test
    public void detailsShowTheProjectItsQuestionsAndOrderIt() {
        InvestmentDetailsActivity screen = details();
        // jindu 40 is shown with one decimal and a percent sign, as 40.0%.
        assertShows(screen, "Tea garden", "40.0%", "10000", "4000", "12", "9 days", "Lee");
        assertEquals("{\"user_id\":\"1001\",\"_id\":\"p1\"}", api.server.last("getInvestmentDetails1").body);

        // The question tab hides the plan web view and loads page 1 of the questions for goods_id
        // p1.
        screen.findViewById(R.id.ll_3).performClick();
        api.finish();
        assertFalse(screen.findViewById(R.id.body1_wv).isShown());
        assertShows(screen, "When is harvest?", "2", "Is it organic?", "0");
        assertEquals("{\"goods_id\":\"p1\",\"p\":\"1\",\"user_id\":\"1001\"}", api.server.last("getInvestmentDetails3").body);
        // The reply count of question row 0 opens its thread, passing ask_id a1 as the id extra.
        row(screen, R.id.body3_lv, 0).findViewById(R.id.ll_reply_count).performClick();
        assertEquals("a1", shadowOf(screen).getNextStartedActivity().getStringExtra("id"));

        // Going back to the first tab before pressing support; the order screen receives the
        // project id, the service from user_mation, and the danjia list as a serializable extra
        // with both options.
        screen.findViewById(R.id.ll_1).performClick();
        api.finish();
        screen.findViewById(R.id.tv_zhichi).performClick();
        Intent order = shadowOf(screen).getNextStartedActivity();
        assertEquals(InvestmentNewOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("p1", order.getStringExtra("_id"));
        assertEquals("s1", order.getStringExtra("service"));
        assertEquals(2, ((List<?>) order.getSerializableExtra("danjia")).size());
    }

    @Test
    public void detailsSendTheTypedQuestion() {
        api.server.reply("getInvestmentDetailsAskSubmit", "{\"code\":200,\"msg\":\"asked\"}");
        InvestmentDetailsActivity screen = details();
        screen.findViewById(R.id.ll_3).performClick();
        api.finish();

        ((EditText) screen.findViewById(R.id.body3_et_content)).setText("Is it organic?");
        screen.findViewById(R.id.body3_send).performClick();
        api.finish();

        // The question text goes under the id key, with the project id under _id.
        assertEquals("{\"_id\":\"p1\",\"user_id\":\"1001\",\"id\":\"Is it organic?\"}",
                api.server.last("getInvestmentDetailsAskSubmit").body);
        // A sent question reloads the question list, giving two requests.
        assertEquals(2, sent(api, "getInvestmentDetails3"));
    }

    @Test
    public void closedDetailsNoLongerReloadOnTheListsBroadcast() {
        // Built through a controller rather than start so the test can drive the screen through
        // pause, stop and destroy.
        ActivityController<InvestmentDetailsActivity> open = Robolectric.buildActivity(InvestmentDetailsActivity.class,
                ScreensDtoM.intent(InvestmentDetailsActivity.class, "id", "p1")).setup();
        // The 500 reply is registered before finishing, so the screen's first details load fails
        // instead of filling the screen.
        api.server.reply("getInvestmentDetails1", "{\"code\":500,\"msg\":\"later\"}");
        api.finish();
        // The screen is destroyed before the list-update broadcast is sent.
        open.pause().stop().destroy();

        BroadcastManager.getInstance(open.get()).sendBroadcast("INVESTMENTLIST_UPDA");
        api.finish();

        // Only the first load may reach the server; a destroyed screen must not react to the
        // broadcast with a second request.
        assertEquals(1, sent(api, "getInvestmentDetails1"));
    }

    @Test
    public void specialDetailsShowTheTeamStagesAndTheInvitees() {
        api.server.reply("getInvestmentDetails", "{\"code\":200,\"data\":{\"details\":\"<p>plan</p>\"}}");
        // The message key is spelled msessage in this reply.
        api.server.reply("getTGBulidMsg", "{\"code\":200,\"data\":{\"list\":[{\"msessage\":\"Lee joined\"}]}}");
        api.server.reply("getTGTdData", "{\"code\":200,\"data\":{\"zj_time\":\"2024-05\",\"zc\":\"340\",\"yesterday\":\"11\",\"today\":\"3\","
                + "\"tg_price\":\"1.2\",\"next_price\":\"1.5\",\"rs\":\"60\",\"list\":["
                + "{\"time\":\"April\",\"num\":\"100\",\"song_tg\":\"5000\",\"sheng_tg\":\"100\",\"price\":\"1.0\",\"zhi\":\"98\"},"
                + "{\"time\":\"May\",\"num\":\"240\",\"song_tg\":\"2000\",\"sheng_tg\":\"3000\",\"price\":\"1.2\",\"zhi\":\"40\"}]}}");
        api.server.reply("getHeroes", "{\"code\":200,\"data\":{\"invitation\":\"<p>invite</p>\",\"zi_count\":["
                + "{\"user_id\":\"u1\",\"nickname\":\"Zhao\",\"zi_count\":\"40\"},{\"user_id\":\"u2\",\"nickname\":\"Sun\",\"zi_count\":\"12\"}]}}");
        // The special screen sends only the project id as _id, with no user id.
        InvestmentDetailsSpecialActivity screen = start(api, InvestmentDetailsSpecialActivity.class, "id", "p0");
        assertShows(screen, "Lee joined");
        assertEquals("{\"_id\":\"p0\"}", api.server.last("getInvestmentDetails").body);

        screen.findViewById(R.id.ll_2).performClick();
        api.finish();
        assertFalse(screen.findViewById(R.id.body1_wv).isShown());
        // Team figures are wrapped in fixed labels with an up arrow, the time is in parentheses,
        // and each stage row labels its num and song_tg.
        assertShows(screen, "总人数：340↑", "昨日：11↑", "今日：3↑", "(2024-05)",
                "April", "注册人数：100", "已送通股：5000", "May", "注册人数：240", "已送通股：2000");

        screen.findViewById(R.id.ll_3).performClick();
        api.finish();
        assertShows(screen, "Zhao", "ID:u1", "40人", "Sun", "ID:u2", "12人");
        // The invitee tab sends two page counters, page and page2, both starting at 1.
        assertEquals("{\"user_id\":\"1001\",\"page\":\"1\",\"page2\":\"1\"}", api.server.last("getHeroes").body);
    }

    @Test
    public void specialProjectWithoutAGroupOnlySaysSo() {
        // An empty user_mation gives the group button no group to join.
        api.server.reply("getInvestmentDetails", "{\"code\":200,\"data\":{\"details\":\"<p>plan</p>\",\"user_mation\":{}}}");
        InvestmentDetailsSpecialActivity screen = start(api, InvestmentDetailsSpecialActivity.class, "id", "p0");

        screen.findViewById(R.id.ll_group).performClick();
        api.finish();

        assertEquals("该项目暂无群组", ShadowToast.getTextOfLatestToast());
        assertNull(api.server.last("addGroupMember"));
    }

    @Test
    public void failedRecordListShowsTheServersMessage() {
        // No reply is registered for the record list, and the test expects the resulting no-reply
        // message to appear as a toast.
        start(api, InvestmentRecordListActivity.class);
        assertTrue(ShadowToast.showedToast("no reply for getInvestmentRecordList"));
    }
}
