package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.assertShows;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** The member centre and the assets it opens: manor coins, the pay password. */
@RunWith(RobolectricTestRunner.class)
public class MemberCenterScreensTest {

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
    public void manorCoinsShowTheBalanceAndRecords() {
        api.server.reply("getmanorCoinList", "{\"code\":200,\"data\":{\"manor_coin\":\"88.5\",\"manor_coin_explain\":\"how coins work\","
                + "\"list\":[{\"intro\":\"Harvest\",\"create_time\":\"05-01\",\"money\":\"+10\"},"
                + "{\"intro\":\"Withdraw\",\"create_time\":\"05-02\",\"money\":\"-5\"}]}}");
        ManorCoinListActivity screen = start(api, ManorCoinListActivity.class);

        assertShows(screen, "说明", "Harvest", "05-01", "+10", "Withdraw", "05-02", "-5", "88.5");
        assertEquals("{\"page\":\"1\",\"user_id\":\"1001\"}", api.server.last("getmanorCoinList").body);
    }

    private LingqianSetPswActivity setPassword(String first, String again) {
        LingqianSetPswActivity screen = start(api, LingqianSetPswActivity.class);
        ((EditText) screen.findViewById(R.id.et_forget_password)).setText(first);
        ((EditText) screen.findViewById(R.id.et_forget_password_ag)).setText(again);
        screen.findViewById(R.id.forget_button).performClick();
        api.finish();
        return screen;
    }

    @Test
    public void payPasswordIsSetWhenBothEntriesMatch() {
        api.server.reply("setLingqianPsw", "{\"code\":200,\"msg\":\"set\"}");
        LingqianSetPswActivity screen = setPassword("123456", "123456");

        assertEquals("{\"user_id\":\"1001\",\"id\":\"123456\"}", api.server.last("setLingqianPsw").body);
        assertEquals("set", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void payPasswordMustBeSixDigitsTypedTwice() {
        setPassword("123456", "123457");
        assertEquals("两次密码不同，请再次确认密码", ShadowToast.getTextOfLatestToast());
        setPassword("1234", "1234");
        assertEquals("请设置6位支付密码", ShadowToast.getTextOfLatestToast());
        assertNull(api.server.last("setLingqianPsw"));
    }

    @Test
    public void refusedPayPasswordKeepsTheScreen() {
        api.server.reply("setLingqianPsw", "{\"code\":400,\"msg\":\"too simple\"}");
        LingqianSetPswActivity screen = setPassword("111111", "111111");

        assertEquals("too simple", ShadowToast.getTextOfLatestToast());
        assertTrue(!screen.isFinishing());
    }
}
