/*
 * Covers the member's own space screens with Robolectric, canned replies and McViews. The code and
 * poster tests register no reply. Instead they read the QR image from my_card and decode it with
 * ZXing to check that the link ends with user 1001's path. The other tests check each request
 * body, then follow clicks into confirm dialogs, started activities or the clipboard. The
 * logged-in user is 1001 with nickname Tester, and the friend invitation message repeats that
 * nickname.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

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

/** The member's own space: invitation code, poster, promotion text, team. */
@RunWith(RobolectricTestRunner.class)
public class MCZcTest {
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
     * Reads every pixel of the ImageView's bitmap into an ARGB array, row by row with a stride
     * equal to the width. It then binarizes the image and decodes the QR text. The view must hold
     * a BitmapDrawable, and decode throws if no code is found.
     */
    private static String qr(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    @Test
    public void codeCarriesTheUsersRegistrationLink() throws Exception {
        MCZcCodeActivity activity = Robolectric.setupActivity(MCZcCodeActivity.class);
        assertTrue(McViews.shown(activity).contains("Tester 邀请您扫码注册"));
        // Only the tail of the link is checked: the registration path ends with the user id 1001.
        assertTrue(qr(activity.findViewById(R.id.my_card)).endsWith("/fuid/1001.html"));
    }

    @Test
    public void posterCarriesTheUsersShopLink() throws Exception {
        MCZcPosterActivity activity = Robolectric.setupActivity(MCZcPosterActivity.class);
        assertTrue(McViews.shown(activity).contains("Tester"));
        // The shop link passes the user id as pid.
        assertTrue(qr(activity.findViewById(R.id.my_card)).endsWith("?pid=1001"));
    }

    @Test
    public void promotionTextIsLoadedAndCopied() {
        api.server.reply("getPromoteData", "{\"code\":200,\"data\":{\"info\":\"快来加入 邀请码1001\"}}");
        MCZcPromoteActivity activity = Robolectric.setupActivity(MCZcPromoteActivity.class);
        api.finish();
        // The promotion request carries only the user id.
        assertEquals("{\"user_id\":\"1001\"}", api.server.last("getPromoteData").body);
        activity.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the loaded info text on the clipboard unchanged and confirms with a
        // toast.
        assertEquals("快来加入 邀请码1001", clipboard.getText().toString());
        assertEquals("复制成功，可以发给朋友们了。", ShadowToast.getTextOfLatestToast());
    }

    /**
     * One team member, 2002, is reused as the first row of both team-list tests and as the
     * member-details reply.
     */
    private static final String MEMBER = "{\"user_id\":\"2002\",\"nickname\":\"小李\",\"mobile\":\"13900000002\",\"reg_time\":\"05-01\","
            + "\"money\":\"9\",\"integral\":\"30\",\"prestige\":\"4\",\"sub_count\":\"2\",\"lock_stock\":\"100\",\"unlock_stock\":\"5\",\"friend\":\"2\"}";

    @Test
    public void spaceShowsTheInvitingTeacherAndAddsHimAsFriend() {
        api.server.reply("getFidData", "{\"code\":200,\"data\":{\"f_user_info\":{\"user_id\":\"3003\",\"nickname\":\"老张\","
                + "\"mobile\":\"13900000003\",\"friend\":\"2\"}}}")
                .reply("getMCData", "{\"code\":200,\"data\":{\"volunteer_status\":\"0\",\"trust_group_is_show\":\"0\",\"user_invitation\":\"12\"}}")
                .reply("sendFriendInvitation", "{\"code\":200}");
        MCZcSpaceActivity activity = Robolectric.setupActivity(MCZcSpaceActivity.class);
        api.finish();
        String shown = McViews.shown(activity);
        // The inviting teacher comes from f_user_info, and user_invitation "12" is shown as a
        // count with a unit.
        assertTrue(shown.contains("我的邀请老师：ID 3003") && shown.contains("昵称老张") && shown.contains("12人"));
        // With volunteer_status "0", the ll_zhiyuanzhe block is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_zhiyuanzhe).getVisibility());

        activity.findViewById(R.id.tv_add_friend).performClick();
        // The friend request waits for dialog_yes. It then sends the teacher's id with a message
        // built from the user's nickname.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        api.finish();
        assertEquals("{\"user_id\":\"1001\",\"id\":\"3003\",\"add_message\":\"我是Tester\"}",
                api.server.last("sendFriendInvitation").body);
        activity.findViewById(R.id.ll_team).performClick();
        assertEquals(MCZcTeam1Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void teamListsBothKindsOfInvitationAndOpensAMember() {
        api.server.reply("getMCZcTeamList", "{\"code\":200,\"data\":{\"count1\":\"2\",\"count2\":\"1\",\"list\":[" + MEMBER
                + ",{\"user_id\":\"2003\",\"nickname\":\"小王\"}]}}")
                .reply("getMCZcTeamList2", "{\"code\":200,\"data\":{\"list\":[{\"user_id\":\"2004\",\"nickname\":\"小赵\"}]}}");
        MCZcTeam1Activity activity = Robolectric.setupActivity(MCZcTeam1Activity.class);
        api.finish();
        String shown = McViews.shown(activity);
        // count1 and count2 label the two tabs, and the first tab lists the members from
        // getMCZcTeamList.
        assertTrue(shown.contains("基础邀请(2)") && shown.contains("分享邀请(1)") && shown.contains("小李") && shown.contains("小王"));
        McViews.row(activity, R.id.listView1, 0).findViewById(R.id.item).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        // Opening a member from the first list passes type "1" along with the uid.
        assertEquals("2002", details.getStringExtra("uid"));
        assertEquals("1", details.getStringExtra("type"));

        // Switching to ll_2 loads getMCZcTeamList2, whose member then shows on the screen.
        activity.findViewById(R.id.ll_2).performClick();
        api.finish();
        assertTrue(McViews.shown(activity).contains("小赵"));
    }

    @Test
    public void memberDetailsShowTheMemberAndHelpActivateHisShares() {
        api.server.reply("getTGType1", "{\"code\":200,\"data\":{\"type\":\"1\"}}")
                .reply("getMCZcTeamDetails", "{\"code\":200,\"data\":{\"info\":" + MEMBER + "}}");
        MCZcTeamDetailsActivity activity = Robolectric.buildActivity(MCZcTeamDetailsActivity.class,
                new Intent().putExtra("uid", "2002").putExtra("type", "1")).setup().get();
        api.finish();
        // The uid extra is sent alongside the logged-in user.
        assertEquals("{\"uid\":\"2002\",\"user_id\":\"1001\"}", api.server.last("getMCZcTeamDetails").body);
        String shown = McViews.shown(activity);
        // lock_stock 100 is shown with its label and unit.
        assertTrue(shown.contains("ID 2002") && shown.contains("锁定TG：100股") && shown.contains("加为好友"));
        activity.findViewById(R.id.tv_xiezhujihuo).performClick();
        // The tv_xiezhujihuo button starts MCTongSharesPayActivity for this member's uid.
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(MCTongSharesPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("2002", pay.getStringExtra("uid"));
    }

    @Test
    public void oldTeamListInvitesAMember() {
        api.server.reply("getMCZcTeamList", "{\"code\":200,\"data\":{\"list\":[" + MEMBER + ",{\"user_id\":\"2003\",\"nickname\":\"小王\"}]}}")
                .reply("getTGType1", "{\"code\":200,\"data\":{\"type\":\"1\"}}")
                .reply("getMCZcTeamAct", "{\"code\":200,\"msg\":\"已提醒\"}")
                .reply("sendFriendInvitation", "{\"code\":200}");
        MCZcTeamActivity activity = Robolectric.setupActivity(MCZcTeamActivity.class);
        api.finish();
        String shown = McViews.shown(activity);
        assertTrue(shown.contains("昵称：小李") && shown.contains("昵称：小王"));
        // findViewById returns the first matching view, here the first row's. The reminder
        // therefore goes out for 2002, and the reply's msg comes back as a toast.
        activity.findViewById(R.id.tv_invite).performClick();
        api.finish();
        assertEquals("{\"user_id\":\"1001\",\"id\":\"2002\"}", api.server.last("getMCZcTeamAct").body);
        assertEquals("已提醒", ShadowToast.getTextOfLatestToast());
        // This also hits the first row, so the friend request after confirmation targets 2002.
        activity.findViewById(R.id.tv_add_friend).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        api.finish();
        assertEquals("{\"user_id\":\"1001\",\"id\":\"2002\",\"add_message\":\"我是Tester\"}",
                api.server.last("sendFriendInvitation").body);
    }
}
