/*
 * Starts each screen from A to L with the extras its caller would pass, against the test server
 * from ApiTestSupport. For each screen it checks the requests sent, the texts shown, the toasts
 * raised and the screen opened next. A test first registers replies by path, then builds the
 * screen with start, acts on it through click, type, pick or row, and reads back the last request
 * body for a path with sent. shown lays a view tree out at a fixed size and joins its visible
 * texts; that layout is also what makes list rows exist before row looks them up. Most request
 * bodies carry user_id 1001, the login that is stored when a test starts.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/**
 * The screens A to L that other screens start, each started as its caller starts it, against the
 * API stand-in. {@link StartedScreensTest} covers M to Z.
 */
@RunWith(RobolectricTestRunner.class)
public class StartedScreensAToLTest {

    /**
     * Created fresh for each test; its server holds the registered replies and records every
     * request.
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

    // --- helpers: start a screen as its caller does, read what it shows and what it sent ---

    private <T extends Activity> T start(Class<T> screen, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras come as alternating name and value, so an odd count throws
        // ArrayIndexOutOfBoundsException and a name that isn't a String throws ClassCastException.
        for (int i = 0; i < extras.length; i += 2) {
            Object value = extras[i + 1];
            // Integers and Booleans use the primitive putExtra overloads and Strings use the
            // String one. Any other value must be Serializable, such as the ArrayLists and
            // response data objects below; otherwise the cast throws ClassCastException.
            if (value instanceof Integer) {
                intent.putExtra((String) extras[i], (int) (Integer) value);
            } else if (value instanceof Boolean) {
                intent.putExtra((String) extras[i], (boolean) (Boolean) value);
            } else if (value instanceof String) {
                intent.putExtra((String) extras[i], (String) value);
            } else {
                intent.putExtra((String) extras[i], (Serializable) value);
            }
        }
        // Builds the screen through create, start and resume with that intent, then finish lets
        // its startup requests complete before the test looks at it.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        api.finish();
        return activity;
    }

    /** What the screen (or a dialog's window) shows, its texts joined by "|". */
    private static String shown(View root) {
        // Measures at exactly 1080 wide and up to 20000 high, then lays out. This is what makes
        // adapter-backed lists and grids create their row views; without it they have no children
        // to read or click.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        // Starts with "|" so every text is fenced on both sides, letting a check such as
        // "|Umbrella|" match only a whole text.
        StringBuilder s = new StringBuilder("|");
        collect(root, s);
        return s.toString();
    }

