package cn.rongcloud.zhongxingtong.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.widget.DialogWxOnline;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;
import cn.rongcloud.zhongxingtong.testutil.ShadowGifInfoHandle;
import cn.rongcloud.zhongxingtong.testutil.Shown;
import cn.rongcloud.zhongxingtong.ui.activity.ChinaNewsActivity;
import cn.rongcloud.zhongxingtong.ui.activity.MCTSUsableActivity;
import cn.rongcloud.zhongxingtong.ui.activity.TerritoryActivity;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * The top-level fragments that the main screen doesn't host: the territory pages through their host
 * TerritoryActivity, the share trend through MCTSUsableActivity, the news list through
 * ChinaNewsActivity, the others (whose hosts are not in the build, or that no screen hosts) attached
 * to a plain screen as a host would attach them; and the list rules the fragments share: paging, an
 * empty page, a failed request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGifInfoHandle.class, instrumentedPackages = "pl.droidsonroids.gif")
public class TopFragmentsTest {

    private ApiTestSupport api;

    @Before
    public void setUp() throws Exception {
        // start declares checked exceptions, which is why setUp is declared to throw Exception.
        api = ApiTestSupport.start();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    /**
     * Lets fixtures use single quotes inside Java strings. Every ' becomes ", so {'a':'b'} turns
     * into {"a":"b"}; a single quote inside a value would be changed too.
     */
    private static String j(String json) {
        return json.replace('\'', '"');
    }

    /**
     * Each call builds its own host. commitNow creates the fragment's view right away, so its
     * first requests are already out when api.finish runs.
     */
    private <F extends Fragment> F show(F fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        api.finish();
        return fragment;
    }

    /** TerritoryActivity (the territory pages' host) on the tab at index, and that tab's page. */
    private <F extends Fragment> F territory(int index, Class<F> page) {
        // Every call builds a new host, so calling it again re-requests the page. The tests rely
        // on this to see a newly queued reply.
        TerritoryActivity host = Robolectric.setupActivity(TerritoryActivity.class);
        // Index 0 to 4 picks the bottom tab; any other index throws before a click.
        host.findViewById(new int[]{R.id.ll_bottom1, R.id.ll_bottom2, R.id.ll_bottom3, R.id.ll_bottom4, R.id.ll_bottom5}[index]).performClick();
        api.finish();
        // The tag is the one FragmentPagerAdapter gives the page at this position. The cast fails
        // if that tab holds a different fragment type.
        return page.cast(host.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.main_viewpager + ":" + index));
    }

    private static String shown(Fragment fragment) {
        return Shown.texts(fragment.getView());
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /**
     * The field of the last body sent to the path; fails with a NullPointerException if nothing
     * was sent there.
     */
    private String sent(String path, String key) {
        return JSON.parseObject(api.server.last(path).body).getString(key);
    }

    /** Scrolls the page's scroll view to its end, as the user does to load the next page. */
    private void scrollToEnd(Fragment fragment) {
        // A detached test view has no size, so it is measured at exactly 1080 by 600 and laid out.
        // This gives the scroll view a height to scroll within.
        View root = fragment.getView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 600);
        NestedScrollView scroll = root.findViewById(R.id.nestedScrollView);
        // Scrolling to content height minus view height reaches the bottom. For content 1500 tall
        // in a 600 view, that is 900.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        // The bottom event sends the next page's request; finish applies its reply.
        api.finish();
    }

