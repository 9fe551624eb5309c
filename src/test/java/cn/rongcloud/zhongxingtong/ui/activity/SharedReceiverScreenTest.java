/*
 * Drives three share paths end to end under Robolectric. A screen's share button starts a chooser,
 * and the intent wrapped in that chooser opens SharedReceiverActivity. A tap there starts the
 * friend, group or label picker, and confirming a picker row sends a RichContentMessage card
 * through RongIMClient. handOn and send carry each test through that chain in order, and lastCard
 * reads back the newest message of one conversation. Replies for each request are scripted with
 * api.server.reply before the step that sends it, and a fresh ApiTestSupport is started before and
 * stopped after every test.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.open;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.row;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Message;
import io.rong.message.RichContentMessage;

/** A screen's share reaches the app's share receiver, which hands it to the friend, group or label picker; the chat gets the item as a card. */
@RunWith(RobolectricTestRunner.class)
public class SharedReceiverScreenTest {

    /**
     * Picker data shared by the friend and group tests: two friends and two groups, listed in this
     * order. Row index 1 of the friend list is therefore sr-f2, and row 0 of the group list is
     * sr-g1, the targets the assertions read back.
     */
    private static final String FRIENDS_AND_GROUPS = "{\"code\":200,\"data\":{"
            + "\"friend\":[{\"user_id\":\"sr-f1\",\"nickname\":\"Lee\"},{\"user_id\":\"sr-f2\",\"nickname\":\"Wang\"}],"
            + "\"group\":[{\"group_id\":\"sr-g1\",\"group_name\":\"Tea lovers\"},{\"group_id\":\"sr-g2\",\"group_name\":\"Runners\"}]}}";

    private ApiTestSupport api;
    /**
     * Set by handOn so each test can check at the end that the receiver finished once the card
     * went out.
     */
    private SharedReceiverActivity receiver;

