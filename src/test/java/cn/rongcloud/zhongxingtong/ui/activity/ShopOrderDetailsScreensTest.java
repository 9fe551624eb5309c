package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.assertShows;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.start;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensQtoS.j;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** An order's details and logistics (integral, TB and TG orders), the TG goods page, the salesman list and the shop home. */
@RunWith(RobolectricTestRunner.class)
public class ShopOrderDetailsScreensTest {

    private static final String INFO = "'pay_time':'05-01','delivery_time':'05-02','receiving_time':'暂无','express_name':'顺丰','mobile':'95338',"
            + "'express_number':'SF1','exchange_id':'E9','create_time':'04-30','name':'乙','phone':'139','address':'北京1号',"
            + "'goods_img':'','goods_title':'茶叶','integral':'300','yun':'0','goods_id':'7'";

    private ApiTestSupport api;

    @Before
    public void setUp() throws Exception {
        api = ApiTestSupport.start();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The goods row the order screen adds. */
    private static View goodsRow(Activity screen) {
        return ((ViewGroup) screen.findViewById(R.id.ll_content)).getChildAt(0);
    }

    @Test
    public void integralOrderShowsItsStateCourierAndGoods() {
        api.server.reply("getOrderIntegralDetails", j("{'code':200,'data':{'info':{'audit':'2'," + INFO + "}}}"));
        api.server.reply("getOrderIntegralWlList", j("{'code':200,'data':'<p>已揽收</p>'}"));
        ShopOrderGoodsIntegralWuliuActivity screen = start(api, ShopOrderGoodsIntegralWuliuActivity.class, "order_id", "E9");
        assertEquals(j("{'order_id':'E9','user_id':'1001'}"), api.server.last("getOrderIntegralDetails").body);
        assertEquals(j("{'order_id':'E9'}"), api.server.last("getOrderIntegralWlList").body);
        assertEquals("已发货", text(screen, R.id.tv_status));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_shouhuo_time).getVisibility());
        assertShows(screen, "顺丰", "95338", "SF1");
        assertShows(screen, "E9", "300积分", "包邮", "0元", "04-30", "乙", "139", "北京1号");
        assertShows(screen, "茶叶", "300积分");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.webView).getVisibility());
        goodsRow(screen).performClick();
        assertEquals("7", shadowOf(screen).getNextStartedActivity().getStringExtra("goods_id"));
    }

    @Test
    public void tbOrderInRestockShowsItsRemark() {
        api.server.reply("getOrderIntegralDetails", j("{'code':200,'data':{'info':{'audit':'10','remark':'月底补发'," + INFO + "}}}"));
        api.server.reply("getOrderIntegralWlList", j("{'code':200,'data':''}"));
        ShopOrderGoodsTbWuliuActivity screen = start(api, ShopOrderGoodsTbWuliuActivity.class, "order_id", "E9");
        assertEquals("补货", text(screen, R.id.tv_status));
        assertEquals("月底补发", text(screen, R.id.tv_beizhu));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_beizhu).getVisibility());
        assertShows(screen, "茶叶", "300TB");
    }

    @Test
    public void orderWhoseDetailsFailAsksNoLogisticsAndOneWithoutLogisticsSaysWhy() {
        api.server.reply("getOrderIntegralDetails", j("{'code':500,'msg':'订单不存在'}"));
        start(api, ShopOrderGoodsIntegralWuliuActivity.class, "order_id", "E9");
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        assertNull(api.server.last("getOrderIntegralWlList"));

        api.server.reply("getOrderIntegralDetails", j("{'code':200,'data':{'info':{'audit':'1'," + INFO + "}}}"));
        api.server.reply("getOrderIntegralWlList", j("{'code':300,'msg':'暂无物流信息'}"));
        ShopOrderGoodsTbWuliuActivity screen = start(api, ShopOrderGoodsTbWuliuActivity.class, "order_id", "E9");
        assertEquals("买家已付款，等待发货", text(screen, R.id.tv_status));
        assertEquals("暂无物流信息", text(screen, R.id.tv_nodata));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_nodata).getVisibility());
    }

    @Test
    public void tgOrderChargesTheFreightPerPieceAndOpensItsGoods() {
        api.server.reply("getOrderTgDetails", j("{'code':200,'data':{'status':'8','pay_time':'05-01','delivery_time':'','receiving_time':'05-03',"
                + "'express_name':'','mobile':'','express_number':'','exchange_id':'T5','price':'46','goods_freight':'3','num':'2','create_time':'04-30',"
                + "'name':'乙','tel':'139','address':'北京1号','yun':'','goods_pic':'','goods_title':'蜂蜜','goods_price':'20','goods_id':'61'}}"));
        api.server.reply("getOrderTgWlList", j("{'code':200,'data':'<p>已签收</p>'}"));
        ShopOrderGoodsTgWuliuActivity screen = start(api, ShopOrderGoodsTgWuliuActivity.class, "order_id", "T5");
        assertEquals(j("{'order_id':'T5'}"), api.server.last("getOrderTgWlList").body);
        assertEquals("已完成", text(screen, R.id.tv_status));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_fahuo_time).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_wuliu_des).getVisibility());
        assertShows(screen, "T5", "46元", "6.0元", "46元");
        assertShows(screen, "蜂蜜", "20元 X 2件 = 40.0元");
        goodsRow(screen).performClick();
        Intent goods = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShopTgDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(61, goods.getIntExtra("goods_id", 0));
    }

    @Test
    public void tgGoodsPageShowsTheGoods() {
        api.server.reply("getShopTgDetails", j("{'code':200,'data':{'title':'蜂蜜','price':'20','num':'9','freight':'0','exchange_num':'12',"
                + "'details':'<p>百花蜜</p>','face_pic':'http://i/1.jpg'}}"));
        ShadowChoreographer.setPaused(true);
        ShopTgDetailActivity screen = start(api, ShopTgDetailActivity.class, "goods_id", 61);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        api.finish();
        assertEquals(j("{'goods_id':'61'}"), api.server.last("getShopTgDetails").body);
        assertEquals("蜂蜜", text(screen, R.id.shopdetail_title));
        assertEquals("售价：20.0元", text(screen, R.id.shopdetail_price));
        assertEquals("快递:包邮", text(screen, R.id.shopdetail_express));
        assertEquals("销量:12", text(screen, R.id.shopdetail_num));
    }

    @Test
    public void salesmenAreListedWithTheTotalAndTheTerms() {
        api.server.reply("getSalesmanList", j("{'code':200,'data':{'info':{'money':'320','xy':'按月结算'},"
                + "'list':[{'intro':'业务员甲','create_time':'05-01','money':'12'},{'intro':'业务员乙','create_time':'05-02','money':'8'}]}}"));
        SalesmanListActivity screen = start(api, SalesmanListActivity.class);
        assertEquals(j("{'page':'1','user_id':'1001'}"), api.server.last("getSalesmanList").body);
        assertEquals("320", text(screen, R.id.tv_body_1));
        assertShows(screen, "业务员甲", "05-01", "12", "业务员乙", "05-02", "8");
        screen.findViewById(R.id.text_right).performClick();
        android.webkit.WebView terms = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.webView_link);
        assertEquals("按月结算", shadowOf(terms).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void shopHomeShowsTheShopTabWithItsPicksAndCart() {
        api.server.reply("getShopHomeTui", j("{'code':200,'data':{'title':'搜好货','img':'','bonus_is_show':'0',"
                + "'list':[{'title':'今日特价','photo':''},{'title':'新品','photo':''}]}}"));
        api.server.reply("getShopHomeCarNum", j("{'code':200,'data':{'num':'3'}}"));
        ShopHomeActivity screen = start(api, ShopHomeActivity.class);
        assertEquals(j("{'user_id':'1001'}"), api.server.last("getShopHomeTui").body);
        assertShows(screen, "搜好货");
        assertShows(screen, "今日特价", "新品");
        assertShows(screen, "3");
    }
}