    @Test
    public void theNewsFeedListsTheFirstCategoryAndSwitchesCategories() {
        // Two categories; the feed opens on the first one, id 7.
        api.server.reply("getNewsTab", j("{'code':200,'data':{'list':[{'cate_id':'7','cate_name':'时政'},{'cate_id':'8','cate_name':'财经'}]}}"));
        api.server.reply("getNewsListTab", j("{'code':200,'data':{'list':[{'article_id':1,'title':'First news'},{'article_id':2,'title':'Second news'}]}}"));
        ChinaNewsActivity host = Robolectric.setupActivity(ChinaNewsActivity.class);
        api.finish();
        // The feed lives in ChinaNewsActivity's container.
        ChinaNewsFragment1 news = (ChinaNewsFragment1) host.getSupportFragmentManager().findFragmentById(R.id.china_activity_news);
        String shown = shown(news);
        assertTrue(shown, shown.contains("时政\n财经\n") && shown.contains("First news\n") && shown.contains("Second news\n"));
        assertEquals("7", sent("getNewsListTab", "cate_id"));
        // The next reply is queued before the tap that asks for it.
        api.server.reply("getNewsListTab", j("{'code':200,'data':{'list':[{'article_id':3,'title':'Market news'}]}}"));
        ((android.view.ViewGroup) news.getView().findViewById(R.id.ll_top_body)).getChildAt(1).performClick();
        api.finish();
        assertEquals("8", sent("getNewsListTab", "cate_id"));
        shown = shown(news);
        // Switching categories replaces the rows instead of appending to them.
        assertTrue(shown, shown.contains("Market news\n") && !shown.contains("First news\n"));
    }

    @Test
    public void aNewsCategoryWithNoArticlesShowsNoneOfThePreviousCategory() {
        api.server.reply("getNewsTab", j("{'code':200,'data':{'list':[{'cate_id':'7','cate_name':'时政'},{'cate_id':'8','cate_name':'财经'}]}}"));
        api.server.reply("getNewsListTab", j("{'code':200,'data':{'list':[{'article_id':1,'title':'First news'}]}}"));
        ChinaNewsActivity host = Robolectric.setupActivity(ChinaNewsActivity.class);
        api.finish();
        ChinaNewsFragment1 news = (ChinaNewsFragment1) host.getSupportFragmentManager().findFragmentById(R.id.china_activity_news);
        // An empty list for the new category must still clear the old rows.
        api.server.reply("getNewsListTab", j("{'code':200,'data':{'list':[]}}"));
        ((android.view.ViewGroup) news.getView().findViewById(R.id.ll_top_body)).getChildAt(1).performClick();
        api.finish();
        assertEquals("8", sent("getNewsListTab", "cate_id"));
        String shown = shown(news);
        assertTrue(shown, !shown.contains("First news\n"));
    }

    @Test
    public void aHomeNewsCategoryWithNoArticlesShowsNoneOfThePreviousCategory() {
        api.server.reply("getNewsTab", j("{'code':200,'data':{'list':[{'cate_id':'7','cate_name':'时政'},{'cate_id':'8','cate_name':'财经'}]}}"));
        api.server.reply("getNewsListTab", j("{'code':200,'data':{'list':[{'article_id':1,'title':'First news'}]}}"));
        // The home-page variant of the feed, added to a plain host.
        ChinaNewsFragment2 news = show(new ChinaNewsFragment2());
        assertTrue(shown(news).contains("First news\n"));
        api.server.reply("getNewsListTab", j("{'code':200,'data':{'list':[]}}"));
        ((ViewGroup) news.getView().findViewById(R.id.ll_top_body)).getChildAt(1).performClick();
        api.finish();
        assertEquals("8", sent("getNewsListTab", "cate_id"));
        String shown = shown(news);
        assertTrue(shown, !shown.contains("First news\n"));
    }

    @Test
    public void theTrademarkNewsListsItsTypeAndSorts() {
        api.server.reply("getNewsListTab", j("{'code':200,'data':{'list':[{'article_id':1,'title':'Mark one','pic_list':[]},{'article_id':2,'title':'Mark two','pic_list':[]}]}}"));
        Bundle args = new Bundle();
        // The "type" argument is sent as cate_id.
        args.putString("type", "5");
        ChinaTrademarkFragment news = new ChinaTrademarkFragment();
        news.setArguments(args);
        show(news);
        String shown = shown(news);
        assertTrue(shown, shown.contains("Mark one\n") && shown.contains("Mark two\n"));
        assertEquals("5", sent("getNewsListTab", "cate_id"));
        // The time-sort button asks again with order "4".
        news.getView().findViewById(R.id.china_news_time).performClick();
        api.finish();
        assertEquals("4", sent("getNewsListTab", "order"));
    }

