/*
 * Drives the TB screens under Robolectric. Each test queues canned replies on the fake server for
 * the API methods a screen calls. It then starts the screen with the extras its caller would pass
 * and checks the request bodies sent, the text shown and the intents that clicks fire. Replies
 * must be queued before the start, because screens ask for their data while starting; a method
 * with no reply fails, and that failure reaches the user as a toast. Bids and transfers pass
 * through a pay-password step, so those tests also queue the password lookup and check replies
 * before the final submit.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.rongcloud.zhongxingtong.R;

/** The TB screens (bidding, TB shop, my TB), each started as its caller starts it. */
@RunWith(RobolectricTestRunner.class)
public class TbScreensTest extends TzScreens {

    /**
     * Builds one lot as the bidding lists return it; time minus now_time is the seconds left, here
     * 4661 - 1000 = 3661, which the list shows as 01:01:01.
     */
    private static String bid(String id, String title) {
        return "{\"goods_id\":\"" + id + "\",\"title\":\"" + title + "\",\"intro\":\"i\",\"tb_price\":\"50\",\"status\":\"0\",\"now_time\":\"1000\",\"time\":\"4661\"}";
    }

    @Test
    public void biddingHallListsTheLotsAndOpensOne() {
        api.server.reply("getTbBiddingList", "{\"code\":200,\"data\":{\"info\":{\"explain\":\"rules\"},\"list\":[" + bid("7", "Phone") + "," + bid("8", "Tea") + "]}}");
        TbBiddingActivity screen = start(TbBiddingActivity.class);
        assertEquals("{\"user_id\":\"1001\",\"page\":\"1\",\"type\":\"0\",\"status\":\"3\",\"goods_status\":\"1\"}", api.server.last("getTbBiddingList").body);
        assertShows(screen, "Phone", "Tea", "01:01:01", "距竞拍结束");
        // Clicking the second row opens the lot with goods_id 8, so rows keep the order of the
        // reply.
        click(((ViewGroup) screen.findViewById(R.id.listView)).getChildAt(1).findViewById(R.id.item));
        assertEquals("8", next(screen).getStringExtra("goods_id"));
        // The second top entry opens a class list for cate_id 2.
        click(screen, R.id.ll_top_2);
        assertEquals("2", next(screen).getStringExtra("cate_id"));
        // This tab reloads the hall, now asking with type 1 instead of 0.
        click(screen, R.id.tv_body4);
        assertEquals("1", sent("getTbBiddingList").getString("type"));
    }

    @Test
    public void biddingClassListsOneClassByStatus() {
        api.server.reply("getTbBiddingClassifyList", "{\"code\":200,\"data\":{\"list\":[" + bid("7", "Phone") + "," + bid("9", "Card") + "]}}");
        // Started with the title and cate_id extras its caller passes; the title is shown exactly
        // as given.
        TbBiddingClassifyActivity screen = start(TbBiddingClassifyActivity.class, "title", "话费充值列表", "cate_id", "2");
        assertEquals("{\"user_id\":\"1001\",\"page\":\"1\",\"status\":\"1\",\"cate_id\":\"2\"}", api.server.last("getTbBiddingClassifyList").body);
        assertShows(screen, "话费充值列表", "Phone", "Card");
        // Queued before the tab click, so the reload for status 3 gets an empty list: the no-data
        // view appears and tv_body1 stays visible.
        api.server.reply("getTbBiddingClassifyList", list());
        click(screen, R.id.tv_body3);
        assertEquals("3", sent("getTbBiddingClassifyList").getString("status"));
        assertEquals(true, screen.findViewById(R.id.tv_nodata).isShown());
        assertEquals(true, screen.findViewById(R.id.tv_body1).isShown());
    }

    /**
     * Lot details: 100 seconds left (1100 - 1000) show as 00:01:40, Li holds the top bid of 50,
     * the step tb_zf is 5, and the user holds 80.5 TB with an address on file.
     */
    private static final String LOT = "{\"code\":200,\"data\":{\"info\":{\"now_time\":\"1000\",\"time\":\"1100\",\"title\":\"Phone\",\"intro\":\"new\","
            + "\"tb_money\":\"10\",\"cy_people\":\"3\",\"tb_price\":\"50\",\"price\":\"999\",\"status\":\"0\",\"jj_rs\":\"2\","
            + "\"jj_sj\":{\"nickname\":\"Li\",\"tb\":\"50\"},\"is_address\":\"1\",\"user_tb\":\"80.5\",\"tb_zf\":\"5\"}}}";

