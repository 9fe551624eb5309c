package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.assertShows;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.row;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;
import io.rong.imkit.fragment.ConversationFragment;

/** The class screens: the lesson list with its tabs and banner, the discussion room and a video lesson. */
@RunWith(RobolectricTestRunner.class)
public class ZxClassScreensTest {

    /**
     * Two lessons. Only the first has fx_url, and their click counts of 40 and 3 feed the "阅" view
     * labels.
     */
    private static final String LESSONS = "{\"code\":200,\"data\":{\"msg\":\"本周课程\",\"face\":\"http://localhost/face.png\",\"list\":["
            + "{\"id\":\"7\",\"title\":\"Tea basics\",\"url\":\"http://localhost/v/7\",\"fx_url\":\"http://localhost/s/7\",\"click\":\"40\",\"ctime\":\"2021-01-02\"},"
            + "{\"id\":\"8\",\"title\":\"Silk routes\",\"url\":\"http://localhost/v/8\",\"click\":\"3\",\"ctime\":\"2021-01-03\"}]}}";
    /**
     * Two banners. Only the first has link_url, so only that one has a page to open.
     */
    private static final String BANNERS = "{\"code\":200,\"data\":{\"list\":["
            + "{\"photo\":\"http://localhost/b1.png\",\"title\":\"Spring term\",\"link_url\":\"http://localhost/term\"},"
            + "{\"photo\":\"http://localhost/b2.png\",\"title\":\"Open day\"}]}}";

    private ApiTestSupport api;