    @Before
    public void setUp() throws Exception {
        // Started anew for each test so scripted replies and recorded requests never carry over
        // between tests; tearDown stops it.
        api = ApiTestSupport.start();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    /** Opens the receiver with the share the caller started (through its chooser), taps the choice and opens the picker it starts. */
    private <T extends Activity> T handOn(Activity caller, int choice, Class<T> picker) {
        // The caller's next started activity is the chooser, and the share itself rides inside it
        // under EXTRA_INTENT. That inner intent is what the receiver must be built with, so the
        // extras it reads are the caller's own.
        Intent share = shadowOf(caller).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // setup() runs the receiver through create, start and resume, so its choice views exist
        // before the click below.
        receiver = Robolectric.buildActivity(SharedReceiverActivity.class, share).setup().get();
        receiver.findViewById(choice).performClick();
        Intent next = shadowOf(receiver).getNextStartedActivity();
        // Fails early with both class names if the choice started a different screen than the
        // picker the test expects.
        assertEquals(picker.getName(), next.getComponent().getClassName());
        // The picker is built from the intent the receiver started, against the same api, so the
        // reply for the picker's list has to be scripted before handOn is called, as each test
        // does.
        return open(api, picker, next);
    }

    /** Taps the picker's row and confirms the share dialog. */
    private void send(Activity picker, int index) {
        // Rows count from 0 in the order the server listed them; tapping a row's item view raises
        // the share dialog.
        row(picker, R.id.listView, index).findViewById(R.id.item).performClick();
        // The share dialog is the latest alert dialog, and clicking its share_ok view sends the
        // card.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.share_ok).performClick();
        // Runs the queued main-looper work, so the send and the receiver's finishing have both
        // happened before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RichContentMessage lastCard(ConversationType type, String targetId) {
        List<Message> sent = RongIMClient.getInstance().getMessages(type, targetId);
        // Takes the last message of the conversation as the newest card. get throws if nothing was
        // sent, and the cast fails if that message is not rich content.
        return (RichContentMessage) sent.get(sent.size() - 1).getContent();
    }

    @Test
    public void friendGetsTheMayCampaign() {
        // The campaign reply supplies title, content and img, which reappear as the card's title,
        // content, image URL and inside its extra.
        api.server.reply("getMayActList", "{\"code\":200,\"data\":{\"img\":\"http://img/may.png\",\"title\":\"May sale\",\"content\":\"Tea for less\","
                + "\"list\":[{\"goods_id\":\"71\",\"shop_id\":\"48\",\"photo\":\"a.png\"}]}}");
        MayActListActivity caller = start(api, MayActListActivity.class);
        caller.findViewById(R.id.tv_right_share).performClick();
        api.server.reply("getFrendsGroupList", FRIENDS_AND_GROUPS);
        // Friend choice. Picker rows follow the friend array, so index 1, picked below, is sr-f2.
        ForwardAndShareMyFriendActivity picker = handOn(caller, R.id.tv_share_friend, ForwardAndShareMyFriendActivity.class);

        send(picker, 1);

        RichContentMessage card = lastCard(ConversationType.PRIVATE, "sr-f2");
        assertEquals("May sale", card.getTitle());
        assertEquals("Tea for less", card.getContent());
        assertEquals("http://img/may.png", card.getImgUrl());
        // The card URL is a fixed share address; the campaign reply has no field for it.
        assertEquals("https://share.example", card.getUrl());
        // The extra is a JSON string: my_type names the kind of share, followed by title, content
        // and face from the campaign. The slashes in face are written escaped as \/.
        assertEquals("{\"my_type\":\"SHARE_MAYACT_LIST\",\"title\":\"May sale\",\"content\":\"Tea for less\",\"face\":\"http:\\/\\/img\\/may.png\"}", card.getExtra());
        assertTrue(receiver.isFinishing());
    }

    @Test
    public void groupGetsTheServiceDesk() {
        // The title extra passed here becomes the card's title.
        WebKefuActivity caller = start(api, WebKefuActivity.class, "title", "在线客服");
        caller.findViewById(R.id.text_right).performClick();
        api.server.reply("getFrendsGroupList", FRIENDS_AND_GROUPS);
        ForwardAndShareMyGroupActivity picker = handOn(caller, R.id.tv_share_group, ForwardAndShareMyGroupActivity.class);

        send(picker, 0);

        // Group shares go out as GROUP conversations; row 0 is sr-g1, the first entry of the group
        // array.
        RichContentMessage card = lastCard(ConversationType.GROUP, "sr-g1");
        assertEquals("在线客服", card.getTitle());
        assertEquals("https://share-portal.example", card.getUrl());
        // Only the start of the extra is checked, so fields after my_type may change without
        // failing this test.
        assertTrue(card.getExtra().startsWith("{\"my_type\":\"SHARE_KEFU_ONLINE\""));
        assertTrue(receiver.isFinishing());
    }

    @Test
    public void eachLabelMemberGetsTheLesson() {
        // The extras the lesson screen reads: fx_url becomes the card URL, img_url the image, and
        // id the _id inside the extra.
        WebZxClassActivity caller = start(api, WebZxClassActivity.class, "content", "http://class/7", "fx_url", "http://share/7",
                "title", "Tea craft", "introduction", "Brewing basics", "img_url", "http://img/7.png", "id", "7");
        caller.findViewById(R.id.text_right).performClick();
        // The share button opens a dialog of targets, and ll_zxt is the entry whose tap starts the
        // chooser toward the receiver.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_zxt).performClick();
        // Label l1 lists two members in user_arr and l2 one, so picking row 0 has to reach exactly
        // sr-u1 and sr-u2.
        api.server.reply("getLabelList", "{\"code\":200,\"data\":{\"list\":["
                + "{\"id\":\"l1\",\"name\":\"Family\",\"num\":\"2\",\"user_arr\":\"sr-u1,sr-u2\"},{\"id\":\"l2\",\"name\":\"Work\",\"num\":\"1\",\"user_arr\":\"sr-u3\"}]}}");
        ForwardAndShareMyLabelActivity picker = handOn(caller, R.id.tv_share_label, ForwardAndShareMyLabelActivity.class);

        send(picker, 0);

        // A label share sends one private card to each member in user_arr, each with the same
        // content.
        for (String member : new String[] {"sr-u1", "sr-u2"}) {
            RichContentMessage card = lastCard(ConversationType.PRIVATE, member);
            assertEquals("Tea craft", card.getTitle());
            assertEquals("http://img/7.png", card.getImgUrl());
            assertEquals("http://share/7", card.getUrl());
            assertTrue(card.getExtra().contains("\"_id\":\"7\""));
        }
        // The member of the label that was not picked receives nothing.
        assertEquals(0, RongIMClient.getInstance().getMessages(ConversationType.PRIVATE, "sr-u3").size());
        assertTrue(receiver.isFinishing());
    }

    @Test
    public void aLessonWithoutAPictureStillReachesTheShareReceiver() {
        // The same extras as the lesson test minus img_url, to show the share intent is still
        // built without a picture.
        WebZxClassActivity caller = start(api, WebZxClassActivity.class, "content", "http://class/7", "fx_url", "http://share/7",
                "title", "Tea craft", "introduction", "Brewing basics", "id", "7");
        caller.findViewById(R.id.text_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_zxt).performClick();
        // Unwraps the chooser as handOn does, but stops at the inner intent instead of opening the
        // receiver.
        Intent share = shadowOf(caller).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(SharedReceiverActivity.class.getName(), share.getComponent().getClassName());
        // my_type tells the receiver which kind of share it holds, and the title rides along as a
        // plain extra.
        assertEquals("SHARE_ZXCLASS", share.getStringExtra("my_type"));
        assertEquals("Tea craft", share.getStringExtra("title"));
    }
}
