/*
 * Drives the shop module's fragments and activities in Robolectric against ApiTestSupport. Each
 * test queues replies per API path on api.server, starts a screen, and calls api.finish() so that
 * pending requests complete before it asserts on rows, toasts, result codes and the request bodies
 * the server recorded. Navigation is followed by taking the next started intent from one screen
 * and starting the target activity with it. A path with no queued reply fails, and the screens
 * show that failure's "Not Found" message as a toast.
 */
package obnodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;
import obnodex.vc.view.ui.activity.addr.AddressAddActivity;
import obnodex.vc.view.ui.activity.addr.AddressListActivity;
import obnodex.vc.view.ui.activity.mine.OrderDetailActivity;
import obnodex.vc.view.ui.activity.order.NewOrderActivity;
import obnodex.vc.view.ui.activity.other.WareDetailActivity;
import obnodex.vc.view.ui.activity.other.WareListActivity;
import obnodex.vc.view.ui.activity.vip.ShopActivity;
import obnodex.vc.view.ui.fragment.HomeFragment;
import obnodex.vc.view.ui.fragment.VipFragment;
import obnodex.vc.view.ui.fragment.mine.OrderFragment;

/**
 * The shop module's screens, each started as its caller starts it (the fragments in a plain
 * host), against the API stand-in; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSpotsAnimation.class, instrumentedPackages = "dmax.dialog")
public class ShopModuleTest {

    /**
     * Two addresses: id 5 is not the default and id 6 is (defaultx 1). The list shows id 6 at row
     * 0 and id 5 at row 1.
     */
    static final String ADDRESSES = "{\"code\":200,\"data\":{\"list\":["
            + "{\"id\":5,\"xm\":\"Li\",\"tel\":\"13800000001\",\"area_str\":\"北京东城区\",\"info\":\"Road 1\",\"defaultx\":0},"
            + "{\"id\":6,\"xm\":\"Wang\",\"tel\":\"13800000002\",\"area_str\":\"广东广州天河区\",\"info\":\"Road 2\",\"defaultx\":1}]}}";
    /**
     * Two orders: order 31 with two goods and order 32 with one. Row 1 of the order list is the
     * second order, so opening it carries order_id 32.
     */
    static final String ORDERS = "{\"code\":200,\"data\":{\"list\":["
            + "{\"shop_name\":\"Fruit shop\",\"good_num\":\"1\",\"state\":\"1\",\"money\":\"9.5\",\"good_money\":\"9.5\","
            + "\"goods\":[{\"order_id\":31,\"good_name\":\"Apple\"},{\"order_id\":31,\"good_name\":\"Pear\"}]},"
            + "{\"shop_name\":\"Tea shop\",\"good_num\":\"2\",\"state\":\"1\",\"money\":\"8\",\"good_money\":\"4\","
            + "\"goods\":[{\"order_id\":32,\"good_name\":\"Tea\"}]}]}}";

    ApiTestSupport api;

    @Before
    public void setUp() throws Exception {
        // Fresco's SoLoader wants the app's native library folder, which a device has.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                RuntimeEnvironment.getApplication().getCacheDir().getPath();
        // A fresh server for each test, stopped in tearDown so that replies and recorded requests
        // do not carry over.
        api = ApiTestSupport.start();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    /**
     * commitNow attaches the fragment at once, so its view exists when this returns.
     */
    static <T extends Fragment> T host(T fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static Intent started(Activity from) {
        // Takes the next started intent off the queue, so a second call returns the intent started
        // after it, or null.
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Scrolls, then measures and lays the list out at 1000 by 4000. Without this layout pass, no
     * holder is bound for the position and findViewHolderForAdapterPosition returns null.
     */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches depth first and clicks the first TextView whose text matches exactly. It returns
     * false if no view matches.
     */
    static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Passes the title argument the fragment reads before hosting it; the tests use "2" and "0".
     */
    static OrderFragment orders(String title) {
        OrderFragment orders = new OrderFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        orders.setArguments(args);
        return host(orders);
    }

    @Test
    public void homeListsTheCampaignsAndWaresAndOpensThem() {
        api.server.reply("app/my_index/get_ad", "{\"code\":200,\"data\":{\"banner_list\":[{\"title\":\"Sale\"}],"
                + "\"nav_list\":[{\"title\":\"Fruit\"},{\"title\":\"Tea\"}],\"news_list\":[{\"title\":\"Open\"}]}}");
        api.server.reply("app/my_index/get_goods", "{\"code\":200,\"data\":{\"goods_list\":["
                + "{\"goods_id\":7,\"title\":\"Apple\",\"price\":\"9.5\",\"sold_num\":\"3\"},"
                + "{\"goods_id\":8,\"title\":\"Pear\",\"price\":\"4\",\"sold_num\":\"0\"}]}}");
        HomeFragment home = host(new HomeFragment());
        // Lets both home requests complete so the two lists are filled in.
        api.finish();

        RecyclerView wares = home.getView().findViewById(R.id.shop_home_recycle);
        assertEquals(2, wares.getAdapter().getItemCount());
        assertEquals("Pear", text(row(wares, 1), R.id.hometitle_tv));
        RecyclerView campaigns = home.getView().findViewById(R.id.recyclerview);
        assertEquals(3, campaigns.getAdapter().getItemCount());
        assertEquals("Tea", text(row(campaigns, 1), R.id.obnodex_campaign_title));

        row(wares, 1).performClick();
        Intent ware = started(home.getActivity());
        assertEquals(WareDetailActivity.class.getName(), ware.getComponent().getClassName());
        // Row 1 is the second ware, so its intent carries goods_id 8.
        assertEquals(8, ware.getIntExtra("goods_id", 0));

        row(campaigns, 1).performClick();
        WareListActivity wareList = start(WareListActivity.class, started(home.getActivity()));
        // The ware list's own load must complete before its two rows can be counted.
        api.finish();
        assertEquals(2, ((RecyclerView) wareList.findViewById(R.id.obnodex_ware_list)).getAdapter().getItemCount());
    }

    @Test
    public void wareDetailAddsTheWareToTheCartAndBuysIt() {
        api.server.reply("app/my_goods/goods_info", "{\"code\":200,\"data\":{\"info\":{\"title\":\"Apple\",\"price\":9.5,"
                + "\"mall_price\":8,\"num\":3,\"sold_num\":20,\"express\":\"0\",\"pic_list\":[{\"photo_url\":\"a.png\"}]}}}");
        WareDetailActivity detail = start(WareDetailActivity.class, new Intent().putExtra("goods_id", 7));
        api.finish();
        assertEquals("Apple", text(detail, R.id.shopdetail_title));
        // The price shown is mall_price 8 rendered as 8.0, followed by the sold count 20 and the
        // stock 3.
        assertEquals("售价：8.0 销量:20 库存:3", text(detail, R.id.shopdetail_price) + " "
                + text(detail, R.id.shopdetail_num) + " " + text(detail, R.id.shopdetail_numsold));

        detail.findViewById(R.id.add_cart).performClick();
        detail.findViewById(R.id.add_cart).performClick();
        // Two add clicks merge into one cart entry with count 2, stored as JSON under cart_json in
        // the config preferences.
        String cart = detail.getSharedPreferences("config", Context.MODE_PRIVATE).getString("cart_json", "");
        assertTrue(cart, cart.contains("\"id\":\"7\"") && cart.contains("\"count\":2"));
        assertEquals("已添加购物车", ShadowToast.getTextOfLatestToast());

        detail.findViewById(R.id.buy_now).performClick();
        NewOrderActivity order = start(NewOrderActivity.class, started(detail));
        assertEquals("Apple", text(order, R.id.obnodex_order_title));
        order.findViewById(R.id.obnodex_order_submit).performClick();
        // Submitting before an address is picked is refused with a toast and sends no request.
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());

        order.findViewById(R.id.obnodex_order_address).performClick();
        Intent addresses = started(order);
        assertEquals(ApiTestSupport.USER_ID, addresses.getStringExtra("uid"));
        // Delivers the result the address list returns (code 500 with addr_id 6) for the request
        // just started.
        shadowOf(order).receiveResult(addresses, 500, new Intent().putExtra("addr_id", 6).putExtra("name", "Wang"));
        api.server.reply("app/my_order/add_order", "{\"code\":200,\"msg\":\"下单成功\"}");
        order.findViewById(R.id.obnodex_order_submit).performClick();
        api.finish();
        String sent = api.server.last("app/my_order/add_order").body;
        // The order request body is form-encoded and carries both the chosen address and the ware.
        assertTrue(sent, sent.contains("addr_id=6") && sent.contains("goods_id=7"));
        assertTrue(order.isFinishing());
    }

    @Test
    public void wareDetailWithoutPicturesIsShownAndBought() {
        api.server.reply("app/my_goods/goods_info", "{\"code\":200,\"data\":{\"info\":{\"title\":\"Pear\",\"price\":9.5,"
                + "\"mall_price\":8,\"num\":3,\"sold_num\":20,\"express\":\"0\",\"pic_list\":[]}}}");
        WareDetailActivity detail = start(WareDetailActivity.class, new Intent().putExtra("goods_id", 7));
        api.finish();
        assertEquals("Pear", text(detail, R.id.shopdetail_title));
        // With an empty picture list, no dialog is left showing after the load.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        detail.findViewById(R.id.buy_now).performClick();
        Intent order = started(detail);
        assertEquals(NewOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(7, order.getIntExtra("goods_id", 0));
    }

    @Test
    public void addressListShowsDeletesAndReturnsAnAddress() {
        api.server.reply("app/my_goods/get_addr", ADDRESSES);
        api.server.reply("app/my_goods/del_addr", "{\"code\":200,\"msg\":\"ok\"}");
        AddressListActivity list = start(AddressListActivity.class, new Intent().putExtra("uid", "1001"));
        api.finish();

        RecyclerView rows = list.findViewById(R.id.recycler_view);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Wang", text(row(rows, 0), R.id.txt_name));

        // Toggling the default box on row 1 (address id 5) sends save_addr with the user id and
        // that address. The request body is recorded even though no reply was queued for that
        // path.
        row(rows, 1).findViewById(R.id.cb_is_defualt).performClick();
        api.finish();
        String saved = api.server.last("app/my_goods/save_addr").body;
        assertTrue(saved, saved.contains("uid=1001") && saved.contains("addr_id=5"));

        row(rows, 1).findViewById(R.id.txt_del).performClick();
        api.finish();
        // The delete body carries only the address id.
        assertEquals("addr_id=5", api.server.last("app/my_goods/del_addr").body);

        row(rows, 0).performClick();
        // Tapping a row returns code 500 and that row's address id (6 for row 0), then closes the
        // list.
        assertEquals(500, shadowOf(list).getResultCode());
        assertEquals(6, shadowOf(list).getResultIntent().getIntExtra("addr_id", 0));
        assertTrue(list.isFinishing());
    }

    @Test
    public void addressFormPicksTheCityAndSavesTheAddress() throws InterruptedException {
        api.server.reply("app/my_goods/save_addr", "{\"code\":200,\"msg\":\"ok\"}");
        AddressAddActivity form = start(AddressAddActivity.class, new Intent().putExtra("uid", "1001"));
        // the city data is read on a thread of its own
        for (int i = 0; i < 300 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            form.findViewById(R.id.ll_city_picker).performClick();
        }
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Confirming the picker's initial selection fills the address line with the province, city
        // and district joined together.
        assertEquals("北京北京东城区", text(form, R.id.txt_address));

        ((TextView) form.findViewById(R.id.edittxt_consignee)).setText("Zhao");
        ((TextView) form.findViewById(R.id.edittxt_phone)).setText("13800000003");
        ((TextView) form.findViewById(R.id.edittxt_add)).setText("Road 3");
        form.findViewById(R.id.text_right).performClick();
        api.finish();

        assertEquals(500, shadowOf(form).getResultCode());
        assertTrue(form.isFinishing());
    }

    @Test
    public void orderListShowsTheOrdersAndOpensOne() {
        api.server.reply("app/my_order/order_list", ORDERS);
        api.server.reply("app/my_order/get_order_info", "{\"code\":200,\"data\":{\"info\":{\"goods\":["
                + "{\"store_name\":\"Tea shop\",\"good_name\":\"Tea\",\"good_money\":\"4\"}]}}}");
        // Opens the order list with title "2", whose list request gets the ORDERS reply.
        OrderFragment orders = orders("2");
        api.finish();

        RecyclerView list = orders.getView().findViewById(R.id.list);
        assertEquals("Tea shop", text(row(list, 1), R.id.shop_title));
        assertEquals("Tea", text(row(list, 1), R.id.goods_name));
        row(list, 1).performClick();
        OrderDetailActivity detail = start(OrderDetailActivity.class, started(orders.getActivity()));
        // The detail intent carries the order id taken from the row's goods.
        assertEquals(32, detail.getIntent().getIntExtra("order_id", 0));
        api.finish();
        assertEquals("Tea", text(detail, R.id.goods_name));
    }

    @Test
    public void orderDetailTotalAddsUpTheGoods() {
        api.server.reply("app/my_order/get_order_info", "{\"code\":200,\"data\":{\"info\":{\"goods\":["
                + "{\"store_name\":\"Tea shop\",\"good_name\":\"Tea\",\"good_money\":\"4\"},"
                + "{\"store_name\":\"Tea shop\",\"good_name\":\"Cup\",\"good_money\":\"5.5\"}]}}}");
        OrderDetailActivity detail = start(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("order_id", 32));
        api.finish();
        // Sums good_money over the goods, 4 + 5.5 = 9.5, shown with a currency sign.
        assertEquals("￥9.5", text(detail, R.id.all_money_goods));
    }

    @Test
    public void vipListOpensAShopThatShowsItsInformation() {
        api.server.reply("app/my_shop/shop_list", "{\"code\":200,\"data\":{\"list\":["
                + "{\"shop_id\":\"3\",\"shop_name\":\"Fruit shop\",\"favorites\":0},"
                + "{\"shop_id\":\"4\",\"shop_name\":\"Tea shop\",\"favorites\":1}]}}");
        api.server.reply("app/my_shop/shop_info", "{\"code\":200,\"data\":{\"info\":{\"announcement\":\"Open\","
                + "\"business_time\":\"9-18\",\"mobile\":\"010-1\"}}}");
        VipFragment vip = host(new VipFragment());
        api.finish();

        RecyclerView list = vip.getView().findViewById(R.id.list);
        // favorites 1 makes the row show the followed label.
        assertEquals("已关注", text(row(list, 1), R.id.item_atten_tv));
        row(list, 1).performClick();
        ShopActivity shop = start(ShopActivity.class, started(vip.getActivity()));
        api.finish();
        assertEquals("Tea shop", text(shop, R.id.obnodex_shop_name));
        assertEquals("营业时间：9-18", text(shop, R.id.time_tv));

        api.server.reply("app/my_shop/shop_list", "{\"code\":200,\"data\":{\"list\":["
                + "{\"shop_id\":\"5\",\"shop_name\":\"Rice shop\"},{\"shop_id\":\"6\",\"shop_name\":\"Milk shop\"}]}}");
        row(list, 1);
        // With the last row laid out, an idle scroll asks for the next page. Its two shops are
        // appended, so 2 + 2 = 4 rows.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        api.finish();
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void aReplyThatArrivesAfterTheUserLeftIsDropped() {
        api.server.reply("app/my_order/order_list", ORDERS);
        api.server.reply("app/my_shop/shop_info", "{\"code\":200,\"data\":{\"info\":{\"announcement\":\"Open\"}}}");
        OrderFragment orders = orders("2");
        // The fragment and the activity are both gone before finish delivers their replies, so the
        // replies arrive for screens that are no longer shown.
        orders.getFragmentManager().beginTransaction().remove(orders).commitNow();
        Robolectric.buildActivity(ShopActivity.class, new Intent().putExtra("shop_id", "4")).setup().pause().stop().destroy();
        api.finish();
        assertNull(orders.getView());
        // The shop request was still sent; only its reply has no screen left to fill.
        assertTrue(api.server.last("app/my_shop/shop_info") != null);
    }

    @Test
    public void emptyListsShowNoRows() {
        api.server.reply("app/my_shop/shop_list", "{\"code\":200,\"data\":{\"list\":[]}}");
        api.server.reply("app/my_order/order_list", "{\"code\":200,\"data\":{\"list\":[]}}");
        VipFragment vip = host(new VipFragment());
        OrderFragment orders = orders("0");
        api.finish();

        // An empty list never gets an adapter set, for both screens.
        assertNull(((RecyclerView) vip.getView().findViewById(R.id.list)).getAdapter());
        assertNull(((RecyclerView) orders.getView().findViewById(R.id.list)).getAdapter());
    }

    @Test
    public void failedRequestsLeaveTheScreenAsItWas() {
        // No reply is queued for get_addr, so the load fails and the list gets no adapter.
        AddressListActivity list = start(AddressListActivity.class, new Intent().putExtra("uid", "1001"));
        api.finish();
        assertNull(((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter());

        api.server.reply("app/my_goods/get_addr", ADDRESSES);
        list = start(AddressListActivity.class, new Intent().putExtra("uid", "1001"));
        api.finish();
        // Counts the requests so far, so the check below can count the single delete that follows.
        int loads = api.server.requests().size();
        row((RecyclerView) list.findViewById(R.id.recycler_view), 1).findViewById(R.id.txt_del).performClick();
        api.finish();
        assertEquals("Not Found", ShadowToast.getTextOfLatestToast());
        // Exactly one more request: the failed delete triggers no reload, and the list keeps both
        // rows.
        assertEquals(loads + 1, api.server.requests().size());
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void addressFormStopsAtAnEmptyFieldAndShowsARefusal() {
        api.server.reply("app/my_goods/save_addr", "{\"code\":400,\"msg\":\"地址无效\"}");
        // No name extra is given, so the consignee field starts empty.
        AddressAddActivity form = start(AddressAddActivity.class, new Intent().putExtra("addr_id", 6)
                .putExtra("tel", "13800000002").putExtra("address", "广东广州天河区").putExtra("info", "Road 2"));
        form.findViewById(R.id.text_right).performClick();
        api.finish();
        assertEquals("收货人不能为空", ShadowToast.getTextOfLatestToast());
        // The empty field stops the save before any request is sent.
        assertNull(api.server.last("app/my_goods/save_addr"));

        ((TextView) form.findViewById(R.id.edittxt_consignee)).setText("Wang");
        form.findViewById(R.id.text_right).performClick();
        api.finish();
        // A reply with code 400 has its msg shown, and the form stays open.
        assertEquals("地址无效", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void addressFormShowsAFailedSave() {
        AddressAddActivity form = start(AddressAddActivity.class, new Intent().putExtra("addr_id", 6).putExtra("name", "Wang")
                .putExtra("tel", "13800000002").putExtra("address", "广东广州天河区").putExtra("info", "Road 2"));
        form.findViewById(R.id.text_right).performClick();
        api.finish();
        // With no reply queued, the save fails with the "Not Found" toast and the form stays open.
        assertEquals("Not Found", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }
}
