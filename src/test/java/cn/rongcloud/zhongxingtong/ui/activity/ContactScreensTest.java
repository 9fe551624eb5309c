/*
 * Drives the contact-related screens against canned server replies and checks both what each
 * screen shows and the request bodies it sends. The screens covered are the customer service list
 * with its hotline, the official group list, the inviter search with its claim dialog, and the
 * assistance drive. Every test follows the same pattern. It registers replies per API path, starts
 * the screen through ScreensAtoC.start, then clicks views. After each click it calls api.finish()
 * before reading api.server.last or counting api.server.requests(). The user id 1001 seen in every
 * body is the one the test support signs in with.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.assertShows;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.row;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

/** Contact screens: customer service and official groups, the inviter search, the assistance drive. */
@RunWith(RobolectricTestRunner.class)
public class ContactScreensTest {

    /**
     * Each test gets its own instance from setUp, and tearDown stops it, so replies and recorded
     * requests are not shared between tests.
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
    public void contactUsShowsTheServiceStaffAndDialsTheHotline() {
        // Two staff rows plus the hours and hotline fields; every field value is distinct so each
        // one can be found on screen by its text.
        api.server.reply("getCustomerServiceList", "{\"code\":200,\"data\":{\"start_time\":\"09:00\",\"end_time\":\"18:00\","
                + "\"online_phone\":\"400-100\",\"list\":["
                + "{\"nickname\":\"Mia\",\"bumen\":\"Orders\",\"mobile\":\"139001\"},"
                + "{\"nickname\":\"Tom\",\"bumen\":\"Refunds\",\"mobile\":\"139002\"}]}}");
        ContactUsActivity screen = start(api, ContactUsActivity.class);
        assertShows(screen, "Mia", "Orders", "139001", "Tom", "Refunds", "139002");
        // The start and end times are shown joined by a dash, so 09:00 and 18:00 appear as
        // 09:00-18:00.
        assertShows(screen, "09:00-18:00");

        // The hotline click starts a dial intent directly, with no server call, so no api.finish()
        // is needed before reading the next started activity.
        screen.findViewById(R.id.ll_tel).performClick();

        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number comes from online_phone, prefixed with the tel: scheme.
        assertEquals("tel:400-100", dial.getDataString());
    }

    @Test
    public void joiningAnOfficialGroupOpensItsChat() {
        // An empty service list gives the screen's start-up load a reply while the test works on
        // the groups tab.
        api.server.reply("getCustomerServiceList", "{\"code\":200,\"data\":{\"list\":[]}}");
        api.server.reply("getGuanGroupList", "{\"code\":200,\"data\":{\"list\":["
                + "{\"group_id\":\"zxt-g1\",\"group_name\":\"Buyers\"},{\"group_id\":\"zxt-g2\",\"group_name\":\"Sellers\"}]}}");
        api.server.reply("addGroupMember", "{\"code\":200,\"msg\":\"welcome\"}");
        ContactUsActivity screen = start(api, ContactUsActivity.class);
        // Switching to the groups tab is what fetches getGuanGroupList, so the rows exist only
        // after this click and the following finish.
        screen.findViewById(R.id.ll_2).performClick();
        api.finish();
        assertShows(screen, "Buyers", "Sellers");

        // Row index 1 is the second group, so the join must carry zxt-g2, not the first group's
        // id.
        row(screen, R.id.listView2, 1).findViewById(R.id.item).performClick();
        api.finish();

        // user_list is a JSON array serialized into a string inside the JSON body, hence the
        // escaped quotes around 1001.
        assertEquals("{\"user_id\":\"1001\",\"group_id\":\"zxt-g2\",\"user_list\":\"[\\\"1001\\\"]\"}",
                api.server.last("addGroupMember").body);
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        // The chat is opened through a VIEW intent whose URI carries the group id as the targetId
        // query parameter.
        assertEquals("zxt-g2", chat.getData().getQueryParameter("targetId"));
    }

    @Test
    public void inviterSearchRunsOnAnElevenDigitNumberAndSendsTheClaim() {
        api.server.reply("getClaimCenterFuidList", "{\"code\":200,\"data\":{\"list\":["
                + "{\"user_id\":\"3001\",\"nickname\":\"Ann\"},{\"user_id\":\"3002\",\"nickname\":\"Bob\"}]}}");
        api.server.reply("getClaimCenterFuidSearchList", "{\"code\":200,\"data\":{\"list\":[{\"user_id\":\"3009\",\"nickname\":\"Zed\"}]}}");
        api.server.reply("shenClaimCenterFuid", "{\"code\":200,\"msg\":\"sent\"}");
        ClaimCenterListFuidActivity screen = start(api, ClaimCenterListFuidActivity.class);
        assertShows(screen, "Ann", "Bob");
        EditText search = screen.findViewById(R.id.et_content);

        // A seven-digit number must not trigger a search; the null result from last() shows no
        // request reached the server.
        search.setText("1380000");
        api.finish();
        assertNull(api.server.last("getClaimCenterFuidSearchList"));
        // With eleven digits the search is sent, and its single hit Zed replaces the initial Ann
        // and Bob list.
        search.setText("13800001111");
        api.finish();
        assertShows(screen, "Zed");

        // Row 0 is now Zed (3009); clicking it opens a dialog whose text field supplies the claim
        // message.
        row(screen, R.id.listView, 0).findViewById(R.id.item).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_content)).setText("I am your neighbour");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        api.finish();

        assertEquals("{\"user_id\":\"1001\",\"search\":\"13800001111\"}", api.server.last("getClaimCenterFuidSearchList").body);
        // user_id is the person being claimed (the search hit), while user_id2 is the signed-in
        // user.
        assertEquals("{\"user_id\":\"3009\",\"user_id2\":\"1001\",\"content\":\"I am your neighbour\"}",
                api.server.last("shenClaimCenterFuid").body);
        // The server's msg is shown as the toast on success.
        assertEquals("sent", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void assistanceShowsTheDriveAndJoinsIt() {
        api.server.reply("getAssistanceDetails", "{\"code\":200,\"data\":{\"info\":{\"end_time\":\"3天\","
                + "\"ass_count\":\"12\",\"bless\":\"4\",\"explain\":\"<p>rules</p>\",\"is_zhu\":\"0\"}}}");
        api.server.reply("getAssistanceAssList", "{\"code\":200,\"data\":{\"list\":["
                + "{\"nickname\":\"Ann\",\"help_integral\":\"5\",\"user_id\":\"2001\"},"
                + "{\"nickname\":\"Bob\",\"help_integral\":\"3\",\"user_id\":\"2002\"}]}}");
        api.server.reply("getAssistanceSubmit", "{\"code\":200}");
        AssistanceActivity screen = start(api, AssistanceActivity.class);
        // Each ranked row gets a NO. prefix from its position, the score suffix after
        // help_integral, and an ID: prefix before user_id.
        assertShows(screen, "NO.1", "Ann", "5分", "ID:2001", "NO.2", "Bob", "3分", "ID:2002");
        // end_time, ass_count and bless are shown as sent.
        assertShows(screen, "3天", "12", "4");

        // Joining submits, and on success the screen fetches the details again, which the count of
        // two details requests below confirms.
        screen.findViewById(R.id.tv_ass).performClick();
        api.finish();

        assertEquals("{\"user_id\":\"1001\"}", api.server.last("getAssistanceSubmit").body);
        assertEquals(2, api.server.requests().stream().filter(r -> r.path.equals("getAssistanceDetails")).count());
    }

    @Test
    public void aRefusedJoinCanBeTriedAgain() {
        api.server.reply("getAssistanceDetails", "{\"code\":200,\"data\":{\"info\":{\"explain\":\"\",\"is_zhu\":\"0\"}}}");
        // A 500 reply with a message stands for a refused join.
        api.server.reply("getAssistanceSubmit", "{\"code\":500,\"msg\":\"busy\"}");
        AssistanceActivity screen = start(api, AssistanceActivity.class);
        screen.findViewById(R.id.tv_ass).performClick();
        api.finish();
        // After the refusal the join button must still be enabled, so the user can press it again.
        assertTrue(screen.findViewById(R.id.tv_ass).isEnabled());
    }

    @Test
    public void assistanceBlessingIsSentAndTheListReloads() {
        // is_zhu is 1 here, unlike the join tests that use 0.
        api.server.reply("getAssistanceDetails", "{\"code\":200,\"data\":{\"info\":{\"explain\":\"\",\"is_zhu\":\"1\"}}}");
        api.server.reply("getAssistanceAssList", "{\"code\":200,\"data\":{\"list\":[]}}");
        api.server.reply("getAssistanceBlessingList", "{\"code\":200,\"data\":{\"list\":["
                + "{\"nickname\":\"Ann\",\"code\":\"A1\",\"content\":\"good luck\",\"create_time\":\"05-01\"},"
                + "{\"nickname\":\"Bob\",\"code\":\"B2\",\"content\":\"well done\",\"create_time\":\"05-02\"}]}}");
        api.server.reply("sendAssComment", "{\"code\":200}");
        AssistanceActivity screen = start(api, AssistanceActivity.class);
        // The blessing tab loads getAssistanceBlessingList; its rows prefix code with the
        // prize-code label.
        screen.findViewById(R.id.ll_2).performClick();
        api.finish();
        assertShows(screen, "兑奖码：A1", "Ann", "good luck", "兑奖码：B2", "Bob", "well done");

        // The reply button opens a dialog; its text field and send button are reached through the
        // latest dialog.
        screen.findViewById(R.id.china_rands_huifu).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_content)).setText("keep going");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_send).performClick();
        api.finish();

        assertEquals("{\"user_id\":\"1001\",\"content\":\"keep going\"}", api.server.last("sendAssComment").body);
        // A successful send reloads the blessing list, giving two requests in total.
        assertEquals(2, api.server.requests().stream().filter(r -> r.path.equals("getAssistanceBlessingList")).count());
    }
}