    @Test
    public void biddingDetailsBidsAfterThePayPassword() {
        // Queued in the order the bid needs them: details on start, then the pay-password lookup,
        // the password check and the submit.
        api.server.reply("getTbBiddingDetails", LOT).reply("getLingqianPsw", PSW).reply("checkLingqianPsw", OK)
                .reply("getTbBiddingDetailsSubmit", "{\"code\":200,\"msg\":\"出价成功\"}");
        // Collects each raising of UPDATA_TB_BIDDING_LIST, so the test can check that a successful
        // bid asks the lists to refresh exactly once.
        java.util.List<String> sent = listen("UPDATA_TB_BIDDING_LIST");
        TbBiddingDetailsActivity screen = start(TbBiddingDetailsActivity.class, "goods_id", "7");
        assertEquals("7", sent("getTbBiddingDetails").getString("goods_id"));
        assertShows(screen, "Phone", "本场10TB起拍，最少3人参与。", "市场价 ￥ 999", "00:01:40", "有2人正在火热竞拍中", "Li");
        click(screen, R.id.tv_submit);
        // The confirm dialog shows the current top bid and the balance without its fraction, 80.5
        // as 80.
        assertShows(shown(dialog().getWindow().getDecorView()), "用户Li出价50TB，出价最高", "您共有80TB");
        click(dialog().findViewById(R.id.dialog_yes));
        payPassword("123456");
        assertEquals("123456", sent("checkLingqianPsw").getString("id"));
        // The submitted c_tb is the top bid plus the step, 50 + 5 = 55; the typed password went
        // out earlier as the check's id.
        assertEquals("{\"user_id\":\"1001\",\"goods_id\":\"7\",\"c_tb\":\"55\"}", api.server.last("getTbBiddingDetailsSubmit").body);
        assertEquals("[UPDATA_TB_BIDDING_LIST]", sent.toString());
        click(screen, R.id.ll_jp_msg);
        assertOpens(screen, TbBiddingDetailsUserListActivity.class);
    }

    @Test
    public void biddingDetailsRefusesABidOverTheUsersTbOrWithoutAddress() {
        // With only 50 TB the user cannot cover the 55 the next bid costs, so submit only toasts.
        api.server.reply("getTbBiddingDetails", LOT.replace("80.5", "50"));
        TbBiddingDetailsActivity screen = start(TbBiddingDetailsActivity.class, "goods_id", "7");
        click(screen, R.id.tv_submit);
        assertEquals("当前出价高于您拥有TB总数", toast());
        // An address flag of 0 is refused next, even though the balance is now enough.
        api.server.reply("getTbBiddingDetails", LOT.replace("\"is_address\":\"1\"", "\"is_address\":\"0\""));
        screen = start(TbBiddingDetailsActivity.class, "goods_id", "7");
        click(screen, R.id.tv_submit);
        assertEquals("您暂无收货地址，请先去填写收货地址，在进行竞拍", toast());
        // Neither refusal ever reaches the pay-password lookup.
        assertEquals(null, api.server.last("getLingqianPsw"));
    }

    @Test
    public void biddingUsersAreListedInOrder() {
        // Bidders are shown in the order of the reply, with TB appended to each amount; this list
        // pages with p rather than page.
        api.server.reply("getTbBiddingDetailsUserList", list("{\"nickname\":\"Li\",\"tb\":\"55\",\"ctime\":\"10:00\"}", "{\"nickname\":\"Wu\",\"tb\":\"50\",\"ctime\":\"09:00\"}"));
        TbBiddingDetailsUserListActivity screen = start(TbBiddingDetailsUserListActivity.class, "goods_id", "7");
        assertEquals("1", sent("getTbBiddingDetailsUserList").getString("p"));
        assertShows(screen, "Li", "55TB", "Wu", "50TB");
    }

    /**
     * Builds one shop item; goods_id and shop_id are JSON numbers here, which is why item clicks
     * pass goods_id as an int extra.
     */
    private static String goods(int id, String title) {
        return "{\"goods_id\":" + id + ",\"shop_id\":3,\"title\":\"" + title + "\",\"intro\":\"i\",\"mall_price\":\"20\",\"use_tb\":\"250\",\"dk_price\":\"17.5\"}";
    }

    private static final String GOODS = "{\"code\":200,\"data\":{\"goods_list\":[" + goods(11, "Rice") + "," + goods(12, "Oil") + "]}}";

