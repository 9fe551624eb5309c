/*
 * Drives the video-shopping screens against a scripted fake server and checks what they show,
 * request and launch. Each test registers a canned reply per endpoint name, starts the screen, and
 * then reads the recorded request bodies, the visible texts and the next intent the screen fired.
 * Replies are registered before the screen starts or before the scroll or click that triggers the
 * request, because the screen asks for data at those points. The list tests cover paging, a failed
 * later page and an empty first page. The detail tests cover the goods, its orders and comments
 * tabs, sharing and buying.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.answer;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.assertShows;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.click;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.j;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.next;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.ok;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.row;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.scrollToBottom;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.start;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.stop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.Shop;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** Video shopping: the list of videos and one video's goods, orders and comments. */
@RunWith(RobolectricTestRunner.class)
public class VideoShopScreensTest {

    private ApiTestSupport api;

    @Before
    public void setUp() throws Exception {
        api = ApiTestSupport.start();
    }

    @After
    public void tearDown() {
        stop(api);
    }

    /**
     * Builds one video entry in which every field comes from the id. For id "1" the title is Tea
     * 1, mall_price is 91, price is 121 and sold_num is 10, so the asserted texts can be traced
     * back to the id.
     */
    private static String video(String id, String speed) {
        return "{'goods_id':'" + id + "','title':'Tea " + id + "','mall_price':'9" + id + "','price':'12" + id
                + "','sold_num':'" + id + "0','speed':'" + speed + "'}";
    }

    @Test
    public void videoListPagesAndOpensAVideo() {
        api.server.reply("getVideoShopList", ok("{'list':[" + video("1", "45.9") + "," + video("2", "10") + "]}"));
        VideoShopListActivity screen = start(api, VideoShopListActivity.class);
        // A speed of 45.9 is expected to show as 45%, so the percentage is cut down to a whole
        // number, not rounded up.
        assertShows(screen, "Tea 1", "￥91", "121", "10已售", "已售45%", "Tea 2", "疯抢中");

        api.server.reply("getVideoShopList", ok("{'list':[" + video("3", "30") + "]}"));
        scrollToBottom(screen, api);
        // After the first page, the scroll must ask for page 2 with the same user id.
        assertEquals(j("{'page':'2','user_id':'1001'}"), api.server.last("getVideoShopList").body);
        assertShows(screen, "Tea 1", "Tea 2", "Tea 3");

        // Row 1 is the second video, so the details screen must receive goods_id "2".
        row(screen, R.id.listView, 1).findViewById(R.id.item).performClick();
        Intent details = next(screen);
        assertEquals(VideoShopDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("2", details.getStringExtra("goods_id"));
    }

    @Test
    public void aRefusedLaterPageKeepsTheVideosShown() {
        api.server.reply("getVideoShopList", ok("{'list':[" + video("1", "45.9") + "]}"));
        VideoShopListActivity screen = start(api, VideoShopListActivity.class);

        // A 500 reply to the second page must leave the first page's rows in place and keep the
        // list container visible, not switch to the empty view.
        api.server.reply("getVideoShopList", answer(500, "busy"));
        scrollToBottom(screen, api);
        assertShows(screen, "Tea 1");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.swipeRefreshLayout).getVisibility());

