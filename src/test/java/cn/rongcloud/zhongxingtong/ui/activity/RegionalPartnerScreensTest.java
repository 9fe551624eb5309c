/*
 * Drives the regional partner screens against a recording API server, pairing canned replies with
 * the clicks a user makes. The front page branches on 'is_dj', either offering the registration or
 * showing the registered area. The registration sends the area only when the agreement is ticked,
 * then opens either the area list or the goods list. The area list and video tests cover votes,
 * retrying a failed page and missing video URLs. Request bodies are read back with
 * api.server.last, and later screens are checked through the next started intent.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.assertShows;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.row;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.shown;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.start;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensQtoS.j;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** The regional partner pre-registration: its front page, the registration, the area's list, the goods and the videos. */
@RunWith(RobolectricTestRunner.class)
public class RegionalPartnerScreensTest {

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
    public void frontPageShowsCountsFirmsAndVideosAndLeadsToTheRegistration() {
        // is_dj '0' marks an unregistered user: the counts dj_count 12 and gs_count 3 are shown,
        // and the registration button stays visible.
        api.server.reply("getRegionalPartner", j("{'code':200,'data':{'info':{'dj_count':'12','gs_count':'3','is_dj':'0','content':'<p>x</p>'},"
                + "'video':[{'videourl':'http://v/1.mp4','title':'介绍','introduction':'说明'},{'videourl':'http://v/2.mp4','title':'案例'}]}}"));
        api.server.reply("getMinQiList", j("{'code':200,'data':{'list':[{'shop_id':'s1','shop_name':'甲公司'},{'shop_id':'s2','shop_name':'乙公司'}]}}"));
        RegionalPartnerActivity screen = start(api, RegionalPartnerActivity.class);
        assertShows(screen, "甲公司", "乙公司", "12", "3");
        // The address and area-picker texts are hidden with their rows.
        assertFalse(shown(screen).contains("|adds|") || shown(screen).contains("请选择登记区域"));
        // The firm list is requested as page 1 with an empty keyword.
        assertEquals(j("{'user_id':'1001','page':'1','keyword':''}"), api.server.last("getMinQiList").body);

        // A video row passes its URL and title as "str_video_url" and "str_title".
        row(screen, R.id.listView_video, 0).findViewById(R.id.item).performClick();
        Intent video = shadowOf(screen).getNextStartedActivity();
        assertEquals("http://v/1.mp4", video.getStringExtra("str_video_url"));
        assertEquals("介绍", video.getStringExtra("str_title"));
        // Firm row 1 opens the shop s2.
        row(screen, R.id.listView, 1).findViewById(R.id.item).performClick();
        assertEquals("s2", shadowOf(screen).getNextStartedActivity().getStringExtra("shop_id"));

        // tv_dengji first asks for confirmation; only the dialog's yes opens the registration.
        screen.findViewById(R.id.tv_dengji).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        assertEquals(RegionalPartnerRegisterActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRegisteredUserSeesTheAreaAndOpensTheAreasList() {
        // is_dj '1' hides tv_dengji and shows the stored 'dizhi' instead; ll_dengji then leads to
        // the area list.
        api.server.reply("getRegionalPartner", j("{'code':200,'data':{'info':{'is_dj':'1','dizhi':'浙江-杭州-西湖','content':''}}}"));
        RegionalPartnerActivity screen = start(api, RegionalPartnerActivity.class);
        assertEquals(View.GONE, screen.findViewById(R.id.tv_dengji).getVisibility());
        assertShows(screen, "浙江-杭州-西湖");
        screen.findViewById(R.id.ll_dengji).performClick();
        assertEquals(RegionalPartnerMyActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registrationSendsTheAreaOnceTheAgreementIsTicked() {
        // rs 8 is shown as "8人" and qg 40 as "40人"; the province, city and area names are joined
        // with '-' into "浙江-杭州-西湖".
        api.server.reply("getRegionalPartnerRegister", j("{'code':200,'data':{'info':{'rs':'8','area_id':'330106',"
                + "'province_id':'33','city_id':'3301','province_name':'浙江','city_name':'杭州','area_name':'西湖'}}}"));
        api.server.reply("getRegionalPartnerRegisterList", j("{'code':200,'data':{'info':{'qg':'40'},"
                + "'list':[{'nickname':'甲','create_time':'05-01','address_name':'西湖'},{'nickname':'乙','create_time':'05-02','address_name':'滨江'}]}}"));
        api.server.reply("getRegionalPartneSubmit", j("{'code':200,'msg':'登记成功','data':{'info':{'is_dj':'1'}}}"));
        RegionalPartnerRegisterActivity screen = start(api, RegionalPartnerRegisterActivity.class);
        assertShows(screen, "甲", "05-01登记了", "西湖", "乙", "05-02登记了", "滨江");
        assertShows(screen, "浙江-杭州-西湖");
        assertShows(screen, "8人");
        assertShows(screen, "40人");

        screen.findViewById(R.id.tv_sure).performClick();
        // With the box unticked, a toast asks for the agreement and no submit request is recorded.
        assertEquals("请阅读区域合伙协议并勾选", ShadowToast.getTextOfLatestToast());
        assertNull(api.server.last("getRegionalPartneSubmit"));

        ((CheckBox) screen.findViewById(R.id.checkbox)).setChecked(true);
        screen.findViewById(R.id.tv_sure).performClick();
        api.finish();
        // The body carries the ids from the register info plus the joined names as adds_dj.
        assertEquals(j("{'user_id':'1001','province_id':'33','city_id':'3301','area_id':'330106','adds_dj':'浙江-杭州-西湖'}"),
                api.server.last("getRegionalPartneSubmit").body);
        assertEquals(RegionalPartnerMyActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // A reply with is_dj '1' opens the area list and closes the registration.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void registrationRefusedOffersTheGoods() {
        api.server.reply("getRegionalPartnerRegister", j("{'code':200,'data':{'info':{'area_id':'330106','province_name':'浙江',"
                + "'city_name':'杭州','area_name':'西湖'}}}"));
        // is_dj '0' in the submit reply brings a dialog whose yes opens the goods list.
        api.server.reply("getRegionalPartneSubmit", j("{'code':200,'data':{'info':{'is_dj':'0'}}}"));
        RegionalPartnerRegisterActivity screen = start(api, RegionalPartnerRegisterActivity.class);
        ((CheckBox) screen.findViewById(R.id.checkbox)).setChecked(true);
        screen.findViewById(R.id.tv_sure).performClick();
        api.finish();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        assertEquals(RegionalPartnerApplyGoodsListActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void areaListShowsRankAndVotesAndAVoteReloads() {
        api.server.reply("getRegionalPartnerMyList", j("{'code':200,'data':{'info':{'address_name':'浙江-杭州-西湖','zan':'9','pai':'2','qy':'30'},"
                + "'list':[{'id':'r1','nickname':'甲','create_time':'05-01','address_name':'西湖','zan':'9','is_zan':'1'},"
                + "{'id':'r2','nickname':'乙','create_time':'05-02','address_name':'西湖','zan':'4','is_zan':'0'}]}}"));
        api.server.reply("getRegionalPartnerMyZan", j("{'code':200,'msg':'已投票'}"));
        RegionalPartnerMyActivity screen = start(api, RegionalPartnerMyActivity.class);
        assertShows(screen, "甲", "05-01", "西湖", "9", "乙", "05-02", "西湖", "4");
        // The info's zan 9, pai 2 and qy 30 are shown as "票数9", "排名2" and "30人".
        assertShows(screen, "票数9", "排名2", "30人", "浙江-杭州-西湖");

        row(screen, R.id.listView, 1).findViewById(R.id.ll_zan).performClick();
        api.finish();
        // Voting on row 1 sends that row's id r2.
        assertEquals(j("{'user_id':'1001','id':'r2'}"), api.server.last("getRegionalPartnerMyZan").body);
        // After the vote the list is loaded again, so exactly two list requests are made: the
        // first load and the reload.
        assertEquals(2, api.server.requests().stream().filter(r -> r.path.equals("getRegionalPartnerMyList")).count());
    }

    @Test
    public void areaListAsksAgainForAPageThatFailedToLoad() {
        String page = "{'code':200,'data':{'info':{'address_name':'西湖','zan':'9','pai':'2','qy':'30'},"
                + "'list':[{'id':'r1','nickname':'甲','zan':'9'},{'id':'r2','nickname':'乙','zan':'4'}]}}";
        api.server.reply("getRegionalPartnerMyList", j(page));
        RegionalPartnerMyActivity screen = start(api, RegionalPartnerMyActivity.class);

        // An empty reply body ends in the "数据异常" toast.
        api.server.reply("getRegionalPartnerMyList", "");
        ScreensMtoP.scrollToBottom(screen, api);
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
        api.server.reply("getRegionalPartnerMyList", j(page));
        ScreensMtoP.scrollToBottom(screen, api);
        // The retry asks for page 2 again, so a page that failed to load does not move the page
        // counter on.
        assertEquals(j("{'user_id':'1001','page':'2'}"), api.server.last("getRegionalPartnerMyList").body);
    }

    @Test
    public void goodsListShowsTheGoodsAndOpensOneForTheUser() {
        api.server.reply("getApplicantEntityVillageStep1List", j("{'code':200,'data':{'goods_list':["
                + "{'goods_id':'7','shop_id':'3','title':'茶叶','mall_price':'88'},{'goods_id':'8','shop_id':'3','title':'蜂蜜','mall_price':'66'}]}}"));
        RegionalPartnerApplyGoodsListActivity screen = start(api, RegionalPartnerApplyGoodsListActivity.class);
        assertShows(screen, "茶叶", "￥88", "蜂蜜", "￥66");

        row(screen, R.id.listView, 1).findViewById(R.id.item).performClick();
        Intent goods = shadowOf(screen).getNextStartedActivity();
        // The reply's goods_id '8' arrives as an int extra, and share_user_id is the current user
        // 1001.
        assertEquals(8, goods.getIntExtra("goods_id", 0));
        assertEquals("1001", goods.getStringExtra("share_user_id"));
    }

    @Test
    public void videoShowsItsTextsAndSaysWhenItCannotPlay() {
        RegionalPartnerVideoDetailsActivity screen = start(api, RegionalPartnerVideoDetailsActivity.class,
                "str_video_url", "http://v/1.mp4", "str_title", "介绍", "str_content", "说明");
        assertShows(screen, "介绍", "说明");
        // With a URL, the texts are shown and the request_vidsts_fail string is toasted.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.request_vidsts_fail), ShadowToast.getTextOfLatestToast());

        // Without a URL the screen toasts "暂无视频" and closes.
        RegionalPartnerVideoDetailsActivity none = start(api, RegionalPartnerVideoDetailsActivity.class, "str_title", "介绍");
        assertEquals("暂无视频", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
    }
}
