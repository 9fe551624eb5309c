/*
 * Drives the special-fund screens over recorded replies. The fund screen shows the balance from
 * getSpecialMoneyDetails and opens the withdrawal or wallet screen with that balance as the
 * "money" extra. Both of those screens check the typed amount, call getLingqianPsw, take the
 * password in a dialog, check it with checkLingqianPsw and only then submit. The tests read
 * outcomes from the newest toast, the newest dialog's text and the last body the server recorded
 * for a path.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.assertShows;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.start;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensQtoS.j;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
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

/** The special fund: its balance and term, its renewal, and moving it to the wallet, Alipay or a bank card. */
@RunWith(RobolectricTestRunner.class)
public class SpecialMoneyScreensTest {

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
     * Returns the text of the dialog opened last, and fails with a NullPointerException if that
     * dialog has no dialog_content view.
     */
    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText().toString();
    }

    /**
     * The first finish lets the request started by the tap answer, so the password dialog is up.
     * Typing six digits then starts the password check, and the second finish lets that check and
     * the submit behind it complete.
     */
    private void typePassword() {
        api.finish();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_pay_password)).setText("123456");
        api.finish();
    }

    @Test
    public void fundShowsBalanceAndTermAndOpensItsTransfersWhenDue() {
        // dif '0' with is_show '1' is the due case, so the transfers open; the next test flips
        // both values.
        api.server.reply("getSpecialMoneyDetails", j("{'code':200,'data':{'special_money':'50000','dif':'0','is_show':'1','explain':'<p>说明</p>'}}"));
        api.server.reply("getSpecialMoneyDetailsXY", j("{'code':200}"));
        SpecialMoneyActivity screen = start(api, SpecialMoneyActivity.class);
        assertShows(screen, "50000");
        assertShows(screen, "0");

        screen.findViewById(R.id.ll_tixian).performClick();
        // The withdrawal screen gets the shown balance "50000" as its money extra.
        Intent out = shadowOf(screen).getNextStartedActivity();
        assertEquals(SpecialMoneyIntoAliCardActivity.class.getName(), out.getComponent().getClassName());
        assertEquals("50000", out.getStringExtra("money"));
        screen.findViewById(R.id.ll_zhuan).performClick();
        assertEquals(SpecialMoneyIntoMoneyActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Renewal asks for confirmation first, and confirming posts getSpecialMoneyDetailsXY with
        // the user and id '1'.
        screen.findViewById(R.id.tv_xuyue).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        api.finish();
        assertEquals(j("{'user_id':'1001','id':'1'}"), api.server.last("getSpecialMoneyDetailsXY").body);
    }

    @Test
    public void fundBeforeItsTermKeepsTheMoney() {
        // With dif '30' and is_show '0', the transfer tap shows a dialog instead of opening a
        // screen.
        api.server.reply("getSpecialMoneyDetails", j("{'code':200,'data':{'special_money':'50000','dif':'30','is_show':'0'}}"));
        SpecialMoneyActivity screen = start(api, SpecialMoneyActivity.class);
        screen.findViewById(R.id.ll_zhuan).performClick();
        assertEquals("请在约定时间后在操作", dialogText());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void toWalletChecksTheAmountAndSendsItAfterThePassword() {
        api.server.reply("getLingqianPsw", j("{'code':200}"));
        api.server.reply("checkLingqianPsw", j("{'code':200}"));
        api.server.reply("submitSpecialMoneyIntoMoney", j("{'code':200}"));
        SpecialMoneyIntoMoneyActivity screen = start(api, SpecialMoneyIntoMoneyActivity.class, "money", "500");
        assertShows(screen, "500");
        EditText amount = screen.findViewById(R.id.et_content);
        // An empty amount gives "请输入金额", and an amount above the 500 passed in gives the limit
        // toast. Neither case reaches the pay-password request.
        screen.findViewById(R.id.tv_sure).performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        amount.setText("600");
        screen.findViewById(R.id.tv_sure).performClick();
        assertEquals("输入金额应小于专项资金金额", ShadowToast.getTextOfLatestToast());
        assertNull(api.server.last("getLingqianPsw"));

        // 200.56 is below 500, so this tap goes on to the password dialog, and the amount is sent
        // as the typed text "200.56".
        amount.setText("200.56");
        screen.findViewById(R.id.tv_sure).performClick();
        typePassword();
        assertEquals(j("{'user_id':'1001','content':'200.56'}"), api.server.last("submitSpecialMoneyIntoMoney").body);
        assertEquals("零钱转入成功", dialogText());
        // Confirming the success dialog finishes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void toWalletWithAWrongPasswordSendsNothing() {
        api.server.reply("getLingqianPsw", j("{'code':200}"));
        // A non-200 check reply shows its msg as the toast and stops before
        // submitSpecialMoneyIntoMoney is sent.
        api.server.reply("checkLingqianPsw", j("{'code':400,'msg':'密码错误'}"));
        SpecialMoneyIntoMoneyActivity screen = start(api, SpecialMoneyIntoMoneyActivity.class, "money", "500");
        ((EditText) screen.findViewById(R.id.et_content)).setText("100");
        screen.findViewById(R.id.tv_sure).performClick();
        typePassword();
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(api.server.last("submitSpecialMoneyIntoMoney"));
    }

    @Test
    public void withdrawalShowsTheAccountsAndSendsTheChosenOne() {
        api.server.reply("getSpecialMoneyIntoAliCardDetails", j("{'code':200,'data':{'info':{'is_shiming':'1','is_ali':'1','is_bank':'1',"
                + "'ali_des':'支付宝 138****0000','bank_des':'工商银行 尾号1234'}}}"));
        api.server.reply("getLingqianPsw", j("{'code':200}"));
        api.server.reply("checkLingqianPsw", j("{'code':200}"));
        api.server.reply("submitSpecialMoneyIntoAliCard", j("{'code':200,'msg':'已提交'}"));
        SpecialMoneyIntoAliCardActivity screen = start(api, SpecialMoneyIntoAliCardActivity.class, "money", "500");
        assertShows(screen, "500");
        assertShows(screen, "支付宝 138****0000");
        assertShows(screen, "工商银行 尾号1234");

        ((EditText) screen.findViewById(R.id.et_content)).setText("100");
        // No account is chosen until ll_ali or ll_card is tapped, so the first tap is refused.
        // Choosing ll_card makes the submitted code 'bank'.
        screen.findViewById(R.id.tv_sure).performClick();
        assertEquals("请选择提现方式", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.ll_card).performClick();
        screen.findViewById(R.id.tv_sure).performClick();
        typePassword();
        assertEquals(j("{'user_id':'1001','code':'bank','content':'100'}"), api.server.last("submitSpecialMoneyIntoAliCard").body);
        // The success dialog uses its own text, not the reply's msg '已提交'.
        assertEquals("提现成功", dialogText());
    }

    @Test
    public void withdrawalAsksForTheRealNameOrTheMissingAccount() {
        // is_shiming '0' shows the real-name prompt on start, before any tap.
        api.server.reply("getSpecialMoneyIntoAliCardDetails", j("{'code':200,'data':{'info':{'is_shiming':'0'}}}"));
        start(api, SpecialMoneyIntoAliCardActivity.class, "money", "500");
        assertEquals("请先去实名", dialogText());

        // A new reply for the same path takes effect for this second screen. With is_ali '0',
        // tapping Alipay prompts the user to bind it, and confirming opens BindingAliActivity.
        api.server.reply("getSpecialMoneyIntoAliCardDetails", j("{'code':200,'data':{'info':{'is_shiming':'1','is_ali':'0','is_bank':'1'}}}"));
        SpecialMoneyIntoAliCardActivity screen = start(api, SpecialMoneyIntoAliCardActivity.class, "money", "500");
        screen.findViewById(R.id.ll_ali).performClick();
        assertEquals("请先去绑定支付宝", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        assertEquals(BindingAliActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
