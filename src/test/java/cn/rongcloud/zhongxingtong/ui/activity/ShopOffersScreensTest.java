/*
 * Robolectric tests for the flash-sale screen. The screen first loads the list of sessions, then
 * loads the goods for one session. The expected request bodies are compared as exact strings, so
 * key order matters. Tapping a session header reloads the goods for that session. A running
 * session counts down the time left to its end_time.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.assertShows;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.start;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** Flash sales by session. */
@RunWith(RobolectricTestRunner.class)
public class ShopOffersScreensTest {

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
    public void buyLimitListShowsTheCurrentSessionsGoodsAndSwitchesSession() {
        // Replies here are raw double-quoted JSON, not passed through j.
        api.server.reply("getBuyLimitTimeList", "{\"code\":200,\"data\":{\"list\":["
                + "{\"id\":\"t10\",\"title\":\"10:00\",\"title1\":\"已结束\",\"type\":\"0\"},"
                + "{\"id\":\"t14\",\"title\":\"14:00\",\"title1\":\"抢购中\",\"type\":\"1\"}]}}");
        // The first item has no goods_id or shop_id. rush_bfb is shown as a percentage and
        // sold_num as 已抢N件.
        api.server.reply("getBuyLimitList", "{\"code\":200,\"data\":{\"info\":{\"title\":\"14:00 场\",\"type\":\"3\"},"
                + "\"list\":[{\"title\":\"Rice cooker\",\"sold_num\":\"8\",\"rush_price\":\"99\",\"price\":\"159\",\"rush_bfb\":\"80\",\"rush_type\":\"2\"},"
                + "{\"goods_id\":\"g2\",\"shop_id\":\"s5\",\"title\":\"Kettle\",\"sold_num\":\"2\",\"rush_price\":\"39\",\"price\":\"59\",\"rush_bfb\":\"20\",\"rush_type\":\"2\"}]}}");
        BuyLimitListActivity screen = start(api, BuyLimitListActivity.class);
        assertShows(screen, "10:00", "已结束", "14:00", "抢购中", "Rice cooker", "80%", "已抢8件", "99", "￥159",
                "马上抢 > ", "Kettle", "20%", "已抢2件", "14:00 场", "已结束");
        // The first load asks for t14, the session marked type '1', not t10, which comes first in
        // the list.
        assertEquals("{\"user_id\":\"1001\",\"str_time_id\":\"t14\",\"page_right\":\"1\"}",
                api.server.last("getBuyLimitList").body);

        // Row 1 is used because only the Kettle row carries goods and shop ids.
        ScreensAtoC.row(screen, R.id.listView, 1).findViewById(R.id.item).performClick();
        android.content.Intent detail = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals("g2 s5", detail.getStringExtra("goods_id") + " " + detail.getStringExtra("shop_id"));

        ((ViewGroup) screen.findViewById(R.id.ll_top_time)).getChildAt(0).performClick();
        api.finish();

        assertEquals("{\"user_id\":\"1001\",\"str_time_id\":\"t10\",\"page_right\":\"1\"}",
                api.server.last("getBuyLimitList").body);
    }

    @Test
    public void aRunningSessionCountsDownTheTimeLeft() throws Exception {
        // Epoch seconds, matching the start_time and end_time strings the reply carries.
        long now = System.currentTimeMillis() / 1000;
        api.server.reply("getBuyLimitTimeList", "{\"code\":200,\"data\":{\"list\":[{\"id\":\"t14\",\"title\":\"14:00\",\"type\":\"1\"}]}}");
        // The session started 7200 s ago and ends 5400 s from now. 5400 s is 1 h 30 min, so the
        // hours field should read 01.
        api.server.reply("getBuyLimitList", "{\"code\":200,\"data\":{\"info\":{\"title\":\"14:00 场\",\"type\":\"2\",\"start_time\":\""
                + (now - 7200) + "\",\"end_time\":\"" + (now + 5400) + "\"},\"list\":[]}}");
        BuyLimitListActivity screen = start(api, BuyLimitListActivity.class);
        TextView hours = screen.findViewById(R.id.shopdetail_time_over1);
        // The test passes once the hours field shows 01.
        ScreensAtoC.await(api, () -> "01".equals(hours.getText().toString()));
    }
}
