package cn.rongcloud.zhongxingtong.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** The integral (points) screens: the transaction list and its filter. */
@RunWith(RobolectricTestRunner.class)
public class MCIntegralTest {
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
    public void transactionsAreListedFilteredAndOpened() {
        api.server.reply("getMCIntegralList", "{\"code\":200,\"data\":{\"list\":["
                + "{\"log_id\":\"91\",\"intro\":\"签到\",\"create_time\":\"05-01\",\"integral\":\"5\"},"
                + "{\"log_id\":\"92\",\"intro\":\"兑换\",\"create_time\":\"05-02\",\"integral\":\"-20\"}]}}");
        MCIntegralActivity activity = Robolectric.setupActivity(MCIntegralActivity.class);
        api.finish();
        String shown = McViews.shown(activity);
        assertTrue(shown.contains("+5\n签到\n05-01") && shown.contains("-20\n兑换\n05-02"));

        activity.findViewById(R.id.text_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content3).performClick();
        api.finish();
        assertEquals("{\"type\":\"2\",\"user_id\":\"1001\",\"page\":\"1\",\"status\":\"\"}", api.server.last("getMCIntegralList").body);

        McViews.row(activity, R.id.listView, 1).findViewById(R.id.item).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("92", next.getStringExtra("data_id"));
        assertEquals(3, next.getIntExtra("type", 0));
    }
}
