/*
 * Tests the saved-items screen against canned replies registered in setUp for both tests: a sender
 * profile and a two-item list with a text item and a file item. One test taps the text item and
 * confirms, then reads the instant-messaging client's store to see the text resent into the
 * private conversation named by the targetId extra. The other long-presses the file item, confirms
 * deletion, and counts list requests to prove the screen reloaded.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.assertShows;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.row;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** The saved items, resent into a conversation. */
@RunWith(RobolectricTestRunner.class)
public class CollectionListScreenTest {

    private ApiTestSupport api;

    @Before
    public void setUp() throws Exception {
        api = ApiTestSupport.start();
        api.server.reply("getUserInfoById", "{\"code\":200,\"data\":{\"info\":{\"face\":\"\",\"nickname\":\"Kim\"}}}");
        // Item c1 has type "1" with plain text; c2 has type "4" with a file name. Row 0 is the
        // text item, row 1 the file item.
        api.server.reply("getCollectionList", "{\"code\":200,\"data\":{\"list\":["
                + "{\"id\":\"c1\",\"type\":\"1\",\"content\":\"see you at noon\",\"nickname\":\"Ann\",\"addtime\":\"05-01\"},"
                + "{\"id\":\"c2\",\"type\":\"4\",\"content\":\"plan.pdf\",\"nickname\":\"Bob\",\"addtime\":\"05-02\"}]}}");
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void aSavedTextIsResentIntoTheConversation() {
        CollectionListActivity screen = start(api, CollectionListActivity.class, "targetId", "collect-2002");
        assertShows(screen, "see you at noon", "Ann", "05-01", "plan.pdf", "Bob", "05-02");
        assertEquals("{\"target_id\":\"collect-2002\"}", api.server.last("getUserInfoById").body);

        // A tap on the text row asks for confirmation; dialog_yes resends the content.
        row(screen, R.id.listView, 0).findViewById(R.id.item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        api.finish();

        // The resent message is stored under the PRIVATE conversation whose target is the targetId
        // extra, not under the item's author.
        List<Message> sent = RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, "collect-2002");
        assertEquals("see you at noon", ((TextMessage) sent.get(0).getContent()).getContent());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aLongPressDeletesTheItemAndReloads() {
        CollectionListActivity screen = start(api, CollectionListActivity.class, "targetId", "collect-2003");
        // Registered after opening: the delete request is made only after the long press below.
        api.server.reply("getCollectionDel", "{\"code\":200}");

        // Long press on row 1 targets item c2 for deletion, confirmed by the dialog.
        row(screen, R.id.listView, 1).findViewById(R.id.item).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        api.finish();

        assertEquals("{\"id\":\"c2\",\"user_id\":\"1001\"}", api.server.last("getCollectionDel").body);
        // Two list requests: the load on open plus the reload after a successful delete.
        assertEquals(2, api.server.requests().stream().filter(r -> r.path.equals("getCollectionList")).count());
    }
}
