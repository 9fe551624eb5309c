/*
 * Robolectric tests for the brand-entry screens: the brand list with its banner and menu, the
 * ranking, recommendation and category lists, the user's own applications, step one of applying,
 * paid reviews and the review list. Each test queues canned replies on the shared ApiTestSupport,
 * starts one activity, then checks shown text, request bodies, dialogs, toasts and the next
 * started activity. A paid review runs a fixed chain of dialogs and requests: confirm,
 * payment-password lookup, password entry and check, then submit.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.assertShows;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.row;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.shown;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** Brand entry (brand review) screens. */
@RunWith(RobolectricTestRunner.class)
public class BrandEntryScreensTest {

    /**
     * One reply serves the list and recommend screens: "list" fills the rows, "list_msg" the
     * scrolling messages, and "list_img" the banner, whose shop_id is what a banner tap hands on.
     */
    private static final String BRANDS = "{\"code\":200,\"data\":{\"list\":["
            + "{\"id\":\"b1\",\"name\":\"Hengyuan\",\"ping_num\":\"12\",\"ping_fen\":\"4\",\"intro\":\"socks\",\"click_num\":\"3\",\"share_num\":\"1\"},"
            + "{\"id\":\"b2\",\"name\":\"Laiyang\",\"ping_num\":\"5\",\"ping_fen\":\"3\",\"intro\":\"pears\",\"click_num\":\"8\",\"share_num\":\"2\"}],"
            + "\"list_msg\":[{\"content\":\"Ann reviewed Hengyuan\"}],\"list_img\":[{\"photo\":\"http://localhost/banner.png\",\"shop_id\":\"12\"}]}}";

