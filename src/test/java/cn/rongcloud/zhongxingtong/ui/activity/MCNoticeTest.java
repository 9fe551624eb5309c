/*
 * Runs the notice screens under Robolectric against canned replies and reads them through McViews.
 * The hub shows a count, latest text and time for each channel, and opens the system list with
 * type 13. Given that type, the system list sends a request type of 2, while the official list
 * passes on its cate_id extra. Deletion goes through a confirm dialog. Opening a notice either
 * hands its link_url to a web screen and then sends getMCNoticeDetails for it, or passes its
 * msg_id to the details screen.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** The member centre's notices: the hub, the system and official lists, one notice. */
@RunWith(RobolectricTestRunner.class)
public class MCNoticeTest {
    /**
     * Two notices for user 1001. Only the second has a link_url, and that decides how a click on
     * it is handled.
     */
    private static final String TWO_NOTICES = "{\"code\":200,\"data\":{\"list\":["
            + "{\"msg_id\":31,\"user_id\":1001,\"views\":0,\"title\":\"维护通知\",\"intro\":\"今晚维护\",\"create_time\":\"05-01\"},"
            + "{\"msg_id\":32,\"user_id\":1001,\"views\":3,\"title\":\"升级通知\",\"intro\":\"新版本\",\"create_time\":\"05-02\",\"link_url\":\"http://localhost/n\"}]}}";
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
    public void hubShowsBothChannelsAndOpensTheSystemList() {
        api.server.reply("getMCBaseNotice", "{\"code\":200,\"data\":{\"guan\":\"2\",\"guan_des\":\"端午活动\",\"guan_time\":\"06-01\","
                + "\"xi\":\"0\",\"xi_des\":\"账户变动\",\"xi_time\":\"06-02\"}}");
        MCBaseNoticeActivity activity = Robolectric.setupActivity(MCBaseNoticeActivity.class);
        api.finish();
        String shown = McViews.shown(activity);
        assertTrue(shown.contains("2\n端午活动\n06-01"));
        assertTrue(shown.contains("账户变动\n06-02"));
        // The system count xi is "0", so its badge is hidden, while the official count guan "2" is
        // shown.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_system_num).getVisibility());

        activity.findViewById(R.id.ll_system).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MCNoticeActivity.class.getName(), next.getComponent().getClassName());
        // 13 is the type extra the system channel hands to MCNoticeActivity.
        assertEquals(13, next.getIntExtra("type", 0));
    }

    @Test
    public void systemListShowsTheNoticesAndDeletesOne() {
        api.server.reply("getMCNoticeList", TWO_NOTICES).reply("getMCNoticeDel", "{\"code\":200}");
        MCNoticeActivity activity = Robolectric.buildActivity(MCNoticeActivity.class,
                new Intent().putExtra("type", 13)).setup().get();
        api.finish();
        String shown = McViews.shown(activity);
        assertTrue(shown.contains("维护通知") && shown.contains("升级通知"));
        // Given type 13, the list asks with type 2, an empty cate_id and page 1.
        assertEquals("{\"user_id\":\"1001\",\"type\":\"2\",\"cate_id\":\"\",\"page\":\"1\"}", api.server.last("getMCNoticeList").body);

        McViews.row(activity, R.id.listView, 1).findViewById(R.id.tv_del).performClick();
        // Delete asks for confirmation first. Only dialog_yes sends the request, using the
        // notice's msg_id 32 as id.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        api.finish();
        assertEquals("{\"user_id\":\"1001\",\"id\":\"32\"}", api.server.last("getMCNoticeDel").body);
        assertEquals(3, api.server.requests().size());
    }

    @Test
    public void officialListOpensALinkedNoticeOnTheWebAndMarksItRead() {
        api.server.reply("getMCNoticeList", TWO_NOTICES).reply("getMCNoticeDetails", "{\"code\":200}");
        MCNoticeOfficialActivity activity = Robolectric.buildActivity(MCNoticeOfficialActivity.class,
                new Intent().putExtra("cate_id", "4")).setup().get();
        api.finish();
        assertTrue(McViews.shown(activity).contains("站点消息"));
        assertTrue(api.server.last("getMCNoticeList").body.contains("\"cate_id\":\"4\""));

        // Row 1 has a link_url, so its click opens a screen with that link as content and then
        // sends a details request with id 32.
        McViews.row(activity, R.id.listView, 1).findViewById(R.id.item).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://localhost/n", web.getStringExtra("content"));
        api.finish();
        assertEquals("{\"user_id\":\"1001\",\"id\":\"32\"}", api.server.last("getMCNoticeDetails").body);

        // Row 0 has no link, so it goes to the details screen with its msg_id passed as a string.
        McViews.row(activity, R.id.listView, 0).findViewById(R.id.item).performClick();
        assertEquals("31", shadowOf(activity).getNextStartedActivity().getStringExtra("msg_id"));
    }

    @Test
    public void noticeDetailsShowTheNotice() {
        api.server.reply("getMCNoticeDetails", "{\"code\":200,\"data\":{\"msg_id\":31,\"views\":9,\"title\":\"维护通知\","
                + "\"intro\":\"今晚维护\",\"create_time\":\"05-01\",\"details\":\"<p>全文</p>\"}}");
        MCNoticeDetailsActivity activity = Robolectric.buildActivity(MCNoticeDetailsActivity.class,
                new Intent().putExtra("msg_id", "31")).setup().get();
        api.finish();
        // Title, intro, view count and time appear in that order, each of the last two with its
        // label.
        assertTrue(McViews.shown(activity).contains("维护通知\n今晚维护\n总浏览：9\n时间：05-01"));
        assertEquals("{\"user_id\":\"1001\",\"id\":\"31\"}", api.server.last("getMCNoticeDetails").body);
    }

    @Test
    public void failedListSaysSo() {
        // With no reply registered the list load fails. The toast reports it, and the latest
        // dialog is no longer showing.
        MCNoticeOfficialActivity activity = Robolectric.setupActivity(MCNoticeOfficialActivity.class);
        api.finish();
        assertEquals("数据获取失败", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
