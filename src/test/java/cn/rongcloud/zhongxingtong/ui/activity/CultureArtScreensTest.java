package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.assertShows;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.row;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.start;
import static org.junit.Assert.assertEquals;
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

/** The culture and art projects: the user's projects, their orders and their earnings. */
@RunWith(RobolectricTestRunner.class)
public class CultureArtScreensTest {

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
    public void myListShowsTheProjectsAndOpensOnesLog() {
        api.server.reply("getCultureArtMyList", "{\"code\":200,\"data\":{\"list\":["
                + "{\"goods_id\":\"g1\",\"title\":\"Opera\",\"intro\":\"stage\",\"my_ao\":\"3\",\"my_price\":\"300\",\"actual\":\"12\",\"status\":\"1\"},"
                + "{\"goods_id\":\"g2\",\"title\":\"Ink art\",\"intro\":\"paper\",\"my_ao\":\"1\",\"my_price\":\"80\",\"actual\":\"4\",\"status\":\"2\"}]}}");
        CultureArtMyListActivity screen = start(api, CultureArtMyListActivity.class);
        assertShows(screen, "Opera", "stage", "3", "300", "12", "Ink art", "paper");

        row(screen, R.id.listView, 1).findViewById(R.id.ll_chakan).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CultureArtMyCanListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("g2", next.getStringExtra("id"));
    }

    @Test
    public void aRefusedListShowsTheMessage() {
        api.server.reply("getCultureArtMyList", "{\"code\":401,\"msg\":\"please sign in again\"}");

        start(api, CultureArtMyListActivity.class);

        assertEquals("please sign in again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myCanListShowsOrdersThenEarnings() {
        api.server.reply("getCultureArtMyCanList", "{\"code\":200,\"data\":{\"list\":["
                + "{\"title\":\"Opera\",\"create_time\":\"05-01\",\"order_id\":\"o1\",\"intro\":\"A\",\"ao\":\"2\",\"need_pay\":\"50\"},"
                + "{\"title\":\"Opera\",\"create_time\":\"05-02\",\"order_id\":\"o2\",\"intro\":\"B\",\"ao\":\"1\",\"need_pay\":\"20\"}]}}");
        api.server.reply("getCultureArtMySyList", "{\"code\":200,\"data\":{\"list\":["
                + "{\"intro\":\"May dividend\",\"ctime\":\"05-31\",\"fenhong\":\"7.5\"},"
                + "{\"intro\":\"June dividend\",\"ctime\":\"06-30\",\"fenhong\":\"8\"}]}}");
        CultureArtMyCanListActivity screen = start(api, CultureArtMyCanListActivity.class, "id", "g2");
        assertShows(screen, "订单编号：o1", "项目档位：A", "50TB", "订单编号：o2", "20TB");

        screen.findViewById(R.id.tv_body2).performClick();
        api.finish();

        assertShows(screen, "7.5", "May dividend", "05-31", "8", "June dividend");
        assertEquals("{\"page\":\"1\",\"user_id\":\"1001\"}", api.server.last("getCultureArtMySyList").body);
    }
}
