package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.assertShows;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.start;
import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** The distributor screens: lists, figures and the delivery address. */
@RunWith(RobolectricTestRunner.class)
public class DistributorScreensTest {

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
    public void moreDataShowsTheFiguresAndOrdersAndFiltersThem() {
        api.server.reply("getDistributorNewYJ", "{\"code\":200,\"data\":{\"info\":"
                + "{\"zong_money\":\"900\",\"zong_cj\":\"12\",\"zong_yj\":\"45\"}}}");
        api.server.reply("getDistributorListNewMore", "{\"code\":200,\"data\":{\"info\":{\"order_sy_count\":\"2\"},\"list\":["
                + "{\"order_type_name\":\"自购\",\"title\":\"Green tea\",\"price\":\"30\",\"num\":\"2\",\"total_price\":\"60\"},"
                + "{\"order_type_name\":\"分享\",\"title\":\"Black tea\",\"price\":\"40\",\"num\":\"1\",\"total_price\":\"40\"}]}}");
        DistributorListNewMoreActivity screen = start(api, DistributorListNewMoreActivity.class);
        assertShows(screen, "Green tea", "￥30", "X2", "￥60", "Black tea", "￥40", "X1", "900", "12", "45", "共2笔收益订单");

        screen.findViewById(R.id.ll_yj_3).performClick();
        api.finish();
        assertEquals("{\"user_id\":\"1001\",\"type\":\"1\",\"yj_status\":\"2\"}", api.server.last("getDistributorNewYJ").body);

        screen.findViewById(R.id.tv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content3).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        api.finish();
        assertEquals("{\"user_id\":\"1001\",\"page\":\"1\",\"yj_status\":\"2\",\"status\":\"2\"}",
                api.server.last("getDistributorListNewMore").body);
        assertShows(screen, "分享");
    }
}
