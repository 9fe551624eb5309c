/*
 * Checks the member's account screen and the withdrawal application under Robolectric. Each test
 * queues JSON replies by call name, then asserts on shown text, request bodies, toasts, dialogs
 * and the next started activity. ACCOUNT is package-visible so MCPartnerTest can reuse the same
 * account reply, and BOUND describes a member with both a bank card and an Alipay account bound.
 * The withdrawal tests share one path: the binding reply loads on start, submit checks the amount
 * against the fenhong extra, and the password-exists check then chooses between the password
 * dialog and an offer to set one.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** The member's money: the account and the withdrawal with its payment password. */
@RunWith(RobolectricTestRunner.class)
public class MCAccountTest {
    /**
     * money 12.5 is the balance shown first; fenhong 100 is the value later handed to the
     * withdrawal screen.
     */
    static final String ACCOUNT = "{\"code\":200,\"data\":{\"money\":\"12.5\",\"fenhong\":\"100\",\"is_ren\":\"1\",\"real_name\":\"王五\"}}";
    private static final String BOUND = "{\"code\":200,\"data\":{\"info\":{\"is_bank\":\"1\",\"is_ali\":\"1\",\"bank_des\":\"农行(8888)\","
            + "\"ali_des\":\"a@b.cn\",\"ali_num\":\"a@b.cn\",\"ali_realname\":\"王五\",\"bank_realname\":\"王五\",\"bank_name\":\"农行\","
            + "\"bank_num\":\"8888\",\"bank_branch\":\"城关\",\"is_activation\":\"0\"}}}";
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
     * Takes the next intent off Robolectric's queue of started activities, so a second call sees
     * the one after it.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void accountShowsBothBalancesAndOpensTheWithdrawal() {
        api.server.reply("getMCRMBAccount", ACCOUNT);
        MCAccountActivity activity = Robolectric.setupActivity(MCAccountActivity.class);
        // Lets the account request complete so its reply has reached the views before they are
        // read.
        api.finish();
        assertTrue(McViews.shown(activity).contains("12.5元"));
        assertTrue(McViews.shown(activity).contains("100元"));
        activity.findViewById(R.id.tv_deposit_deposit).performClick();
        Intent apply = next(activity);
        assertEquals(MCApplyDepositActivity.class.getName(), apply.getComponent().getClassName());
        // The withdrawal is handed the fenhong figure as its extra, not money.
        assertEquals("100", apply.getStringExtra("fenhong"));
    }

    @Test
    public void withdrawalToAlipayAsksForThePasswordThenApplies() {
        // reply returns the server, so the four stubs chain. They cover the binding load, the
        // password-exists check, the password check and the application.
        api.server.reply("getBindingAli", BOUND).reply("getLingqianPsw", "{\"code\":200}")
                .reply("checkLingqianPsw", "{\"code\":200}").reply("getMCApplyDepoist", "{\"code\":200,\"msg\":\"已提交\"}");
        MCApplyDepositActivity activity = Robolectric.buildActivity(MCApplyDepositActivity.class,
                new Intent().putExtra("fenhong", "100").putExtra("real_name", "王五")).setup().get();
        api.finish();
        assertTrue(McViews.shown(activity).contains("a@b.cn"));
        ((EditText) activity.findViewById(R.id.et_money)).setText("50");
        activity.findViewById(R.id.tv_submit).performClick();
        api.finish();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_pay_password)).setText("123456");
        api.finish();
        // The typed password is sent as id in the check body.
        assertEquals("{\"user_id\":\"1001\",\"id\":\"123456\"}", api.server.last("checkLingqianPsw").body);
        String applied = api.server.last("getMCApplyDepoist").body;
        // Only the prefix is compared, so any fields the application sends after pay_type do not
        // affect the test.
        assertTrue(applied, applied.startsWith("{\"user_id\":\"1001\",\"money\":\"50\",\"pay_type\":\"alipay\""));
        assertTrue(ShadowToast.showedToast("已提交"));
        // On success the reply's msg is toasted and the screen closes.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withdrawalAboveTheBalanceIsRefused() {
        api.server.reply("getBindingAli", BOUND);
        // The limit is the fenhong extra of 100, so an amount of 150 is refused with a toast
        // before any password call goes out.
        MCApplyDepositActivity activity = Robolectric.buildActivity(MCApplyDepositActivity.class,
                new Intent().putExtra("fenhong", "100")).setup().get();
        api.finish();
        ((EditText) activity.findViewById(R.id.et_money)).setText("150");
        activity.findViewById(R.id.tv_submit).performClick();
        api.finish();
        assertEquals("提现金额应小于现有金额", ShadowToast.getTextOfLatestToast());
        assertEquals(null, api.server.last("getLingqianPsw"));
    }

    @Test
    public void withdrawalOfYuanAndFenAsksForThePassword() {
        api.server.reply("getBindingAli", BOUND).reply("getLingqianPsw", "{\"code\":200}");
        MCApplyDepositActivity activity = Robolectric.buildActivity(MCApplyDepositActivity.class,
                new Intent().putExtra("fenhong", "100")).setup().get();
        api.finish();
        ((EditText) activity.findViewById(R.id.et_money)).setText("50.5");
        activity.findViewById(R.id.tv_submit).performClick();
        api.finish();
        assertTrue(api.server.last("getLingqianPsw") != null);
    }

    @Test
    public void withdrawalWithoutAPasswordOffersToSetOne() {
        // Code 401 from the password-exists check is the case where no payment password is set.
        api.server.reply("getBindingAli", BOUND).reply("getLingqianPsw", "{\"code\":401}");
        MCApplyDepositActivity activity = Robolectric.buildActivity(MCApplyDepositActivity.class,
                new Intent().putExtra("fenhong", "100")).setup().get();
        api.finish();
        activity.findViewById(R.id.ll_money).performClick();
        ((EditText) activity.findViewById(R.id.et_money)).setText("10");
        activity.findViewById(R.id.tv_submit).performClick();
        api.finish();
        // Accepting the dialog starts the screen for setting the password.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        assertEquals(LingqianPswCodeActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void withdrawalForANonMemberLeadsToTheUpgrade() {
        // Code 403 on the binding load opens a dialog at once; accepting it starts the upgrade
        // screen and closes this one.
        api.server.reply("getBindingAli", "{\"code\":403,\"msg\":\"请先升级会员\"}");
        MCApplyDepositActivity activity = Robolectric.setupActivity(MCApplyDepositActivity.class);
        api.finish();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        assertEquals(UpdateVipActiviy.class.getName(), next(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withdrawalWithNoAccountBoundOffersToBindOne() {
        // With code 402 on the binding load, the dialog's card row starts the card-binding screen.
        api.server.reply("getBindingAli", "{\"code\":402}");
        MCApplyDepositActivity activity = Robolectric.setupActivity(MCApplyDepositActivity.class);
        api.finish();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_dialog_card).performClick();
        assertEquals(BindingCardActivity.class.getName(), next(activity).getComponent().getClassName());
    }
}
