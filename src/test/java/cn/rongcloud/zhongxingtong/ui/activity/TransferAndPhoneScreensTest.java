/*
 * Checks the transfer screen and the first step of changing the phone. A transfer goes through
 * getAssignment for the balances, the change option, the typed amount, phone and reason, then
 * getLingqianPsw, a pay-password dialog, checkLingqianPsw and finally getZZ. After that, the
 * record screen opens for the id that getZZ returned. Changing the phone sends a code to the
 * stored login phone and moves on only when the typed code matches the one the reply carried.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.assertShows;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** Moving funds to another user, and the first step of changing the bound phone. */
@RunWith(RobolectricTestRunner.class)
public class TransferAndPhoneScreensTest {

    /**
     * Balances for the transfer screen. Only money '50' is asserted, and it is shown as "50元".
     */
    private static final String BALANCES = "{\"code\":200,\"data\":{\"money\":\"50\",\"lock_stock\":\"12\",\"integral\":\"300\"}}";

    private ApiTestSupport api;

    @Before
    public void setUp() throws Exception {
        api = ApiTestSupport.start();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    /**
     * Opens the transfer screen, chooses the ll_1 option, fills in the amount, the phone and the
     * reason "rent", submits, and lets the requests that follow finish. With a phone given and a
     * password set, a pay-password dialog is showing afterwards.
     */
    private AssignmentActivity transfer(String money, String phone) {
        api.server.reply("getAssignment", BALANCES);
        AssignmentActivity screen = start(api, AssignmentActivity.class);
        screen.findViewById(R.id.ll_1).performClick();
        ((EditText) screen.findViewById(R.id.et_money)).setText(money);
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) screen.findViewById(R.id.et_reason)).setText("rent");
        screen.findViewById(R.id.tv_submit).performClick();
        api.finish();
        return screen;
    }

    @Test
    public void transferSendsTheChangeAfterThePaymentPasswordAndShowsTheRecord() {
        api.server.reply("getLingqianPsw", "{\"code\":200,\"data\":{}}");
        api.server.reply("checkLingqianPsw", "{\"code\":200}");
        api.server.reply("getZZ", "{\"code\":200,\"msg\":\"sent\",\"data\":{\"id\":\"z5\"}}");
        AssignmentActivity screen = transfer("20", "13800000000");
        assertShows(screen, "50元", "零钱", "转账金额：");
        assertEquals("{\"user_id\":\"1001\"}", api.server.last("getAssignment").body);

        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_pay_password)).setText("123456");
        api.finish();

        // The ll_1 choice is sent as code "ye", the reason as msg, and the amount as the typed
        // "20".
        assertEquals("{\"user_id\":\"1001\",\"mobile\":\"13800000000\",\"money\":\"20\",\"code\":\"ye\",\"msg\":\"rent\"}",
                api.server.last("getZZ").body);
        Intent record = shadowOf(screen).getNextStartedActivity();
        assertEquals(MCBalanceDetailsActivity.class.getName(), record.getComponent().getClassName());
        // The record screen gets getZZ's data.id "z5" and type TYPE_1.
        assertEquals("z5", record.getStringExtra("data_id"));
        assertEquals(AssignmentActivity.TYPE_1, record.getIntExtra("type", 0));
    }

    @Test
    public void transferWithoutThePhoneIsNotSent() {
        transfer("20", "");

        // An empty phone is caught before any pay-password request is made.
        assertEquals("请输入对方手机号", ShadowToast.getTextOfLatestToast());
        assertNull(api.server.last("getLingqianPsw"));
    }

    @Test
    public void withNoPaymentPasswordTheUserIsSentToSetOne() {
        // Code 401 from getLingqianPsw means no pay password is set. The dialog's yes button opens
        // LingqianPswCodeActivity, and no transfer is sent.
        api.server.reply("getLingqianPsw", "{\"code\":401}");
        AssignmentActivity screen = transfer("20", "13800000000");

        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();

        assertEquals(LingqianPswCodeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertNull(api.server.last("getZZ"));
    }

    @Test
    public void changingThePhoneFirstWantsTheCodeSentToTheOldOne() {
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("loginphone", "13812345678").commit();
        api.server.reply("checkPhoneAvailable", "{\"code\":200}");
        api.server.reply("sendCodeSetPayPsd", "{\"code\":200,\"data\":{\"scode\":\"4321\"}}");
        ChangePhoneFirstActivity screen = start(api, ChangePhoneFirstActivity.class);
        // The stored "13812345678" is shown with its middle five digits starred.
        assertShows(screen, "138*****678");
        // The screen checks the old phone with checkPhoneAvailable as soon as it starts.
        assertEquals("{\"phone\":\"13812345678\"}", api.server.last("checkPhoneAvailable").body);

        screen.findViewById(R.id.forget_getcode).performClick();
        api.finish();
        assertEquals("{\"phone\":\"13812345678\"}", api.server.last("sendCodeSetPayPsd").body);
        ((EditText) screen.findViewById(R.id.forget_code)).setText("1111");
        // "1111" differs from the scode "4321" in the code reply, so it is refused with a toast
        // and nothing opens.
        screen.findViewById(R.id.forget_button).performClick();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        ((EditText) screen.findViewById(R.id.forget_code)).setText("4321");
        screen.findViewById(R.id.forget_button).performClick();

        // A matching code opens ChangePhoneActivity and closes this first step.
        assertEquals(ChangePhoneActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