    private static String shown(Activity activity) {
        return shown(activity.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder s) {
        // Any view that is not VISIBLE, whether INVISIBLE or GONE, is skipped together with
        // everything inside it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts add nothing. For example, a tree holding "A", "" and "B" yields "|A|B|".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            s.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), s);
            }
        }
    }

    private static void assertShows(Activity activity, String... texts) {
        String shown = shown(activity);
        for (String text : texts) {
            // On failure the message carries everything that was shown, so the actual text can be
            // seen next to the expected one.
            assertTrue("\"" + text + "\" not in " + shown, shown.contains(text));
        }
    }

    private static View row(Activity activity, int index) {
        // Laying out first is what creates the list's row views. The index counts among the
        // created rows, so index 0 is the first row.
        shown(activity);
        return ((ViewGroup) activity.findViewById(R.id.listView)).getChildAt(index);
    }

    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Every click goes through here, so any request it sends is answered before the test
        // asserts.
        api.finish();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String sent(String path) {
        // Throws NullPointerException if nothing was sent to that path; the body is the raw JSON,
        // compared as a whole string, so key order matters.
        return api.server.last(path).body;
    }

    private static Intent next(Activity activity) {
        // Each call takes the next started intent off Robolectric's queue, so two calls read two
        // different starts; it returns null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpens(Activity activity, Class<?> screen) {
        assertEquals(screen.getName(), next(activity).getComponent().getClassName());
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens the image picker through the view and answers it with a file (its bytes: its name). */
    private void pick(Activity activity, int viewId, String name) {
        // A content URI that the shadow content resolver answers with the name's bytes, so a
        // screen that opens it reads back the name.
        Uri uri = Uri.parse("content://images/" + name);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream(name.getBytes()));
        activity.findViewById(viewId).performClick();
        // Answers the intent the click started, as the picker would. If the view starts no
        // activity, next returns null and the result can't be delivered.
        shadowOf(activity).receiveResult(next(activity), Activity.RESULT_OK, new Intent().setData(uri));
    }

    private static String list(String... rows) {
        // Wraps the rows in a code 200 reply under data.list. With no rows the list is empty,
        // which anEmptyContributionListSaysSo relies on.
        return "{\"code\":200,\"msg\":\"ok\",\"data\":{\"list\":[" + String.join(",", rows) + "]}}";
    }

    /**
     * A success reply with no data and the msg "done".
     */
    private static final String OK = "{\"code\":200,\"msg\":\"done\"}";
    // --- tests ---

    @Test
    public void aboutShowsTheVersion() {
        assertShows(start(AboutRongCloudActivity.class), "版本");
    }

    @Test
    public void accountSettingOpensSafetyAndLogsOut() {
        AccountSettingActivity screen = start(AccountSettingActivity.class);
        final List<String> got = new ArrayList<>();
        // The receiver is registered before logout, so the EXIT broadcast that logout sends is
        // recorded.
        cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager.getInstance(screen).addAction("EXIT", new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent.getAction());
            }
        });
        click(screen, R.id.ll_account_safe);
        assertOpens(screen, AccountSafeActivity.class);
        click(screen, R.id.btn_logout);
        // Exactly one EXIT is sent, and the settings screen then finishes.
        assertEquals("[EXIT]", got.toString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneIsNot() {
        FeedbackAcitvity screen = start(FeedbackAcitvity.class);
        // The first submit has empty content.
        click(screen, R.id.btn_submit);
        assertEquals("请输入反馈内容", toast());
        // Zero requests means neither the empty submit nor the screen's startup sent anything.
        assertEquals(0, api.server.requests().size());

        api.server.reply("submitFeedback", OK);
        type(screen, R.id.et_content, "slow pages");
        click(screen, R.id.btn_submit);
        assertEquals("{\"user_id\":\"1001\",\"content\":\"slow pages\"}", sent("submitFeedback"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void stationComplaintNamesTheStationAndKind() {
        api.server.reply("submitApplicantEntityFeedback", "{\"code\":400,\"msg\":\"too late\"}");
        // The _type extra is sent under the key "type", next to _id.
        ApplicantEntityFeedbackAcitvity screen = start(ApplicantEntityFeedbackAcitvity.class, "_id", "s9", "_type", "t2");
        type(screen, R.id.et_content, "closed at noon");
        click(screen, R.id.btn_submit);
        assertEquals("{\"user_id\":\"1001\",\"_id\":\"s9\",\"type\":\"t2\",\"content\":\"closed at noon\"}", sent("submitApplicantEntityFeedback"));
        assertEquals("too late", toast());
        // A 400 reply: its msg is shown as the toast and the screen stays open.
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void payPasswordCodeMustMatchTheSentOne() {
        api.server.reply("sendCodeSetPayPsd", "{\"code\":200,\"data\":{\"scode\":\"4321\"}}");
        LingqianPswCodeActivity screen = start(LingqianPswCodeActivity.class);
        // The stored phone 13800000000 is shown masked as 138*****000; the code request below
        // sends it unmasked.
        assertShows(screen, "138*****000");
        click(screen, R.id.forget_getcode);
        assertEquals("{\"phone\":\"13800000000\"}", sent("sendCodeSetPayPsd"));
        type(screen, R.id.forget_code, "1111");
        click(screen, R.id.forget_button);
        // The typed code is compared with the scode from the reply, with no further request. 1111
        // against 4321 is refused, and nothing opens until the code matches.
        assertEquals("验证码错误", toast());
        type(screen, R.id.forget_code, "4321");
        click(screen, R.id.forget_button);
        assertOpens(screen, LingqianSetPswActivity.class);
    }

    @Test
    public void changePhoneChecksSendsAndChangesThenLogsOut() {
        // reply returns the server, so several replies can be chained in one statement.
        api.server.reply("checkPhoneAvailable", OK).reply("changePhoneData", OK)
                .reply("sendCodeSetPayPsd", "{\"code\":200,\"data\":{\"scode\":\"2468\"}}");
        ChangePhoneActivity screen = start(ChangePhoneActivity.class);
        type(screen, R.id.et_phone, "13900000001");
        click(screen, R.id.forget_getcode);
        assertEquals("{\"phone\":\"13900000001\"}", sent("sendCodeSetPayPsd"));
        type(screen, R.id.forget_code, "2468");
        click(screen, R.id.forget_button);
        // The new phone and the typed code go out together, and on success the stored phone is
        // replaced and the screen closes.
        assertEquals("{\"user_id\":\"1001\",\"phone\":\"13900000001\",\"code\":\"2468\"}", sent("changePhoneData"));
        assertEquals("13900000001", screen.getSharedPreferences("config", Context.MODE_PRIVATE).getString("loginphone", ""));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void forgottenGestureReturnsFiveOnceTheCodeMatches() {
        api.server.reply("sendCodeSetPayPsd", "{\"code\":200,\"data\":{\"scode\":\"7777\"}}");
        ForgetSafeActivity screen = start(ForgetSafeActivity.class);
        click(screen, R.id.forget_getcode);
        type(screen, R.id.forget_code, "7777");
        click(screen, R.id.forget_button);
        // On a matching code the screen finishes with result code 5 for its caller.
        assertEquals(5, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    /**
     * Each character is a digit '1' to '9' naming a lock-grid child at digit minus one, so "1478"
     * clicks children 0, 3, 6 and 7. Any other character gives a wrong index. The OK button then
     * submits the drawing.
     */
    private static void draw(GestrueLockAcitviy screen, String dots) {
        ViewGroup grid = screen.findViewById(R.id.gl_lock);
        for (char dot : dots.toCharArray()) {
            grid.getChildAt(dot - '1').performClick();
        }
        screen.findViewById(R.id.btn_lock_ok).performClick();
    }

    @Test
    public void gestureIsSetByDrawingItTwice() {
        // lock_type 0 opens the screen for setting a new gesture.
        GestrueLockAcitviy screen = start(GestrueLockAcitviy.class, "lock_type", 0);
        draw(screen, "123");
        // Three dots are too few; the message is shown and nothing is stored.
        assertShows(screen, "至少连接4个点");
        draw(screen, "1235");
        // The second drawing differs from the first, so the pair is refused.
        draw(screen, "1236");
        assertShows(screen, "两次绘制不一致");
        // After the mismatch, two matching drawings are accepted: the dots are stored as the digit
        // string "1478", and the screen returns result 500.
        draw(screen, "1478");
        draw(screen, "1478");
        assertEquals("1478", screen.getSharedPreferences("config", Context.MODE_PRIVATE).getString("safePsw", ""));
        assertEquals(500, shadowOf(screen).getResultCode());
    }

    @Test
    public void gestureGuardsTheMemberCenter() {
        // Stores gesture 2589 with isSafe set, so lock_type 1 checks drawings against it. commit
        // writes before the screen starts and reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("safePsw", "2589").putBoolean("isSafe", true).commit();
        GestrueLockAcitviy screen = start(GestrueLockAcitviy.class, "lock_type", 1);
        draw(screen, "2587");
        assertShows(screen, "手势密码错误");
        // A wrong gesture shows its message and opens nothing.
        assertNull(next(screen));
        draw(screen, "2589");
        // Only the stored gesture opens the member centre.
        assertOpens(screen, MemberCenter2Activity.class);
    }

    /**
     * One info reply shared by the station screens below; its fields feed the figures, the
     * address, the review text and the agreement links those screens show.
     */
    private static final String INFO = "{\"code\":200,\"data\":{\"info\":{\"prive_name\":\"Hebei\",\"city_name\":\"Baoding\","
            + "\"area_name\":\"Lianchi\",\"adds\":\"No.8 Road\",\"ctime\":\"2024-05-01\",\"msg\":\"checking papers\","
            + "\"shou_num\":\"S100\",\"score\":\"4.5\",\"shop_count\":\"12\",\"team_count\":\"30\",\"profit\":\"900\","
            + "\"month_profit\":\"80\",\"xy_url\":\"http://img/xy.png\",\"download_url\":\"http://files/xy.doc\"}}}";

    @Test
    public void stationListLikesAndOpensAStation() {
        api.server.reply("getApplicantEntityList", list(
                "{\"id\":\"s1\",\"user_id\":\"u1\",\"status\":\"2\",\"shou_num\":\"A1\",\"score\":\"4\",\"zan\":\"3\",\"distance\":\"1.5\"}",
                "{\"id\":\"s2\",\"user_id\":\"u2\",\"status\":\"5\",\"shou_num\":\"A2\",\"score\":\"5\",\"zan\":\"9\",\"distance\":\"2\"}"));
        ApplicantEntityListActivity screen = start(ApplicantEntityListActivity.class);
        // Each row shows its number, and the distance is shown with KM added.
        assertShows(screen, "编号：A1", "编号：A2", "1.5KM");
        api.server.reply("getApplicantEntityZan", OK);
        row(screen, 1).findViewById(R.id.ll_zan).performClick();
        api.finish();
        // Liking a row sends that row's station id as ss_id, here s2 from the second row.
        assertEquals("{\"ss_id\":\"s2\",\"user_id\":\"1001\"}", sent("getApplicantEntityZan"));
        row(screen, 0).findViewById(R.id.item).performClick();
        Intent details = next(screen);
        // Opening a row passes both its id and its user_id to the details screen.
        assertEquals("s1", details.getStringExtra("_id"));
        assertEquals("u1", details.getStringExtra("_user_id"));
    }

    @Test
    public void merchantListClaimsOpenMerchantsAndOpensClaimedOnes() {
        api.server.reply("getApplicantEntityMerchantList", list(
                "{\"id\":\"m1\",\"status\":\"0\",\"shop_name\":\"Tea house\",\"juli\":\"0.3\"}",
                "{\"id\":\"m2\",\"status\":\"1\",\"shop_name\":\"Bakery\",\"juli\":\"1\"}"));
        api.server.reply("getApplicantEntityMerchantClaim", OK);
        ApplicantEntityMerchantListActivity screen = start(ApplicantEntityMerchantListActivity.class);
        // A merchant with status 0 shows 待认领 and one with status 1 shows 已认领.
        assertShows(screen, "Tea house", "Bakery", "待认领", "已认领");
        row(screen, 0).findViewById(R.id.item).performClick();
        api.finish();
        // Clicking an unclaimed row claims it by id instead of opening it.
        assertEquals("{\"user_id\":\"1001\",\"id\":\"m1\"}", sent("getApplicantEntityMerchantClaim"));
        row(screen, 1).findViewById(R.id.item).performClick();
        // Clicking a claimed row opens its details with _id.
        assertEquals("m2", next(screen).getStringExtra("_id"));
    }

    @Test
    public void merchantDetailsShowTheMerchantAndItsComments() {
        api.server.reply("getApplicantEntityMerchantDetails", "{\"code\":200,\"data\":{\"info\":{\"shop_name\":\"Tea house\",\"address\":\"East St 1\",\"intro\":\"green tea\"}}}");
        api.server.reply("getApplicantEntityMerchantDetailsCommentList", list(
                "{\"nickname\":\"Li\",\"content\":\"nice\",\"xing\":\"5\"}", "{\"nickname\":\"Wang\",\"content\":\"slow\",\"xing\":\"2\"}"));
        ApplicantEntityMerchantDetailsActivity screen = start(ApplicantEntityMerchantDetailsActivity.class, "_id", "m2");
        assertShows(screen, "Tea house", "East St 1", "green tea", "nice", "slow");
        // The comment list is requested for the merchant id from the extra, starting at page 1.
        assertEquals("{\"id\":\"m2\",\"page\":\"1\"}", sent("getApplicantEntityMerchantDetailsCommentList"));
    }

    @Test
    public void myStationShowsItsFiguresAndOpensItsComments() {
        api.server.reply("getApplicantEntityInfo", INFO);
        ApplicantEntityMyActivity screen = start(ApplicantEntityMyActivity.class, "_id", "s7");
        // The figures come from INFO; the last text joins profit and month_profit in one line.
        assertShows(screen, "编号：S100", "评分：4.5", "商户：12", "团队：30", "累计收益：900  本月收益：80");
        click(screen, R.id.ll_comment);
        Intent comments = next(screen);
        assertEquals(ApplicantEntityCommentListActivity.class.getName(), comments.getComponent().getClassName());
        // The station id from the extra is passed on to the comment list.
        assertEquals("s7", comments.getStringExtra("_id"));
    }

    @Test
    public void myVillageStationIsTheSameOverview() {
        api.server.reply("getApplicantEntityInfo", INFO);
        // Here _type is an int extra, unlike the String one the complaint screen takes.
        ApplicantEntityMyCunActivity screen = start(ApplicantEntityMyCunActivity.class, "_id", "c3", "_type", 2);
        assertShows(screen, "我的村服务站", "编号：S100");
    }

    @Test
    public void reviewScreensShowTheApplicationAndItsStep() {
        api.server.reply("getApplicantEntityInfo", INFO);
        // The review status shows INFO's msg after the fixed line. The address runs the province,
        // city and area names together, with only a space before adds.
        assertShows(start(ApplicantEntityReviewStatusActivity.class, "_id", "s7"),
                "资料审核中，请耐心等待\nchecking papers", "HebeiBaodingLianchi No.8 Road", "申请时间：2024-05-01");
        assertShows(start(ApplicantEntityReviewActivity.class, "_id", "s7"), "资料已齐全，等待终审");
        // The refusal screen shows the reason from its intro extra and offers to apply again.
        ApplicantEntityReviewRefuseActivity refused = start(ApplicantEntityReviewRefuseActivity.class, "_id", "s7", "intro", "blurred photo");
        assertShows(refused, "blurred photo", "重新申请");
        click(refused, R.id.btn_again);
        assertOpens(refused, ApplicantEntityActivity.class);
    }

    @Test
    public void agreementMustBeAgreedBeforeTheSignedCopy() {
        api.server.reply("getApplicantEntityInfo", INFO);
        ApplicantEntityAgreementActivity screen = start(ApplicantEntityAgreementActivity.class, "_id", "s7");
        // The agreement's download_url is shown as text.
        assertShows(screen, "http://files/xy.doc");
        click(screen, R.id.btn_next);
        // Next is refused until the checkbox is ticked; once ticked, it opens the signed-copy
        // upload for the same station.
        assertEquals("请阅读服务站协议并勾选", toast());
        ((CheckBox) screen.findViewById(R.id.checkBox)).setChecked(true);
        click(screen, R.id.btn_next);
        Intent upload = next(screen);
        assertEquals(ApplicantEntityXyImgActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals("s7", upload.getStringExtra("_id"));
    }

    /** Picks an image on the step's screen, and returns what the step sent after the upload. */
    private String handIn(Class<? extends ApplicantEntityImgActivity> step, String path) {
        api.server.reply("getApplicantEntityInfo", INFO).reply(path, OK)
                .reply("uploadImage", "{\"code\":200,\"data\":{\"url\":\"http://img/new.png\"}}");
        ApplicantEntityImgActivity screen = start(step, "_id", "s7", "intro", "photo too dark");
        assertShows(screen, "photo too dark");
        click(screen, R.id.btn_submit);
        // Submitting with no image picked is refused before any upload.
        assertEquals("请选择图片", toast());
        pick(screen, R.id.btn_pick, "scan.png");
        click(screen, R.id.btn_submit);
        // The upload sends the user id and the picked image's data under img, and the screen
        // finishes once the URL has been handed in.
        assertEquals("{\"user_id\":\"1001\",\"img\":\"c2Nhbi5wbmc=\"}", sent("uploadImage"));
        assertTrue(screen.isFinishing());
        // Returned so each test can check which key its step uses for the uploaded URL.
        return sent(path);
    }

    @Test
    public void agreementImageIsUploadedAndHandedIn() {
        // The agreement step hands the URL in as xy_url; the licence steps use yyzz_url and the
        // WeChat step wx_url.
        assertEquals("{\"user_id\":\"1001\",\"xy_url\":\"http://img/new.png\"}", handIn(ApplicantEntityAgainXyImgActivity.class, "submitApplicantEntityXyImg"));
    }

    @Test
    public void licenceIsUploadedAndHandedIn() {
        assertEquals("{\"user_id\":\"1001\",\"yyzz_url\":\"http://img/new.png\"}", handIn(ApplicantEntityLicenseActivity.class, "submitApplicantEntityLicenseImg"));
    }

    @Test
    public void licenceIsHandedInAgainAfterARefusal() {
        assertEquals("{\"user_id\":\"1001\",\"yyzz_url\":\"http://img/new.png\"}", handIn(ApplicantEntityAgainLicenseImgActivity.class, "submitApplicantEntityLicenseImg"));
    }

    @Test
    public void weChatCodeIsHandedInAgainAfterARefusal() {
        assertEquals("{\"user_id\":\"1001\",\"wx_url\":\"http://img/new.png\"}", handIn(ApplicantEntityAgainWxImgActivity.class, "submitApplicantEntityWxImg"));
    }

    @Test
    public void imagesUnderReviewAreOnlyShown() {
        api.server.reply("getApplicantEntityInfo", INFO);
        // Both read-only steps are checked against the same info reply.
        for (Class<? extends Activity> step : new Class[]{ApplicantEntityXyImgActivity.class, ApplicantEntityLicenseImgActivity.class}) {
            Activity screen = start(step, "_id", "s7", "intro", "审核中");
            assertShows(screen, "审核中");
            // With this intro, both the pick and the submit buttons are hidden, so nothing can be
            // picked or handed in.
            assertEquals(View.GONE, screen.findViewById(R.id.btn_pick).getVisibility());
            assertEquals(View.GONE, screen.findViewById(R.id.btn_submit).getVisibility());
        }
    }

    @Test
    public void applicationSendsTheChosenAreaAndTown() {
        api.server.reply("submitApplicantEntityApply", OK);
        ApplicantEntityActivity screen = start(ApplicantEntityActivity.class);
        // Choosing the town before the area is refused.
        click(screen, R.id.tv_town);
        assertEquals("请先选择所在地区", toast());
        click(screen, R.id.tv_adds);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The second child of the dialog's address container is the level list. Clicking its first
        // item three times picks a province, then a city, then an area.
        android.widget.ListView levels = (android.widget.ListView) ((ViewGroup) dialog.findViewById(R.id.address)).getChildAt(1);
        for (int level = 0; level < 3; level++) {
            levels.performItemClick(null, 0, 0);
        }
        dialog.findViewById(R.id.dialog_yes).performClick();
        assertShows(screen, "河北省保定市竞秀区");
        click(screen, R.id.btn_submit);
        // An area alone isn't enough; the town must be chosen too.
        assertEquals("请选择服务站所在的镇", toast());
        screen.findViewById(R.id.tv_town).performClick();
        Intent town = next(screen);
        // The town chooser receives the chosen area's id.
        assertEquals("130602", town.getStringExtra("area_id"));
        // Answers as the town chooser would; its back_region_id is later sent as region_id.
        shadowOf(screen).receiveResult(town, Activity.RESULT_OK,
                new Intent().putExtra("back_region_id", "130602001").putExtra("back_region_name", "东风街道"));
        type(screen, R.id.et_adds, "No.8 Road");
        type(screen, R.id.et_email, "a@b.cn");
        ((CheckBox) screen.findViewById(R.id.checkBox)).setChecked(true);
        click(screen, R.id.btn_submit);
        // The province, city and area ids come from the dialog's picks, and region_id from the
        // chooser.
        assertEquals("{\"user_id\":\"1001\",\"prive_id\":\"13\",\"city_id\":\"1306\",\"area_id\":\"130602\","
                + "\"region_id\":\"130602001\",\"adds\":\"No.8 Road\",\"email\":\"a@b.cn\"}", sent("submitApplicantEntityApply"));
        assertOpens(screen, ApplicantEntityStatusActivity.class);
    }

    @Test
    public void healthStationApplicationSendsTheChosenKind() {
        api.server.reply("getHealthStationPaiDuTypeList", list("{\"type\":\"eye check\"}", "{\"type\":\"blood test\"}"));
        api.server.reply("submitHealthStationPaiDuApply", OK);
        HealthStationApplyActivity screen = start(HealthStationApplyActivity.class);
        // No kind has been chosen yet.
        click(screen, R.id.btn_submit);
        assertEquals("请选择派单类型", toast());
        GridView grid = screen.findViewById(R.id.gridView);
        // Laid out so the grid has item views to pass to performItemClick.
        shown(screen);
        // Picks the second kind; its type text, not an id, is what gets sent.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        type(screen, R.id.et_address, "Town hall");
        type(screen, R.id.et_people_num, "20");
        click(screen, R.id.btn_submit);
        assertEquals("{\"user_id\":\"1001\",\"type\":\"blood test\",\"address\":\"Town hall\",\"people_num\":\"20\"}", sent("submitHealthStationPaiDuApply"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void healthStationDispatchMovesOnAStep() {
        api.server.reply("getHealthStationPaiDuManageList", list(
                "{\"id\":\"d1\",\"address_name\":\"North hall\",\"closed\":\"0\",\"sold_num\":\"3\",\"people_num\":\"10\"}",
                "{\"id\":\"d2\",\"address_name\":\"South hall\",\"closed\":\"2\",\"sold_num\":\"9\",\"people_num\":\"9\"}"));
        api.server.reply("setHealthStationPaiDuClosed", OK);
        HealthStationProjectDetailsActivity screen = start(HealthStationProjectDetailsActivity.class, "_id", "p1");
        // A dispatch with closed 0 shows sold over people as 3/10人, and one with closed 2 shows
        // 已结束.
        assertShows(screen, "North hall", "3/10人", "South hall", "已结束");
        assertEquals("{\"user_id\":\"1001\",\"_id\":\"p1\",\"page\":\"1\"}", sent("getHealthStationPaiDuManageList"));
        row(screen, 0).findViewById(R.id.tv_btn3).performClick();
        api.finish();
        // tv_btn3 on the first row, which has closed 0, sends closed 1 for that row's id, moving
        // it one step on.
        assertEquals("{\"user_id\":\"1001\",\"id\":\"d1\",\"closed\":\"1\"}", sent("setHealthStationPaiDuClosed"));
    }

    @Test
    public void myCertificatesGoOnSaleAfterThePasswordCheck() {
        api.server.reply("getFwzMyList", list("{\"id\":\"f1\",\"shou_num\":\"N1\",\"adds\":\"Hill\",\"is_sell\":\"0\"}",
                "{\"id\":\"f2\",\"shou_num\":\"N2\",\"adds\":\"Lake\",\"is_sell\":\"1\"}"));
        api.server.reply("getLingqianPsw", "{\"code\":200,\"data\":{\"pay_pwd\":\"x\"}}").reply("checkLingqianPsw", OK).reply("getFwzSell", OK);
        FwzMyListActivity screen = start(FwzMyListActivity.class);
        assertShows(screen, "编号：N1", "编号：N2");
        // Clicking a row opens the sell dialog for it.
        row(screen, 0).findViewById(R.id.item).performClick();
        Dialog sell = ShadowDialog.getLatestDialog();
        ((EditText) sell.findViewById(R.id.et_tg_num)).setText("5");
        sell.findViewById(R.id.dialog_yes).performClick();
        api.finish();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_pay_password)).setText("123456");
        api.finish();
        assertEquals("{\"user_id\":\"1001\",\"id\":\"123456\"}", sent("checkLingqianPsw"));
        assertEquals("{\"user_id\":\"1001\",\"sell_id\":\"f1\",\"note\":\"\",\"sell_tg_num\":\"5\"}", sent("getFwzSell"));
    }

    @Test
    public void dealRecordsSwitchBetweenBoughtAndSold() {
        api.server.reply("getFwzRecordList", list("{\"cun_name\":\"East village\",\"sell_price\":\"100\"}", "{\"cun_name\":\"West village\",\"sell_price\":\"80\"}"));
        FwzRecordListActivity screen = start(FwzRecordListActivity.class);
        // On the bought tab the price shows as minus.
        assertShows(screen, "East village", "￥-100", "West village");
        click(screen, R.id.tv_tab_sell);
        // The sold tab asks for type "1"; the rows then show the price as plus.
        assertEquals("{\"user_id\":\"1001\",\"page\":\"1\",\"type\":\"1\"}", sent("getFwzRecordList"));
        assertShows(screen, "￥+100");
    }

    @Test
    public void hallCertificateIsBoughtFromTheBalance() {
        // The details screen takes the listing as a Serializable "data" extra, built here with
        // setters rather than from a reply.
        cn.rongcloud.zhongxingtong.server.response.FwzZhuanListResponse.InfoData data = new cn.rongcloud.zhongxingtong.server.response.FwzZhuanListResponse.InfoData();
        data.setSell_id("x9");
        data.setSell_user_nickname("Zhao");
        data.setSell_price("50");
        data.setShou_num("N9");
        api.server.reply("getFwzDetailsGuize", "{\"code\":200,\"data\":{\"info\":{\"rule\":\"rules\"}}}")
                .reply("getFwzDetailsSubmit", "{\"code\":200,\"data\":{\"log_id\":\"L5\"}}")
                .reply("getLingqianPsw", "{\"code\":200,\"data\":{}}").reply("checkLingqianPsw", OK).reply("payLQOrder", OK);
        FwzZhuanDetailsActivity screen = start(FwzZhuanDetailsActivity.class, "data", data);
        assertShows(screen, "Zhao", "编号：N9");
        click(screen, R.id.btn_buy);
        // Confirms the purchase in the dialog that buy opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        api.finish();
        // The order request names the listing's sell_id. Its reply's log_id, L5, becomes the
        // order_id of the payment below.
        assertEquals("{\"sell_id\":\"x9\",\"user_id\":\"1001\"}", sent("getFwzDetailsSubmit"));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_pay_password)).setText("654321");
        api.finish();
        assertTrue(sent("payLQOrder").contains("\"order_id\":\"L5\""));
        Intent result = next(screen);
        // After payment, the next screen gets type 19 and the listing price as money.
        assertEquals(19, result.getIntExtra("type", 0));
        assertEquals("50", result.getStringExtra("money"));
    }

    @Test
    public void ownCertificateOnSaleIsTakenBack() {
        cn.rongcloud.zhongxingtong.server.response.TerritoryMyListResponse.InfoData data = new cn.rongcloud.zhongxingtong.server.response.TerritoryMyListResponse.InfoData();
        data.setSell_id("s4");
        data.setShou_num("N4");
        data.setStatus_name("挂售中");
        api.server.reply("getTerritroyZhuanRangBack", OK);
        FwzZhuanDetailsMyActivity screen = start(FwzZhuanDetailsMyActivity.class, "data", data);
        assertShows(screen, "编号：N4", "挂售中");
        click(screen, R.id.btn_back);
        // Taking a listing back sends its sell_id under id, then closes the screen.
        assertEquals("{\"user_id\":\"1001\",\"id\":\"s4\"}", sent("getTerritroyZhuanRangBack"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void contributionsAreListed() {
        api.server.reply("getContributionList", list("{\"intro\":\"shared a post\",\"score\":\"+2\"}", "{\"intro\":\"bought tea\",\"score\":\"+5\"}"));
        assertShows(start(ContributionListActivity.class), "shared a post", "bought tea");
    }

    @Test
    public void anEmptyContributionListSaysSo() {
        api.server.reply("getContributionList", list());
        // An empty first page shows 暂无数据 instead of rows.
        assertShows(start(ContributionListActivity.class), "暂无数据");
    }

    @Test
    public void laterPagesAppendAndAnEmptyOneKeepsTheRows() {
        api.server.reply("getContributionList", list("{\"intro\":\"shared a post\"}", "{\"intro\":\"bought tea\"}"));
        ContributionListActivity screen = start(ContributionListActivity.class);
        api.server.reply("getContributionList", list("{\"intro\":\"rated a shop\"}"));
        // page and load are reached directly, in place of scrolling to the end; the request then
        // asks for page 2.
        screen.page++;
        screen.load();
        api.finish();
        assertEquals("{\"user_id\":\"1001\",\"page\":\"2\"}", sent("getContributionList"));
        // The new page's rows are added after the first page's rows, not in place of them.
        assertShows(screen, "shared a post", "bought tea", "rated a shop");
        api.server.reply("getContributionList", "{\"code\":200,\"msg\":\"no more\",\"data\":{\"list\":[]}}");
        screen.page++;
        screen.load();
        api.finish();
        // An empty later page shows its msg as a toast and keeps the rows already loaded.
        assertEquals("no more", toast());
        assertShows(screen, "shared a post", "rated a shop");
    }

    @Test
    public void cultureArtProjectsOpenTheirDetails() {
        api.server.reply("getCultureArtList", list("{\"goods_id\":\"g1\",\"title\":\"Opera\",\"jindu\":\"40\"}", "{\"goods_id\":\"g2\",\"title\":\"Ink\",\"jindu\":\"10\"}"));
        CultureArtListActivity screen = start(CultureArtListActivity.class);
        assertShows(screen, "Opera", "Ink");
        row(screen, 1).findViewById(R.id.item).performClick();
        // Opening a project passes its goods_id under the key "id".
        assertEquals("g2", next(screen).getStringExtra("id"));
        screen.findViewById(R.id.text_right).performClick();
        // The right-hand title text opens the user's own project list.
        assertOpens(screen, CultureArtMyListActivity.class);
    }

    @Test
    public void fruitCommuneGoodsOpenTheirDetails() {
        api.server.reply("getGuopinCommuneList", list("{\"goods_id\":\"7\",\"shop_id\":\"3\",\"title\":\"Apples\",\"mall_price\":\"20\"}",
                "{\"goods_id\":\"8\",\"shop_id\":\"3\",\"title\":\"Pears\",\"mall_price\":\"18\"}"));
        GuopinCommuneActivity screen = start(GuopinCommuneActivity.class);
        assertShows(screen, "Apples", "￥20", "Pears");
        // In this list the clickable part of a row is item_up, and it passes goods_id.
        row(screen, 1).findViewById(R.id.item_up).performClick();
        assertEquals("8", next(screen).getStringExtra("goods_id"));
    }

    @Test
    public void pointsMallGoodsOpenTheirDetails() {
        api.server.reply("getIntegralShopList", list("{\"goods_id\":\"21\",\"title\":\"Mug\",\"integral\":\"300\"}", "{\"goods_id\":\"22\",\"title\":\"Pen\",\"integral\":\"50\"}"));
        IntegralShopActivity screen = start(IntegralShopActivity.class);
        assertShows(screen, "Mug", "Pen");
        row(screen, 0).findViewById(R.id.item).performClick();
        assertEquals("21", next(screen).getStringExtra("goods_id"));
    }

    @Test
    public void goodThingsShowShopsThenGroups() {
        api.server.reply("getHaoWuList", list("{\"shop_id\":\"900\",\"shop_name\":\"Farm shop\"}", "{\"shop_id\":\"901\",\"shop_name\":\"Mill\"}"));
        api.server.reply("getHaoWuShopList", list("{\"group_name\":\"Tea lovers\",\"group_number\":\"G1\"}", "{\"group_name\":\"Cooks\",\"group_number\":\"G2\"}"));
        HaoWuListActivity screen = start(HaoWuListActivity.class);
        assertShows(screen, "Farm shop", "Mill");
        row(screen, 1).findViewById(R.id.item).performClick();
        // Opening a shop passes its shop_id; the group tab then loads the second list.
        assertEquals("901", next(screen).getStringExtra("shop_id"));
        click(screen, R.id.tv_tab_group);
        assertShows(screen, "Tea lovers", "Cooks");
    }

    @Test
    public void distributorApplicationSendsTheRegionOnFile() {
        api.server.reply("submitDistributorApplyData", OK);
        // All the applicant's data comes in as extras; only the agreement checkbox is set on the
        // screen.
        DistributorApplyActivity screen = start(DistributorApplyActivity.class, "xieyi", "<p>terms</p>", "wx_num", "zx01",
                "province_id", "1", "city_id", "2", "area_id", "3", "region_id", "4", "cun_id", "5",
                "province_name", "Hebei", "city_name", "Baoding", "real_name", "Liu", "mobile", "13900000002");
        // The province and city names are shown run together.
        assertShows(screen, "HebeiBaoding", "客服微信：zx01");
        click(screen, R.id.btn_sure);
        assertEquals("请阅读经销商协议并勾选", toast());
        ((CheckBox) screen.findViewById(R.id.cb_xieyi)).setChecked(true);
        click(screen, R.id.btn_sure);
        // province_id is sent as prive_id; the names, the agreement text and the WeChat id are not
        // sent.
        assertEquals("{\"user_id\":\"1001\",\"real_name\":\"Liu\",\"mobile\":\"13900000002\",\"prive_id\":\"1\",\"city_id\":\"2\","
                + "\"area_id\":\"3\",\"region_id\":\"4\",\"cun_id\":\"5\"}", sent("submitDistributorApplyData"));
    }

    @Test
    public void brandStepTwoSendsStepOneWithTheCategory() {
        api.server.reply("getBrandEntryClassification", list("{\"cate_id\":\"c1\",\"cate_name\":\"Food\"}", "{\"cate_id\":\"c2\",\"cate_name\":\"Tea\"}"));
        api.server.reply("submitBrandEntry", OK);
        BrandEntryStep2Activity screen = start(BrandEntryStep2Activity.class, "name", "Leaf", "intro", "green", "story", "since 1990");
        ((android.widget.Spinner) screen.findViewById(R.id.sp_cate)).setSelection(1);
        type(screen, R.id.et_contacts, "Chen");
        type(screen, R.id.et_tel, "13900000003");
        click(screen, R.id.tv_submit);
        // The name, intro and story come from step one's extras and are sent together with this
        // step's fields.
        assertEquals("{\"user_id\":\"1001\",\"name\":\"Leaf\",\"intro\":\"green\",\"story\":\"since 1990\",\"cate_id\":\"c2\","
                + "\"contacts\":\"Chen\",\"tel\":\"13900000003\"}", sent("submitBrandEntry"));
        assertOpens(screen, BrandEntryMyListActivity.class);
    }

    @Test
    public void brandStepThreeUploadsLogoAndCertificate() {
        api.server.reply("uploadImage", "{\"code\":200,\"data\":{\"url\":\"http://img/u.png\"}}").reply("submitBrandEntryStep3", OK);
        BrandEntryStep3Activity screen = start(BrandEntryStep3Activity.class, "brand_id", "b8");
        click(screen, R.id.tv_submit);
        // Submitting is refused until both pictures are picked.
        assertEquals("请上传品牌LOGO和资质证书", toast());
        pick(screen, R.id.iv_logo, "logo.png");
        pick(screen, R.id.iv_cert, "cert.png");
        click(screen, R.id.tv_submit);
        // One upload per picture. Both are answered with the same URL, so both fields carry it.
        assertEquals(2, api.server.requests().stream().filter(r -> r.path.equals("uploadImage")).count());
        assertEquals("{\"user_id\":\"1001\",\"brand_id\":\"b8\",\"logo_url\":\"http://img/u.png\",\"cert_url\":\"http://img/u.png\"}", sent("submitBrandEntryStep3"));
    }

    @Test
    public void paidWheelShowsThePriceAndThePrizeWon() {
        api.server.reply("getCircleTurnTableByMoney", "{\"code\":200,\"data\":{\"price\":\"2\",\"balance\":\"10\",\"list\":[{\"name\":\"Tea set\"},{\"name\":\"Umbrella\"}]}}")
                .reply("getCircleTurnTablePrizeBymoney", list("{\"nickname\":\"Sun\",\"name\":\"Tea set\",\"time\":\"09:00\"}"))
                .reply("getCircleTurnTableByMoneyDraw", "{\"code\":200,\"data\":{\"balance\":\"8\",\"prize_name\":\"Umbrella\"}}");
        // isFromTB true makes the screen price and draw in TB; the draw request then sends type
        // tb.
        CircleTurnTableByMoneyActivity screen = start(CircleTurnTableByMoneyActivity.class, "isFromTB", true);
        // The prize names are joined by newlines into one text, and each winner line reads
        // nickname, prize and time.
        assertShows(screen, "每次抽奖消耗2TB", "余额：10TB", "Tea set\nUmbrella", "Sun 抽中 Tea set  09:00");
        click(screen, R.id.btn_draw);
        assertEquals("{\"user_id\":\"1001\",\"type\":\"tb\"}", sent("getCircleTurnTableByMoneyDraw"));
        // The dialog shows the draw reply's prize_name as a whole text.
        assertTrue(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("|Umbrella|"));
        // The balance is replaced with the 8 from the draw reply.
        assertShows(screen, "余额：8TB");
    }

    @Test
    public void investmentOrderPaysTheChosenOptionInTb() {
        ArrayList<cn.rongcloud.zhongxingtong.server.response.InvestmentDetailsResponse1.DanjiaData> danjia = new ArrayList<>();
        // Two options, each giving id, price, stock and content.
        for (String[] d : new String[][]{{"d1", "100", "5", "Bronze"}, {"d2", "300", "2", "Gold"}}) {
            cn.rongcloud.zhongxingtong.server.response.InvestmentDetailsResponse1.DanjiaData option = new cn.rongcloud.zhongxingtong.server.response.InvestmentDetailsResponse1.DanjiaData();
            option.setId(d[0]);
            option.setPrice(d[1]);
            option.setKucun(d[2]);
            option.setContent(d[3]);
            danjia.add(option);
        }
        api.server.reply("getLingqianPsw", "{\"code\":200,\"data\":{}}").reply("checkLingqianPsw", OK)
                .reply("getInvestementOrder", "{\"code\":200,\"data\":{\"order_id\":\"o7\"}}").reply("payInvestmentJifenOrder", OK);
        InvestmentNewOrderActivity screen = start(InvestmentNewOrderActivity.class, "_id", "p3", "danjia", danjia, "title", "Orchard", "service", "<p>terms</p>");
        // Before any choice, the total reads 100.0TB, the Bronze price.
        assertShows(screen, "Orchard", "Bronze  100TB  库存5", "Gold  300TB  库存2", "100.0TB");
        ((android.widget.RadioGroup) screen.findViewById(R.id.rg_danjia)).check(2);
        type(screen, R.id.et_num, "3");
        click(screen, R.id.ok_order);
        // A count of 3 is more than Gold's stock of 2, so the order is refused before any request.
        assertEquals("库存不足", toast());
        type(screen, R.id.et_num, "2");
        ((CheckBox) screen.findViewById(R.id.checkBox)).setChecked(true);
        click(screen, R.id.ok_order);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_pay_password)).setText("111111");
        // Typing the password sends the check, the order and the payment; finish lets that whole
        // chain complete.
        api.finish();
        // The order carries the chosen option d2 at price 300 with count 2, and the payment uses
        // order o7 with pay_type tb. The result screen gets 300 × 2 = 600.0 as money.
        assertEquals("{\"user_id\":\"1001\",\"_id\":\"p3\",\"danjia_id\":\"d2\",\"price\":\"300\",\"type\":\"0\",\"num\":\"2\"}", sent("getInvestementOrder"));
        assertEquals("{\"user_id\":\"1001\",\"type\":\"0\",\"order_id\":\"o7\",\"pay_type\":\"tb\"}", sent("payInvestmentJifenOrder"));
        assertEquals("600.0", next(screen).getStringExtra("money"));
    }

    @Test
    public void investmentOrderAsksToSetAPasswordFirst() {
        // The password lookup is refused, so the screen has no payment password to check against.
        api.server.reply("getLingqianPsw", "{\"code\":401,\"msg\":\"no password\"}");
        ArrayList<cn.rongcloud.zhongxingtong.server.response.InvestmentDetailsResponse1.DanjiaData> danjia = new ArrayList<>();
        danjia.add(new cn.rongcloud.zhongxingtong.server.response.InvestmentDetailsResponse1.DanjiaData());
        danjia.get(0).setPrice("10");
        InvestmentNewOrderActivity screen = start(InvestmentNewOrderActivity.class, "_id", "p3", "danjia", danjia);
        ((CheckBox) screen.findViewById(R.id.checkBox)).setChecked(true);
        click(screen, R.id.ok_order);
        // Instead of the payment dialog, a dialog asks for a password to be set first, and no
        // order is made.
        assertTrue(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请先设置支付密码"));
        assertEquals(null, api.server.last("getInvestementOrder"));
    }

    private static void address(Activity screen, int addrId) {
        screen.findViewById(R.id.tv_address).performClick();
        // Answers as AddressListActivity would, with result code 500 and the chosen address;
        // addr_id goes in as an int.
        shadowOf(screen).receiveResult(new Intent(screen, AddressListActivity.class), 500,
                new Intent().putExtra("name", "Ma").putExtra("tel", "139").putExtra("address", "Road 3").putExtra("addr_id", addrId));
    }

    @Test
    public void pointsExchangeSendsTheGoodNumberAndAddress() {
        cn.rongcloud.zhongxingtong.server.response.IntegralShopDetailsResponse.DataBean data = new cn.rongcloud.zhongxingtong.server.response.IntegralShopDetailsResponse.DataBean();
        data.setGoods_id("21");
        data.setTitle("Mug");
        data.setIntegral("300");
        data.setLimit_num("2");
        api.server.reply("getOrderJf", OK);
        IntegralShopNewOrderActivity screen = start(IntegralShopNewOrderActivity.class, "data", data);
        type(screen, R.id.et_num, "2");
        // A count of 2 at 300 points each gives 共600积分.
        assertShows(screen, "Mug", "共600积分");
        click(screen, R.id.btn_submit);
        // Submitting is refused until an address is chosen.
        assertEquals("请选择收货地址", toast());
        click(screen, R.id.tv_address);
        // The address list is opened with the stored user id as uid.
        assertEquals("1001", next(screen).getStringExtra("uid"));
        address(screen, 12);
        click(screen, R.id.btn_submit);
        // buy_goods is a JSON array serialised into a string field; inside it, num and addr_id are
        // numbers.
        assertEquals("{\"buy_goods\":\"[{\\\"goods_id\\\":\\\"21\\\",\\\"num\\\":2,\\\"addr_id\\\":12}]\",\"user_id\":\"1001\"}", sent("getOrderJf"));
        assertOpens(screen, TbIntegralOrderActivity.class);
    }

    @Test
    public void activityMallOrderIsMadeAndPaid() {
        ArrayList<cn.rongcloud.zhongxingtong.model.Shop> shops = new ArrayList<>();
        cn.rongcloud.zhongxingtong.model.Shop shop = new cn.rongcloud.zhongxingtong.model.Shop();
        shop.setShop_id("3");
        shop.setShop_name("Farm");
        List<cn.rongcloud.zhongxingtong.model.Goods> goods = new ArrayList<>();
        cn.rongcloud.zhongxingtong.model.Goods good = new cn.rongcloud.zhongxingtong.model.Goods();
        good.setGoods_id("40");
        good.setTitle("Honey");
        good.setNum("2");
        good.setDan_price("15");
        good.setUse_integral("10");
        goods.add(good);
        shop.setGoods(goods);
        shops.add(shop);
        api.server.reply("getActivityIntegralShopOrder", "{\"code\":200,\"data\":{\"order_id\":\"a1\",\"money\":\"30\"}}")
                .reply("getLingqianPsw", "{\"code\":200,\"data\":{}}").reply("checkLingqianPsw", OK).reply("payLQOrder", OK);
        ActivityIntegralShopNewOrderActivity screen = start(ActivityIntegralShopNewOrderActivity.class, "data", shops);
        // The total is 15 × 2 = 30.0, and the points used are 10 × 2 = 20.0.
        assertShows(screen, "Farm\nHoney  ￥15 x2", "合计：￥30.0  使用积分：20.0");
        address(screen, 5);
        click(screen, R.id.ok_order);
        // Here num inside buy_goods is a string, and addr_id is sent as a string beside it.
        assertEquals("{\"user_id\":\"1001\",\"addr_id\":\"5\",\"buy_goods\":\"[{\\\"shop_id\\\":\\\"3\\\",\\\"goods_id\\\":\\\"40\\\",\\\"num\\\":\\\"2\\\"}]\"}",
                sent("getActivityIntegralShopOrder"));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_pay_password)).setText("222222");
        api.finish();
        // money is the number 30.0 from the order reply, sent with a fixed ip and type "1".
        assertEquals("{\"user_id\":\"1001\",\"pay_type\":\"money\",\"money\":30.0,\"ip\":\"0.0.0.0\",\"order_id\":\"a1\",\"type\":\"1\"}", sent("payLQOrder"));
        assertOpens(screen, PayResultActivity.class);
    }

    @Test
    public void anImageWithoutACodeIsReported() {
        cn.rongcloud.zhongxingtong.zxing.activity.CaptureActivity screen = start(cn.rongcloud.zhongxingtong.zxing.activity.CaptureActivity.class);
        pick(screen, R.id.btn_album, "blank.png");
        // The bytes of the name "blank.png" are not an image holding a code, so the reading fails
        // with this toast.
        assertEquals("未识别到二维码", toast());
    }

    @Test
    public void aPickedCodeIsReadAndItsTextShown() throws Exception {
        // ZXing encodes the number as a 200 by 200 QR code.
        com.google.zxing.common.BitMatrix code = new com.google.zxing.qrcode.QRCodeWriter()
                .encode("13900000009", com.google.zxing.BarcodeFormat.QR_CODE, 200, 200);
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(200, 200, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                // Set modules become black pixels and all others white.
                image.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // Written as PNG with the JVM's ImageIO, so the screen can read the picked stream as an
        // image file.
        javax.imageio.ImageIO.write(image, "png", png);
        cn.rongcloud.zhongxingtong.zxing.activity.CaptureActivity screen = start(cn.rongcloud.zhongxingtong.zxing.activity.CaptureActivity.class);
        Uri uri = Uri.parse("content://images/code.png");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        screen.findViewById(R.id.btn_album).performClick();
        shadowOf(screen).receiveResult(next(screen), Activity.RESULT_OK, new Intent().setData(uri));
        Intent shown = next(screen);
        // The decoded text is passed to the next screen as its result extra.
        assertEquals("13900000009", shown.getStringExtra("result"));
    }
}