    @Before
    public void setUp() throws Exception {
        // start declares checked exceptions, which is why setUp is declared to throw Exception.
        api = ApiTestSupport.start();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    /**
     * Parses the latest body recorded for the path. api.server.last gives null when nothing was
     * sent, so this then fails with a NullPointerException instead of returning null.
     */
    private JSONObject sent(String path) {
        return JSON.parseObject(api.server.last(path).body);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The shown text view with the text. */
    private static View find(View view, String text) {
        // Matches only an exact, currently shown TextView. Hidden copies of the same text are
        // skipped, and contentEquals also compares styled text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        // The loop condition rechecks the type, so a leaf view skips the loop and the search goes
        // depth-first in child order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view or its nearest parent that takes clicks. */
    private static View clickable(View view) {
        // Climbs until a view with a click listener. This assumes one exists above the text;
        // otherwise the walk leaves the view tree and fails.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void lessonListShowsEachTabsLessonsAndOpensALesson() {
        // reply returns the server, so both replies are queued before the screen starts.
        api.server.reply("getZxClassData", LESSONS).reply("getZxClassAdv", BANNERS);
        ZxClassActivity screen = start(api, ZxClassActivity.class);

        // The first load asks for tab type 1, page 1, for the test user.
        assertEquals("1", sent("getZxClassData").getString("type"));
        assertEquals("1", sent("getZxClassData").getString("page"));
        assertEquals(ApiTestSupport.USER_ID, sent("getZxClassData").getString("user_id"));
        assertShows(screen, "众兴课堂", "Spring term", "本周课程");
        // The banner is found by its title and clicked through its clickable ancestor. It opens
        // WebMemberCenterActivity with the banner's link_url as "content".
        clickable(find(screen.getWindow().getDecorView(), "Spring term")).performClick();
        Intent banner = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebMemberCenterActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals("http://localhost/term", banner.getStringExtra("content"));
        assertEquals("Tea basics", text(row(screen, R.id.listView_video, 0), R.id.tv_title));
        // A click count of "3" is shown with the 阅 suffix.
        assertEquals("3阅", text(row(screen, R.id.listView_video, 1), R.id.tv_views));

        // Rows on the first tab open the video lesson and pass the id under "_id".
        row(screen, R.id.listView_video, 1).findViewById(R.id.item).performClick();
        Intent lesson = shadowOf(screen).getNextStartedActivity();
        assertEquals(ZxClassDetailsVideoActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals("8", lesson.getStringExtra("_id"));

        // the second tab asks for its own lessons and shows them in the other list
        screen.findViewById(R.id.ll_2).performClick();
        // The tab tap sends a new getZxClassData request, so the reply must be processed before
        // the checks.
        api.finish();
        assertEquals("2", sent("getZxClassData").getString("type"));
        // The second tab shows its rows in listView, a separate list from listView_video.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.listView).getVisibility());
        assertEquals("Silk routes", text(row(screen, R.id.listView, 1), R.id.tv_title));
        row(screen, R.id.listView, 0).findViewById(R.id.item).performClick();
        lesson = shadowOf(screen).getNextStartedActivity();
        // Rows on the second tab open WebZxClassActivity and pass the id under "id", not "_id".
        assertEquals(WebZxClassActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals("7", lesson.getStringExtra("id"));

        // sharing hands the list to the app's own share receiver
        screen.findViewById(R.id.text_right).performClick();
        // The started intent carries the actual share intent in EXTRA_INTENT, whose "my_type"
        // names what is shared and "face" carries the list's image from the reply.
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("SHARE_ZXCLASS_LIST", share.getStringExtra("my_type"));
        assertEquals("http://localhost/face.png", share.getStringExtra("face"));
    }

    @Test
    public void communeModeUsesItsOwnListAndDiscussionRoom() {
        // With "_id" set to 3, the screen uses the paths with the 3 suffix and a different title.
        api.server.reply("getZxClassData3", LESSONS).reply("getZxClassAdv3", BANNERS);
        ZxClassActivity screen = start(api, ZxClassActivity.class, "_id", "3");

        assertShows(screen, "公社课堂", "本周课程");
        // This mode has no share action.
        assertEquals(View.GONE, screen.findViewById(R.id.text_right).getVisibility());
        // The banner request still goes out, to the suffixed path.
        assertNotNull(api.server.last("getZxClassAdv3"));
        screen.findViewById(R.id.ll_zx_title_notice).performClick();
        Intent room = shadowOf(screen).getNextStartedActivity();
        assertEquals(ZxClassChatRoomActivity.class.getName(), room.getComponent().getClassName());
        // The title-bar notice opens the discussion room with this mode's fixed room id.
        assertEquals("zxt100000000002", room.getStringExtra("chatroomId"));
    }

    @Test
    public void failedListShowsTheServersMessage() {
        api.server.reply("getZxClassAdv", BANNERS);
        start(api, ZxClassActivity.class);
        assertTrue(ShadowToast.showedToast("no reply for getZxClassData"));
    }

    @Test
    public void discussionRoomShowsItsHostAndHoldsTheRoomsConversation() {
        // Status "1" is rendered as 未开始 and host_name after the 主讲人 label.
        api.server.reply("getZxClassChatRoomData", "{\"code\":200,\"data\":{\"info\":{\"img\":\"http://localhost/i.png\","
                + "\"face\":\"http://localhost/f.png\",\"host_name\":\"Li Ming\",\"s_time\":\"20:00\",\"status\":\"1\"}}}");
        ZxClassChatRoomActivity room = start(api, ZxClassChatRoomActivity.class, "title", "众兴课堂", "chatroomId", "zxt100000000001");

        // The room asks for its details with _id "1".
        assertEquals("1", sent("getZxClassChatRoomData").getString("_id"));
        assertShows(room, "众兴课堂", "主讲人：Li Ming", "讨论时间：20:00", "未开始");
        assertTrue(room.getSupportFragmentManager().findFragmentById(R.id.temp1) instanceof ConversationFragment);
        // The conversation is the screen's only fragment, so it is added once and not twice.
        assertEquals(1, room.getSupportFragmentManager().getFragments().size());

        room.findViewById(R.id.text_right).performClick();
        Intent share = shadowOf(room).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("SHARE_ZXCLASS_DETAILS", share.getStringExtra("my_type"));
    }

    @Test
    public void videoLessonShowsItsDetailsAndAsksForThePlayersCredentials() {
        // The details HTML holds an image, and videourl names the video for the player.
        api.server.reply("getZxClassDetailsVideoData", "{\"code\":200,\"data\":{\"info\":{\"title\":\"Tea basics\",\"author\":\"Li Ming\","
                + "\"ctime\":\"2021-01-02\",\"click\":\"40\",\"details\":\"<p>Steep <img src='http://localhost/t.png'></p>\","
                + "\"videourl\":\"vid-7\"}}}");
        ZxClassDetailsVideoActivity lesson = start(api, ZxClassDetailsVideoActivity.class, "_id", "7", "title", "Tea basics");

        assertEquals("7", sent("getZxClassDetailsVideoData").getString("_id"));
        assertShows(lesson, "Tea basics", "Li Ming", "2021-01-02", "40阅");
        String html = shadowOf((WebView) lesson.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        // The loaded HTML has the images widened to width="100%".
        assertTrue(html, html.contains("width=\"100%\""));
        assertTrue(lesson.getSupportFragmentManager().findFragmentById(R.id.temp1) instanceof ConversationFragment);
        // no credential server here: the player reports it
        assertTrue(ShadowToast.showedToast("获取视频信息失败"));

        // sharing to WeChat, which this device doesn't have
        lesson.findViewById(R.id.ll_share).performClick();
        // The share dialog is the latest shown, and its WeChat friend row is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_wx_friend).performClick();
        assertTrue(ShadowToast.showedToast("您还没有安装微信"));

        // The second body tab shows the web view and hides the conversation container.
        lesson.findViewById(R.id.tv_body_tab2).performClick();
        assertEquals(View.VISIBLE, lesson.findViewById(R.id.webView).getVisibility());
        assertEquals(View.GONE, lesson.findViewById(R.id.temp1).getVisibility());
    }

    @Test
    public void aWebLessonTakesTheTitleItsPageSets() throws InterruptedException {
        WebZxClassActivity lesson = start(api, WebZxClassActivity.class, "content", "http://localhost/v/7", "title", "Tea basics", "id", "7");
        // The page's script reaches the hook registered under the name "android".
        final WebZxClassActivity.JSHook hook = (WebZxClassActivity.JSHook)
                shadowOf((WebView) lesson.findViewById(R.id.webView_link)).getJavascriptInterface("android");
        // One-element array so the thread's lambda can hand back any failure.
        final Throwable[] failed = new Throwable[1];
        // The page's script reaches the app on the web view's own thread.
        Thread bridge = new Thread(() -> hook.javaMethod("Brewing basics", ""));
        // An exception inside the hook is kept and reported through assertNull's message instead
        // of being lost on the other thread.
        bridge.setUncaughtExceptionHandler((thread, e) -> failed[0] = e);
        bridge.start();
        bridge.join();
        // Idling after join runs whatever the hook posted to the main thread before the title is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(String.valueOf(failed[0]), failed[0]);
        assertShows(lesson, "Brewing basics");
    }

    @Test
    public void videoLessonWithoutAVideoCloses() {
        // The details have no videourl, so the screen toasts 暂无视频 and closes itself.
        api.server.reply("getZxClassDetailsVideoData", "{\"code\":200,\"data\":{\"info\":{\"title\":\"Notes\",\"details\":\"<p>x</p>\"}}}");
        ZxClassDetailsVideoActivity lesson = start(api, ZxClassDetailsVideoActivity.class, "_id", "9");
        assertTrue(ShadowToast.showedToast("暂无视频"));
        assertTrue(lesson.isFinishing());
    }
}
