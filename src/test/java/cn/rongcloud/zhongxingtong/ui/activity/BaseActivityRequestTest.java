/*
 * Checks that a real screen, MCSignRecordListActivity, loads its list through the request
 * machinery. The screen is set up, ApiTestSupport.finish() runs its queued request, and the test
 * reads the outcome from the views, the latest toast and the body the server recorded. Three cases
 * are covered: a code-200 list, a reply with another code, and an HTTP 404.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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

/** The request machinery through a real screen: the sign-in records list. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityRequestTest {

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
    public void screenLoadsItsListFromTheApi() {
        api.server.reply("getMCSignRecordList", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"list\":["
                + "{\"integral\":\"5\",\"create_time\":\"2024-05-01\"},{\"integral\":\"8\",\"create_time\":\"2024-05-02\"}]}}");

        // setupActivity creates and resumes the screen, which queues its request. finish() then
        // runs it and delivers the reply.
        MCSignRecordListActivity activity = Robolectric.setupActivity(MCSignRecordListActivity.class);
        api.finish();

        assertEquals("签到记录", ((TextView) activity.findViewById(R.id.core_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_nodata).getVisibility());
        // A dialog was shown while loading, and it is closed once the reply has arrived.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(api.server.last("getMCSignRecordList").body.contains("\"user_id\":\"1001\""));
    }

    @Test
    public void replyWithAnotherCodeReachesTheScreen() {
        api.server.reply("getMCSignRecordList", "{\"code\":401,\"msg\":\"请先登录\"}");

        MCSignRecordListActivity activity = Robolectric.setupActivity(MCSignRecordListActivity.class);
        api.finish();

        // A code other than 200 leaves the list empty: the no-data view shows, and the reply's msg
        // is toasted.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_nodata).getVisibility());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void httpFailureReachesTheScreen() {
        // no reply given: the stand-in answers 404 with {"code":404,"msg":"no reply for ..."}
        Robolectric.setupActivity(MCSignRecordListActivity.class);
        api.finish();

        // The msg from the 404's error body is what the screen toasts.
        assertEquals("no reply for getMCSignRecordList", ShadowToast.getTextOfLatestToast());
    }
}
