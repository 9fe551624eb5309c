/*
 * Exercises the distributor screens with canned server replies: the earnings overview with its tab
 * and filter dialog, the balance list, the distributor's home with goods and address, and the
 * address change flow. Each test registers replies per path, starts a screen via
 * ScreensDtoM.start, clicks views or dialog items, calls api.finish() so the resulting requests
 * are answered, then checks the last request body for a path or the text on screen. Tab and filter
 * choices are screen state that later requests carry, so the order of clicks within a test
 * matters.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.assertShows;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** The distributor screens: lists, figures and the delivery address. */
@RunWith(RobolectricTestRunner.class)
public class DistributorScreensTest {

    /**
     * Each test gets its own instance from setUp, and tearDown stops it.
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
    public void moreDataShowsTheFiguresAndOrdersAndFiltersThem() {
        // Totals for the figure row above the order list.
        api.server.reply("getDistributorNewYJ", "{\"code\":200,\"data\":{\"info\":"
                + "{\"zong_money\":\"900\",\"zong_cj\":\"12\",\"zong_yj\":\"45\"}}}");
        api.server.reply("getDistributorListNewMore", "{\"code\":200,\"data\":{\"info\":{\"order_sy_count\":\"2\"},\"list\":["
                + "{\"order_type_name\":\"自购\",\"title\":\"Green tea\",\"price\":\"30\",\"num\":\"2\",\"total_price\":\"60\"},"
                + "{\"order_type_name\":\"分享\",\"title\":\"Black tea\",\"price\":\"40\",\"num\":\"1\",\"total_price\":\"40\"}]}}");
        DistributorListNewMoreActivity screen = start(api, DistributorListNewMoreActivity.class);
        // Prices and totals are shown with a ￥ prefix, quantities with an X prefix, and
        // order_sy_count is embedded in the summary sentence, so 2 shows as 共2笔收益订单.
        assertShows(screen, "Green tea", "￥30", "X2", "￥60", "Black tea", "￥40", "X1", "900", "12", "45", "共2笔收益订单");

        // The third figure tab re-requests the totals with yj_status 2 and type 1.
        screen.findViewById(R.id.ll_yj_3).performClick();
        api.finish();
        assertEquals("{\"user_id\":\"1001\",\"type\":\"1\",\"yj_status\":\"2\"}", api.server.last("getDistributorNewYJ").body);

        // The filter dialog offers status choices; dialog_content3 maps to status 2, and
        // confirming with tv_sure reloads page 1.
        screen.findViewById(R.id.tv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content3).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        api.finish();
        // yj_status 2 is still present because the tab picked above stays in effect for the
        // filtered list request.
        assertEquals("{\"user_id\":\"1001\",\"page\":\"1\",\"yj_status\":\"2\",\"status\":\"2\"}",
                api.server.last("getDistributorListNewMore").body);
        // The second order, typed 分享, is still shown after the filtered reload.
        assertShows(screen, "分享");
    }

    @Test
    public void moreDataFilterKeepsThePickedFilterWhenConfirmedAgainUntouched() {
        api.server.reply("getDistributorListNewMore", "{\"code\":200,\"data\":{\"info\":{\"order_sy_count\":\"0\"},\"list\":[]}}");
        DistributorListNewMoreActivity screen = start(api, DistributorListNewMoreActivity.class);
        // Round 0 picks dialog_content2 and confirms; round 1 reopens the dialog and confirms
        // without touching it.
        for (int round = 0; round < 2; round++) {
            screen.findViewById(R.id.tv_more).performClick();
            if (round == 0) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content2).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
            api.finish();
        }
        // The untouched second confirm keeps status 1 from the first pick, and yj_status stays 0
        // because no tab was clicked.
        assertEquals("{\"user_id\":\"1001\",\"page\":\"1\",\"yj_status\":\"0\",\"status\":\"1\"}",
                api.server.last("getDistributorListNewMore").body);
    }

    @Test
    public void listShowsTheBalanceAndRecordsAndOpensTheSalesmanApplication() {
        api.server.reply("getDistributorList", "{\"code\":200,\"data\":{\"info\":{\"money\":\"320\",\"is_show\":\"1\",\"xy\":\"terms\"},"
                + "\"list\":[{\"intro\":\"Order 1\",\"create_time\":\"05-01\",\"money\":\"12\"},"
                + "{\"intro\":\"Order 2\",\"create_time\":\"05-02\",\"money\":\"8\"}]}}");
        DistributorListActivity screen = start(api, DistributorListActivity.class);
        assertShows(screen, "Order 1", "05-01", "12", "Order 2", "05-02", "8");
        assertShows(screen, "320");

        // The salesman button opens the application screen at once, passing the info's xy text as
        // the xieyi extra.
        screen.findViewById(R.id.tv_ywy).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SalesmanApplyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("terms", next.getStringExtra("xieyi"));

        // Scrolling to the bottom asks for the next page, and resuming reloads the list. The
        // canned reply serves the same two records to every request, and the test expects the
        // adapter to end with exactly 2 rows.
        ScreensMtoP.scrollToBottom(screen, api);
        getInstrumentation().callActivityOnResume(screen);
        api.finish();
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.listView)).getAdapter().getItemCount());
    }

    @Test
    public void newListShowsTheDistributorItsFiguresAndGoodsAndOpensItsAddress() {
        api.server.reply("getDistributorNewInfo", "{\"code\":200,\"data\":{\"info\":{\"name\":\"Lee\",\"lei\":\"500\","
                + "\"fenhong\":\"60\",\"yugu\":\"15\",\"dizhi\":[\"Hebei\",\"Baoding\"],\"gundong\":[\"Wang joined\"],\"is_ywy\":\"1\"}}}");
        api.server.reply("getDistributorNewYJ", "{\"code\":200,\"data\":{\"info\":{\"zong_money\":\"900\"}}}");
        api.server.reply("getIntegralDividendList", "{\"code\":200,\"data\":{\"list\":["
                + "{\"goods_id\":\"g1\",\"shop_id\":\"s1\",\"title\":\"Green tea\",\"sold_num\":\"3\",\"mall_price\":\"30\",\"fx_share_money\":\"2\",\"num\":\"9\"},"
                + "{\"goods_id\":\"g2\",\"shop_id\":\"s1\",\"title\":\"Black tea\",\"sold_num\":\"5\",\"mall_price\":\"40\",\"fx_share_money\":\"3\",\"num\":\"9\"}]}}");
        DistributorListNewActivity screen = start(api, DistributorListNewActivity.class);
        // The dizhi array is shown joined with a bar (Hebei|Baoding), and lei is embedded in the
        // earnings sentence.
        assertShows(screen, "Lee", "Hebei|Baoding", "您已累计赚取500元", "60", "15");
        // Sold counts get the 已售 prefix and fx_share_money is wrapped in the estimate sentence, so
        // 2 shows as 预估赚2元.
        assertShows(screen, "Green tea", "30", "已售3", "预估赚2元", "Black tea", "40", "已售5", "预估赚3元");
        // The goods request carries _id 3, page 1 and type 1 alongside the user id.
        assertEquals("{\"_id\":\"3\",\"user_id\":\"1001\",\"page\":\"1\",\"type\":\"1\"}", api.server.last("getIntegralDividendList").body);

        screen.findViewById(R.id.tv_zhuan_more).performClick();
        assertEquals(SalesmanListNewActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The address button passes the dizhi parts joined with no separator, unlike the
        // bar-joined text shown on screen.
        screen.findViewById(R.id.text_right).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DistributorAddsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("HebeiBaoding", next.getStringExtra("adds"));
    }

    @Test
    public void addressIsChangedToAPickedVillage() {
        api.server.reply("getApplicantEntitySelectCun", "{\"code\":200,\"data\":{\"list\":["
                + "{\"id\":\"v1\",\"name\":\"North village\"},{\"id\":\"v2\",\"name\":\"South village\"}]}}");
        api.server.reply("submitDistributorAdds", "{\"code\":200,\"msg\":\"saved\"}");
        // The current address arrives as the adds extra and is shown as given.
        DistributorAddsActivity screen = start(api, DistributorAddsActivity.class, "adds", "HebeiBaoding");
        assertShows(screen, "HebeiBaoding");

        // The picker dialog's address container holds the level list as its second child, and that
        // one ListView is reused for every level.
        screen.findViewById(R.id.tv_adds_change).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView levels = (ListView) ((ViewGroup) picker.findViewById(R.id.address)).getChildAt(1);
        // Four clicks at position 0 walk down four region levels, each time taking the first
        // entry; the ids in the body below are what the first entries yield.
        for (int level = 0; level < 4; level++) {
            levels.performItemClick(null, 0, 0);
        }
        // Finishing lets the village list for the chosen area load into the same ListView.
        api.finish();
        // Position 1 is the second village, so cun_id is v2 and the name is South village.
        levels.performItemClick(null, 1, 1);
        picker.findViewById(R.id.dialog_yes).performClick();
        screen.findViewById(R.id.text_right).performClick();
        api.finish();

        // info is the chosen level names concatenated with the village name, and each level
        // contributes its own id field.
        assertEquals("{\"user_id\":\"1001\",\"prive_id\":\"13\",\"city_id\":\"1306\",\"area_id\":\"130602\","
                + "\"region_id\":\"130602001\",\"cun_id\":\"v2\",\"info\":\"河北省保定市竞秀区东风街道South village\"}",
                api.server.last("submitDistributorAdds").body);
        // A successful save closes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void addressIsNotSentBeforeOneIsPicked() {
        DistributorAddsActivity screen = start(api, DistributorAddsActivity.class, "adds", "HebeiBaoding");

        // Saving before anything is picked shows the prompt toast instead of a save.
        screen.findViewById(R.id.text_right).performClick();

        assertEquals("请选择更改地址", ShadowToast.getTextOfLatestToast());
    }
}