    /**
     * Created before each test and stopped after, so replies never carry over.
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

    /**
     * Class name of the activity the screen started last; if nothing was started the chained call
     * throws instead of giving a clean assertion failure.
     */
    private static String next(Activity screen) {
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void listShowsTheBrandsAndOpensOnesReview() {
        api.server.reply("getBrandEntryList", BRANDS);
        BrandEntryListActivity screen = start(api, BrandEntryListActivity.class);
        assertShows(screen, "Hengyuan", "12", "socks", "Laiyang", "5", "pears", "Ann reviewed Hengyuan");
        // The list screen asks with keys "1"; the recommend screen sends the same endpoint with
        // keys "3".
        assertTrue(api.server.last("getBrandEntryList").body.contains("\"keys\":\"1\""));

        row(screen, R.id.listView, 1).findViewById(R.id.item).performClick();

        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(BrandEntryDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("b2", details.getStringExtra("brand_id"));
    }

    @Test
    public void aBannerOpensItsShopByTheIdTheShopReads() {
        api.server.reply("getBrandEntryList", BRANDS);
        BrandEntryListActivity screen = start(api, BrandEntryListActivity.class);
        // The banner view is only searched once the screen has been shown.
        shown(screen);
        ViewGroup pages = pager(screen.findViewById(R.id.rl_banner));

        // The first page maps to the only list_img entry, whose shop_id "12" must reach the shop
        // screen.
        pages.getChildAt(0).performClick();

        Intent shop = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShopBusinessDetailsActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("12", shop.getStringExtra("shop_id"));
    }

    @Test
    public void listWhoseReplyCantBeReadStaysOpen() {
        // A reply that is not JSON must neither crash nor close the screen, and the request must
        // still have been made.
        api.server.reply("getBrandEntryList", "busy");
        BrandEntryListActivity screen = start(api, BrandEntryListActivity.class);
        assertTrue(!screen.isFinishing() && api.server.last("getBrandEntryList") != null);
    }

    /** The slider's page view (the slider library's own view pager). */
    static ViewGroup pager(View view) {
        // Matches by simple class name, so any class whose name contains "ViewPager" counts, the
        // slider library's own class included.
        if (view.getClass().getSimpleName().contains("ViewPager")) {
            return (ViewGroup) view;
        }
        // Depth-first in child order, returning the first match; the instanceof check ends the
        // loop at once for a leaf view.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ViewGroup found = pager(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        // Null when no pager exists below the given view.
        return null;
    }

    @Test
    public void listMenuOpensTheOtherBrandScreens() {
        api.server.reply("getBrandEntryList", BRANDS);
        BrandEntryListActivity screen = start(api, BrandEntryListActivity.class);

        screen.findViewById(R.id.ll_2).performClick();
        // Each menu tap is checked right after it, since next() reads the most recently started
        // activity.
        assertEquals(BrandEntryRankingListActivity.class.getName(), next(screen));
        screen.findViewById(R.id.ll_3).performClick();
        assertEquals(BrandEntryRecommendListActivity.class.getName(), next(screen));
        screen.findViewById(R.id.ll_4).performClick();
        assertEquals(BrandEntryClassificationActivity.class.getName(), next(screen));
        screen.findViewById(R.id.btn_right).performClick();
        assertEquals(BrandEntryMyListActivity.class.getName(), next(screen));
    }

    @Test
    public void rankingShowsTheBrandsInOrder() {
        api.server.reply("getBrandEntryRankingList", "{\"code\":200,\"data\":{\"list\":["
                + "{\"id\":\"b1\",\"name\":\"Hengyuan\",\"ping_num\":\"12\"},{\"id\":\"b2\",\"name\":\"Laiyang\",\"ping_num\":\"5\"},"
                + "{\"id\":\"b3\",\"name\":\"Qixian\",\"ping_num\":\"4\"},{\"id\":\"b4\",\"name\":\"Dezhou\",\"ping_num\":\"2\"}]}}");
        BrandEntryRankingListActivity screen = start(api, BrandEntryRankingListActivity.class);

        assertShows(screen, "Hengyuan", "12", "Laiyang", "5", "Qixian", "4", "Dezhou", "2", "4");
        // The ranking request sends only the page number.
        assertEquals("{\"page\":\"1\"}", api.server.last("getBrandEntryRankingList").body);
        // Row 3 is the fourth brand, so its id b4 must be passed as "brand_id".
        row(screen, R.id.listView, 3).findViewById(R.id.item).performClick();
        assertEquals("b4", shadowOf(screen).getNextStartedActivity().getStringExtra("brand_id"));
    }

    @Test
    public void recommendAsksForTheRecommendedBrands() {
        api.server.reply("getBrandEntryList", BRANDS);

        assertShows(start(api, BrandEntryRecommendListActivity.class), "Hengyuan", "socks", "Laiyang", "pears");
        assertTrue(api.server.last("getBrandEntryList").body.contains("\"keys\":\"3\""));
    }

    @Test
    public void myListShowsEachApplicationsStateAndWhyOneWasRefused() {
        api.server.reply("getBrandEntryMyList", "{\"code\":200,\"data\":{\"notice_entry\":\"<p>rules</p>\",\"list\":["
                + "{\"id\":\"m1\",\"name\":\"Hengyuan\",\"status\":\"1\"},{\"id\":\"m2\",\"name\":\"Laiyang\",\"status\":\"3\",\"reason\":\"no licence\"}]}}");
        BrandEntryMyListActivity screen = start(api, BrandEntryMyListActivity.class);
        // Status "1" and status "3" each show their own label; only the status "3" entry carries a
        // reason.
        assertShows(screen, "入驻申请", "Hengyuan", "待审核", "Laiyang", "驳回");

        row(screen, R.id.listView, 1).findViewById(R.id.item).performClick();
        // Tapping the refused row shows its reason text in a dialog.
        assertEquals("no licence", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText().toString());

        screen.findViewById(R.id.text_right).performClick();
        Intent apply = shadowOf(screen).getNextStartedActivity();
        assertEquals(BrandEntryStep1Activity.class.getName(), apply.getComponent().getClassName());
        // The notice HTML from the list reply is passed on unchanged to step one.
        assertEquals("<p>rules</p>", apply.getStringExtra("notice_entry"));
    }

    @Test
    public void stepOneWantsTheNoticeAcceptedThenHandsTheBrandOn() {
        BrandEntryStep1Activity screen = start(api, BrandEntryStep1Activity.class, "notice_entry", "<p>rules</p>");
        ((EditText) screen.findViewById(R.id.et_name)).setText("Hengyuan");
        ((EditText) screen.findViewById(R.id.et_des)).setText("socks");
        ((EditText) screen.findViewById(R.id.et_his)).setText("since 1956");

        // The notice box is still unchecked, so the submit stops at a toast and starts nothing.
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("请认真阅读入驻须知，并同意", ShadowToast.getTextOfLatestToast());
        ((CheckBox) screen.findViewById(R.id.checkBox)).setChecked(true);
        screen.findViewById(R.id.tv_submit).performClick();

        Intent step2 = shadowOf(screen).getNextStartedActivity();
        assertEquals(BrandEntryStep2Activity.class.getName(), step2.getComponent().getClassName());
        assertEquals("Hengyuan", step2.getStringExtra("name"));
        assertEquals("socks", step2.getStringExtra("intro"));
        // The three fields go on under other keys: et_des as "intro" and et_his as "story".
        assertEquals("since 1956", step2.getStringExtra("story"));
    }

    @Test
    public void classificationShowsTheFirstCategorysBrandsAndOpensOne() {
        api.server.reply("getBrandEntryClassification", "{\"code\":200,\"data\":{\"list\":["
                + "{\"cate_id\":\"c1\",\"cate_name\":\"Food\"},{\"cate_id\":\"c2\",\"cate_name\":\"Clothes\"}]}}");
        BrandEntryClassificationActivity screen = start(api, BrandEntryClassificationActivity.class);
        // Each category name appears twice because the category list and the right-hand grid both
        // show it; the request asks for the first category, c1.
        assertShows(screen, "Food", "Clothes", "Food", "Clothes");
        assertEquals("{\"user_id\":\"1001\",\"id\":\"c1\"}", api.server.last("getBrandEntryClassification").body);

        GridView brands = screen.findViewById(R.id.gridView_right);
        // Position 1 in the grid is "Clothes", so its id c2 and name must be handed to the list
        // screen.
        brands.performItemClick(null, 1, 1);

        Intent list = shadowOf(screen).getNextStartedActivity();
        assertEquals(PinpaiClassifyListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("c2", list.getStringExtra("_id"));
        assertEquals("Clothes", list.getStringExtra("_title"));
    }

    @Test
    public void aPaidReviewIsSentAfterThePaymentPassword() {
        api.server.reply("getBrandEntryDetails", "{\"code\":200,\"data\":{\"info\":{\"name\":\"Hengyuan\",\"intro\":\"socks\","
                + "\"is_integral\":\"1\",\"integral\":\"10\"}}}");
        api.server.reply("getLingqianPsw", "{\"code\":200}");
        api.server.reply("checkLingqianPsw", "{\"code\":200}");
        api.server.reply("getBrandEntryDetailsSubmit", "{\"code\":200,\"msg\":\"reviewed\"}");
        BrandEntryDetailsActivity screen = start(api, BrandEntryDetailsActivity.class, "brand_id", "b1");
        // With is_integral "1", the 10 points of "integral" appear in the cost notice.
        assertShows(screen, "Hengyuan", "品牌简介：socks", "*此次点评须支付10积分");

        ((EditText) screen.findViewById(R.id.et_content)).setText("warm and soft");
        screen.findViewById(R.id.tv_comment).performClick();
        // Confirming the cost triggers the payment-password lookup; a code 200 reply leads to the
        // password entry dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        api.finish();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_pay_password)).setText("123456");
        api.finish();

        // The typed password is sent under the key "id".
        assertEquals("{\"user_id\":\"1001\",\"id\":\"123456\"}", api.server.last("checkLingqianPsw").body);
        assertTrue(api.server.last("getBrandEntryDetailsSubmit").body.startsWith(
                "{\"user_id\":\"1001\",\"brand_id\":\"b1\",\"str_content\":\"warm and soft\""));
        // The submit body starts with the user, brand and text and ends with the 10 points; what
        // lies between is not checked.
        assertTrue(api.server.last("getBrandEntryDetailsSubmit").body.endsWith("\"str_integral\":\"10\"}"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutAPaymentPasswordTheUserIsAskedToSetOne() {
        api.server.reply("getBrandEntryDetails", "{\"code\":200,\"data\":{\"info\":{\"name\":\"Hengyuan\",\"is_integral\":\"1\",\"integral\":\"10\"}}}");
        // A code 401 from the lookup makes the screen ask for a password to be set instead of
        // showing the entry dialog.
        api.server.reply("getLingqianPsw", "{\"code\":401}");
        BrandEntryDetailsActivity screen = start(api, BrandEntryDetailsActivity.class, "brand_id", "b1");
        ((EditText) screen.findViewById(R.id.et_content)).setText("warm");
        screen.findViewById(R.id.tv_comment).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        api.finish();

        assertEquals("请先设置支付密码", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText().toString());
        // Confirming that prompt opens the password setup screen, and no review is ever submitted.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        assertEquals(LingqianPswCodeActivity.class.getName(), next(screen));
        assertNull(api.server.last("getBrandEntryDetailsSubmit"));
    }

    @Test
    public void commentListShowsTheBrandsReviews() {
        api.server.reply("getBrandEntryCommentList", "{\"code\":200,\"data\":{\"list\":["
                + "{\"nickname\":\"Carla\",\"content\":\"solid shoes\",\"fen\":\"4\"},"
                + "{\"nickname\":\"Di\",\"content\":\"too dear\",\"fen\":\"2\"}]}}");

        // The same masking as elsewhere: "Carla" keeps first and last letter as "C***a", and the
        // two-letter "Di" becomes "***D".
        assertShows(start(api, BrandEntryCommentListActivity.class, "brand_id", "b5"),
                "C***a", "solid shoes", "***D", "too dear");
        // This endpoint pages with the key "p", not "page" as the other lists do.
        assertEquals("{\"brand_id\":\"b5\",\"p\":\"1\"}", api.server.last("getBrandEntryCommentList").body);
    }
}