    @Test
    public void aTappedPhotoNewsOpensItsArticle() {
        // A row with a photo and a picture list.
        api.server.reply("getNewsListTab", j("{'code':200,'data':{'list':[{'article_id':6,'title':'Photo mark','cate':'5','photo':'p.jpg','pic_list':[{'pic_id':'q.jpg'}]}]}}"));
        Bundle args = new Bundle();
        args.putString("type", "5");
        ChinaTrademarkFragment news = new ChinaTrademarkFragment();
        news.setArguments(args);
        show(news);
        assertTrue(shown(news).contains("Photo mark\n"));
        ViewGroup list = news.getView().findViewById(R.id.china_news_rv);
        // Tapping the first row starts an activity with the row's article_id.
        list.getChildAt(0).performClick();
        assertEquals("6", shadowOf(news.getActivity()).getNextStartedActivity().getStringExtra("article_id"));
    }

    @Test
    public void theShareTrendShowsTheMarketAndTheTrades() {
        // Prices arrive in hundredths: max_price 250 is shown as 2.50. gain is shown with a
        // leading "+".
        api.server.reply("getMCMMTongSharesLineK", j("{'code':200,'data':{'market_info':{'max_price':'250','min_price':'120','now_pic':'200',"
                + "'sum_num':'9000','my_stock_money':'40','gain':'1.5%','list':[{'price':'1.2','time':'1700000000'},{'price':'2.0','time':'1700000060'}]}}}"));
        api.server.reply("getMCMMTongSharesAll", j("{'code':200,'data':{'count_trade_num':'12','list':[{'num':'10','price':'2.00','create_time':'10:01'},"
                + "{'num':'20','price':'2.10','create_time':'10:02'}]}}"));
        MCTSUsableActivity host = Robolectric.setupActivity(MCTSUsableActivity.class);
        api.finish();
        MMTrendFragment trend = (MMTrendFragment) host.getSupportFragmentManager().getFragments().get(0);
        assertEquals("2.50", text(trend, R.id.tv_money_max_price));
        assertEquals("2.00", text(trend, R.id.tv_sum_num));
        assertEquals("+1.5%", text(trend, R.id.tv_increase));
        String shown = shown(trend);
        // The trade count and each trade's number of 股 are listed.
        assertTrue(shown, shown.contains("12\n") && shown.contains("10股\n") && shown.contains("20股\n"));
        // The one-day button asks again with str_kline "1440".
        trend.getView().findViewById(R.id.ll_time1d).performClick();
        api.finish();
        assertEquals("1440", sent("getMCMMTongSharesLineK", "str_kline"));
    }

    @Test
    public void theSellListShowsOffersAndReloadsOnItsBroadcast() {
        // Prices arrive in hundredths: 250 is shown as 2.5 and 300 as 3.0. The offer from user
        // 1001, the id the test user sends, shows 等待转入 where the others show 转入.
        api.server.reply("getMCTSSell", j("{'code':200,'data':{'list':[{'id':'1','user_id':'7','user_name':'Wang','num':'100','price':'250'},"
                + "{'id':'2','user_id':'1001','user_name':'Li','num':'50','price':'300'}]}}"));
        MSellFragment sell = show(new MSellFragment());
        String shown = shown(sell);
        assertTrue(shown, shown.contains("Wang\n2.5\n100\n转入\n") && shown.contains("Li\n3.0\n50\n等待转入\n"));
        api.server.reply("getMCTSSell", j("{'code':200,'data':{'list':[]}}"));
        // The broadcast makes the list reload; an empty reply then shows tv_nodata.
        BroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast("MC_TS_USABLE_SELLLIST_UPDATA");
        api.finish();
        assertEquals(View.VISIBLE, sell.getView().findViewById(R.id.tv_nodata).getVisibility());
    }

