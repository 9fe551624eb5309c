/*
 * Tests the mall screens under Robolectric against the same kind of stub server. Each test
 * registers JSON replies by path, starts a screen, and checks the request bodies, shown texts,
 * dialogs and started intents. GOODS is a two-item goods list reused in several replies. DETAILS
 * is a goods-details reply with a %s slot that tests fill through String.format to add a spec, an
 * integral field or nothing. Goods pages pause the choreographer and then step the looper through
 * frames, since their dialog keeps animating. Every tap that sends a request is followed by frames
 * or api.finish before its body is checked.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.assertShows;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.row;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.start;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensQtoS.j;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.Goods;
import cn.rongcloud.zhongxingtong.model.Shop;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** The mall: partner shops and a shop's front, goods by category and by search, a goods page, its reviews, the cart and a shop article. */
@RunWith(RobolectricTestRunner.class)
public class ShopScreensTest {

    /**
     * goods_id and shop_id are numbers, which the screens pass on as int extras. mall_price and
     * sold_num are strings, shown after ￥ and 已售.
     */
    private static final String GOODS = "[{'goods_id':7,'shop_id':3,'title':'茶叶','mall_price':'88','sold_num':'5'},"
            + "{'goods_id':8,'shop_id':3,'title':'蜂蜜','mall_price':'66','sold_num':'2'}]";
    /**
     * The %s sits inside info, just before its closing brace. A filler must therefore be empty or
     * start with a comma, and a bare % anywhere else in the text would break String.format. price
     * 120 is the market price and mall_price 88 the sale price. use_tb '0' keeps the TB row out of
     * view.
     */
    private static final String DETAILS = "{'code':200,'data':{'info':{'title':'茶叶','intro':'明前','num':9,'price':120,'mall_price':88,"
            + "'sold_num':5,'score':'4','totalnum':'12','use_tb':'0','draw_num':'0','express':'包邮','shop_name':'甲店',"
            + "'details':'<p>好茶</p>','pic_list':[{'photo_url':'http://i/1.jpg'}]%s},'list':" + GOODS + "}}";

    /**
     * A new support object for each test, started in setUp and stopped in tearDown.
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

    /** The goods pages show the served spots dialog, which animates for ever: frames run only as the clock moves. */
    private <T extends android.app.Activity> T startGoodsPage(Class<T> screen, Object... extras) {
        // The pause comes before start, so even the launch's first frames wait for the clock
        // instead of running the endless animation at once.
        ShadowChoreographer.setPaused(true);
        T page = start(api, screen, extras);
        // Three steps let the details reply arrive and be drawn before the test reads the screen.
        frames();
        return page;
    }

