/*
 * Robolectric tests that drive the service-station screens against a scripted local server: each
 * test queues canned JSON replies by endpoint name, launches one activity with its intent extras,
 * and checks what the screen shows, the request bodies it sent, and the toast, result or next
 * activity it produced. The ApiTestSupport created before each test is shared by every helper
 * call, so the order is fixed: queue replies, start the screen, act, then call api.finish() before
 * reading requests or results that follow a tap.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.assertShows;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.awaitThread;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.row;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntityDetailsResponse;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** The service-station (applicant entity) screens. */
@RunWith(RobolectricTestRunner.class)
public class ApplicantEntityScreensTest {

    /**
     * Station reply shared by the comment and status screens; the address parts carry no
     * separators, so screens that join them show e.g. "HebeiBaodingLianchiEast" with no spaces.
     */
    private static final String STATION = "{\"code\":200,\"data\":{\"info\":{\"prive_name\":\"Hebei\","
            + "\"city_name\":\"Baoding\",\"area_name\":\"Lianchi\",\"region_name\":\"East\",\"adds\":\"No.5\","
            + "\"shou_num\":\"S-12\",\"score\":\"4\",\"ctime\":\"2020-05-01\",\"email\":\"s@example.com\"}}}";

    /**
     * Fresh server and support per test, so replies and recorded requests never leak from one test
     * to the next.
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

    @Test
    public void commentShowsTheStationAndSendsTheRating() {
        // Both replies are queued before the screen starts, because the info request is sent
        // during startup and the submit only after the tap.
        api.server.reply("getApplicantEntityInfo", STATION);
        api.server.reply("getApplicantEntityDetailsSubmit", "{\"code\":200,\"msg\":\"thanks\"}");
        ApplicantEntityCommentActivity screen = start(api, ApplicantEntityCommentActivity.class,
                "_id", "st9", "_user_id", "2002");
        assertShows(screen, "编号：S-12", "HebeiBaodingLianchiEastNo.5");
        // The info request carries the "_user_id" extra (2002), while the submit below carries
        // 1001, which the test never passes in; the two requests draw their user id from different
        // places.
        assertEquals("{\"user_id\":\"2002\"}", api.server.last("getApplicantEntityInfo").body);

        ((RatingBar) screen.findViewById(R.id.ratingBar1)).setRating(3);
        ((EditText) screen.findViewById(R.id.et_content)).setText("clean and quick");
        screen.findViewById(R.id.tv_comment).performClick();
        // Lets the submit request and its reply complete before the body and the finishing state
        // are checked.
        api.finish();

        // setRating(3) on a RatingBar reaches the body as "3.0", the float's string form; with no
        // photo chosen, photo_url is still sent as a JSON-encoded list in a string.
        assertEquals("{\"content\":\"clean and quick\",\"photo_url\":\"[\\\"\\\"]\",\"ss_id\":\"st9\",\"star\":\"3.0\","
                + "\"user_id\":\"1001\"}", api.server.last("getApplicantEntityDetailsSubmit").body);
        // A reply with code 200 closes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void commentWithoutTextIsNotSent() {
        api.server.reply("getApplicantEntityInfo", STATION);
        ApplicantEntityCommentActivity screen = start(api, ApplicantEntityCommentActivity.class,
                "_id", "st9", "_user_id", "2002");

        ((EditText) screen.findViewById(R.id.et_content)).setText("   ");
        // The content is three spaces, so the screen must trim before its empty check or this
        // would be sent.
        screen.findViewById(R.id.tv_comment).performClick();
        api.finish();

        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        // Null from last() means the submit endpoint was never called.
        assertNull(api.server.last("getApplicantEntityDetailsSubmit"));
    }

    @Test
    public void statusShowsTheApplication() {
        api.server.reply("getApplicantEntityInfo", STATION);

        // Here the address shows in two pieces, with "adds" apart from the joined region names,
        // unlike the comment screen.
        assertShows(start(api, ApplicantEntityStatusActivity.class),
                "2020-05-01", "HebeiBaodingLianchiEast", "No.5", "服务站", "已支付", "s@example.com");
        // With no extras, the status screen sends only user 1001.
        assertEquals("{\"user_id\":\"1001\"}", api.server.last("getApplicantEntityInfo").body);
    }

    @Test
    public void commentListShowsTheStationsCommentsWithNamesHidden() {
        api.server.reply("getApplicantEntityCommentList", "{\"code\":200,\"data\":{\"list\":["
                + "{\"user_nick_name\":\"Annabel\",\"ctime\":\"05-01\",\"content\":\"friendly\",\"star\":\"5\"},"
                + "{\"user_nick_name\":\"Bo\",\"ctime\":\"05-02\",\"content\":\"slow\",\"star\":\"2\"}]}}");

        // Nicknames are masked: "Annabel" (7 letters) keeps its first and last letter around three
        // stars, giving "A***l", while the two-letter "Bo" becomes "***B", the stars plus its
        // first letter only.
        assertShows(start(api, ApplicantEntityCommentListActivity.class, "_id", "st9"),
                "A***l", "05-01", "friendly", "***B", "05-02", "slow");
        assertEquals("{\"user_id\":\"1001\",\"_id\":\"st9\",\"page\":\"1\"}",
                api.server.last("getApplicantEntityCommentList").body);
    }

    @Test
    public void detailsShowTheStationItWasHandedAndOpenItsComment() {
        // The details screen reads everything from this object in the "data" extra and makes no
        // request of its own, which is why no reply is queued.
        ApplicantEntityDetailsResponse.InfoData data = new ApplicantEntityDetailsResponse.InfoData();
        data.setId("st9");
        data.setService_user_id("2002");
        data.setNickname("Lee");
        data.setService_name("East station");
        data.setPhone("0312-555");
        data.setWx_number("wx-east");
        data.setMt("m.png");
        data.setQj("q.png");
        data.setSn1("1.png");
        data.setSn2("2.png");
        ApplicantEntityDetailsDetailsActivity screen = start(api, ApplicantEntityDetailsDetailsActivity.class, "data", data);
        assertShows(screen, "我要点评", "Lee", "East station", "0312-555", "wx-east");

        // The right-hand title text opens the comment screen, passing the object's id and
        // service_user_id on as "_id" and "_user_id".
        screen.findViewById(R.id.text_right).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ApplicantEntityCommentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("st9", next.getStringExtra("_id"));
        assertEquals("2002", next.getStringExtra("_user_id"));
    }

    @Test
    public void cunSetInPicksARegionThenAVillageAndSubmitsIt() throws Exception {
        api.server.reply("getApplicantEntitySelectCun", "{\"code\":200,\"data\":{\"list\":["
                + "{\"id\":\"v1\",\"name\":\"North village\"},{\"id\":\"v2\",\"name\":\"South village\"}]}}");
        api.server.reply("getCunSetIn", "{\"code\":200,\"msg\":\"saved\"}");
        CunSetInActivity screen = start(api, CunSetInActivity.class);
        // Waits for the screen's work named "thread" to end so the address picker opened below has
        // what it needs.
        awaitThread(api, screen, "thread");

        screen.findViewById(R.id.tv_select_address).performClick();
        // The picker's level list is the second child of the dialog's address container; the same
        // ListView is reused as the picker moves down a level.
        ListView levels = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.address)).getChildAt(1);
        for (int level = 0; level < 4; level++) {
            // Each tap picks the first entry of the current level; four taps reach the level whose
            // joined name is asserted below.
            levels.performItemClick(null, 0, 0);
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        api.finish();
        assertShows(screen, "河北省保定市竞秀区东风街道", "North village", "South village");
        // Confirming the picker loads villages for the region chosen last, whose id the request
        // must carry.
        assertTrue(api.server.last("getApplicantEntitySelectCun").body.contains("\"id\":\"130602001\""));

        // Row 1 is "South village", so the submit below must carry v2.
        row(screen, R.id.gridView, 1).findViewById(R.id.item).performClick();
        screen.findViewById(R.id.tv_sure).performClick();
        api.finish();

        assertEquals("{\"cun_id\":\"v2\",\"user_id\":\"1001\"}", api.server.last("getCunSetIn").body);
        // A code 200 reply to the submit closes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void selectTownReturnsTheChosenTownButNotATakenOne() {
        api.server.reply("getApplicantEntitySelectTown", "{\"code\":200,\"data\":{\"list\":["
                + "{\"id\":\"t1\",\"name\":\"Dongfeng\",\"status\":\"1\"},{\"id\":\"t2\",\"name\":\"Hancun\",\"status\":\"0\"}]}}");
        ApplicantEntitySelectTownActivity screen = start(api, ApplicantEntitySelectTownActivity.class, "area_id", "130602");
        assertShows(screen, "Dongfeng", "Hancun");
        assertEquals("{\"user_id\":\"1001\",\"area_id\":\"130602\"}", api.server.last("getApplicantEntitySelectTown").body);

        // Row 0 has status "1", which the screen treats as taken: it only shows a toast and
        // returns nothing.
        row(screen, R.id.gridView, 0).findViewById(R.id.item).performClick();
        assertEquals("该地区已被选择", ShadowToast.getTextOfLatestToast());
        // Row 1 has status "0", so tapping it sets the result to that town's id and name and
        // finishes.
        row(screen, R.id.gridView, 1).findViewById(R.id.item).performClick();

        assertEquals("t2", shadowOf(screen).getResultIntent().getStringExtra("back_region_id"));
        assertEquals("Hancun", shadowOf(screen).getResultIntent().getStringExtra("back_region_name"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void mapLocationReturnsThePlaceItWasGiven() {
        // The coordinates are passed as strings and must come back unchanged as strings.
        ApplicantEntityMapLocationActivity screen = start(api, ApplicantEntityMapLocationActivity.class,
                "addr", "No.5 East Road", "lat", "38.87", "lng", "115.46", "city_name", "Baoding");
        assertShows(screen, "No.5 East Road");

        // The sure button sets RESULT_OK with the address and coordinates under "back_" keys.
        screen.findViewById(R.id.ll_sure).performClick();

        Intent back = shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("No.5 East Road", back.getStringExtra("back_addr"));
        assertEquals("38.87", back.getStringExtra("back_lat"));
        assertEquals("115.46", back.getStringExtra("back_lng"));
    }

    @Test
    public void mapSearchWantsAKeyword() {
        ApplicantEntityMapLocationActivity screen = start(api, ApplicantEntityMapLocationActivity.class,
                "addr", "No.5 East Road", "lat", "38.87", "lng", "115.46", "city_name", "Baoding");

        // No keyword was typed, so the search stops at a toast instead of searching.
        screen.findViewById(R.id.ll_search).performClick();

        assertEquals("请输入检索内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void applyListRoutesAnEntryByItsStatusUnlessApplyingIsPaused() {
        api.server.reply("getApplicantEntityApplyList", "{\"code\":200,\"data\":{\"list\":["
                + "{\"des\":\"Town stations\",\"type\":\"1\",\"tg_type\":\"1\",\"status\":\"4\",\"service_id\":\"sv1\",\"yz_type\":\"0\"},"
                + "{\"des\":\"Health huts\",\"type\":\"3\",\"tg_type\":\"1\",\"yz_type\":\"1\"}]}}");
        ApplicantEntityApplyListActivity screen = start(api, ApplicantEntityApplyListActivity.class);
        // The second phrase pair depends on each entry's type: type 1 shows the station wording,
        // type 3 the other wording.
        assertShows(screen, "Town stations", "全国已有", "个乡镇开通服务站", "Health huts", "全国已有", "个健康驿站");
        assertEquals("{\"page\":\"1\",\"user_id\":\"1001\"}", api.server.last("getApplicantEntityApplyList").body);

        // Row 1 has yz_type "1": the tap shows a paused toast and starts nothing, whatever its
        // status.
        row(screen, R.id.listView, 1).findViewById(R.id.item).performClick();
        assertEquals("暂停申请", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Row 0 has yz_type "0" and status "4", which routes to the agreement screen with
        // service_id as "_id".
        row(screen, R.id.listView, 0).findViewById(R.id.item).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ApplicantEntityAgreementActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("sv1", next.getStringExtra("_id"));

        // A scroll to the end plus a resume must leave exactly the two entries, not an appended or
        // doubled list.
        ScreensMtoP.scrollToBottom(screen, api);
        getInstrumentation().callActivityOnResume(screen);
        api.finish();
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.listView)).getAdapter().getItemCount());
    }

    @Test
    public void stationDetailsShowItsGoodsAndFollowIt() {
        String station = "{\"code\":200,\"data\":{\"info\":{\"address\":\"No.5 East Road\",\"level\":\"88\","
                + "\"service_name\":\"East station\",\"shou_num\":\"S-12\",\"nickname\":\"Lee\",\"lev\":\"0\",\"is_show\":\"2\","
                + "\"is_zhen\":\"1\",\"mt\":\"m.png\",\"qj\":\"q.png\",\"sn1\":\"1.png\",\"sn2\":\"2.png\"}}}";
        api.server.reply("getApplicantEntityDetails", station);
        api.server.reply("getApplicantEntityDetailsYxList", "{\"code\":200,\"data\":{\"list\":["
                + "{\"goods_id\":\"7\",\"shop_id\":\"3\",\"title\":\"Rice\",\"mall_price\":\"20\",\"sold_num\":\"5\"},"
                + "{\"goods_id\":\"8\",\"shop_id\":\"3\",\"title\":\"Oil\",\"mall_price\":\"45\",\"sold_num\":\"2\"}]}}");
        api.server.reply("getApplicantEntityGuan", "{\"code\":200,\"msg\":\"followed\"}");
        api.server.reply("getApplicantEntityCommentList", "{\"code\":200,\"data\":{\"list\":[]}}");
        ApplicantEntityDetailsActivity screen = start(api, ApplicantEntityDetailsActivity.class, "_id", "st9", "_user_id", "2002");
        assertShows(screen, "初级服务站", "服务指数：88", "East station", "+ 关注", "编号：S-12", "No.5 East Road", "Lee",
                "Rice", "￥20", "已售：5", "Oil", "￥45", "已售：2");
        // The details and goods requests both carry the signed-in user and the station owner as
        // user_id2; only details also carries the station id.
        assertEquals("{\"user_id\":\"1001\",\"user_id2\":\"2002\",\"_id\":\"st9\"}", api.server.last("getApplicantEntityDetails").body);
        assertEquals("{\"user_id\":\"1001\",\"user_id2\":\"2002\",\"page\":\"1\"}", api.server.last("getApplicantEntityDetailsYxList").body);

        screen.findViewById(R.id.tv_gz).performClick();
        api.finish();

        // Following sends the station id with "id" set to "1", and the reply's msg is shown as a
        // toast.
        assertEquals("{\"user_id\":\"1001\",\"_id\":\"st9\",\"id\":\"1\"}", api.server.last("getApplicantEntityGuan").body);
        assertEquals("followed", ShadowToast.getTextOfLatestToast());
        row(screen, R.id.listView1, 1).findViewById(R.id.item).performClick();
        Intent goods = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), goods.getComponent().getClassName());
        // goods_id arrives as the string "8" but is passed on as an int extra, so getIntExtra
        // reads 8.
        assertEquals(8, goods.getIntExtra("goods_id", 0));

        // These taps open the details sub-screen, which is then built and torn down so its
        // lifecycle runs before the refresh broadcast.
        screen.findViewById(R.id.ll_body_4).performClick();
        screen.findViewById(R.id.ll_body).performClick();
        Robolectric.buildActivity(ApplicantEntityDetailsDetailsActivity.class, shadowOf(screen).getNextStartedActivity()).setup().destroy();
        BroadcastManager.getInstance(screen).sendBroadcast("APPLICANT_ENTITIY_DETAILS");
        api.finish();
        // Two comment-list requests are expected: one from opening the screen and one from the
        // broadcast.
        assertEquals(2, ScreensAtoC.sent(api, "getApplicantEntityCommentList"));
    }

    @Test
    public void detailsTapsWithoutTheHeaderDoNothing() {
        // No details reply is queued, so the header data never loads.
        ApplicantEntityDetailsActivity screen = start(api, ApplicantEntityDetailsActivity.class, "_id", "st9", "_user_id", "2002");
        screen.findViewById(R.id.tv_gz).performClick();
        screen.findViewById(R.id.text_body_right).performClick();
        // Without header data the follow tap must send no request.
        assertNull(api.server.last("getApplicantEntityGuan"));
    }

    @Test
    public void feedbackListOpensTheChosenComplaintForTheStation() {
        api.server.reply("getApplicantEntityFeedBackList", "{\"code\":200,\"data\":{\"list\":["
                + "{\"id\":\"f1\",\"title\":\"Rude staff\",\"title1\":\"service\"},{\"id\":\"f2\",\"title\":\"Late delivery\",\"title1\":\"goods\"}]}}");
        ApplicantEntityFeedBackListActivity screen = start(api, ApplicantEntityFeedBackListActivity.class, "_id", "st9");
        assertShows(screen, "Rude staff", "service", "Late delivery", "goods");
        assertEquals("{\"page\":\"1\",\"user_id\":\"1001\"}", api.server.last("getApplicantEntityFeedBackList").body);

        row(screen, R.id.listView, 1).findViewById(R.id.item).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ApplicantEntityFeedbackAcitvity.class.getName(), next.getComponent().getClassName());
        // The station id comes from the screen's own "_id" extra, while "_type" is the tapped
        // complaint's id, f2 for row 1.
        assertEquals("st9", next.getStringExtra("_id"));
        assertEquals("f2", next.getStringExtra("_type"));
    }
}
