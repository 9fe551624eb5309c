/*
 * Drives the two account-binding screens against the test server. Each is started through
 * ScreensAtoC.start after getBindingAli is primed with BOUND. Both screens submit the full record
 * to getSubmitBindingAli. So each test checks that the field the screen edits changes while the
 * other account's fields go back as loaded. The remaining tests cover what stops a submit: a
 * differing real name, an unverified user and an empty branch.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** Binding an Alipay account and a bank card (one endpoint keeps both). */
@RunWith(RobolectricTestRunner.class)
public class AccountBindingScreensTest {

    /**
     * Loaded record with both accounts bound. list holds the bank choices the spinner offers, and
     * its second entry matches the bound bank_name.
     */
    private static final String BOUND = "{\"code\":200,\"data\":{\"info\":{\"realname\":\"Li Lei\",\"is_ali\":\"1\","
            + "\"ali_realname\":\"Li Lei\",\"ali_num\":\"li@pay.example\",\"is_bank\":\"1\",\"bank_realname\":\"Li Lei\","
            + "\"bank_name\":\"ICBC\",\"bank_num\":\"6222001\",\"bank_branch\":\"Lianchi\"},"
            + "\"list\":[{\"name\":\"BOC\"},{\"name\":\"ICBC\"},{\"name\":\"CCB\"}]}}";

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
     * Reads the current text of a TextView or EditText on the screen by id.
     */
    private static String text(BaseActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aliShowsTheBoundAccountAndSendsItKeepingTheCard() {
        api.server.reply("getBindingAli", BOUND);
        api.server.reply("getSubmitBindingAli", "{\"code\":200,\"msg\":\"bound\"}");
        BindingAliActivity screen = start(api, BindingAliActivity.class);
        assertEquals("li@pay.example", text(screen, R.id.et_apply_ali_account));

        ((EditText) screen.findViewById(R.id.et_apply_ali_account)).setText("lei@pay.example");
        screen.findViewById(R.id.tv_submit).performClick();
        api.finish();

        // The body holds the user id, the edited account, and the card fields unchanged from the
        // loaded record.
        assertEquals("{\"user_id\":\"1001\",\"apply_ali_realname\":\"Li Lei\",\"apply_ali_account\":\"lei@pay.example\","
                + "\"bank_realname\":\"Li Lei\",\"bank_name\":\"ICBC\",\"bank_num\":\"6222001\",\"bank_branch\":\"Lianchi\"}",
                api.server.last("getSubmitBindingAli").body);
        // A successful submit closes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aNameOtherThanTheVerifiedOneIsConfirmedFirst() {
        api.server.reply("getBindingAli", BOUND);
        BindingAliActivity screen = start(api, BindingAliActivity.class);

        ((EditText) screen.findViewById(R.id.et_apply_ali_realname)).setText("Han Meimei");
        screen.findViewById(R.id.tv_submit).performClick();
        api.finish();

        // A name that differs from the verified realname raises a confirmation dialog instead of
        // submitting, so no request reaches the server.
        assertEquals("绑定的真实姓名与您认证的实名不符，您确定要继续绑定吗？",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText().toString());
        assertNull(api.server.last("getSubmitBindingAli"));
    }

    @Test
    public void anUnverifiedUserIsSentToVerification() {
        // Code 403 leads to a dialog whose yes button opens UpdateVipActiviy and closes this
        // screen.
        api.server.reply("getBindingAli", "{\"code\":403,\"msg\":\"not verified\"}");
        BindingAliActivity screen = start(api, BindingAliActivity.class);

        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();

        assertEquals(UpdateVipActiviy.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cardShowsTheBoundBankAndSendsTheCardKeepingAlipay() {
        api.server.reply("getBindingAli", BOUND);
        api.server.reply("getSubmitBindingAli", "{\"code\":200,\"msg\":\"bound\"}");
        BindingCardActivity screen = start(api, BindingCardActivity.class);
        Spinner banks = screen.findViewById(R.id.sp_apply_card_bank_name);
        // The spinner starts at the bound bank's index in list, 1.
        assertEquals(1, banks.getSelectedItemPosition());

        banks.setSelection(2);
        // Any work queued by the new selection is drained before the number is typed.
        api.finish();
        ((EditText) screen.findViewById(R.id.et_apply_card_bank_num)).setText("6227002");
        screen.findViewById(R.id.tv_submit).performClick();
        api.finish();

        assertEquals("{\"user_id\":\"1001\",\"apply_ali_realname\":\"Li Lei\",\"apply_ali_account\":\"li@pay.example\","
                + "\"bank_realname\":\"Li Lei\",\"bank_name\":\"CCB\",\"bank_num\":\"6227002\",\"bank_branch\":\"Lianchi\"}",
                api.server.last("getSubmitBindingAli").body);
    }

    @Test
    public void cardWantsTheBranch() {
        api.server.reply("getBindingAli", BOUND);
        BindingCardActivity screen = start(api, BindingCardActivity.class);

        ((EditText) screen.findViewById(R.id.et_apply_card_bank_branch)).setText("");
        screen.findViewById(R.id.tv_submit).performClick();

        // An emptied branch field is refused on the screen with a toast, before any request is
        // sent.
        assertEquals("请输入具体支行", ShadowToast.getTextOfLatestToast());
        assertNull(api.server.last("getSubmitBindingAli"));
    }
}
