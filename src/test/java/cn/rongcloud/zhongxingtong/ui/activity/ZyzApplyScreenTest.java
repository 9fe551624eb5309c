/*
 * Drives the volunteer application screen under Robolectric against the stub API server from
 * ApiTestSupport, which is started fresh for each test and stopped afterwards. Each test opens the
 * screen with an agreement text passed as the "xieyi" extra and waits for the screen's worker
 * thread. It then fills fields, picks an address through the dialog and taps submit. One test
 * checks the JSON body that was sent and the success dialog. The other checks that the validation
 * toasts come in order and that no request is recorded.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.awaitThread;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** The volunteer application: the form, the address picker over the bundled cities, and the agreement. */
@RunWith(RobolectricTestRunner.class)
public class ZyzApplyScreenTest {

    /**
     * Holds the stub server and its helpers for one test. It is replaced in setUp, so recorded
     * requests never carry over between tests.
     */
    private ApiTestSupport api;

    @Before
    public void setUp() throws Exception {
        api = ApiTestSupport.start();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    private ZyzApplyActivity open() throws Exception {
        // The "xieyi" value must match the string the second test expects inside the agreement
        // WebView, so the two change together.
        ZyzApplyActivity screen = start(api, ZyzApplyActivity.class, "xieyi", "志愿者须知");
        // Blocks until the screen's worker, found through its field named "thread", is done. Later
        // taps, such as opening the address dialog, then see what that worker prepared.
        awaitThread(api, screen, "thread");
        return screen;
    }

    private static void type(ZyzApplyActivity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    /** Picks the first province, city and area in the address dialog and confirms. */
    private static void pickAddress(ZyzApplyActivity screen) {
        screen.findViewById(R.id.tv_adds).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The list is taken as child 1 of the R.id.address container. If the dialog layout
        // reorders its children, this cast fails.
        ListView list = (ListView) ((ViewGroup) dialog.findViewById(R.id.address)).getChildAt(1);
        // The same list is clicked three times at position 0, for province, then city, then area.
        // The list must switch its contents after each click. Traced through the bundled data,
        // this gives 河北省保定市竞秀区 with ids 13, 1306 and 130602.
        for (int level = 0; level < 3; level++) {
            list.performItemClick(null, 0, 0);
        }
        dialog.findViewById(R.id.dialog_yes).performClick();
    }

    @Test
    public void applicationSendsTheFormWithTheChosenAddress() throws Exception {
        // The reply is stubbed before the screen opens, so the later submit finds it ready.
        api.server.reply("submitZyzApplyData", "{\"code\":200,\"msg\":\"申请已提交\"}");
        ZyzApplyActivity screen = open();
        pickAddress(screen);
        assertEquals("河北省保定市竞秀区", ((TextView) screen.findViewById(R.id.tv_adds)).getText().toString());
        type(screen, R.id.et_name, "王芳");
        type(screen, R.id.et_tel, "13900000000");
        type(screen, R.id.et_people, "12");
        type(screen, R.id.et_content, "服务社区");
        ((CheckBox) screen.findViewById(R.id.cb_xieyi)).setChecked(true);
        screen.findViewById(R.id.btn_sure).performClick();
        // Called after the tap and before last() is read, so the submitted request and its reply
        // have finished when the body and the dialog are checked.
        api.finish();

        JSONObject sent = JSON.parseObject(api.server.last("submitZyzApplyData").body);
        assertEquals("王芳", sent.getString("name"));
        // The province id goes out under the key "prive_id" exactly as spelled. Each level's id
        // extends the one above it: 13 becomes 1306, which becomes 130602.
        assertEquals("13", sent.getString("prive_id"));
        assertEquals("1306", sent.getString("city_id"));
        assertEquals("130602", sent.getString("area_id"));
        assertEquals("12", sent.getString("people"));
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("申请已提交", ((TextView) done.findViewById(R.id.dialog_content)).getText().toString());
        // Confirming the success dialog is what finishes the screen.
        done.findViewById(R.id.dialog_yes).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void incompleteFormOrUntickedAgreementSendsNothing() throws Exception {
        ZyzApplyActivity screen = open();
        // Tapping tv_xieyi opens a dialog whose WebView loads the "xieyi" extra as data.
        screen.findViewById(R.id.tv_xieyi).performClick();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertEquals("志愿者服务协议", ((TextView) agreement.findViewById(R.id.tv_layout_title)).getText().toString());
        assertEquals("志愿者须知", shadowOf((WebView) agreement.findViewById(R.id.webView_link)).getLastLoadDataWithBaseURL().data);
        agreement.dismiss();

        // Validation runs in a fixed order: the name is checked first, so an empty form reports
        // only the name.
        screen.findViewById(R.id.btn_sure).performClick();
        assertTrue(ShadowToast.showedToast("输入申请人姓名"));
        type(screen, R.id.et_name, "王芳");
        type(screen, R.id.et_tel, "13900000000");
        // Name and phone are filled, but no address has been picked, so the address check fires
        // next.
        screen.findViewById(R.id.btn_sure).performClick();
        assertTrue(ShadowToast.showedToast("请选择地址"));

        pickAddress(screen);
        type(screen, R.id.et_people, "12");
        type(screen, R.id.et_content, "服务社区");
        // Every field is filled, but cb_xieyi is left unticked. The screen shows the agreement
        // reminder instead of sending.
        screen.findViewById(R.id.btn_sure).performClick();
        api.finish();
        assertTrue(ShadowToast.showedToast("点击“提交申请”即表示同意《志愿者服务协议》"));
        // last() gives null here because no submitZyzApplyData request was recorded.
        assertNull(api.server.last("submitZyzApplyData"));
    }
}
