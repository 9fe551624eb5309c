package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.assertShows;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.sent;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** The investment (project) screens. */
@RunWith(RobolectricTestRunner.class)
public class InvestmentScreensTest {

    private static final String REPLIES = "{\"code\":200,\"data\":{\"list\":["
            + "{\"nickname\":\"Annabel\",\"create_time\":\"05-01\",\"content\":\"worth it\"},"
            + "{\"nickname\":\"Bo\",\"create_time\":\"05-02\",\"content\":\"too slow\"}]}}";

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
        assertShows(screen, "A***l", "05-01", "worth it", "Bo", "05-02", "too slow");
        assertEquals("{\"ask_id\":\"ask7\",\"p\":\"1\"}", api.server.last("getInvestmentReplyList").body);

        screen.findViewById(R.id.china_rands_huifu).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_content)).setText("I agree with you");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_send).performClick();
        api.finish();

        assertEquals("{\"ask_id\":\"ask7\",\"user_id\":\"1001\",\"id\":\"I agree with you\"}",
                api.server.last("getInvestmentDetailsAskReplySubmit").body);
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

        assertEquals("请输入5字以上评论内容", ShadowToast.getTextOfLatestToast());
        assertNull(api.server.last("getInvestmentDetailsAskReplySubmit"));
    }

    @Test
    public void recordDetailsShowTheOrderAndItsLogistics() {
        api.server.reply("getInvestmentOrderDetails", "{\"code\":200,\"data\":{\"info\":"
                + "{\"photo\":\"p.png\",\"title\":\"Tea garden\",\"number\":\"x3\"}}}");
        api.server.reply("getInvestmentOrderWlList", "{\"code\":200,\"data\":\"<p>shipped</p>\"}");
        InvestmentRecordDetails2Activity screen = start(api, InvestmentRecordDetails2Activity.class, "_id", "o42");

        assertShows(screen, "Tea garden", "x3");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.webView).getVisibility());
        assertEquals("{\"order_id\":\"o42\"}", api.server.last("getInvestmentOrderWlList").body);
    }

    @Test
    public void recordDetailsWithoutLogisticsShowTheServersWord() {
        api.server.reply("getInvestmentOrderDetails", "{\"code\":200,\"data\":{\"info\":{\"title\":\"Tea garden\"}}}");
        api.server.reply("getInvestmentOrderWlList", "{\"code\":300,\"msg\":\"not shipped yet\"}");
        InvestmentRecordDetails2Activity screen = start(api, InvestmentRecordDetails2Activity.class, "_id", "o42");

        assertShows(screen, "Tea garden", "not shipped yet");
    }

    @Test
    public void fixedRecordDetailsOpen() {
        assertShows(start(api, InvestmentRecordDetails1Activity.class), "参与项目订单");
    }
}
