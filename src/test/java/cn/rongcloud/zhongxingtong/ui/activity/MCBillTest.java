/*
 * Exercises the member-centre bill screens with Robolectric, canned replies and McViews. McViews
 * joins the text of visible views one per line after a layout pass. Because shown text is matched
 * as line sequences, the expected strings also fix the order of fields in each row. The filter's
 * choices come from getMCBillScreenList, and picking one feeds back into a fresh list request.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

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

/** The member centre's bill: the paged list with its filter, and one bill's details. */
@RunWith(RobolectricTestRunner.class)
public class MCBillTest {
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
    public void billListShowsEachEntryAndOpensItsDetails() {
        api.server.reply("getMCBillList", "{\"code\":200,\"data\":{\"list\":["
                + "{\"log_id\":\"7\",\"type\":\"充值\",\"code\":\"支付宝\",\"pay_time\":\"05-01\",\"need_pay\":\"30\"},"
                + "{\"log_id\":\"8\",\"type\":\"购物\",\"code\":\"余额\",\"pay_time\":\"05-02\",\"need_pay\":\"-12\"}]}}");
        MCBillActivity activity = Robolectric.setupActivity(MCBillActivity.class);
        api.finish();
        String shown = McViews.shown(activity);
        // A positive need_pay gets a leading + ("30" shows as "+30"), while a negative one keeps
        // its own sign. Each row shows amount, payment method, type and time, in that order.
        assertTrue(shown.contains("+30\n支付宝\n充值\n05-01"));
        assertTrue(shown.contains("-12\n余额\n购物\n05-02"));
        // The first load sends an empty type, with user 1001 and page 1.
        assertEquals("{\"type\":\"\",\"user_id\":\"1001\",\"page\":\"1\"}", api.server.last("getMCBillList").body);

        McViews.row(activity, R.id.listView, 1).findViewById(R.id.item).performClick();
        // Row 1 carries log_id 8, and its click passes that value on as an extra.
        assertEquals("8", shadowOf(activity).getNextStartedActivity().getStringExtra("log_id"));
    }

    @Test
    public void filterReloadsFromTheFirstPageWithTheChosenStatus() {
        api.server.reply("getMCBillList", "{\"code\":200,\"data\":{\"list\":[]}}")
                .reply("getMCBillScreenList", "{\"code\":200,\"data\":{\"list\":[{\"id\":\"0\",\"name\":\"全部\"},{\"id\":\"4\",\"name\":\"退款\"}]}}");
        MCBillActivity activity = Robolectric.setupActivity(MCBillActivity.class);
        api.finish();
        // An empty list shows the no-data view.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_nodata).getVisibility());

        activity.findViewById(R.id.text_right).performClick();
        // The filter opens a dialog holding a GridView of options. populateItems builds the item
        // views so performItemClick can reach position 1, the option whose id is 4.
        GridView options = ShadowDialog.getLatestDialog().findViewById(R.id.gridView);
        shadowOf(options).populateItems();
        shadowOf(options).performItemClick(1);
        api.finish();
        // Picking an option reloads with that option's id as type and the page reset to 1.
        assertEquals("{\"type\":\"4\",\"user_id\":\"1001\",\"page\":\"1\"}", api.server.last("getMCBillList").body);
    }

    @Test
    public void filterWithoutOptionsSaysSo() {
        api.server.reply("getMCBillList", "{\"code\":200,\"data\":{\"list\":[]}}");
        MCBillActivity activity = Robolectric.setupActivity(MCBillActivity.class);
        api.finish();
        activity.findViewById(R.id.text_right).performClick();
        // No getMCBillScreenList reply is registered here, and the filter button answers with a
        // toast instead of a dialog.
        assertEquals("暂无筛选条件", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void billDetailsShowTheBill() {
        api.server.reply("getBillDetails", "{\"code\":200,\"data\":{\"need_pay\":\"-12\",\"type\":\"购物\",\"code\":\"余额\","
                + "\"create_time\":\"05-02 10:00\",\"pay_time\":\"05-02 10:01\",\"log_id\":\"8\",\"return_trade_no\":\"T8\"}}");
        MCBillDetailsActivity activity = Robolectric.buildActivity(MCBillDetailsActivity.class,
                new Intent().putExtra("log_id", "8")).setup().get();
        api.finish();
        assertEquals("{\"log_id\":\"8\"}", api.server.last("getBillDetails").body);
        // Each detail line carries its own label. The payment number shows log_id 8, and the trade
        // number shows return_trade_no.
        assertTrue(McViews.shown(activity).contains("-12\n消费类型：购物\n支付方式：余额\n创建时间：05-02 10:00\n"
                + "支付时间：05-02 10:01\n支付编号：8\n支付交易号：T8"));
    }
}
