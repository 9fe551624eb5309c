/*
 * Tests the friend, group and label pickers that forward chat messages or share a card through the
 * instant-messaging client. Each screen is opened with a prepared intent. Forward mode is type 1,
 * with a parcelable list of text messages under "data"; share mode is type 2, with the card's
 * fields as extras. After a row tap, the tests read the client's message store for the chosen
 * target, the latest toast, and whether the screen finished. A failed list reply must hide the
 * list and show the no-data view.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.assertShows;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.intent;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.open;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Message;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;

/** The forward and share pickers: a friend, a group or a label's members receive the messages or the card. */
@RunWith(RobolectricTestRunner.class)
public class ForwardAndShareScreensTest {

    /**
     * One reply for both pickers: the friend screen lists the "friend" array, the group screen the
     * "group" array.
     */
    private static final String FRIENDS_AND_GROUPS = "{\"code\":200,\"data\":{"
            + "\"friend\":[{\"user_id\":\"fs-f1\",\"nickname\":\"Lee\"},{\"user_id\":\"fs-f2\",\"nickname\":\"Wang\"}],"
            + "\"group\":[{\"group_id\":\"fs-g1\",\"group_name\":\"Tea lovers\"},{\"group_id\":\"fs-g2\",\"group_name\":\"Runners\"}]}}";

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
     * Builds a forward-mode intent. Each text becomes one PRIVATE TextMessage from "fs-origin",
     * kept in argument order.
     */
    private static Intent forward(Class<? extends Activity> screen, String... texts) {
        ArrayList<Message> messages = new ArrayList<>();
        for (String text : texts) {
            messages.add(Message.obtain("fs-origin", ConversationType.PRIVATE, TextMessage.obtain(text)));
        }
        return intent(screen, "type", 1).putParcelableArrayListExtra("data", messages);
    }

    @Test
    public void friendReceivesTheSharedCardWithItsGoods() {
        api.server.reply("getFrendsGroupList", FRIENDS_AND_GROUPS);
        // Share mode: the card's title, description, link, source and the my_type/shop_id/goods_id
        // extras describe the shared goods.
        ForwardAndShareMyFriendActivity screen = open(api, ForwardAndShareMyFriendActivity.class,
                intent(ForwardAndShareMyFriendActivity.class, "type", 2, "titleString", "Green tea", "description", "Fresh leaves",
                        "finalUri", "http://shop/9", "fromString", "Shop", "my_type", "SHARE_SHOP_DETAILS", "shop_id", "s3", "goods_id", "g9"));
        assertShows(screen, "Lee", "Wang");
        // Only the page field is checked, so other fields of this body may change without breaking
        // the test.
        assertTrue(api.server.last("getFrendsGroupList").body.contains("\"page\":\"1\""));

        row(screen, R.id.listView, 1).findViewById(R.id.item).performClick();
        // Sharing a card waits for share_ok in an alert dialog; the forward taps below send at
        // once.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.share_ok).performClick();

        List<Message> sent = RongIMClient.getInstance().getMessages(ConversationType.PRIVATE, "fs-f2");
        // Reads the last message stored for fs-f2 (row 1, Wang), the one this share sent.
        RichContentMessage card = (RichContentMessage) sent.get(sent.size() - 1).getContent();
        assertEquals("Green tea", card.getTitle());
        assertEquals("Fresh leaves", card.getContent());
        // The extra is JSON built from my_type, shop_id and goods_id in that order; the title and
        // description become the card's title and content.
        assertEquals("{\"my_type\":\"SHARE_SHOP_DETAILS\",\"shop_id\":\"s3\",\"goods_id\":\"g9\"}", card.getExtra());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void groupReceivesTheForwardedMessages() {
        api.server.reply("getFrendsGroupList", FRIENDS_AND_GROUPS);
        ForwardAndShareMyGroupActivity screen = open(api, ForwardAndShareMyGroupActivity.class,
                forward(ForwardAndShareMyGroupActivity.class, "first", "second"));
        assertShows(screen, "Tea lovers", "Runners");

        row(screen, R.id.listView, 0).findViewById(R.id.item).performClick();

        // Tapping group row 0 sends both forwarded messages to fs-g1 in their original order, so
        // "second" is at index 1.
        List<Message> sent = RongIMClient.getInstance().getMessages(ConversationType.GROUP, "fs-g1");
        assertEquals(2, sent.size());
        assertEquals("second", ((TextMessage) sent.get(1).getContent()).getContent());
        assertEquals("转发成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachMemberOfTheLabelReceivesTheForwardedMessage() {
        // user_arr is a comma-separated list of member ids; num is shown as given.
        api.server.reply("getLabelList", "{\"code\":200,\"data\":{\"list\":["
                + "{\"id\":\"l1\",\"name\":\"Family\",\"num\":\"2\",\"user_arr\":\"fs-u1,fs-u2\"},"
                + "{\"id\":\"l2\",\"name\":\"Work\",\"num\":\"1\",\"user_arr\":\"fs-u3\"}]}}");
        ForwardAndShareMyLabelActivity screen = open(api, ForwardAndShareMyLabelActivity.class,
                forward(ForwardAndShareMyLabelActivity.class, "hello"));
        assertShows(screen, "Family", "2", "Work", "1");

        // Tapping Family sends the message once to each id in "fs-u1,fs-u2". The Work member fs-u3
        // gets nothing, and the screen closes.
        row(screen, R.id.listView, 0).findViewById(R.id.item).performClick();

        assertEquals(1, RongIMClient.getInstance().getMessages(ConversationType.PRIVATE, "fs-u1").size());
        assertEquals(1, RongIMClient.getInstance().getMessages(ConversationType.PRIVATE, "fs-u2").size());
        assertEquals(0, RongIMClient.getInstance().getMessages(ConversationType.PRIVATE, "fs-u3").size());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void failedFriendListShowsTheServersWord() {
        // A code 500 reply: its msg "busy" is toasted.
        api.server.reply("getFrendsGroupList", "{\"code\":500,\"msg\":\"busy\"}");
        ForwardAndShareMyFriendActivity screen = open(api, ForwardAndShareMyFriendActivity.class,
                forward(ForwardAndShareMyFriendActivity.class, "hello"));

        // On failure the refresh layout holding the list is GONE and tv_nodata is VISIBLE.
        assertEquals(View.GONE, screen.findViewById(R.id.swipeRefreshLayout).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_nodata).getVisibility());
        assertEquals("busy", ShadowToast.getTextOfLatestToast());
    }
}
