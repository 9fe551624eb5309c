/*
 * Tests the cooperation list and the details screen against canned stub-server replies. The list
 * test shows that typing a full phone number into the search field replaces the list with search
 * results, and that a result row opens the details with its user id. The details test checks how
 * each info field is labelled, sends a request through the input dialog, and expects the screen to
 * close. Request bodies are compared as exact JSON text, so key order and string-quoted numbers
 * must match.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.assertShows;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.row;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.start;
import static org.junit.Assert.assertEquals;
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

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** The cooperation (claim centre) list and a user's details with the request to them. */
@RunWith(RobolectricTestRunner.class)
public class ClaimCenterScreensTest {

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
    public void listSearchesAFullPhoneNumberAndOpensTheUser() {
        // Two list users for the first page and one search hit. Both replies are registered before
        // the screen opens, so the search needs no later setup.
        api.server.reply("getClaimCenterList", "{\"code\":200,\"data\":{\"list\":[{\"user_id\":\"u1\",\"nickname\":\"Ann\"},"
                + "{\"user_id\":\"u2\",\"nickname\":\"Bo\"}]}}");
        api.server.reply("getClaimCenterSearchList", "{\"code\":200,\"data\":{\"list\":[{\"user_id\":\"u9\",\"nickname\":\"Cai\"}]}}");
        ClaimCenterListActivity screen = start(api, ClaimCenterListActivity.class);
        assertShows(screen, "Ann", "Bo");
        // The first load asks for page "1" with user_id "1001"; keys must appear in this order for
        // the exact comparison.
        assertEquals("{\"page\":\"1\",\"user_id\":\"1001\"}", api.server.last("getClaimCenterList").body);

        ((EditText) screen.findViewById(R.id.et_content)).setText("13800000000");
        // No search button is pressed: setting the 11-digit number is the only action before
        // api.finish(), and the next checks expect the search results.
        api.finish();
        assertShows(screen, "Cai");
        // The search body carries user_id then search, with no page field.
        assertEquals("{\"user_id\":\"1001\",\"search\":\"13800000000\"}", api.server.last("getClaimCenterSearchList").body);
        // After the search the list holds only Cai, so row 0 is user u9, the id passed on as
        // other_user_id.
        row(screen, R.id.listView, 0).findViewById(R.id.item).performClick();

        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(ClaimCenterDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("u9", details.getStringExtra("other_user_id"));
    }

    @Test
    public void detailsShowTheUserAndSendTheCooperationRequest() {
        api.server.reply("getTGType1", "{\"code\":200,\"data\":{\"type\":\"1\"}}");
        api.server.reply("getClaimCenterDetails", "{\"code\":200,\"data\":{\"info\":{\"user_id\":\"u9\",\"nickname\":\"Cai\","
                + "\"mobile\":\"13800000000\",\"reg_time\":\"2020-05-01\",\"sub_count\":\"3\",\"integral\":\"80\",\"prestige\":\"9\","
                + "\"lock_stock\":\"2\",\"unlock_stock\":\"1\",\"friend\":\"1\",\"is_show\":\"1\"}}}");
        api.server.reply("shenClaimCenter", "{\"code\":200,\"msg\":\"sent\"}");
        ClaimCenterDetailsActivity screen = start(api, ClaimCenterDetailsActivity.class, "other_user_id", "u9");
        // Each info field is shown with its label. reg_time, integral (80) and prestige (9) are
        // prefixed, unlock_stock 1 and lock_stock 2 become the two TG counts with a unit suffix,
        // and sub_count 3 the invited count.
        assertShows(screen, "ID u9", "注册时间：2020-05-01", "积分：80", "给力指数：9", "已激活TG：1份", "锁定TG：2份",
                "发送消息", "13800000000", "Cai", "已邀请：3人");
        // The other_user_id extra is sent back unchanged next to the user's own id.
        assertEquals("{\"user_id\":\"1001\",\"other_user_id\":\"u9\"}", api.server.last("getClaimCenterDetails").body);

        // The request button opens a dialog with a text field; its text becomes the request's
        // content.
        screen.findViewById(R.id.tv_claim_requst).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_content)).setText("Let us work together");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        api.finish();

        // The send body orders other_user_id, user_id, content, unlike the details body above.
        assertEquals("{\"other_user_id\":\"u9\",\"user_id\":\"1001\",\"content\":\"Let us work together\"}",
                api.server.last("shenClaimCenter").body);
        // A code 200 reply closes the details screen.
        assertTrue(screen.isFinishing());
    }
}
