/*
 * Covers the group-joining screens: confirming a join from a group id, answering join requests in
 * a list, and forwarding a scanned code to the friend search. Tests register canned replies, start
 * a screen with ScreensAtoC.start (optionally with one string extra), click, call api.finish(),
 * then check the request body, the toast, the next started activity or whether the screen is
 * finishing.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.assertShows;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.row;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** Joining a group, answering join requests, looking up a scanned friend. */
@RunWith(RobolectricTestRunner.class)
public class GroupJoinScreensTest {

    /**
     * The first request is unanswered (status 0) and the second already agreed (status 2), so each
     * row shows a different state label.
     */
    private static final String REQUESTS = "{\"code\":200,\"data\":{\"info\":["
            + "{\"id\":\"31\",\"message\":\"Ann asks to join\",\"status\":\"0\"},"
            + "{\"id\":\"32\",\"message\":\"Bob asks to join\",\"status\":\"2\"}]}}";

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
    public void addGroupShowsTheGroupAndJoinsIt() {
        api.server.reply("getGroupInfo", "{\"code\":200,\"data\":{\"info\":{\"group_name\":\"Hikers\"}}}");
        api.server.reply("addGroupMember", "{\"code\":200,\"msg\":\"joined\"}");
        // The group id comes in as the group_id extra, and the group's name is fetched for
        // display.
        AddGroupActivity screen = start(api, AddGroupActivity.class, "group_id", "g7");
        assertShows(screen, "Hikers");

        screen.findViewById(R.id.join_sure).performClick();
        api.finish();

        // user_list is a JSON array serialized into a string, so the quotes around 1001 are
        // escaped inside the body.
        assertEquals("{\"user_id\":\"1001\",\"group_id\":\"g7\",\"user_list\":\"[\\\"1001\\\"]\"}",
                api.server.last("addGroupMember").body);
        assertEquals("joined", ShadowToast.getTextOfLatestToast());
        // On success the server's msg is toasted and the screen closes.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRefusedJoinKeepsTheScreenForAnotherTry() {
        api.server.reply("getGroupInfo", "{\"code\":200,\"data\":{\"info\":{\"group_name\":\"Hikers\"}}}");
        // A 403 with a message stands for a refusal; the screen must show the message and stay
        // open.
        api.server.reply("addGroupMember", "{\"code\":403,\"msg\":\"group is full\"}");
        AddGroupActivity screen = start(api, AddGroupActivity.class, "group_id", "g7");

        screen.findViewById(R.id.join_sure).performClick();
        api.finish();

        assertEquals("group is full", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aScannedCodeIsLookedUpAsAPhone() {
        // The scanned text arrives as the result extra and is forwarded unchanged as the phone
        // extra to the friend search, with no server call.
        CaptureShowActivity screen = start(api, CaptureShowActivity.class, "result", "13900001111");

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchFriendActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13900001111", next.getStringExtra("phone"));
    }

    @Test
    public void addGroupListShowsTheRequestsWithTheirState() {
        api.server.reply("getAddGroupList", REQUESTS);

        // Status 0 shows 同意 and status 2 shows 已同意; the list is requested as page 1.
        assertShows(start(api, AddGroupListActivity.class), "Ann asks to join", "同意", "Bob asks to join", "已同意");
        assertEquals("{\"user_id\":\"1001\",\"page\":\"1\"}", api.server.last("getAddGroupList").body);
    }

    @Test
    public void agreeingSendsTheRequestIdAndReloadsTheList() {
        api.server.reply("getAddGroupList", REQUESTS);
        api.server.reply("agreeAddGroup", "{\"code\":200,\"msg\":\"agreed\"}");
        AddGroupListActivity screen = start(api, AddGroupListActivity.class);

        // Row 0 is request 31; agreeing sends its id with status 2, and the list is then fetched
        // again.
        row(screen, R.id.listview, 0).findViewById(R.id.ship_state).performClick();
        api.finish();

        assertEquals("{\"user_id\":\"1001\",\"id\":\"31\",\"status\":\"2\"}", api.server.last("agreeAddGroup").body);
        assertEquals(2, api.server.requests().stream().filter(r -> r.path.equals("getAddGroupList")).count());
    }

    @Test
    public void anAcceptedRequestIsNotAnsweredAgain() {
        api.server.reply("getAddGroupList", REQUESTS);
        // This reply is not JSON, so the agree call gets no success answer.
        api.server.reply("agreeAddGroup", "busy");
        AddGroupListActivity screen = start(api, AddGroupListActivity.class);
        android.view.View request = row(screen, R.id.listview, 0);

        // Both clicks hit the same row view, so any state the first click leaves on it applies to
        // the second.
        request.findViewById(R.id.ship_state).performClick();
        api.finish();
        request.findViewById(R.id.ship_state).performClick();
        api.finish();

        // Even without a success reply, the second click must not send another agree request.
        assertEquals(1, api.server.requests().stream().filter(r -> r.path.equals("agreeAddGroup")).count());
        // The row's second state button must be hidden after the first answer.
        assertEquals(android.view.View.GONE, request.findViewById(R.id.ship_state2).getVisibility());
    }
}