    private void frames() {
        // Each of the three rounds moves the clock 20 ms and then calls api.finish. A request sent
        // in one round is answered, and its result drawn, in a later round.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            api.finish();
        }
    }

    /**
     * Takes the next started intent, or null when a tap started nothing.
     */
    private static Intent next(android.app.Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void partnerShopsAreListedFilteredFollowedAndOpened() {
        // Two categories, c1 and c2. Shop 3 is not followed (favorites 0) and shop 4 is followed
        // (favorites 1).
        api.server.reply("getShopClassiy", j("{'code':200,'data':{'list':[{'cate_id':'c1','cate_name':'茶'},{'cate_id':'c2','cate_name':'酒'}]}}"));
        api.server.reply("getShopList", j("{'code':200,'data':{'list':[{'shop_id':'3','shop_name':'甲店','details':'卖茶','addr':'杭州','favorites':0},"
                + "{'shop_id':'4','shop_name':'乙店','details':'卖酒','addr':'绍兴','favorites':1}]}}"));
        api.server.reply("getShopFavorites", j("{'code':200}"));
        ShopBusinessActivity screen = start(api, ShopBusinessActivity.class);
        assertShows(screen, "甲店", "卖茶", "杭州", "乙店", "卖酒", "绍兴");

        // The follow button on the first row sends that row's shop_id as id.
        row(screen, R.id.list, 0).findViewById(R.id.item_atten_tv).performClick();
        api.finish();
        assertEquals(j("{'user_id':'1001','id':'3'}"), api.server.last("getShopFavorites").body);
        // The ll_2 tab sets keyword '2' with an empty cate_id and reloads from page '1'.
        screen.findViewById(R.id.ll_2).performClick();
        api.finish();
        assertEquals(j("{'page':'1','user_id':'1001','keyword':'2','cate_id':''}"), api.server.last("getShopList").body);
        screen.findViewById(R.id.btn_right).performClick();
        GridView categories = ShadowDialog.getLatestDialog().findViewById(R.id.gridView);
        shadowOf(categories).populateItems();
        // Grid position 2 picks c2, the second of the two categories, so position 0 is an entry
        // placed before them. The keyword set by the tab is kept.
        shadowOf(categories).performItemClick(2);
        api.finish();
        assertEquals(j("{'page':'1','user_id':'1001','keyword':'2','cate_id':'c2'}"), api.server.last("getShopList").body);

        // Opening a row passes its shop_id on as a string.
        row(screen, R.id.list, 1).performClick();
        assertEquals("4", next(screen).getStringExtra("shop_id"));
    }

    @Test
    public void shopFrontShowsTheShopAndItsGoodsAndOpensOne() {
        // is_guan '1' shows as 已关注, guan_count is the follower count, and announcement,
        // business_time and mobile get their labels.
        api.server.reply("getShopInfo", j("{'code':200,'data':{'info':{'store_name':'甲店','guan_count':'20','is_guan':'1','announcement':'老字号',"
                + "'business_time':'9-18','mobile':'0571-1','score_sum':'4.5','back_color':'#ffffff'}}}"));
        api.server.reply("getShopProductType", j("{'code':200,'data':{'list':" + GOODS + "}}"));
        api.server.reply("getShopGoodsClassify", j("{'code':200,'data':{'list':[{'cate_id':'c1','cate_name':'绿茶'}]}}"));
        api.server.reply("getShopFavorites", j("{'code':200}"));
        ShopBusinessDetailsActivity screen = start(api, ShopBusinessDetailsActivity.class, "shop_id", "3");
        assertShows(screen, "甲店", "已关注", "20", "营业时间：9-18", "商家介绍：老字号", "商家电话：0571-1");
        assertShows(screen, "茶叶", "￥88", "已售：5", "蜂蜜", "￥66", "已售：2");
        // The first goods load has no filter: an empty cate_id, is_new '0' and p '1'.
        assertEquals(j("{'cate_id':'','is_new':'0','p':'1','shop_id':'3'}"), api.server.last("getShopProductType").body);

        row(screen, R.id.list_good_all, 0).performClick();
        Intent goods = next(screen);
        // The numeric ids from GOODS arrive as int extras, 7 and 3.
        assertEquals(7, goods.getIntExtra("goods_id", 0));
        assertEquals(3, goods.getIntExtra("shop_id", 0));

        // The follow toggle sends the shop id from the extra.
        screen.findViewById(R.id.tv_atten).performClick();
        api.finish();
        assertEquals(j("{'user_id':'1001','id':'3'}"), api.server.last("getShopFavorites").body);
        screen.findViewById(R.id.ll_4).performClick();
        GridView categories = ShadowDialog.getLatestDialog().findViewById(R.id.gridView);
        shadowOf(categories).populateItems();
        // In this shop's grid, position 1 picks c1, the only category served.
        shadowOf(categories).performItemClick(1);
        api.finish();
        // Choosing a category keeps is_new and reloads from p '1'.
        assertEquals(j("{'cate_id':'c1','is_new':'0','p':'1','shop_id':'3'}"), api.server.last("getShopProductType").body);
    }

    @Test
    public void goodsByCategoryListsAllThenTheChosenCategory() {
        // Two goods categories follow the 全部 entry the screen adds.
        api.server.reply("getGoodsClassiy", j("{'code':200,'data':{'list':[{'cate_id':'c1','cate_name':'茶'},{'cate_id':'c2','cate_name':'酒'}]}}"));
        api.server.reply("getGoodsByClassiy", j("{'code':200,'data':{'goods_list':" + GOODS + "}}"));
        ShopClassiyActivity screen = start(api, ShopClassiyActivity.class);
        // 全部 comes before the served categories, so child 2 of the strip is 酒.
        assertShows(screen, "全部", "茶", "酒");
        assertShows(screen, "茶叶", "蜂蜜");
        // The first load is all goods, with an empty cate_id and fc_type.
        assertEquals(j("{'cate_id':'','fc_type':'','p':'1'}"), api.server.last("getGoodsByClassiy").body);

        ((ViewGroup) screen.findViewById(R.id.ll_goods_classiy)).getChildAt(2).performClick();
        api.finish();
        assertEquals(j("{'cate_id':'c2','fc_type':'','p':'1'}"), api.server.last("getGoodsByClassiy").body);
        // item_up on the second card opens goods 8 as an int extra.
        row(screen, R.id.shop_home_recycle, 1).findViewById(R.id.item_up).performClick();
        assertEquals(8, next(screen).getIntExtra("goods_id", 0));
        // text_right opens the cart.
        screen.findViewById(R.id.text_right).performClick();
        assertEquals(ShopCarActivity.class.getName(), next(screen).getComponent().getClassName());
    }

    @Test
    public void searchSendsTheWordsAndOpensAFoundGoods() {
        api.server.reply("geShopSearch", j("{'code':200,'data':{'goods_list':" + GOODS + "}}"));
        ShopGoodsSearchActivity screen = start(api, ShopGoodsSearchActivity.class);
        ((EditText) screen.findViewById(R.id.et_content)).setText(" 茶 ");
        // The spaces around 茶 are trimmed before it is sent as content, with page '1'.
        screen.findViewById(R.id.tv_search).performClick();
        api.finish();
        assertEquals(j("{'content':'茶','page':'1'}"), api.server.last("geShopSearch").body);
        assertShows(screen, "茶叶", "蜂蜜");
        // item_up on the first found card opens goods 7.
        row(screen, R.id.shop_home_recycle, 0).findViewById(R.id.item_up).performClick();
        assertEquals(7, next(screen).getIntExtra("goods_id", 0));
    }

    @Test
    public void goodsPageShowsTheGoodsAddsToTheCartAndBuys() {
        // use_integral 0 leaves both integral rows hidden.
        api.server.reply("getShopDetails", j(String.format(DETAILS, ",'use_integral':0")));
        api.server.reply("geShopAddCar", j("{'code':200,'msg':'已加入购物车'}"));
        ShopDetailActivity screen = startGoodsPage(ShopDetailActivity.class, "goods_id", 7, "shop_id", 3);
        // The int extra goods_id 7 goes out as the string '7', together with the user id.
        assertEquals(j("{'goods_id':'7','user_id':'1001'}"), api.server.last("getShopDetails").body);
        // The sale and market prices are both shown with one decimal.
        assertShows(screen, "茶叶", "明前", "售价：88.0", "市场价：120.0");
        assertShows(screen, "快递:包邮", "销量:5", "库存:9");
        assertShows(screen, "[甲店]发货");
        assertShows(screen, "茶叶", "蜂蜜");
        // With use_tb '0', the TB text is not among what ScreensAtoC.shown returns.
        assertFalse(ScreensAtoC.shown(screen).contains("|tb des1|"));
        assertFalse(screen.findViewById(R.id.tv_integral_des1).isShown());
        assertFalse(screen.findViewById(R.id.tv_integral_des2).isShown());

        // Without specs, adding to the cart sends quantity 1 at once and opens no chooser.
        screen.findViewById(R.id.add_cart).performClick();
        frames();
        assertEquals(j("{'user_id':'1001','goods_id':'7','car_num':'1'}"), api.server.last("geShopAddCar").body);
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());

        // Buy now skips the cart. The order screen gets one shop whose goods carry dan_price
        // '88.0', the formatted sale price, and num '1'.
        screen.findViewById(R.id.buy_now).performClick();
        Intent order = next(screen);
        assertEquals(ShopNewOrder2Activity.class.getName(), order.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Goods goods = ((ArrayList<Shop>) order.getSerializableExtra("data")).get(0).getGoods().get(0);
        assertEquals("茶叶", goods.getTitle());
        assertEquals("88.0", goods.getDan_price());
        assertEquals("1", goods.getNum());
    }

    @Test
    public void goodsWithSpecsAsksForOneAndPricesIt() {
        // filter_spec gives a single spec group with two items, 罐装 (item_id '1') and 袋装 (item_id
        // '2').
        api.server.reply("getShopDetails", j(String.format(DETAILS, ",'filter_spec':{'规格':[{'item':'罐装','item_id':'1'},{'item':'袋装','item_id':'2'}]}")));
        api.server.reply("geShopChangeGG", j("{'code':200,'data':{'src':'','price':'66'}}"));
        api.server.reply("geShopAddCar", j("{'code':200,'msg':'已加入购物车'}"));
        ShopDetailActivity screen = startGoodsPage(ShopDetailActivity.class, "goods_id", 7, "shop_id", 3);
        // With specs, adding to the cart opens a chooser, and confirming with no choice toasts
        // 请选择规格.
        screen.findViewById(R.id.add_cart).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.add_cart).performClick();
        ViewGroup options = ShadowDialog.getLatestDialog().findViewById(R.id.ll_content_body);
        // Child 1 of the option list is 袋装. Choosing it asks geShopChangeGG for that item's price,
        // using id '2'.
        options.getChildAt(1).performClick();
        frames();
        assertEquals(j("{'user_id':'1001','goods_id':'7','id':'2'}"), api.server.last("geShopChangeGG").body);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        frames();
        // The confirmed add carries car_spe '2', the chosen item_id.
        assertEquals(j("{'user_id':'1001','goods_id':'7','car_num':'1','car_spe':'2'}"), api.server.last("geShopAddCar").body);
    }

    @Test
    public void goodsPageShowsItsTbRowAndItsReviewsTab() {
        // use_tb is swapped to '250' and the slot is left empty.
        api.server.reply("getShopDetails", j(String.format(DETAILS.replace("'use_tb':'0'", "'use_tb':'250'"), "")));
        api.server.reply("getShopEvaluateList", j("{'code':200,'data':{'list':[{'nickname':'张三丰','contents':'好喝','create_time':'1714550400','score':'5'},"
                + "{'nickname':'李四','contents':'一般','create_time':'1714636800','score':'3'}]}}"));
        ShopDetailActivity screen = startGoodsPage(ShopDetailActivity.class, "goods_id", 7, "shop_id", 3);
        // 250 TB reads as ￥2.50元, which is 100 TB to the yuan.
        assertShows(screen, "可用250TB抵扣", "￥2.50元");
        // The reviews tab shows ll_evaluate and hides the details webView. The details tab then
        // hides the review list.
        screen.findViewById(R.id.tv_goods_evaluate).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_evaluate).getVisibility());
        // Nicknames are masked. 张三丰 keeps its first and last characters around ***, while the
        // two-character 李四 shows as ***李.
        assertShows(screen, "张***丰", "好喝", "***李", "一般");
        assertFalse(screen.findViewById(R.id.webView).isShown());
        screen.findViewById(R.id.tv_goods_details).performClick();
        assertFalse(screen.findViewById(R.id.shop_evaluate_recycle).isShown());
    }

    @Test
    public void goodsThatIsGoneClosesItsPage() {
        // Code 404 toasts the msg and finishes the screen.
        api.server.reply("getShopDetails", j("{'code':404,'msg':'商品已下架'}"));
        // No shop_id extra is passed here.
        ShopDetailActivity screen = startGoodsPage(ShopDetailActivity.class, "goods_id", 9);
        assertEquals("商品已下架", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void activityGoodsPageShowsTheGoodsWithItsReviewsAndBuys() {
        api.server.reply("getShopDetails", j(String.format(DETAILS, "")));
        api.server.reply("getShopEvaluateList", j("{'code':200,'data':{'list':[{'nickname':'张三丰','contents':'好喝','create_time':'1714550400','score':'5'},"
                + "{'nickname':'李四','contents':'一般','create_time':'1714636800','score':'3'}]}}"));
        // The activity goods page reads the same details reply and shares the goods page's tabs.
        ShopDetailMayActActivity screen = startGoodsPage(ShopDetailMayActActivity.class, "goods_id", 7, "shop_id", 3);
        assertShows(screen, "茶叶");
        screen.findViewById(R.id.tv_goods_evaluate).performClick();
        assertShows(screen, "张***丰", "好喝", "***李", "一般");
        assertFalse(screen.findViewById(R.id.webView).isShown());
        screen.findViewById(R.id.tv_goods_details).performClick();
        assertFalse(screen.findViewById(R.id.shop_evaluate_recycle).isShown());
        // Buy now here also opens ShopNewOrder2Activity.
        screen.findViewById(R.id.buy_now).performClick();
        assertEquals(ShopNewOrder2Activity.class.getName(), next(screen).getComponent().getClassName());
    }

    @Test
    public void reviewsOfAGoodsAreListed() {
        api.server.reply("getShopEvaluateList", j("{'code':200,'data':{'list':[{'nickname':'张三丰','contents':'好喝','create_time':'1714550400','score':'5'},"
                + "{'nickname':'李四','contents':'一般','create_time':'1714636800','score':'3'}]}}"));
        ShopEvaluateListActivity screen = start(api, ShopEvaluateListActivity.class, "goods_id", "7");
        // The list request carries the goods_id string and page '1'.
        assertEquals(j("{'goods_id':'7','page':'1'}"), api.server.last("getShopEvaluateList").body);
        assertShows(screen, "张***丰", "好喝", "***李", "一般");
    }

    @Test
    public void cartTotalsTheTickedGoodsAndOrdersThem() {
        // One shop with two goods lines. car_id identifies each line, and dan_price times num
        // gives its cost.
        api.server.reply("geShopCarList", j("{'code':200,'data':{'list':[{'shop_id':'3','shop_name':'甲店','goods':["
                + "{'car_id':'k1','goods_id':'7','shop_id':'3','title':'茶叶','num':'2','kucun':'9','dan_price':'88','gg':'罐装'},"
                + "{'car_id':'k2','goods_id':'8','shop_id':'3','title':'蜂蜜','num':'1','kucun':'9','dan_price':'66','gg':'袋装'}]}]}}"));
        api.server.reply("geShopCarDel", j("{'code':200,'msg':'已删除'}"));
        ShopCarActivity screen = start(api, ShopCarActivity.class);
        assertShows(screen, "甲店", "茶叶", "规格：罐装", "￥88", "蜂蜜", "规格：袋装", "￥66");
        // With nothing ticked, ordering toasts 请选择商品.
        screen.findViewById(R.id.btn_order).performClick();
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());

        // The shop row's ll_shop_car_body holds one child per goods line, in reply order.
        ViewGroup goods = row(screen, R.id.listview, 0).findViewById(R.id.ll_shop_car_body);
        ((CheckBox) goods.getChildAt(0).findViewById(R.id.body_item_t_check_tb)).setChecked(true);
        // Ticking only 茶叶 gives dan_price 88 times num 2 = 176.0.
        assertShows(screen, "总计：176.0");
        screen.findViewById(R.id.btn_order).performClick();
        Intent order = next(screen);
        // Only the ticked car ids are passed, here k1 alone, and data holds that single goods.
        assertEquals("k1", order.getStringExtra("formcar_id"));
        @SuppressWarnings("unchecked")
        ArrayList<Shop> shops = (ArrayList<Shop>) order.getSerializableExtra("data");
        assertEquals("茶叶", shops.get(0).getGoods().get(0).getTitle());
        assertEquals(1, shops.get(0).getGoods().size());

        // Deleting the second line, once yes is tapped, sends its car_id k2 as id.
        goods.getChildAt(1).findViewById(R.id.body_tv_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        api.finish();
        assertEquals(j("{'user_id':'1001','id':'k2'}"), api.server.last("geShopCarDel").body);
    }

    @Test
    public void articleShowsItsGoodsAndCommentsAndTakesAComment() {
        // detail holds the article and its shop, rands the suggested goods, and comment_list the
        // comments.
        api.server.reply("getShopContentDetails", j("{'code':200,'data':{'detail':{'goods_id':'7','shop_id':'3','title':'春茶上市','ctime':'05-01',"
                + "'viewss':'99','zan':4,'ping_num':2,'shop_name':'甲店','details':'<p>新茶</p>','goods_title':'茶叶','activity_id':'0','donate_num':'1'},"
                + "'rands':[{'goods_id':'7','title':'茶叶','mall_price':'88'},{'goods_id':'8','title':'蜂蜜','mall_price':'66'}],"
                + "'comment_list':[{'comment_id':'m1','nickname':'甲','content':'想买','ctime':'05-02','zan':1,'cai_count':'0'},"
                + "{'comment_id':'m2','nickname':'乙','content':'好看','ctime':'05-03','zan':0,'cai_count':'0'}]}}"));
        api.server.reply("sendComment", j("{'code':200,'msg':'评论成功'}"));
        // Both article_id and cate are given as extras, but only article_id and the user id are
        // sent.
        ShopContentDetailsActivity screen = start(api, ShopContentDetailsActivity.class, "article_id", "a1", "cate", "2");
        assertEquals(j("{'user_id':'1001','article_id':'a1'}"), api.server.last("getShopContentDetails").body);
        assertShows(screen, "春茶上市");
        assertShows(screen, "浏览量: 99");
        assertShows(screen, "茶叶", "￥88", "蜂蜜", "￥66");
        // The one-character nickname 甲 shows as ***甲.
        assertShows(screen, "***甲", "05-02", "想买");

        // The second suggested goods opens goods 8 as an int extra.
        row(screen, R.id.china_newsdetail_recycler, 1).performClick();
        assertEquals(8, next(screen).getIntExtra("goods_id", 0));
        // tv_shop_goto opens the article's shop with shop_id '3'.
        screen.findViewById(R.id.tv_shop_goto).performClick();
        assertEquals("3", next(screen).getStringExtra("shop_id"));

        // china_rands_huifu opens a comment dialog, and tv_send posts the article id, the user id
        // and the typed content.
        screen.findViewById(R.id.china_rands_huifu).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_content)).setText("真香");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_send).performClick();
        api.finish();
        assertEquals(j("{'article_id':'a1','user_id':'1001','content':'真香'}"), api.server.last("sendComment").body);
        // After a successful comment the article is requested again, so two getShopContentDetails
        // requests are recorded.
        assertEquals(2, api.server.requests().stream().filter(r -> r.path.equals("getShopContentDetails")).count());
    }

    @Test
    public void articleThatFailsToLoadStaysOpenAndSharesNothing() {
        // Code 500 leaves the screen without a loaded article, so share and go-to-shop start no
        // screen.
        api.server.reply("getShopContentDetails", j("{'code':500,'msg':'文章已删除'}"));
        ShopContentDetailsActivity screen = start(api, ShopContentDetailsActivity.class, "article_id", "a1", "cate", "2");
        screen.findViewById(R.id.china_title_right_share).performClick();
        screen.findViewById(R.id.tv_shop_goto).performClick();
        assertNull(next(screen));
    }
}
