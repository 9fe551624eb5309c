package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.assertShows;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.ActivityJhjDuihuanListResponse;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** Points-mall activity screens and the exchange-voucher screens. */
@RunWith(RobolectricTestRunner.class)
public class IntegralShopScreensTest {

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
    public void userListShowsThePurchasesOfTheGoods() {
        api.server.reply("getActivityIntegralUserList", "{\"code\":200,\"data\":{\"list\":["
                + "{\"nickname\":\"Ann\",\"num\":\"2\",\"pay_time\":\"05-01\"},"
                + "{\"nickname\":\"Bob\",\"num\":\"7\",\"pay_time\":\"05-02\"}]}}");

        assertShows(start(api, ActivityIntegralShopUserListActivity.class, "goods_id", "88"),
                "Ann|2|下单时间：05-01", "Bob|7|下单时间：05-02");
        assertEquals("{\"page\":\"1\",\"goods_id\":\"88\"}", api.server.last("getActivityIntegralUserList").body);
    }

    @Test
    public void jhjResultHandsTheExchangeOnToItsDetails() {
        ActivityJhjDuihuanListResponse.InfoData data = new ActivityJhjDuihuanListResponse.InfoData();
        ActivityJhjResultActivity screen = start(api, ActivityJhjResultActivity.class, "data", data);

        screen.findViewById(R.id.tv_btn2).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(JhjDuihuanDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(data.getClass(), next.getSerializableExtra("data").getClass());
        assertTrue(screen.isFinishing());
    }
}