    @Test
    public void theOrderListShowsBuyOrders() {
        api.server.reply("getMCOrderBuyList", j("{'code':200,'data':{'list':[{'show_date':'05-01','num':'10','dan_price':'2.00','status_name':'已完成'},"
                + "{'show_date':'05-02','num':'5','dan_price':'2.10','status_name':'待付款'}]}}"));
        String shown = shown(show(new MMOrderFragment()));
        assertTrue(shown, shown.contains("05-01\n10\n2.00\n") && shown.contains("待付款\n"));
    }

    @Test
    public void theOwnSharesListShowsEntries() {
        api.server.reply("getMCMMTongShares", j("{'code':200,'data':{'list':[{'id':'1','num':'10','price':'2.00','create_time':'05-01'},"
                + "{'id':'2','num':'30','price':'2.20','create_time':'05-02'}]}}"));
        String shown = shown(show(new MMTongSharesFragment()));
        assertTrue(shown, shown.contains("10股\n") && shown.contains("30股\n") && shown.contains("2.20元\n"));
    }

    @Test
    public void theTerritoryHomeShowsItsLord() {
        // is_info 1 fills the lord's row. sell_price 880 is shown as ￥880 and stock 20 as 送20TG;
        // with is_buy 1 the buy button stays available.
        api.server.reply("getTerritoryHome", j("{'code':200,'data':{'is_default_img':'0','cun_name':'Green village','is_info':'1',"
                + "'info':{'user_id':'7','nickname':'Lord Li','adder':'Hill road','sell_price':'880','stock':'20','is_buy':'1'}}}"));
        TerritoryHomeFragment home = territory(0, TerritoryHomeFragment.class);
        String shown = shown(home);
        assertTrue(shown, shown.contains("Lord Li\n") && shown.contains("￥880\n") && shown.contains("送20TG\n"));
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.ll_lord_btn).getVisibility());
        // Confirming the purchase asks for the rules with the test user's id.
        home.getView().findViewById(R.id.dialog_yes).performClick();
        api.finish();
        assertEquals(ApiTestSupport.USER_ID, sent("getFwzDetailsGuize", "user_id"));
    }

    @Test
    public void theTerritoryHomeRulesEmptySlotAndALordWhoDoesNotSell() {
        // is_info 0 hides the lord's row and shows the empty-slot view instead.
        api.server.reply("getTerritoryHome", j("{'code':200,'data':{'is_default_img':'0','is_info':'0'}}"));
        TerritoryHomeFragment home = territory(0, TerritoryHomeFragment.class);
        assertEquals(View.GONE, home.getView().findViewById(R.id.item).getVisibility());
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.item_no).getVisibility());
        api.server.reply("getTerritoryHome", j("{'code':200,'data':{'is_default_img':'0','is_info':'1',"
                + "'info':{'user_id':'7','nickname':'Lord Li','sell_price':'880','is_buy':'0','phone':'13912345678'}}}"));
        // A new host so that the second reply is fetched.
        home = territory(0, TerritoryHomeFragment.class);
        home.getView().findViewById(R.id.dialog_yes).performClick();
        // With is_buy 0 a dialog explains that no transfer is possible. The phone keeps its first
        // three and last five digits, with *** between.
        assertEquals("当前区域领主暂不支持转让，请联系原领主，139***45678",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText().toString());
        // Because the lord does not sell, no rules request is sent.
        assertEquals(null, api.server.last("getFwzDetailsGuize"));
    }

    @Test
    public void theTerritoryHallListsOffersAndShowsAnEmptyPage() {
        // Two offers in the transfer hall.
        api.server.reply("getFwzZhuanList", j("{'code':200,'data':{'count':'2','list':[{'sell_user_nickname':'Zhao','cun_name':'East','sell_price':'500','shou_num':'A1'},"
                + "{'sell_user_nickname':'Qian','cun_name':'West','sell_price':'600','shou_num':'A2'}]}}"));
        String shown = shown(territory(2, TerritoryHallFragment.class));
        assertTrue(shown, shown.contains("Zhao\n") && shown.contains("West\n") && shown.contains("编号：A2\n"));
        api.server.reply("getFwzZhuanList", j("{'code':200,'data':{'list':[]}}"));
        // A new host with an empty list shows tv_nodata and hides the list.
        TerritoryHallFragment empty = territory(2, TerritoryHallFragment.class);
        assertEquals(View.VISIBLE, empty.getView().findViewById(R.id.tv_nodata).getVisibility());
        assertEquals(View.GONE, empty.getView().findViewById(R.id.swipeRefreshLayout).getVisibility());
    }

    @Test
    public void theRankingsListLordsAndValues() {
        api.server.reply("getTerritoryLordRankingList", j("{'code':200,'data':{'list':[{'nickname':'Sun','num':'9'},{'nickname':'Zhou','num':'4'}]}}"));
        api.server.reply("getTerritoryValueRankingList", j("{'code':200,'data':{'list':[{'nickname':'Wu','cun_name':'North','now_price':'900'},"
                + "{'nickname':'Zheng','cun_name':'South','now_price':'700'}]}}"));
        // Tab 3 holds the lord ranking and tab 1 the value ranking.
        String lords = shown(territory(3, TerritoryLordRankingFragment.class));
        assertTrue(lords, lords.contains("Sun\n") && lords.contains("Zhou\n"));
        String values = shown(territory(1, TerritoryValueRankingFragment.class));
        assertTrue(values, values.contains("North\n") && values.contains("￥700\n"));
    }

    @Test
    public void theTerritoryMyPageShowsTheIncomeAndTheTerritories() {
        api.server.reply("getTerritoryMyInfo", j("{'code':200,'data':{'have_num':'2','sell_num':'1','integral':'300','count_profit':'88'}}"));
        api.server.reply("getTerritoryMyList", j("{'code':200,'data':{'list':[{'id':'1','cun_name':'East','status_name':'持有','price':'500','sell_price':'600'},"
                + "{'id':'2','cun_name':'West','status_name':'出售中','price':'400','sell_price':'450'}]}}"));
        TerritoryMyFragment my = territory(4, TerritoryMyFragment.class);
        // have_num 2 is shown as 拥有领地(2), and count_profit as it arrives.
        assertEquals("拥有领地(2)", text(my, R.id.tv_ld_left));
        assertEquals("88", text(my, R.id.tv_sy_all));
        String shown = shown(my);
        // Tester is the user's name, which no reply here provides.
        assertTrue(shown, shown.contains("Tester\n") && shown.contains("East\n") && shown.contains("出售中\n"));
    }

    @Test
    public void theTerritoryPagesLoadEachNextPageOnceWhileOneIsPending() {
        // One set of two rows with the fields of both lists, so the same rows feed the hall and
        // the lord ranking.
        String rows = "'list':[{'sell_user_nickname':'Zhao','nickname':'Sun','cun_name':'East','sell_price':'500','shou_num':'A1','num':'9'},"
                + "{'sell_user_nickname':'Qian','nickname':'Zhou','cun_name':'West','sell_price':'600','shou_num':'A2','num':'4'}]}}";
        api.server.reply("getFwzZhuanList", j("{'code':200,'data':{'count':'2'," + rows));
        api.server.reply("getTerritoryLordRankingList", j("{'code':200,'data':{" + rows));
        Fragment[] pages = {territory(2, TerritoryHallFragment.class), territory(3, TerritoryLordRankingFragment.class)};
        for (String path : new String[]{"getFwzZhuanList", "getTerritoryLordRankingList"}) {
            Fragment page = pages[path.equals("getFwzZhuanList") ? 0 : 1];
            View root = page.getView();
            // A 100-pixel height keeps the viewport shorter than the rows, so there is room to
            // scroll.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 100);
            NestedScrollView scroll = root.findViewById(R.id.nestedScrollView);
            int end = scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight();
            // Two bottom events before the next page's reply is in.
            scroll.scrollTo(0, end);
            scroll.scrollTo(0, end - 1);
            scroll.scrollTo(0, end);
            api.finish();
            StringBuilder asked = new StringBuilder();
            // The page numbers of this list's requests, in order. "12" means page 1 on open and
            // page 2 once; a duplicate would give "122".
            for (apiserver.ApiStandIn.Request request : api.server.requests()) {
                if (request.path.endsWith(path)) {
                    asked.append(JSON.parseObject(request.body).getString("page"));
                }
            }
            assertEquals(path, "12", asked.toString());
        }
    }

    @Test
    public void tapsBeforeTheMemberAndTerritoryDataArriveDoNothing() {
        // Nothing is queued for the member data, so the territory tap has nothing to open yet.
        TerritoryMyFragment my = territory(4, TerritoryMyFragment.class);
        my.getView().findViewById(R.id.ll_my_ld).performClick();
        assertEquals(null, shadowOf(my.getActivity()).getNextStartedActivity());
        // The grid's 微信客服 item is tapped while the member data is still missing; it must not open
        // the online WeChat dialog.
        api.server.reply("getMineMyOperationData1", j("{'code':200,'data':{'lingdi':{'hd_show':'0'},'list':[{'id':'10','title':'微信客服'}]}}"));
        MineFragment4 mine = show(new MineFragment4());
        shown(mine); // lays the page out
        ((ViewGroup) mine.getView().findViewById(R.id.list_gridview)).getChildAt(0).findViewById(R.id.item).performClick();
        assertTrue(String.valueOf(ShadowDialog.getLatestDialog()), !(ShadowDialog.getLatestDialog() instanceof DialogWxOnline));
    }

    @Test
    public void aRemadeMinePageReloadsItsGridOncePerBroadcast() {
        api.server.reply("getMineMyOperationData1", j("{'code':200,'data':{'lingdi':{'hd_show':'0'},'list':[]}}"));
        MineFragment4 mine = show(new MineFragment4());
        // Detach and attach rebuild the fragment's view.
        mine.getFragmentManager().beginTransaction().detach(mine).commitNow();
        mine.getFragmentManager().beginTransaction().attach(mine).commitNow();
        api.finish();
        // Requests counted after the rebuild, so the broadcast's effect can be measured on its
        // own.
        long before = api.server.requests().stream().filter(r -> r.path.endsWith("getMineMyOperationData1")).count();
        BroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast("MY_OPERATION_UPDATA");
        api.finish();
        // A rebuilt page must react to a broadcast with one request, not one per view it has had.
        assertEquals(before + 1, api.server.requests().stream().filter(r -> r.path.endsWith("getMineMyOperationData1")).count());
    }

    @Test
    public void anUnreadChangeWhileTheMinePageHasNoViewReachesOnlyItsRemadeView() {
        MineFragment5 mine = show(new MineFragment5());
        // The first view is kept so the test can check it is left alone after detach.
        TextView dead = mine.getView().findViewById(R.id.tv_message_num);
        String before = dead.getVisibility() + ":" + dead.getText();
        mine.getFragmentManager().beginTransaction().detach(mine).commitNow();
        // An incoming system message while the page has no view must not change the old view.
        RongIMClient.getInstance().receiveMessage(Message.obtain("mine-unread", Conversation.ConversationType.SYSTEM, TextMessage.obtain("hi")));
        assertEquals(before, dead.getVisibility() + ":" + dead.getText());
        mine.getFragmentManager().beginTransaction().attach(mine).commitNow();
        // The rebuilt view shows the unread count.
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.tv_message_num).getVisibility());
        // Clears the unread state this test created.
        RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM, "mine-unread");
    }

    @Test
    public void eachOtherMineVersionShowsTheUserAndTheMemberData() {
        // fa 4 must appear in tv_fa_num in every version.
        api.server.reply("getMCData", j("{'code':200,'data':{'fa':'4','shou':'0','is_ren':'1'}}"));
        api.server.reply("getMineMyOperationData", j("{'code':200,'data':{'list':[]}}"));
        api.server.reply("getMineMyOperationData1", j("{'code':200,'data':{'lingdi':{'hd_show':'0'},'list':[]}}"));
        Fragment[] versions = {new MineFragment1(), new MineFragment2(), new MineFragment3(), new MineFragment4(), new MineFragment5()};
        for (Fragment mine : versions) {
            show(mine);
            // Tester is the user's name, which none of these replies provides.
            assertTrue(mine.getClass().getSimpleName(), shown(mine).contains("Tester\n"));
            assertEquals(mine.getClass().getSimpleName(), "4", text(mine, R.id.tv_fa_num));
        }
    }

    @Test
    public void otherMineVersionsOpenTheFallbackGroupsTheyJoinWhenTheMemberDataNamesNone() {
        api.server.reply("getMCData", j("{'code':200,'data':{'fa':'4','shou':'0','is_ren':'1'}}"));
        // Grid items 9 and 2, which these versions treat as the join and after-sales entries.
        String grid = "'list':[{'id':'9','title':'投诉建议'},{'id':'2','title':'售后服务'}]}}";
        api.server.reply("getMineMyOperationData", j("{'code':200,'data':{" + grid));
        api.server.reply("getMineMyOperationData1", j("{'code':200,'data':{'lingdi':{'hd_show':'0'}," + grid));
        api.server.reply("addGroupMember", j("{'code':200,'msg':'ok','data':{'info':'投诉建议'}}"));
        api.server.reply("addGroupMemberSH", j("{'code':200,'msg':'ok'}"));
        for (Fragment mine : new Fragment[]{new MineFragment2(), new MineFragment3(), new MineFragment5()}) {
            show(mine);
            View page = mine.getView();
            shown(mine); // lays the page out
            // MineFragment2 has the join and after-sales rows, the others the grid's items 9 and 2.
            boolean rows = mine instanceof MineFragment2;
            for (int i = 0; i < 2; i++) {
                (rows ? page.findViewById(i == 0 ? R.id.ll_join_us : R.id.ll_aftersale)
                        : ((ViewGroup) page.findViewById(R.id.list_gridview)).getChildAt(i).findViewById(R.id.item)).performClick();
                api.finish();
                // Each action opens a conversation whose targetId is a fixed group: one for the
                // first action and another for the second.
                assertEquals(mine.getClass().getSimpleName(), i == 0 ? "zxt15435502374335" : "zxt15454739937932",
                        shadowOf(mine.getActivity()).getNextStartedActivity().getData().getQueryParameter("targetId"));
            }
        }
    }

    @Test
    public void aListPageAppendsTheNextPageAndAnEmptyNextPageKeepsTheList() {
        // A first page of four rows.
        api.server.reply("getTerritoryValueRankingList", j("{'code':200,'data':{'list':[{'nickname':'A1','cun_name':'c1','now_price':'1'},"
                + "{'nickname':'A2','cun_name':'c2','now_price':'2'},{'nickname':'A3','cun_name':'c3','now_price':'3'},{'nickname':'A4','cun_name':'c4','now_price':'4'}]}}"));
        TerritoryValueRankingFragment ranking = territory(1, TerritoryValueRankingFragment.class);
        api.server.reply("getTerritoryValueRankingList", j("{'code':200,'data':{'list':[{'nickname':'B1','cun_name':'d1','now_price':'5'}]}}"));
        // The second page's one row is appended after the first four.
        scrollToEnd(ranking);
        assertEquals("2", sent("getTerritoryValueRankingList", "page"));
        String shown = shown(ranking);
        assertTrue(shown, shown.contains("A1\n") && shown.contains("B1\n"));
        // An empty third page shows the server's message and keeps the rows already loaded.
        api.server.reply("getTerritoryValueRankingList", j("{'code':200,'msg':'没有更多了','data':{'list':[]}}"));
        scrollToEnd(ranking);
        assertEquals("3", sent("getTerritoryValueRankingList", "page"));
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(ranking).contains("B1\n"));
    }

    @Test
    public void aFailedRequestIsReported() {
        territory(2, TerritoryHallFragment.class);
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
        show(new MSellFragment());
        assertEquals("数据获取失败", ShadowToast.getTextOfLatestToast());
        show(new MinQiFragment());
        assertEquals("no reply for getMinQiList", ShadowToast.getTextOfLatestToast());
    }
}