    @Test
    public void myTbShowsTheBalanceTheGoodsAndItsLinks() {
        // getTbMyList supplies the balance and both explanation texts, while the goods panel comes
        // from getGoodsByClassiy with fc_type 2.
        api.server.reply("getTbMyList", "{\"code\":200,\"data\":{\"tb_explain\":\"give rules\",\"tb_intro\":\"what TB is\",\"info\":{\"nickname\":\"Tester\",\"mobile\":\"138\",\"tb\":\"88\"}}}")
                .reply("getGoodsByClassiy", GOODS);
        TbMyActivity screen = start(TbMyActivity.class);
        assertEquals("1", sent("getTbMyList").getString("type"));
        assertEquals("2", sent("getGoodsByClassiy").getString("fc_type"));
        assertShows(screen, "Tester", "88", "Rice", "Oil", "原价20元|TB可抵扣2.50元");
        // This entry passes tb_explain on to the next screen as its guize extra.
        click(screen, R.id.ll_des3);
        assertEquals("give rules", next(screen).getStringExtra("guize"));
        // The right button opens a dialog whose WebView loads tb_intro; the shadow exposes the
        // data last passed to loadDataWithBaseURL.
        click(screen, R.id.btn_right);
        assertShows(shown(dialog().getWindow().getDecorView()), "TB说明");
        assertEquals("what TB is", org.robolectric.Shadows.shadowOf((android.webkit.WebView) dialog().findViewById(R.id.webView_link)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void tbRecordsListAndOpenTheirDetails() {
        // A negative score is an expense and keeps its sign, a positive one gains a plus, and the
        // balance gets its prefix.
        api.server.reply("getTbMyMoreList", list("{\"id\":\"31\",\"intro\":\"bid\",\"create_time\":\"t1\",\"balance\":\"40\",\"score\":\"-10\"}",
                "{\"id\":\"32\",\"intro\":\"gift\",\"create_time\":\"t2\",\"balance\":\"50\",\"score\":\"10\"}"));
        TbMyMoreActivity screen = start(TbMyMoreActivity.class);
        assertEquals("1", sent("getTbMyMoreList").getString("page"));
        assertShows(screen, "bid", "-10", "余额40", "gift", "+10");
        click(((ViewGroup) screen.findViewById(R.id.listView)).getChildAt(0).findViewById(R.id.item));
        // The details screen is started with the record that the list's click put in its intent,
        // as the list hands it over.
        TbMySyDetailsActivity details = start(TbMySyDetailsActivity.class, "data", next(screen).getSerializableExtra("data"));
        assertShows(details, "ID：31", "-10TB", "类型：支出", "余额：40", "备注：bid");
    }

    @Test
    public void tbShopActListsTheGoodsUnderItsTitle() {
        api.server.reply("getGoodsByClassiy", GOODS);
        // With keyword 2 the header reads the new-goods title; a keyword of 7 gives a different
        // title in a later test.
        TbShopActActivity screen = start(TbShopActActivity.class, "keyword", "2");
        assertShows(screen, "新品推荐", "Rice", "Oil");
        click(((ViewGroup) screen.findViewById(R.id.listView)).getChildAt(1).findViewById(R.id.item));
        // goods_id arrives as an int extra because the reply holds it as a number.
        assertEquals(12, next(screen).getIntExtra("goods_id", 0));
    }

    @Test
    public void tbShopActToastsTheFailedReplysMessage() {
        // No reply is queued, so the failure message of the fake server is what the screen toasts.
        start(TbShopActActivity.class, "keyword", "2");
        assertEquals("no reply for getGoodsByClassiy", toast());
    }

    @Test
    public void tbShopActAsksForTheGoodsOfItsKeyword() {
        api.server.reply("getGoodsByClassiy", GOODS);
        TbShopActActivity screen = start(TbShopActActivity.class, "keyword", "7");
        assertShows(screen, "推荐商品", "Rice", "Oil");
        // The keyword extra is sent on to the server unchanged.
        assertEquals("7", sent("getGoodsByClassiy").getString("keyword"));
    }

    @Test
    public void tbShopFiltersByClassAndLinksOn() {
        // The class bar puts an all entry before the classes from the reply, so child 2 is the
        // second class, Home with cate_id 5.
        api.server.reply("getGoodsClassiy", list("{\"cate_id\":\"4\",\"cate_name\":\"Food\"}", "{\"cate_id\":\"5\",\"cate_name\":\"Home\"}"))
                .reply("getGoodsByClassiy", GOODS).reply("getTbAdv", list("{\"photo\":\"p\"}"));
        TbShopActivity screen = start(TbShopActivity.class);
        assertShows(screen, "TB商城", "全部", "Food", "Home", "Rice", "Oil");
        click(((ViewGroup) screen.findViewById(R.id.ll_goods_classiy)).getChildAt(2));
        assertEquals("5", sent("getGoodsByClassiy").getString("cate_id"));
        // The first top entry opens the shop act screen with keyword 7.
        click(screen, R.id.ll_top1);
        assertEquals("7", next(screen).getStringExtra("keyword"));
    }

    @Test
    public void tbShopSortTabsSendTheirSort() {
        api.server.reply("getGoodsClassiy", list("{\"cate_id\":\"4\",\"cate_name\":\"Food\"}"))
                .reply("getGoodsByClassiy", GOODS).reply("getTbAdv", list("{\"photo\":\"p\"}"));
        TbShopActivity screen = start(TbShopActivity.class);
        // The default sort sends keyword 0; a first click on ll_3 sends 3, and a second click on
        // the same tab switches it to 4.
        assertEquals("0", sent("getGoodsByClassiy").getString("keyword"));
        click(screen, R.id.ll_3);
        assertEquals("3", sent("getGoodsByClassiy").getString("keyword"));
        click(screen, R.id.ll_3);
        assertEquals("4", sent("getGoodsByClassiy").getString("keyword"));
    }

    @Test
    public void tbGoodsDetailsShowAndGoOnToTheOrder() {
        // The shipping fee yun is shown with a leading plus, and the stock, limit and exchanged
        // counts each get their own label.
        api.server.reply("getIntegralShopDetails", "{\"code\":200,\"data\":{\"face_pic\":[\"a\",\"b\"],\"details\":\"<p>x</p>\",\"title\":\"Rice\",\"price\":\"20\",\"integral\":\"300\",\"yun\":\"6\",\"num\":\"9\",\"limit_num\":\"2\",\"exchange_num\":\"4\"}}");
        TbShopDetailActivity screen = start(TbShopDetailActivity.class, "goods_id", "11");
        assertEquals("11", sent("getIntegralShopDetails").getString("goods_id"));
        assertShows(screen, "Rice", "市场价：20", "300", "+ 6", "库存：9", "个人限兑：2", "全部已兑：4");
        // Buy now goes straight to the new-order screen without a further request.
        click(screen, R.id.buy_now);
        assertEquals(TbShopNewOrderActivity.class.getName(), next(screen).getComponent().getClassName());
    }

    @Test
    public void tbTransferNeedsTheFieldsAndThePayPassword() {
        // OK serves as the reply for both the password check and the transfer itself.
        api.server.reply("getLingqianPsw", PSW).reply("checkLingqianPsw", OK).reply("getTbZZ", OK);
        TbZhuanRangActivity screen = start(TbZhuanRangActivity.class, "guize", "rules");
        // Empty fields are checked in order, phone before amount, and each one stops the submit
        // with a toast.
        click(screen, R.id.tv_submit);
        assertEquals("请输入对方ID或者手机号", toast());
        type(screen, R.id.et_phone, "13900000000");
        click(screen, R.id.tv_submit);
        assertEquals("请输入转让TB数量", toast());
        type(screen, R.id.et_tg_num, "12");
        click(screen, R.id.tv_submit);
        // After the password, the transfer sends the typed mobile and the amount as money, then
        // opens the next screen with type 23.
        payPassword("654321");
        assertEquals("{\"user_id\":\"1001\",\"mobile\":\"13900000000\",\"money\":\"12\"}", api.server.last("getTbZZ").body);
        assertEquals(23, next(screen).getIntExtra("type", 0));
    }

    @Test
    public void tbTransferSendsNothingWithoutAPayPassword() {
        // A non-200 password lookup means the user has no pay password yet.
        api.server.reply("getLingqianPsw", "{\"code\":401,\"msg\":\"none\"}");
        TbZhuanRangActivity screen = start(TbZhuanRangActivity.class, "guize", "rules");
        type(screen, R.id.et_phone, "13900000000");
        type(screen, R.id.et_tg_num, "12");
        click(screen, R.id.tv_submit);
        assertShows(shown(dialog().getWindow().getDecorView()), "请先设置支付密码");
        click(dialog().findViewById(R.id.dialog_yes));
        // Confirming the dialog leads to setting a password, and no transfer is sent.
        assertOpens(screen, LingqianPswCodeActivity.class);
        assertEquals(null, api.server.last("getTbZZ"));
    }
}
