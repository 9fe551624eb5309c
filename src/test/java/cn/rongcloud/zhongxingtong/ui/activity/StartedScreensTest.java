package cn.rongcloud.zhongxingtong.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/**
 * The screens that the first commit starts and did not hold (M to Z), each started by the intent
 * its caller builds, against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartedScreensTest {

    private ApiTestSupport api;

    @Before
    public void setUp() throws Exception {
        api = ApiTestSupport.start();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private static JSONObject body(ApiTestSupport api, String path) {
        return JSONObject.parseObject(api.server.last(path).body);
    }

    // PayResultActivity as TransferActivity opens it after a transfer.
    @Test
    public void payResultShowsWhatWasPaid() {
        Intent intent = new Intent().putExtra("pay_result_status", 1).putExtra("type", 7)
                .putExtra("money", "20").putExtra("content", "待张*确认收款");
        PayResultActivity activity = start(PayResultActivity.class, intent);

        assertEquals("支付成功", text(activity, R.id.tv_status));
        assertEquals("转账", text(activity, R.id.tv_type));
        assertEquals("￥20", text(activity, R.id.tv_money));
        assertEquals("待张*确认收款", text(activity, R.id.tv_content));
        activity.findViewById(R.id.btn_finish).performClick();
        assertTrue(activity.isFinishing());
    }

    // MCRegisterActivity as MCZcTeamActivity opens it for a team member.
    @Test
    public void assistedRegistrationSendsTheNewMemberUnderTheInviter() {
        api.server.reply("submitMCRegister", "{\"code\":200,\"msg\":\"注册成功\"}");
        MCRegisterActivity activity = start(MCRegisterActivity.class,
                new Intent().putExtra("user_id", "2002").putExtra("mobile", "13900000000"));
        assertEquals("推荐人：13900000000", text(activity, R.id.tv_inviter));

        type(activity, R.id.et_mobile, "1370000");
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());
        assertNull(api.server.last("submitMCRegister"));

        type(activity, R.id.et_mobile, "13700000000");
        type(activity, R.id.et_psw, "secret1");
        activity.findViewById(R.id.btn_submit).performClick();
        api.finish();

        JSONObject sent = body(api, "submitMCRegister");
        assertEquals("2002", sent.getString("user_id"));
        assertEquals("13700000000", sent.getString("mobile"));
        assertEquals("secret1", sent.getString("password"));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    // UpdatePasswordActivity as AccountSafeActivity opens it; a refused old password keeps it open.
    @Test
    public void passwordChangeChecksTheRepeatAndStoresTheNewOne() {
        UpdatePasswordActivity activity = start(UpdatePasswordActivity.class, new Intent());
        type(activity, R.id.et_old_psw, "old123");
        type(activity, R.id.et_new_psw, "new1234");
        type(activity, R.id.et_sure_psw, "new12345");
        activity.findViewById(R.id.btn_sure).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        api.server.reply("updatePassword", "{\"code\":400,\"msg\":\"原密码错误\"}");
        type(activity, R.id.et_sure_psw, "new1234");
        activity.findViewById(R.id.btn_sure).performClick();
        api.finish();
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        api.server.reply("updatePassword", "{\"code\":200,\"msg\":\"修改成功\"}");
        activity.findViewById(R.id.btn_sure).performClick();
        api.finish();
        JSONObject sent = body(api, "updatePassword");
        assertEquals(ApiTestSupport.USER_ID, sent.getString("user_id"));
        assertEquals("old123", sent.getString("old_password"));
        assertEquals("new1234", sent.getString("new_password"));
        assertEquals("new1234", activity.getSharedPreferences("config", 0).getString("loginpassword", ""));
        assertTrue(activity.isFinishing());
    }
}
