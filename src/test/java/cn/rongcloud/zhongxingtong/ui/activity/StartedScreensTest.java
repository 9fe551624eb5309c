/*
 * Tests screens that other screens start, each built from the intent its caller would build,
 * against a fresh ApiTestSupport whose replies are scripted per request path. start sets the
 * component on that intent and runs the activity to the resumed state. The test then types into
 * fields, clicks views and answers image picks through pick. After each action that sends a
 * request it calls api.finish, reads the recorded request body with body, and checks what the
 * screen shows, starts or broadcasts. listen must be called before the action whose broadcasts it
 * should catch.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/**
 * The screens M to Z that other screens start, each started by the intent its caller builds,
 * against the API stand-in. {@link StartedScreensAToLTest} covers A to L.
 */
@RunWith(RobolectricTestRunner.class)
public class StartedScreensTest {

    /**
     * Replaced for each test, so recorded requests and scripted replies belong only to the running
     * test.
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

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // The intent arrives holding only the caller's extras; setClass adds the component, so the
        // screen is built from exactly those extras.
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        // setup() runs create, start, resume and visible, so views exist and the first requests
        // are already sent when start returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // screen has no view with that id.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /** The broadcasts sent from now on, by action. */
    private List<String> listen(String... actions) {
        // Filled as broadcasts arrive, so a test reads it after the action; entries keep the order
        // of arrival, one per delivery.
        final List<String> got = new ArrayList<>();
        for (final String action : actions) {
            // One receiver per action, registered on the same manager the screens send through;
            // none is removed here, and each call returns its own list.
            BroadcastManager.getInstance(RuntimeEnvironment.getApplication()).addAction(action, new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    got.add(action);
                }
            });
        }
        return got;
    }

    /** The text of view id in the list's row at position, once the list is laid out. */
    private static String row(Activity activity, int position, int id) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.listView);
        // A RecyclerView creates no row views until it is measured and laid out. An exact width of
        // 1080 and an unbounded height lay out rows beyond a screen's height as well.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // findViewHolderForAdapterPosition gives null for a row that was not laid out, and this
        // line would then throw.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static int rows(Activity activity) {
        // Counts the adapter's items without laying the list out.
        return ((RecyclerView) activity.findViewById(R.id.listView)).getAdapter().getItemCount();
    }

    private static Intent next(Activity activity) {
        // Each call takes the next started intent off Robolectric's queue, so two calls see two
        // different starts, and null once none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Dialog dialog() {
        // The most recently shown dialog in the whole app, not tied to one activity.
        return ShadowDialog.getLatestDialog();
    }

    /** Hands the picker's answer (an image, whose bytes are its address) to the screen. */
    private static void pick(Activity activity, int viewId, String uri) {
        // The click starts the picker request that receiveResult answers below.
        activity.findViewById(viewId).performClick();
        Intent request = next(activity);
        // The content resolver will serve the URI's own bytes as the file's content, so an upload
        // of this file carries those bytes.
        shadowOf(activity.getContentResolver()).registerInputStream(Uri.parse(uri), new java.io.ByteArrayInputStream(uri.getBytes()));
        // Returns RESULT_OK with the URI as the data, answering the request the click started.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
    }

    private static JSONObject body(ApiTestSupport api, String path) {
        // Parses the last request recorded for the path; throws if the path was never requested.
        return JSONObject.parseObject(api.server.last(path).body);
    }

    // PayResultActivity as TransferActivity opens it after a transfer.
    @Test
    public void payResultShowsWhatWasPaid() {
        // The test expects status 1 to read 支付成功 and type 7 to read 转账 on the screen.
        Intent intent = new Intent().putExtra("pay_result_status", 1).putExtra("type", 7)
                .putExtra("money", "20").putExtra("content", "待张*确认收款");
        PayResultActivity activity = start(PayResultActivity.class, intent);

        assertEquals("支付成功", text(activity, R.id.tv_status));
        assertEquals("转账", text(activity, R.id.tv_type));
        // The money extra is shown with a ￥ prefix in front.
        assertEquals("￥20", text(activity, R.id.tv_money));
        assertEquals("待张*确认收款", text(activity, R.id.tv_content));
        // btn_finish closes the screen.
        activity.findViewById(R.id.btn_finish).performClick();
        assertTrue(activity.isFinishing());
    }

    // MCRegisterActivity as MCZcTeamActivity opens it for a team member.
    @Test
    public void assistedRegistrationSendsTheNewMemberUnderTheInviter() {
        api.server.reply("submitMCRegister", "{\"code\":200,\"msg\":\"注册成功\"}");
        // The mobile extra is shown as the inviter, and the user_id extra is sent as the inviter's
        // id.
        MCRegisterActivity activity = start(MCRegisterActivity.class,
                new Intent().putExtra("user_id", "2002").putExtra("mobile", "13900000000"));
        assertEquals("推荐人：13900000000", text(activity, R.id.tv_inviter));

        // Seven digits fail the 11-digit check, which runs before any request, as the null last()
        // confirms.
        type(activity, R.id.et_mobile, "1370000");
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());
        assertNull(api.server.last("submitMCRegister"));

        type(activity, R.id.et_mobile, "13700000000");
        type(activity, R.id.et_psw, "secret1");
        activity.findViewById(R.id.btn_submit).performClick();
        // The new member's mobile and password go out together with the inviter's user_id.
        api.finish();

        JSONObject sent = body(api, "submitMCRegister");
        assertEquals("2002", sent.getString("user_id"));
        assertEquals("13700000000", sent.getString("mobile"));
        assertEquals("secret1", sent.getString("password"));
        // The reply's msg becomes the toast, and the screen closes.
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    // UpdatePasswordActivity as AccountSafeActivity opens it; a refused old password keeps it open.
    @Test
    public void passwordChangeChecksTheRepeatAndSendsTheNewOne() {
        UpdatePasswordActivity activity = start(UpdatePasswordActivity.class, new Intent());
        type(activity, R.id.et_old_psw, "old123");
        type(activity, R.id.et_new_psw, "new1234");
        // The repeat differs from the new password by one character, so the check stops before any
        // request.
        type(activity, R.id.et_sure_psw, "new12345");
        activity.findViewById(R.id.btn_sure).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        // A 400 carrying 原密码错误 is shown as a toast, and the screen stays open for another try.
        api.server.reply("updatePassword", "{\"code\":400,\"msg\":\"原密码错误\"}");
        type(activity, R.id.et_sure_psw, "new1234");
        activity.findViewById(R.id.btn_sure).performClick();
        api.finish();
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        api.server.reply("updatePassword", "{\"code\":200,\"msg\":\"修改成功\"}");
        // The same fields sent again, this time answered with 200.
        activity.findViewById(R.id.btn_sure).performClick();
        api.finish();
        JSONObject sent = body(api, "updatePassword");
        // user_id is the logged-in user ApiTestSupport stores, not an extra.
        assertEquals(ApiTestSupport.USER_ID, sent.getString("user_id"));
        assertEquals("old123", sent.getString("old_password"));
        assertEquals("new1234", sent.getString("new_password"));
        // No login password is left in config after the change.
        assertEquals("", activity.getSharedPreferences("config", 0).getString("loginpassword", ""));
        assertTrue(activity.isFinishing());
    }

    // MCLoosePayActivity as MCAccountActivity opens it: Alipay answers, then the server is asked.
    @Test
    public void changeTopUpPaysByAlipayAndAsksTheServerWhetherItIsPaid() throws Exception {
        // The log reply's log_id, L7, has to come back in the pay-result check, and is_paid 1
        // reports the top-up as paid.
        api.server.reply("getMCLooseAliPayLog", "{\"code\":200,\"data\":{\"log_id\":\"L7\",\"order_info\":{\"sign\":\"signed\"}}}");
        api.server.reply("getPayResultLog", "{\"code\":200,\"data\":{\"is_paid\":1}}");
        // Registered before the screen starts, so the update broadcast is caught whenever it
        // fires.
        List<String> sent = listen("MC_ACCOUNT_UPDATA");
        MCLoosePayActivity activity = start(MCLoosePayActivity.class, new Intent());
        activity.findViewById(R.id.tv_submit).performClick();
        // An empty amount is refused with a toast before any request.
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.et_money, "50");
        // PayTask.setResultForTest fixes the Alipay answer to resultStatus 9000 for this click;
        // the finally block clears it so no other test inherits it.
        com.alipay.sdk.app.PayTask.setResultForTest(Collections.singletonMap("resultStatus", "9000"));
        try {
            activity.findViewById(R.id.tv_submit).performClick();
            // The pay-result request is not sent within the click itself. The loop finishes
            // pending work and waits 20 ms at a time, at most 50 rounds or about one second, until
            // getPayResultLog is recorded.
            for (int i = 0; i < 50 && api.server.last("getPayResultLog") == null; i++) {
                api.finish();
                Thread.sleep(20);
            }
            api.finish();
        } finally {
            com.alipay.sdk.app.PayTask.setResultForTest(null);
        }
        JSONObject log = body(api, "getMCLooseAliPayLog");
        // The typed amount and the pay code alipay go into the log request.
        assertEquals("50", log.getString("money"));
        assertEquals("alipay", log.getString("code"));
        assertEquals("L7", body(api, "getPayResultLog").getString("log_id"));
        // Once paid, exactly one MC_ACCOUNT_UPDATA is sent and the screen closes.
        assertEquals(Collections.singletonList("MC_ACCOUNT_UPDATA"), sent);
        assertTrue(activity.isFinishing());
    }

    // MineMsgActivity as MineFragment5 opens it: the notices' count and the chat kit's system count.
    @Test
    public void messagesShowTheUnreadNoticesAndOpenTheNoticeHub() {
        // The notice count 3 comes from getMsgNoNum and is shown as it is.
        api.server.reply("getMsgNoNum", "{\"code\":200,\"data\":{\"info\":{\"num\":\"3\"}}}");
        MineMsgActivity activity = start(MineMsgActivity.class, new Intent());
        api.finish();
        assertEquals("3", text(activity, R.id.tv_notice_num));
        // The system count stays hidden in this setup.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_system_num).getVisibility());
        activity.findViewById(R.id.ll_notice).performClick();
        // ll_notice opens MCBaseNoticeActivity, the list of notices.
        assertEquals(MCBaseNoticeActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    // MyAccountActivity as the Mine tab opens it: the stored profile, and the nickname edited.
    @Test
    public void profileShowsTheStoredUserAndSavesANewNickname() {
        api.server.reply("setName", "{\"code\":200,\"msg\":\"ok\"}");
        // commit() writes at once, so the screen reads sex 2 when it starts, and the test expects
        // it shown as 女.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit().putString("loginsex", "2").commit();
        MyAccountActivity activity = start(MyAccountActivity.class, new Intent());
        // Name and phone come from the login setUp stores.
        assertEquals("Tester", text(activity, R.id.tv_name));
        assertEquals("13800000000", text(activity, R.id.tv_phone));
        assertEquals("女", text(activity, R.id.tv_sex));

        activity.findViewById(R.id.ll_name).performClick();
        // The nickname editor is an AlertDialog whose custom view is the EditText itself, which is
        // why getView is cast.
        android.app.AlertDialog dialog = (android.app.AlertDialog) dialog();
        ((EditText) shadowOf(dialog).getView()).setText("新名字");
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        api.finish();
        // The new name is sent as nick_name and shown on the screen at once.
        assertEquals("新名字", body(api, "setName").getString("nick_name"));
        assertEquals("新名字", text(activity, R.id.tv_name));
        activity.findViewById(R.id.ll_sex).performClick();
        // ll_sex opens the sex screen instead of editing in place.
        assertEquals(UpdateSexAcitviy.class.getName(), next(activity).getComponent().getClassName());
    }

    // SearchFriendActivity as CaptureShowActivity opens it with a scanned phone; the card opens.
    @Test
    public void friendSearchFindsTheScannedPhoneAndOpensTheCard() {
        // An empty face in the reply must not stop the result from showing.
        api.server.reply("getSearchFriend", "{\"code\":200,\"data\":{\"user_id\":\"2002\",\"nickname\":\"小王\",\"face\":\"\"}}");
        SearchFriendActivity activity = start(SearchFriendActivity.class, new Intent().putExtra("phone", "13900000000"));
        api.finish();
        // The phone extra is searched at start, without any typing.
        assertEquals("13900000000", body(api, "getSearchFriend").getString("phone"));
        assertEquals("小王", text(activity, R.id.tv_result));
        activity.findViewById(R.id.tv_result).performClick();
        Intent card = next(activity);
        assertEquals(UserDetailActivity.class.getName(), card.getComponent().getClassName());
        // The card receives a Friend parcel built from the found user_id.
        assertEquals("2002", ((cn.rongcloud.zhongxingtong.db.Friend) card.getParcelableExtra("friend")).getUserId());
    }

    // UserDetailActivity as a list row opens it for someone who is not a friend yet.
    @Test
    public void userCardSendsAFriendRequestWithTheGreeting() {
        api.server.reply("sendFriendInvitation", "{\"code\":200}");
        // A Friend with an empty portrait URI; the card shows only its name.
        cn.rongcloud.zhongxingtong.db.Friend friend = new cn.rongcloud.zhongxingtong.db.Friend("2003", "老李", Uri.parse(""));
        UserDetailActivity activity = start(UserDetailActivity.class, new Intent().putExtra("friend", friend));
        assertEquals("老李", text(activity, R.id.tv_name));
        // tv_chat is gone for this user, leaving tv_add as the action.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_chat).getVisibility());
        activity.findViewById(R.id.tv_add).performClick();
        // tv_add opens a dialog whose dialog_edit holds the greeting.
        Dialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.dialog_edit)).setText("你好");
        dialog.findViewById(R.id.dialog_yes).performClick();
        api.finish();
        JSONObject sent = body(api, "sendFriendInvitation");
        // The request names the user as id and carries the greeting as add_message.
        assertEquals("2003", sent.getString("id"));
        assertEquals("你好", sent.getString("add_message"));
        assertEquals("请求已发送", ShadowToast.getTextOfLatestToast());
    }

    // UpdateVipActiviy as AccountSafeActivity opens it for a rejected verification.
    @Test
    public void verificationChecksTheIdNumberAndOpensTheReviewState() {
        api.server.reply("submitUpdateVip", "{\"code\":200,\"msg\":\"已提交\"}");
        // is_ren 3 makes tv_state visible as soon as the screen opens.
        UpdateVipActiviy activity = start(UpdateVipActiviy.class, new Intent().putExtra("is_ren", "3"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_state).getVisibility());
        type(activity, R.id.et_name, "张三");
        // Four digits fail the 18-digit check before any request.
        type(activity, R.id.et_id_card, "1101");
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入18位身份证号", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_id_card, "110101199001011234");
        activity.findViewById(R.id.btn_submit).performClick();
        api.finish();
        assertEquals("张三", body(api, "submitUpdateVip").getString("real_name"));
        Intent completed = next(activity);
        assertEquals(UpdateVipCompletedActiviy.class.getName(), completed.getComponent().getClassName());
        // After the submit, the completed screen opens with is_ren 2.
        assertEquals("2", completed.getStringExtra("is_ren"));
    }

    // UpdateVipCompletedActiviy as AccountSafeActivity opens it for a verified user.
    @Test
    public void verifiedStateShowsTheMaskedRealName() {
        api.server.reply("getUserInfoById", "{\"code\":200,\"data\":{\"info\":{\"real_name\":\"张小三\",\"is_aux\":\"1\"}}}");
        UpdateVipCompletedActiviy activity = start(UpdateVipCompletedActiviy.class, new Intent().putExtra("is_ren", "1").putExtra("is_aux", "1"));
        api.finish();
        assertEquals("已认证", text(activity, R.id.tv_status));
        // The three-character real_name is shown with every character but the last replaced by one
        // *, giving **三.
        assertEquals("真实姓名：**三", text(activity, R.id.tv_name));
    }

    // SpecialMoneyRecordListActivity as SpecialMoneyActivity's header opens it.
    @Test
    public void specialMoneyRecordsAreListed() {
        api.server.reply("getSpecialMoneyRecordList", "{\"code\":200,\"data\":{\"list\":[{\"type_name\":\"转入\",\"create_time\":\"t1\",\"money\":\"100\"},{\"type_name\":\"消费\",\"create_time\":\"t2\",\"money\":\"-30\"}]}}");
        SpecialMoneyRecordListActivity activity = start(SpecialMoneyRecordListActivity.class, new Intent());
        api.finish();
        // The record list is requested from page 1.
        assertEquals("1", body(api, "getSpecialMoneyRecordList").getString("page"));
        assertEquals(2, rows(activity));
        // Row 1 is the second record, and its money is shown as the server sent it, sign included.
        assertEquals("-30", row(activity, 1, R.id.tv_get_integral));
    }

    // ZyzDetailsActivity for a volunteer who has no target yet.
    @Test
    public void volunteerWithoutATargetShowsNoProgress() {
        // A target of 0 beside 30 coins held.
        api.server.reply("getZyzDetailsData", "{\"code\":200,\"data\":{\"info\":{\"real_name\":\"Ann\",\"star_num\":\"3\","
                + "\"now_gold_coin\":\"30\",\"target_gold_coin\":\"0\"}}}");
        ZyzDetailsActivity activity = start(ZyzDetailsActivity.class, new Intent());
        api.finish();
        assertEquals("Ann", text(activity, R.id.tv_username));
        // With a target of 0, the target reads /0 and the progress bar stays at 0.
        assertEquals("/0", text(activity, R.id.tv_one_6));
        assertEquals(0, ((ProgressBar) activity.findViewById(R.id.progressBar)).getProgress());
    }

    // ZyzGroupRecordListActivity as ZyzDetailsActivity opens it.
    @Test
    public void groupTaskRecordsShowTheirStateAndTheRefusal() {
        // The first record has three codes and is under review; the second has none and carries
        // the refusal in intro.
        api.server.reply("getZyzGroupRecordList", "{\"code\":200,\"data\":{\"list\":[{\"wx_qr_code\":[\"a\",\"b\",\"c\"],\"status\":\"1\",\"status_name\":\"审核中\"},{\"wx_qr_code\":[],\"status\":\"3\",\"status_name\":\"未通过\",\"intro\":\"二维码过期\"}]}}");
        ZyzGroupRecordListActivity activity = start(ZyzGroupRecordListActivity.class, new Intent());
        api.finish();
        assertEquals(2, rows(activity));
        assertEquals("审核中", row(activity, 0, R.id.tv_status));
        // The refused record shows its intro text in the row.
        assertEquals("二维码过期", row(activity, 1, R.id.tv_intro));
    }

    @Test
    public void groupTaskRecordShowsOnlyTheCodesItHas() {
        // A single code, so only iv_1 has an image behind it.
        api.server.reply("getZyzGroupRecordList", "{\"code\":200,\"data\":{\"list\":[{\"wx_qr_code\":[\"a\"],\"status\":\"1\",\"status_name\":\"审核中\"}]}}");
        ZyzGroupRecordListActivity activity = start(ZyzGroupRecordListActivity.class, new Intent());
        api.finish();
        // Called for its layout side effect, so the holder below exists.
        row(activity, 0, R.id.tv_status);
        View record = ((RecyclerView) activity.findViewById(R.id.listView)).findViewHolderForAdapterPosition(0).itemView;

        // The latest dialog before any tap, compared by identity afterwards.
        Dialog before = ShadowDialog.getLatestDialog();
        record.findViewById(R.id.iv_2).performClick();
        // iv_2 has no code behind it, so no new dialog opens.
        assertTrue(ShadowDialog.getLatestDialog() == before);
        record.findViewById(R.id.iv_1).performClick();
        // iv_1 opens a new dialog that is showing.
        assertTrue(ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
    }

    // ZyzGroupApplyActivity as ZyzDetailsActivity opens it: three QR codes are needed.
    @Test
    public void groupTaskNeedsThreeCodesAndSendsThemTogether() {
        // Every upload gets the same URL, so the joined wx_qr_code repeats it three times.
        api.server.reply("uploadImage", "{\"code\":200,\"data\":{\"url\":\"http://img/qr.png\"}}");
        api.server.reply("submitZyzGroupApply", "{\"code\":200,\"msg\":\"已提交\"}");
        ZyzGroupApplyActivity activity = start(ZyzGroupApplyActivity.class, new Intent());
        pick(activity, R.id.iv_1, "content://img/1");
        pick(activity, R.id.iv_2, "content://img/2");
        // Two codes are not enough, and the toast asks for three.
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("请上传三个群的二维码", ShadowToast.getTextOfLatestToast());
        pick(activity, R.id.iv_3, "content://img/3");
        activity.findViewById(R.id.btn_submit).performClick();
        api.finish();
        // The three uploaded URLs are joined with commas in one field.
        assertEquals("http://img/qr.png,http://img/qr.png,http://img/qr.png", body(api, "submitZyzGroupApply").getString("wx_qr_code"));
        assertTrue(activity.isFinishing());
    }

    // ZyzGroupApplyActivity: the three picked files are uploaded in turn, and the server's addresses handed in.
    @Test
    public void groupTaskUploadsTheThreeCodesBeforeHandingInTheirAddresses() {
        api.server.reply("uploadImage", "{\"code\":200,\"data\":{\"url\":\"http://img/qr.png\"}}");
        api.server.reply("submitZyzGroupApply", "{\"code\":200,\"msg\":\"已提交\"}");
        ZyzGroupApplyActivity activity = start(ZyzGroupApplyActivity.class, new Intent());
        String[] files = {"a", "b", "c"};
        int[] ids = {R.id.iv_1, R.id.iv_2, R.id.iv_3};
        for (int i = 0; i < 3; i++) {
            pick(activity, ids[i], "content://img/" + files[i]);
            // Registered after pick but before the submit; the uploads still carry these bytes, so
            // the files are read when submitting, not when picking.
            shadowOf(activity.getContentResolver()).registerInputStream(Uri.parse("content://img/" + files[i]),
                    new java.io.ByteArrayInputStream(files[i].getBytes()));
        }
        activity.findViewById(R.id.btn_submit).performClick();
        api.finish();
        // The img values of the uploadImage requests, in request order, must match the three files
        // in pick order.
        assertEquals(Arrays.asList("YQ==", "Yg==", "Yw=="), api.server.requests().stream().filter(r -> r.path.equals("uploadImage"))
                .map(r -> JSONObject.parseObject(r.body).getString("img")).collect(Collectors.toList()));
        assertEquals("http://img/qr.png,http://img/qr.png,http://img/qr.png", body(api, "submitZyzGroupApply").getString("wx_qr_code"));
    }

    // ShareholderDetailsListActivity as ShareholderDetailsActivity's header opens it.
    @Test
    public void voteDetailsListWhoVotedOnTheVote() {
        api.server.reply("getShareHolderDetailsList", "{\"code\":200,\"data\":{\"list\":[{\"nickname\":\"甲\",\"vote_log_votestate\":\"1\"},{\"nickname\":\"乙\",\"vote_log_votestate\":\"2\"}]}}");
        ShareholderDetailsListActivity activity = start(ShareholderDetailsListActivity.class, new Intent().putExtra("vote_id", "9"));
        api.finish();
        JSONObject sent = body(api, "getShareHolderDetailsList");
        // vote_id comes from the intent, and the list starts at p 1.
        assertEquals("9", sent.getString("vote_id"));
        assertEquals("1", sent.getString("p"));
        assertEquals(2, rows(activity));
        // Row 1's tv_des holds the second voter's name.
        assertEquals("乙", row(activity, 1, R.id.tv_des));
    }

    // SelectedActivitiesListActivity as the Mine tab opens it: all activities, then the user's own.
    @Test
    public void selectedActivitiesOpenTheirDetailsAndSwitchToTheUsersSignUps() {
        // All activities and the user's own sign-ups come from two separate paths.
        api.server.reply("getSelectedActivitiesList", "{\"code\":200,\"data\":{\"list\":[{\"id\":\"5\",\"title\":\"植树\"},{\"id\":\"6\",\"title\":\"义诊\"}]}}");
        api.server.reply("getSelectedActivitiesMyList", "{\"code\":200,\"data\":{\"list\":[{\"activity_id\":\"6\",\"title\":\"义诊\",\"status\":\"1\"}]}}");
        SelectedActivitiesListActivity activity = start(SelectedActivitiesListActivity.class, new Intent());
        api.finish();
        assertEquals(2, rows(activity));
        assertEquals("义诊", row(activity, 1, R.id.tv_title));
        ((RecyclerView) activity.findViewById(R.id.listView)).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item).performClick();
        // Tapping row 1 opens its details with the row's id 6 as _id.
        assertEquals("6", next(activity).getStringExtra("_id"));

        // text_right switches to the user's sign-ups, replacing the two rows with one.
        activity.findViewById(R.id.text_right).performClick();
        api.finish();
        assertEquals(1, rows(activity));
        // status 1 is shown as 报名成功.
        assertEquals("报名成功", row(activity, 0, R.id.tv_status));
    }

    // SelectedActivitiesDetailsActivity as ChinaNewsDetailsActivity opens it.
    @Test
    public void activityDetailsShowThePeopleAndSignUp() {
        api.server.reply("getSelectedActivitiesDetails", "{\"code\":200,\"data\":{\"info\":{\"title\":\"植树\",\"addrs\":\"公园\",\"price\":\"10\"}}}");
        // Two participants; row 0's three-character name keeps its first and last character with
        // *** between them.
        api.server.reply("getSelectedActivitiesUserList", "{\"code\":200,\"data\":{\"list\":[{\"name\":\"王小明\",\"num\":\"1\"},{\"name\":\"李\",\"num\":\"2\"}]}}");
        api.server.reply("submitSelectedActivitiesEnroll", "{\"code\":200,\"msg\":\"报名成功\"}");
        List<String> sent = listen("SELECTED_ACTIVITIES_UPDATA");
        SelectedActivitiesDetailsActivity activity = start(SelectedActivitiesDetailsActivity.class, new Intent().putExtra("_id", "5"));
        api.finish();
        assertEquals("植树", text(activity, R.id.tv_title));
        assertEquals("公园", text(activity, R.id.tv_adds));
        assertEquals(2, rows(activity));
        assertEquals("王***明", row(activity, 0, R.id.tv_name));

        // Two places are booked, and the activity id from the intent goes with them.
        type(activity, R.id.et_num, "2");
        activity.findViewById(R.id.tv_enroll).performClick();
        api.finish();
        JSONObject enroll = body(api, "submitSelectedActivitiesEnroll");
        assertEquals("5", enroll.getString("activity_id"));
        assertEquals("2", enroll.getString("num"));
        // Enrolling sends SELECTED_ACTIVITIES_UPDATA exactly once.
        assertEquals(Collections.singletonList("SELECTED_ACTIVITIES_UPDATA"), sent);
    }

    // MoreActListActivity as ChinaNewsFragment1's last tile opens it.
    @Test
    public void moreActivitiesOpenTheTappedOne() {
        api.server.reply("getMoreActList", "{\"code\":200,\"data\":{\"list\":[{\"id\":\"7\",\"title\":\"讲座\"},{\"id\":\"8\",\"title\":\"展览\"}]}}");
        MoreActListActivity activity = start(MoreActListActivity.class, new Intent());
        api.finish();
        assertEquals(2, rows(activity));
        ((RecyclerView) activity.findViewById(R.id.listView)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item).performClick();
        Intent details = next(activity);
        assertEquals(SelectedActivitiesDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Row 0 opens the details screen with its id 7 as _id.
        assertEquals("7", details.getStringExtra("_id"));
    }

    // SalesmanListNewActivity as DistributorListNewActivity opens it for an approved salesman.
    @Test
    public void salesmanPageFiltersItsOrdersAndListsItsSubordinates() {
        api.server.reply("getSalesmanListNew", "{\"code\":200,\"data\":{\"list\":[{\"title\":\"茶叶\",\"nickname\":\"甲\"},{\"title\":\"大米\",\"nickname\":\"乙\"}]}}");
        api.server.reply("getSalesmanXiaList", "{\"code\":200,\"data\":{\"list\":[{\"nickname\":\"丙\",\"sale_money\":\"100\"},{\"nickname\":\"丁\",\"sale_money\":\"50\"}]}}");
        SalesmanListNewActivity activity = start(SalesmanListNewActivity.class, new Intent());
        api.finish();
        // The order list first loads with status 0.
        assertEquals("0", body(api, "getSalesmanListNew").getString("status"));
        assertEquals("大米", row(activity, 1, R.id.tv_title));

        activity.findViewById(R.id.text_right).performClick();
        Dialog filter = dialog();
        // The filter dialog's second option, confirmed with tv_sure, reloads the list with status
        // 3.
        filter.findViewById(R.id.dialog_content2).performClick();
        filter.findViewById(R.id.tv_sure).performClick();
        api.finish();
        assertEquals("3", body(api, "getSalesmanListNew").getString("status"));

        // tv_tab_xia switches to the subordinates list from getSalesmanXiaList.
        activity.findViewById(R.id.tv_tab_xia).performClick();
        api.finish();
        assertEquals(2, rows(activity));
        assertEquals("丁", row(activity, 1, R.id.tv_name));
    }

    // SalesmanApplyActivity as DistributorListActivity opens it with the agreement.
    @Test
    public void salesmanApplicationNeedsTheAgreement() {
        api.server.reply("submitSalesmanApplyData", "{\"code\":200,\"msg\":\"申请成功\"}");
        SalesmanApplyActivity activity = start(SalesmanApplyActivity.class, new Intent().putExtra("xieyi", "协议内容"));
        type(activity, R.id.et_name, "赵六");
        // With the agreement box unticked, the submit only shows the agreement toast.
        activity.findViewById(R.id.btn_sure).performClick();
        assertEquals("点击“确认申请”即表示同意《业务员协议》", ShadowToast.getTextOfLatestToast());
        ((android.widget.CheckBox) activity.findViewById(R.id.cb_xieyi)).setChecked(true);
        activity.findViewById(R.id.btn_sure).performClick();
        api.finish();
        JSONObject sent = body(api, "submitSalesmanApplyData");
        assertEquals("赵六", sent.getString("name"));
        // tel is the stored login phone, never typed on this screen.
        assertEquals("13800000000", sent.getString("tel"));
        assertTrue(activity.isFinishing());
    }

    // MinQiDistributorApplyActivity as MinQiDetailsActivity opens it with the last application.
    @Test
    public void distributorApplicationSendsThePassedRegionAndTellsTheEnterprise() {
        api.server.reply("submitMinQiDistributorApply", "{\"code\":200,\"msg\":\"已提交\"}");
        List<String> sent = listen("UPDATA_MINQI_JXS");
        // The previous application's fields come as extras; the region shows province_name and
        // city_name joined with nothing between.
        Intent intent = new Intent().putExtra("shop_id", "31").putExtra("real_name", "钱七").putExtra("mobile", "13700000000")
                .putExtra("wx_num", "wx7").putExtra("province_id", "11").putExtra("province_name", "北京").putExtra("city_name", "北京市")
                .putExtra("cun_id", "99");
        MinQiDistributorApplyActivity activity = start(MinQiDistributorApplyActivity.class, intent);
        assertEquals("北京北京市", text(activity, R.id.tv_adds));
        ((android.widget.CheckBox) activity.findViewById(R.id.cb_xieyi)).setChecked(true);
        activity.findViewById(R.id.btn_sure).performClick();
        api.finish();
        JSONObject body = body(api, "submitMinQiDistributorApply");
        assertEquals("31", body.getString("shop_id"));
        assertEquals("钱七", body.getString("real_name"));
        assertEquals("11", body.getString("province_id"));
        // The ids passed in are sent unchanged.
        assertEquals("99", body.getString("cun_id"));
        // The enterprise's screen is told through UPDATA_MINQI_JXS, sent once.
        assertEquals(Collections.singletonList("UPDATA_MINQI_JXS"), sent);
    }

    @Test
    public void distributorApplicationUploadsANewlyPickedQrCode() {
        // reply returns the server, so replies can be chained.
        api.server.reply("submitMinQiDistributorApply", "{\"code\":200,\"msg\":\"已提交\"}")
                .reply("uploadImage", "{\"code\":200,\"data\":{\"url\":\"http://img/wx.png\"}}");
        // wx_url holds the previous QR code, which a new pick has to replace.
        Intent intent = new Intent().putExtra("shop_id", "31").putExtra("real_name", "钱七").putExtra("mobile", "13700000000")
                .putExtra("wx_num", "wx7").putExtra("wx_url", "http://img/old.png").putExtra("province_id", "11");
        MinQiDistributorApplyActivity activity = start(MinQiDistributorApplyActivity.class, intent);
        pick(activity, R.id.iv_wx, "content://img/wx");
        ((android.widget.CheckBox) activity.findViewById(R.id.cb_xieyi)).setChecked(true);
        activity.findViewById(R.id.btn_sure).performClick();
        api.finish();
        // The upload carries the picked file, whose bytes pick set to its URI.
        assertEquals("Y29udGVudDovL2ltZy93eA==", body(api, "uploadImage").getString("img"));
        // The URL the upload returned replaces the old wx_url.
        assertEquals("http://img/wx.png", body(api, "submitMinQiDistributorApply").getString("wx_url"));
    }

    // TerritoryKTStep2Activity as TerritoryMyFragment opens it for an activated station.
    @Test
    public void stationOperationApplicationReloadsTheTerritories() {
        api.server.reply("submitTerritoryKT", "{\"code\":200,\"msg\":\"已申请\"}");
        List<String> sent = listen("UPDATA_TERRITORY_MY");
        // ss_id names the station and is sent back unchanged.
        TerritoryKTStep2Activity activity = start(TerritoryKTStep2Activity.class, new Intent().putExtra("ss_id", "12"));
        type(activity, R.id.et_name, "孙八");
        // Seven digits fail the 11-digit check before any request.
        type(activity, R.id.et_tel, "1360000");
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_tel, "13600000000");
        activity.findViewById(R.id.btn_submit).performClick();
        api.finish();
        assertEquals("12", body(api, "submitTerritoryKT").getString("ss_id"));
        // UPDATA_TERRITORY_MY is sent once, so the territory list reloads.
        assertEquals(Collections.singletonList("UPDATA_TERRITORY_MY"), sent);
    }

    // TerritoryLlActivity and TerritorySyDetailsActivity as TerritoryMyFragment and the income list open them.
    @Test
    public void territoryIncomeLeadsToItsRecordsAndOneRecord() {
        // shouyi is shown as passed in.
        TerritoryLlActivity income = start(TerritoryLlActivity.class, new Intent().putExtra("shouyi", "88.5"));
        assertEquals("88.5", text(income, R.id.tv_shouyi));
        income.findViewById(R.id.tv_detail).performClick();
        // tv_detail opens the records with mType 2.
        assertEquals("2", next(income).getStringExtra("mType"));

        cn.rongcloud.zhongxingtong.server.response.TerritoryMySyListResponse.InfoData data =
                new cn.rongcloud.zhongxingtong.server.response.TerritoryMySyListResponse.InfoData();
        // Record type 2 puts a minus before the money, so 5 shows as -5.
        data.setType("2");
        data.setMoney("5");
        data.setIntro("转让手续费");
        TerritorySyDetailsActivity record = start(TerritorySyDetailsActivity.class, new Intent().putExtra("data", data));
        assertEquals("-5", text(record, R.id.tv_money));
        assertEquals("转让手续费", text(record, R.id.tv_type));
    }

    // ShopOrderFeedbackAcitvity as ShopOrderGoodsGroupBuyingWuliuActivity opens it (type 1).
    @Test
    public void orderComplaintGoesWithTheOrderAndItsKind() {
        api.server.reply("submitShopOrderFeedback", "{\"code\":200,\"msg\":\"已投诉\"}");
        // type is an int extra and goes out as the string 1.
        ShopOrderFeedbackAcitvity activity = start(ShopOrderFeedbackAcitvity.class,
                new Intent().putExtra("shop_id", "3").putExtra("order_id", "44").putExtra("type", 1));
        activity.findViewById(R.id.btn_submit).performClick();
        // An empty complaint is stopped before any request.
        assertEquals("请输入投诉内容", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_content, "迟迟不发货");
        activity.findViewById(R.id.btn_submit).performClick();
        api.finish();
        JSONObject sent = body(api, "submitShopOrderFeedback");
        assertEquals("44", sent.getString("order_id"));
        assertEquals("1", sent.getString("type"));
        assertEquals("迟迟不发货", sent.getString("content"));
    }

    // ShopOrderGoodsEvaluateActivity as ShopOrderActivity opens it after the receipt.
    @Test
    public void evaluationSendsScoreAndTextAndReloadsTheOrders() {
        api.server.reply("submitShopOrderEvaluate", "{\"code\":200,\"msg\":\"评价成功\"}");
        List<String> sent = listen("ORDER_UPDATA");
        ShopOrderGoodsEvaluateActivity activity = start(ShopOrderGoodsEvaluateActivity.class, new Intent().putExtra("order_id", "45"));
        ((android.widget.RatingBar) activity.findViewById(R.id.rb_score)).setRating(4);
        type(activity, R.id.et_content, "很好");
        activity.findViewById(R.id.btn_submit).performClick();
        api.finish();
        JSONObject body = body(api, "submitShopOrderEvaluate");
        assertEquals("45", body.getString("order_id"));
        // A rating of 4 stars is sent as the string 4.
        assertEquals("4", body.getString("score"));
        // ORDER_UPDATA is sent once after the evaluation.
        assertEquals(Collections.singletonList("ORDER_UPDATA"), sent);
    }

    // ShareholderFeedbackAcitvity as the review list opens it to answer a proposal.
    @Test
    public void proposalAnswerGoesWithTheProposal() {
        api.server.reply("submitShareHolderFeedback", "{\"code\":200,\"msg\":\"已回复\"}");
        // With _id set, the answer goes out under that id; explain is shown above the input.
        ShareholderFeedbackAcitvity activity = start(ShareholderFeedbackAcitvity.class,
                new Intent().putExtra("_id", "17").putExtra("explain", "建议开分店").putExtra("imageUrl", ""));
        assertEquals("建议开分店", text(activity, R.id.tv_explain));
        type(activity, R.id.et_content, "已采纳");
        activity.findViewById(R.id.btn_submit).performClick();
        api.finish();
        JSONObject body = body(api, "submitShareHolderFeedback");
        assertEquals("17", body.getString("id"));
        assertEquals("已采纳", body.getString("content"));
    }

    // ShareholderFeedbackAcitvity as ShareholderList2Activity opens it for a new proposal with a picture.
    @Test
    public void newProposalUploadsThePickedPicture() {
        api.server.reply("submitShareHolderFeedback", "{\"code\":200,\"msg\":\"已提交\"}")
                .reply("uploadImage", "{\"code\":200,\"data\":{\"url\":\"http://img/p.png\"}}");
        // Built with no extras, so this is a new proposal.
        ShareholderFeedbackAcitvity activity = start(ShareholderFeedbackAcitvity.class, new Intent());
        pick(activity, R.id.iv_img, "content://img/p");
        type(activity, R.id.et_content, "建议开分店");
        activity.findViewById(R.id.btn_submit).performClick();
        api.finish();
        // The upload carries the picked file's bytes as set by pick.
        assertEquals("Y29udGVudDovL2ltZy9w", body(api, "uploadImage").getString("img"));
        // The returned URL goes out as img with the proposal.
        assertEquals("http://img/p.png", body(api, "submitShareHolderFeedback").getString("img"));
    }

    // ShopOrderAfterServiceAcitvity as ShopOrderGoodsWuliuActivity opens it for one goods.
    @Test
    public void afterSaleChoosesTheServersKindAndSendsThePictures() {
        // The kinds come from the server, and choosing row 1 picks id 2.
        api.server.reply("getShopOrderAfterServiceDetails", "{\"code\":200,\"data\":{\"list\":[{\"id\":\"1\",\"name\":\"仅退款\"},{\"id\":\"2\",\"name\":\"退货\"}]}}");
        api.server.reply("sendShopOrderAfterService", "{\"code\":200,\"msg\":\"已提交\"}");
        api.server.reply("uploadImage", "{\"code\":200,\"data\":{\"url\":\"http://img/9.png\"}}");
        ShopOrderAfterServiceAcitvity activity = start(ShopOrderAfterServiceAcitvity.class,
                new Intent().putExtra("goods_id", "8").putExtra("order_id", "46"));
        // Lets the kinds load before any tap.
        api.finish();
        // No kind chosen yet, so the toast asks for one.
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择售后类型", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.tv_type).performClick();
        Dialog types = dialog();
        RecyclerView list = (RecyclerView) types.findViewById(R.id.listview);
        // The dialog's list needs the same explicit layout as row() before its holders exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item).performClick();
        types.findViewById(R.id.tv_sure).performClick();
        // The chosen kind's name replaces the tv_type text.
        assertEquals("退货", text(activity, R.id.tv_type));

        type(activity, R.id.et_explain, "尺码不对");
        pick(activity, R.id.iv_2, "content://img/9");
        // Replaces the picked file's bytes before the submit, and the upload checked below carries
        // these.
        shadowOf(activity.getContentResolver()).registerInputStream(Uri.parse("content://img/9"), new java.io.ByteArrayInputStream("9".getBytes()));
        activity.findViewById(R.id.btn_submit).performClick();
        api.finish();
        JSONObject body = body(api, "sendShopOrderAfterService");
        // back_type is the chosen kind's id, not its row position.
        assertEquals("2", body.getString("back_type"));
        assertEquals("46", body.getString("order_id"));
        assertEquals("OQ==", body(api, "uploadImage").getString("img"));
        // photo_list holds the uploaded URL.
        assertEquals("http://img/9.png", body.getString("photo_list"));
    }

    // MSellTgDetailsActivity as MMOrderTgActivity opens a purchase (type "2").
    @Test
    public void purchaseShowsTheSellersAccountAndConfirmsThePaymentWithItsProof() {
        // The type extra 2 is passed on to the details request.
        api.server.reply("getMCTSSellDetails", "{\"code\":200,\"data\":{\"info\":{\"buy_log_id\":\"B1\",\"status_name\":\"待付款\",\"num\":\"10\","
                + "\"sell_nickname\":\"卖家甲\",\"pay_real_name\":\"甲\",\"pay_account\":\"6222\"}}}");
        api.server.reply("getMCTSSellDetailsOrderSure", "{\"code\":200,\"msg\":\"已确认\"}");
        api.server.reply("uploadImage", "{\"code\":200,\"data\":{\"url\":\"http://img/pay.png\"}}");
        MSellTgDetailsActivity activity = start(MSellTgDetailsActivity.class, new Intent().putExtra("type", "2").putExtra("_id", "B1"));
        api.finish();
        assertEquals("2", body(api, "getMCTSSellDetails").getString("type"));
        assertEquals("待付款", text(activity, R.id.tv_status));
        // The account line joins pay_real_name and pay_account with a space, after 收款账户：.
        assertEquals("收款账户：甲 6222", text(activity, R.id.tv_account));

        activity.findViewById(R.id.tv_btn).performClick();
        // Confirming without a proof picture is refused with a toast.
        assertEquals("请上传付款凭证", ShadowToast.getTextOfLatestToast());
        pick(activity, R.id.iv_proof, "content://img/pay");
        activity.findViewById(R.id.tv_btn).performClick();
        // A confirm dialog follows; dialog_yes uploads the proof and then confirms the order.
        dialog().findViewById(R.id.dialog_yes).performClick();
        api.finish();
        assertEquals("Y29udGVudDovL2ltZy9wYXk=", body(api, "uploadImage").getString("img"));
        JSONObject body = body(api, "getMCTSSellDetailsOrderSure");
        assertEquals("B1", body.getString("buy_log_id"));
        // The uploaded URL is sent as payment_img together with buy_log_id.
        assertEquals("http://img/pay.png", body.getString("payment_img"));
    }

    /** Chooses the change payment in PayOrderDialog and types the pay password. */
    private void payWithChange(String password) {
        // Expects PayOrderDialog to be the latest dialog, opened by the caller's submit tap.
        Dialog payDialog = dialog();
        ((android.widget.RadioButton) payDialog.findViewById(R.id.lingqian_check)).setChecked(true);
        // Choosing the change balance and tapping button_now brings up the password dialog with
        // et_pay_password.
        payDialog.findViewById(R.id.button_now).performClick();
        api.finish();
        ((EditText) dialog().findViewById(R.id.et_pay_password)).setText(password);
        // Typing the password alone sends the check; no confirm button is tapped.
        api.finish();
    }

    // ShopNewOrder2Activity as ShopCarActivity opens it: the cart's goods, the default address, the
    // freight for it, the order and its payment from the change balance.
    @Test
    public void shopOrderIsCreatedForTheDefaultAddressAndPaidFromTheChange() {
        // Address 4 has defaultx 1, so it is picked over address 3, and its id goes to the freight
        // request.
        api.server.reply("getAddressList", "{\"code\":200,\"data\":{\"list\":[{\"id\":3,\"defaultx\":0,\"xm\":\"甲\"},{\"id\":4,\"defaultx\":1,\"xm\":\"乙\",\"tel\":\"139\",\"area_str\":\"北京\",\"info\":\"1号\"}]}}");
        api.server.reply("getShopGoodsYunfei", "{\"code\":200,\"data\":{\"info\":{\"yun\":\"6\"}}}");
        // The order reply's money, 36.00, is what the change payment sends.
        api.server.reply("getOrder2", "{\"code\":200,\"data\":{\"info\":{\"order_id\":\"O9\",\"money\":\"36.00\"}}}");
        api.server.reply("getLingqianPsw", "{\"code\":200,\"data\":{\"pay_pwd\":\"1\"}}");
        api.server.reply("checkLingqianPsw", "{\"code\":200}");
        api.server.reply("payLQOrder", "{\"code\":200,\"msg\":\"支付成功\"}");
        // Both broadcasts have to follow the successful payment.
        List<String> sent = listen("FINISH_CAR_LIST", "ORDER_UPDATA");
        java.util.ArrayList<cn.rongcloud.zhongxingtong.model.Shop> shops = new java.util.ArrayList<>();
        cn.rongcloud.zhongxingtong.model.Shop shop = new cn.rongcloud.zhongxingtong.model.Shop();
        shop.setShop_id("21");
        shop.setShop_name("好店");
        java.util.ArrayList<cn.rongcloud.zhongxingtong.model.Goods> goods = new java.util.ArrayList<>();
        // Two goods, 10 × 1 and 5 × 4, together 30; with freight 6 this gives the 36.00 total
        // shown before any order exists.
        for (String[] g : new String[][]{{"101", "10", "1"}, {"102", "5", "4"}}) {
            cn.rongcloud.zhongxingtong.model.Goods good = new cn.rongcloud.zhongxingtong.model.Goods();
            good.setGoods_id(g[0]);
            good.setDan_price(g[1]);
            good.setNum(g[2]);
            good.setTitle("商品" + g[0]);
            goods.add(good);
        }
        shop.setGoods(goods);
        shops.add(shop);
        // formcar_id holds the cart rows' ids, sent back as car_id.
        ShopNewOrder2Activity activity = start(ShopNewOrder2Activity.class, new Intent().putExtra("data", shops).putExtra("formcar_id", "7,8"));
        api.finish();
        // The address reads name and tel, then area_str and info on the next line.
        assertEquals("乙 139\n北京1号", text(activity, R.id.tv_address));
        assertEquals("4", body(api, "getShopGoodsYunfei").getString("addr_id"));
        assertEquals("合计：￥36.00", text(activity, R.id.tv_total));

        activity.findViewById(R.id.tv_submit).performClick();
        api.finish();
        JSONObject order = body(api, "getOrder2");
        assertEquals("7,8", order.getString("car_id"));
        // buy_goods is a JSON array of shops, each with its goods_list; the one shop carries both
        // goods.
        assertEquals(2, com.alibaba.fastjson.JSON.parseArray(order.getString("buy_goods")).getJSONObject(0).getJSONArray("goods_list").size());
        payWithChange("123456");
        // The typed password goes out in the id field.
        assertEquals("123456", body(api, "checkLingqianPsw").getString("id"));
        JSONObject pay = body(api, "payLQOrder");
        assertEquals("O9", pay.getString("order_id"));
        // money is compared as a number within 0.001, so 36, 36.0 and 36.00 all pass.
        assertEquals(36.0, pay.getDoubleValue("money"), 0.001);
        assertTrue(sent.containsAll(java.util.Arrays.asList("FINISH_CAR_LIST", "ORDER_UPDATA")));
        assertTrue(activity.isFinishing());
    }

    // ShopTgNewOrderActivity as ShopTgOrderActivity opens an unpaid order: it is only paid.
    @Test
    public void unpaidTgOrderIsPaidAndClosesTheTgShop() {
        api.server.reply("getAddressList", "{\"code\":200,\"data\":{\"list\":[{\"id\":4,\"defaultx\":1}]}}");
        api.server.reply("getLingqianPsw", "{\"code\":200,\"data\":{}}");
        api.server.reply("checkLingqianPsw", "{\"code\":200}");
        api.server.reply("payLQOrder", "{\"code\":200,\"msg\":\"ok\"}");
        List<String> sent = listen("SHOP_TG_PAY_FINISH");
        java.util.ArrayList<cn.rongcloud.zhongxingtong.model.Shop> shops = new java.util.ArrayList<>();
        cn.rongcloud.zhongxingtong.model.Shop shop = new cn.rongcloud.zhongxingtong.model.Shop();
        cn.rongcloud.zhongxingtong.model.Goods good = new cn.rongcloud.zhongxingtong.model.Goods();
        good.setGoods_id("61");
        good.setDan_price("8");
        good.setNum("2");
        // Price 8 × 2 plus freight 4 gives the 20.00 total.
        good.setFreight("4");
        shop.setGoods(new java.util.ArrayList<>(Collections.singletonList(good)));
        shops.add(shop);
        ShopTgNewOrderActivity activity = start(ShopTgNewOrderActivity.class, new Intent().putExtra("data", shops).putExtra("order_id", "TG5"));
        api.finish();
        assertEquals("合计：￥20.00", text(activity, R.id.tv_total));
        activity.findViewById(R.id.tv_submit).performClick();
        payWithChange("654321");
        // An order_id was passed, so no new order is made and TG5 itself is paid.
        assertNull(api.server.last("submitShopTgOrder"));
        assertEquals("TG5", body(api, "payLQOrder").getString("order_id"));
        // Only SHOP_TG_PAY_FINISH is sent.
        assertEquals(Collections.singletonList("SHOP_TG_PAY_FINISH"), sent);
    }

    // MiShopNewOrderActivity as MiGoodsDetailActivity opens it: the personal limit holds.
    @Test
    public void pointsExchangeKeepsThePersonalLimitAndClosesTheGoodsPage() {
        api.server.reply("getAddressList", "{\"code\":200,\"data\":{\"list\":[{\"id\":4,\"defaultx\":1}]}}");
        api.server.reply("submitMiShopOrder", "{\"code\":200,\"msg\":\"兑换成功\"}");
        List<String> sent = listen("FINISH_TG_SHOPO_DETAILS", "UPDATA_MI_LIST");
        cn.rongcloud.zhongxingtong.server.response.IntegralShopDetailsResponse.DataBean data =
                new cn.rongcloud.zhongxingtong.server.response.IntegralShopDetailsResponse.DataBean();
        data.setGoods_id("71");
        data.setTitle("茶杯");
        data.setIntegral("300");
        // limit_num 2 caps how many one person may exchange.
        data.setLimit_num("2");
        MiShopNewOrderActivity activity = start(MiShopNewOrderActivity.class, new Intent().putExtra("data", data));
        api.finish();
        // integral 300 is shown as 300积分.
        assertEquals("300积分", text(activity, R.id.tv_price));
        // 3 exceeds the limit of 2, so the toast stops the order before any request.
        type(activity, R.id.et_num, "3");
        activity.findViewById(R.id.tv_submit).performClick();
        assertEquals("超过个人限兑数量", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_num, "2");
        activity.findViewById(R.id.tv_submit).performClick();
        api.finish();
        JSONObject order = body(api, "submitMiShopOrder");
        assertEquals("71", order.getString("goods_id"));
        assertEquals("2", order.getString("num"));
        // Both broadcasts, in this order.
        assertEquals(java.util.Arrays.asList("FINISH_TG_SHOPO_DETAILS", "UPDATA_MI_LIST"), sent);
    }

    // ShopCouponListActivity as ShopFragment opens it (app type 10).
    @Test
    public void couponGoodsOpenTheirGoodsPage() {
        api.server.reply("getShopCouponList", "{\"code\":200,\"data\":{\"list\":[{\"title\":\"券1\",\"goods_id\":\"81\",\"shop_id\":\"2\"},{\"title\":\"券2\",\"goods_id\":\"82\",\"shop_id\":\"2\"}]}}");
        ShopCouponListActivity activity = start(ShopCouponListActivity.class, new Intent());
        api.finish();
        assertEquals(2, rows(activity));
        ((RecyclerView) activity.findViewById(R.id.listView)).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item).performClick();
        Intent goods = next(activity);
        assertEquals(ShopDetailActivity.class.getName(), goods.getComponent().getClassName());
        // goods_id arrives as a string in the reply and is passed on as an int extra.
        assertEquals(82, goods.getIntExtra("goods_id", 0));
    }

    // ShopContentListActivity as MineFragment6 opens it (merchant management).
    @Test
    public void shopArticlesOpenTheArticle() {
        api.server.reply("getShopContentList", "{\"code\":200,\"data\":{\"list\":[{\"id\":\"91\",\"title\":\"新品\",\"cate\":\"2\"},{\"id\":\"92\",\"title\":\"活动\"}]}}");
        ShopContentListActivity activity = start(ShopContentListActivity.class, new Intent());
        api.finish();
        assertEquals("活动", row(activity, 1, R.id.tv_title));
        ((RecyclerView) activity.findViewById(R.id.listView)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item).performClick();
        Intent article = next(activity);
        assertEquals("91", article.getStringExtra("article_id"));
        // cate from row 0 is passed on with the article id.
        assertEquals("2", article.getStringExtra("cate"));
    }

    // YuanActivity as NumTerritroyApplyActivity opens it, when its intro is refused.
    @Test
    public void yuanTabsWaitForTheIntro() {
        // With the intro refused, a tab tap starts nothing.
        api.server.reply("getYuanYuZhouIntroData", "{\"code\":500,\"msg\":\"busy\"}");
        YuanActivity activity = start(YuanActivity.class, new Intent());
        api.finish();
        activity.findViewById(R.id.tv_top_1).performClick();
        assertNull(next(activity));
    }

    // NumTerritroyApplyActivity as MCSignActivity opens it: the claimed territories, the claim and a record.
    @Test
    public void numberTerritoriesListTheClaimedOnesAndReloadAfterAClaim() {
        api.server.reply("getNumTerritroyList", "{\"code\":200,\"data\":{\"list\":[{\"cun_name\":\"一号\",\"log_id\":\"P1\"},{\"cun_name\":\"二号\",\"log_id\":\"P2\"}]}}");
        NumTerritroyApplyActivity activity = start(NumTerritroyApplyActivity.class, new Intent());
        api.finish();
        assertEquals("二号", row(activity, 1, R.id.tv_name));
        ((RecyclerView) activity.findViewById(R.id.listView)).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item).performClick();
        // Row 1's log_id opens its record.
        assertEquals("P2", next(activity).getStringExtra("log_id"));
        activity.findViewById(R.id.tv_apply).performClick();
        assertEquals(YuanActivity.class.getName(), next(activity).getComponent().getClassName());
        // The request count before the broadcast; num_territroy has to cause exactly one new
        // request.
        int asked = api.server.requests().size();
        BroadcastManager.getInstance(activity).sendBroadcast("num_territroy");
        // The broadcast is handled on the main looper, so idle() runs it before counting.
        shadowOf(Looper.getMainLooper()).idle();
        api.finish();
        assertEquals(asked + 1, api.server.requests().size());
    }

    // MyTgDesActivity as MyTgActivity opens it: the count, the cash-out, closed by its success.
    @Test
    public void tgCashOutPageLeadsToTheRedemptionAndClosesAfterIt() {
        MyTgDesActivity activity = start(MyTgDesActivity.class, new Intent().putExtra("tg_num", "120"));
        assertEquals("120", text(activity, R.id.tv_tg_num));
        activity.findViewById(R.id.tv_xianjin).performClick();
        assertEquals(TgBuyXianJinActivity.class.getName(), next(activity).getComponent().getClassName());
        // FINISH_MY_TG_DES closes the page once handled on the main looper.
        BroadcastManager.getInstance(activity).sendBroadcast("FINISH_MY_TG_DES");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    // SearchNesListActivity as ChinaNewsFragment1's search box opens it.
    @Test
    public void newsSearchSendsTheKeywordAndListsTheHits() {
        api.server.reply("getNewsListBySearch", "{\"code\":200,\"data\":{\"list\":[{\"article_id\":1,\"title\":\"甲\"},{\"article_id\":2,\"title\":\"乙\"}]}}");
        SearchNesListActivity activity = start(SearchNesListActivity.class, new Intent());
        api.finish();
        // Nothing is searched on open, only after tv_search.
        assertNull(api.server.last("getNewsListBySearch"));
        type(activity, R.id.et_search, "农业");
        activity.findViewById(R.id.tv_search).performClick();
        api.finish();
        assertEquals("农业", body(api, "getNewsListBySearch").getString("keyword"));
        assertEquals(2, rows(activity));
    }

    // SeventyActivity as ShopFragment opens it (app type 9).
    @Test
    public void boutiqueGoodsOpenTheirPage() {
        api.server.reply("getSeventyList", "{\"code\":200,\"data\":{\"list\":[{\"goods_id\":\"11\",\"shop_id\":\"1\",\"title\":\"米\"},{\"goods_id\":\"12\",\"shop_id\":\"1\",\"title\":\"油\"}]}}");
        SeventyActivity activity = start(SeventyActivity.class, new Intent());
        api.finish();
        assertEquals("油", row(activity, 1, R.id.hometitle_tv));
        ((RecyclerView) activity.findViewById(R.id.listView)).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_up).performClick();
        // Row 1's item_up opens goods 12, passed here as a string extra.
        assertEquals("12", next(activity).getStringExtra("goods_id"));
    }

    // VipShopUpgradeListActivity and VipShopMyGoodsListActivity as the member shop opens them.
    @Test
    public void memberShopListsOpenTheGoods() {
        api.server.reply("getVipShopUpgradeList", "{\"code\":200,\"data\":{\"list\":[{\"title\":\"礼包\",\"goods_id\":\"21\",\"shop_id\":\"3\"},{\"title\":\"大礼包\",\"goods_id\":\"22\",\"shop_id\":\"3\"}]}}");
        VipShopUpgradeListActivity upgrade = start(VipShopUpgradeListActivity.class, new Intent());
        api.finish();
        assertEquals(2, rows(upgrade));
        ((RecyclerView) upgrade.findViewById(R.id.listView)).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item).performClick();
        // goods_id 22 is passed as an int extra.
        assertEquals(22, next(upgrade).getIntExtra("goods_id", 0));

        api.server.reply("getVipShopMyGoodsList", "{\"code\":200,\"data\":{\"list\":[{\"title\":\"a\"},{\"title\":\"b\"}]}}");
        VipShopMyGoodsListActivity mine = start(VipShopMyGoodsListActivity.class, new Intent().putExtra("share_user_id", "1001"));
        api.finish();
        // share_user_id from the intent goes into the request.
        assertEquals("1001", body(api, "getVipShopMyGoodsList").getString("share_user_id"));
        assertEquals(2, rows(mine));
    }

    // TerritoryKTStep1Activity as TerritoryMyFragment opens it for a station that owes its money.
    @Test
    public void stationMoneyIsPaidAfterThePasswordAndLeadsToStepTwo() {
        api.server.reply("getLingqianPsw", "{\"code\":200,\"data\":{}}");
        api.server.reply("checkLingqianPsw", "{\"code\":200}");
        api.server.reply("submitTerritoryKTPay", "{\"code\":200,\"msg\":\"支付成功\"}");
        cn.rongcloud.zhongxingtong.server.response.TerritoryMyListResponse.InfoData data =
                new cn.rongcloud.zhongxingtong.server.response.TerritoryMyListResponse.InfoData();
        data.setId("S3");
        data.setCun_name("东村");
        data.setRun_money("500");
        TerritoryKTStep1Activity activity = start(TerritoryKTStep1Activity.class, new Intent().putExtra("data", data));
        // run_money 500 is shown with a ￥ prefix.
        assertEquals("￥500", text(activity, R.id.tv_money));
        // tv_pay opens the password dialog directly, without PayOrderDialog.
        activity.findViewById(R.id.tv_pay).performClick();
        api.finish();
        ((EditText) dialog().findViewById(R.id.et_pay_password)).setText("111111");
        api.finish();
        JSONObject pay = body(api, "submitTerritoryKTPay");
        assertEquals("S3", pay.getString("ss_id"));
        // The station id goes out as ss_id and run_money as money.
        assertEquals("500", pay.getString("money"));
        Intent step2 = next(activity);
        assertEquals(TerritoryKTStep2Activity.class.getName(), step2.getComponent().getClassName());
        // Step two opens with the same ss_id.
        assertEquals("S3", step2.getStringExtra("ss_id"));
    }

    // UpdateSexAcitviy as MyAccountActivity opens it; the chat keeps the user's nickname.
    @Test
    public void sexChangeKeepsTheChatNickname() {
        // Saving goes through setName, answered here with a bare 200.
        api.server.reply("setName", "{\"code\":200}");
        UpdateSexAcitviy activity = start(UpdateSexAcitviy.class, new Intent());
        ((android.widget.CheckBox) activity.findViewById(R.id.femle)).setChecked(true);
        activity.findViewById(R.id.text_right).performClick();
        api.finish();
        // After the save, the chat kit's user 1001 still carries the nickname Tester.
        assertEquals("Tester", io.rong.imkit.RongIM.getInstance().getUserInfo("1001").getName());
    }

    // TransferActivity as a chat's transfer button opens it, before the sender's profile could load.
    @Test
    public void transferTapsWaitForTheSendersProfile() {
        // No reply is scripted for the sender's profile, so it never loads.
        TransferActivity activity = start(TransferActivity.class, new Intent().putExtra("targetId", "2002"));
        api.finish();
        type(activity, R.id.et_money, "5");
        activity.findViewById(R.id.tv_sure).performClick();
        activity.findViewById(R.id.text_right).performClick();
        // Neither tap reaches the pay password check or starts a screen while the profile is
        // missing.
        assertNull(api.server.last("getLingqianPsw"));
        assertNull(next(activity));
    }

    // TgBuyXianJinActivity as MyTgDesActivity opens it, confirmed before the Alipay binding loaded.
    @Test
    public void tgForCashConfirmedBeforeTheBindingAsksForItAgain() {
        // 12 tg are available, more than the 5 typed below.
        api.server.reply("getTgBuyXianJinData", "{\"code\":200,\"data\":{\"tg_num\":\"12\"}}");
        TgBuyXianJinActivity activity = start(TgBuyXianJinActivity.class, new Intent());
        api.finish();
        type(activity, R.id.et_content, "5");
        activity.findViewById(R.id.tv_sure).performClick();
        api.finish();
        // The confirm tap fetches the Alipay binding, sending only the user id.
        assertEquals("{\"user_id\":\"1001\"}", api.server.last("getBindingAli").body);
        // No binding reply is scripted, so the sale is not submitted and the screen stays open.
        assertNull(api.server.last("submtTgBuyXianJinShowData"));
        assertFalse(activity.isFinishing());
    }
}
