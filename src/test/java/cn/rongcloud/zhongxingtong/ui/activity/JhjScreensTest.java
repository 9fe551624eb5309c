package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.assertShows;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.row;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** The activity-voucher (jhj) exchange records and the exchange-bean screens. */
@RunWith(RobolectricTestRunner.class)
public class JhjScreensTest {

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
    public void exchangeRecordsListTheShopsExchangesAndOpenOne() {
        api.server.reply("getJhjDuihuanList", "{\"code\":200,\"data\":{\"list\":["
                + "{\"change_id\":\"c1\",\"create_time\":\"05-01\",\"money\":\"30\",\"shop_name\":\"Tea house\",\"quota\":\"3\","
                + "\"bili\":\"10\",\"status\":\"1\",\"code\":\"alipay\",\"alipay_account\":\"a@b.c\",\"alipay_real_name\":\"Lee\"},"
                + "{\"change_id\":\"c2\",\"create_time\":\"05-02\",\"money\":\"20\",\"shop_name\":\"Book shop\",\"quota\":\"2\","
                + "\"bili\":\"10\",\"status\":\"2\",\"reason\":\"wrong account\",\"code\":\"bank\"}]}}");
        JhjDuihuanListActivity list = start(api, JhjDuihuanListActivity.class, "shop_id", "s5");
        assertShows(list, "05-01", "30", "Tea house", "使用:3TG,比例:10元", "已到账",
                "05-02", "20", "Book shop", "已拒绝", "拒绝理由：wrong account");
        assertEquals("{\"user_id\":\"1001\",\"page\":\"1\",\"shop_id\":\"s5\"}", api.server.last("getJhjDuihuanList").body);

        row(list, R.id.dListView, 0).findViewById(R.id.item).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        JhjDuihuanDetailsActivity details = Robolectric.buildActivity(JhjDuihuanDetailsActivity.class, next).setup().get();

        assertShows(details, "ID：c1", "时间：05-01", "兑换金额：30元", "兑换详情：使用3TG", "兑换商家：Tea house",
                "支付宝账户：a@b.c", "支付宝实名姓名：Lee", "支付宝", "已到账");
    }
}