        api.server.reply("getVideoShopList", ok("{'list':[" + video("2", "30") + "]}"));
        scrollToBottom(screen, api);
        // The retry still asks for page 2, so a failed page does not advance the page counter.
        assertEquals(j("{'page':'2','user_id':'1001'}"), api.server.last("getVideoShopList").body);
        assertShows(screen, "Tea 1", "Tea 2");
    }

    @Test
    public void anEmptyVideoListShowsNoData() {
        api.server.reply("getVideoShopList", ok("{'list':[]}"));
        VideoShopListActivity screen = start(api, VideoShopListActivity.class);
        assertShows(screen, "nodata");
        // An empty first page hides the list container entirely as well as showing the no-data
        // text.
        assertEquals(View.GONE, screen.findViewById(R.id.swipeRefreshLayout).getVisibility());
    }

    /**
     * Registers replies for all five endpoints the details screen calls, with the order-list reply
     * supplied by the caller. This lets one test feed a good order list and another a refusal
     * through the same setup.
     */
    private VideoShopDetailsActivity details(String orders) {
        api.server.reply("getVideoShopDetails", ok("{'info':{'goods_id':'5','shop_id':'s9','title':'Tea','mall_price':'88',"
                + "'price':'120','speed':'60','dianping_count':'3','views':'1200','order_count':'40','num':'7',"
                + "'video_img':'http://img/v.png','play_video':'vid1','pic_list':[{'photo_url':'http://img/1.png'}]}}"));
        api.server.reply("getShopDetails", ok("{'info':{'details':'<p>leaf<img src=\\\"a.png\\\"></p>','use_integral':2,"
                + "'shop_logo':'http://img/logo.png','shop_name':'Tea House'}}"));
        api.server.reply("getShopEvaluateList", ok("{'list':[{'nickname':'Annabel','create_time':'1700000000','contents':'good','score':'5'},"
                + "{'nickname':'Bo','create_time':'1700000000','contents':'fine','score':'4'}]}"));
        api.server.reply("getVideoShopOrderList", orders);
        api.server.reply("getVideoShopDetailsMsg", ok("{'list':[{'msg':'Ann just bought','face':''}]}"));
        return start(api, VideoShopDetailsActivity.class, "goods_id", "5");
    }

    @Test
    public void videoDetailsShowTheGoodsItsOrdersAndCommentsAndBuyIt() {
        VideoShopDetailsActivity screen = details(ok("{'list':[{'nickname':'Carla','time':'05-01'},{'nickname':'Di','time':'05-02'}]}"));
        assertEquals(j("{'goods_id':'5','user_id':'1001'}"), api.server.last("getVideoShopDetails").body);
        // Orders are fetched for the goods from page_order 1, without the user id the details
        // request carries.
        assertEquals(j("{'goods_id':'5','page_order':'1'}"), api.server.last("getVideoShopOrderList").body);
        assertShows(screen, "Tea", "￥88", "120", "已售60%", "3", "1200", "40", "Ann just bought");

        click(screen, R.id.tv_body_tab3);
        // Names are masked in the order and comment rows. A name of three or more characters keeps
        // its first and last character around ***, while a two-character name shows *** followed
        // by its first character.
        assertShows(screen, "C***a", "05-01", "***D", "05-02");
        // The order tab and the comment tab are exclusive: opening one hides the other's panel.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_body_comment).getVisibility());
        click(screen, R.id.tv_body_tab4);
        assertShows(screen, "A***l", "good", "***B", "fine");
        assertEquals(View.GONE, screen.findViewById(R.id.ll_body_order).getVisibility());

        click(screen, R.id.ll_share);
        // Sharing fires a wrapper intent, and the actual share target travels inside it as
        // Intent.EXTRA_INTENT.
        Intent share = next(screen).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(SharedReceiverActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("SHARE_VIDEO_SHOP_DETAILS", share.getStringExtra("my_type"));
        assertEquals("5", share.getStringExtra("goods_id"));

        click(screen, R.id.ll_goto_shop);
        Intent order = next(screen);
        assertEquals(ShopNewOrder2Activity.class.getName(), order.getComponent().getClassName());
        Shop shop = ((ArrayList<Shop>) order.getSerializableExtra("data")).get(0);
        assertEquals("Tea House", shop.getShop_name());
        assertEquals("s9", shop.getShop_id());
        assertEquals("88", shop.getGoods().get(0).getDan_price());
        // The order starts with a quantity of 1 even though the reply gave num 7. Its image is the
        // first pic_list photo.
        assertEquals("1", shop.getGoods().get(0).getNum());
        assertEquals("http://img/1.png", shop.getGoods().get(0).getImg());
    }

    @Test
    public void buyingGoodsWithOnlyTheVideoUsesTheVideoCover() {
        // Only the details and shop replies are registered, and pic_list is empty. This checks
        // that buying falls back to video_img for the goods image.
        api.server.reply("getVideoShopDetails", ok("{'info':{'goods_id':'5','shop_id':'s9','title':'Tea','mall_price':'88',"
                + "'price':'120','speed':'60','num':'7','video_img':'http://img/v.png','play_video':'vid1','pic_list':[]}}"));
        api.server.reply("getShopDetails", ok("{'info':{'use_integral':2,'shop_logo':'http://img/logo.png','shop_name':'Tea House'}}"));
        VideoShopDetailsActivity screen = start(api, VideoShopDetailsActivity.class, "goods_id", "5");

        click(screen, R.id.ll_goto_shop);
        Intent order = next(screen);
        Shop shop = ((ArrayList<Shop>) order.getSerializableExtra("data")).get(0);
        assertEquals("http://img/v.png", shop.getGoods().get(0).getImg());
        assertEquals("88", shop.getGoods().get(0).getDan_price());
    }

    @Test
    public void videoDetailsReportRefusedOrders() {
        // A refused order list shows the order tab's empty text and toasts the server's own
        // message.
        VideoShopDetailsActivity screen = details(answer(500, "orders closed"));
        click(screen, R.id.tv_body_tab3);
        assertShows(screen, "nodata order");
        assertTrue(ShadowToast.showedToast("orders closed"));
    }
}
