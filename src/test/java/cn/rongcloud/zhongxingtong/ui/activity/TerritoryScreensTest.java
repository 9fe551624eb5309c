/*
 * Checks the territory screens using the TzScreens helpers, matching request fields by parsing the
 * last body sent to a path. Goods open only when getTerritroyCheckAdds says the village can be
 * bought. Point and income rows show a sign in front of the amount, and the points list adds a
 * later page below the rows it already has.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.rongcloud.zhongxingtong.R;

/** The territory lists: goods for a lord's application, territory points, income records. */
@RunWith(RobolectricTestRunner.class)
public class TerritoryScreensTest extends TzScreens {

    /**
     * Two goods. The list shows mall_price with "￥" rather than price, and shows sold_num after
     * "已售：".
     */
    private static final String GOODS = "{\"code\":200,\"data\":{\"goods_list\":["
            + "{\"goods_id\":\"11\",\"shop_id\":\"3\",\"title\":\"Seal\",\"price\":\"99\",\"mall_price\":\"80\",\"sold_num\":\"4\"},"
            + "{\"goods_id\":\"12\",\"shop_id\":\"5\",\"title\":\"Flag\",\"price\":\"60\",\"mall_price\":\"50\",\"sold_num\":\"7\"}]}}";

    /**
     * Taps the item view inside a laid-out list row and lets the requests that follow finish. The
     * row must be one of the rows the ListView has already created.
     */
    private void tapRow(android.app.Activity screen, int row) {
        click(((ViewGroup) screen.findViewById(R.id.listView)).getChildAt(row).findViewById(R.id.item));
    }

    @Test
    public void goodsOpenOnlyWhereTheVillageIsFree() {
        api.server.reply("getApplicantEntityVillageStep1List", GOODS).reply("getTerritroyCheckAdds", "{\"code\":200,\"data\":{\"is_buy\":\"1\"}}");
        TerritoryGoodsListActivity screen = start(TerritoryGoodsListActivity.class, "adds", "East village", "cun_id", "77");
        assertEquals("1", sent("getApplicantEntityVillageStep1List").getString("page"));
        assertShows(screen, "East village", "Seal", "￥80", "已售：4", "Flag", "￥50");
        // Row 1 is goods 12. is_buy '1' lets it open, with goods_id passed as an int and the
        // village's cun_id sent in the check.
        tapRow(screen, 1);
        assertEquals("77", sent("getTerritroyCheckAdds").getString("cun_id"));
        assertEquals(12, next(screen).getIntExtra("goods_id", 0));
        // With is_buy '0', the tap opens nothing and shows the locked-area dialog instead.
        api.server.reply("getTerritroyCheckAdds", "{\"code\":200,\"data\":{\"is_buy\":\"0\"}}");
        tapRow(screen, 0);
        assertEquals(null, next(screen));
        assertShows(shown(dialog().getWindow().getDecorView()), "当前所选择区域已经被其他用户锁定购买，请选择其他地址申请");
    }

    @Test
    public void pointsShowTheTotalAndTheRecords() {
        api.server.reply("getMCIntegralList", list("{\"log_id\":\"5\",\"intro\":\"harvest\",\"create_time\":\"t1\",\"integral\":\"30\"}",
                "{\"log_id\":\"6\",\"intro\":\"tax\",\"create_time\":\"t2\",\"integral\":\"-8\"}"));
        TerritoryJfActivity screen = start(TerritoryJfActivity.class, "jifen", "1234");
        // The whole body is compared as a string, so field order matters: type is empty and status
        // is fixed at '32'.
        assertEquals("{\"type\":\"\",\"user_id\":\"1001\",\"page\":\"1\",\"status\":\"32\"}", api.server.last("getMCIntegralList").body);
        // A positive integral gets a "+" prefix, while "-8" is shown as sent.
        assertShows(screen, "1234", "harvest", "+30", "tax", "-8");
        tapRow(screen, 1);
        // data_id is the tapped row's log_id.
        assertEquals("6", next(screen).getStringExtra("data_id"));
        api.server.reply("getMCIntegralList", list("{\"log_id\":\"7\",\"intro\":\"bonus\",\"create_time\":\"t3\",\"integral\":\"5\"}"));
        ScreensMtoP.scrollToBottom(screen, api);
        assertShows(screen, "harvest", "tax", "bonus");
    }

    @Test
    public void incomeRecordsOfTheCallersType() {
        api.server.reply("getTerritoryMySyList", list("{\"ctime\":\"t1\",\"intro\":\"rent\",\"type\":\"1\",\"money\":\"12.5\"}",
                "{\"ctime\":\"t2\",\"intro\":\"fee\",\"type\":\"2\",\"money\":\"3\"}"));
        TerritorySyListActivity screen = start(TerritorySyListActivity.class, "mType", "3");
        assertEquals("3", sent("getTerritoryMySyList").getString("type"));
        // type '1' shows the money with "+", and type '2' shows it with "-".
        assertShows(screen, "经营收益明细", "rent", "+12.5", "fee", "-3");
        tapRow(screen, 0);
        assertOpens(screen, TerritorySyDetailsActivity.class);
    }

    @Test
    public void incomeRecordsShowNoDataOrTheFailedReplysMessage() {
        start(TerritorySyListActivity.class, "mType", "1");
        // With no reply registered, the request fails and the screen toasts the failure text.
        assertEquals("no reply for getTerritoryMySyList", toast());
        api.server.reply("getTerritoryMySyList", list());
        TerritorySyListActivity screen = start(TerritorySyListActivity.class, "mType", "2");
        assertTrue(screen.findViewById(R.id.tv_nodata).isShown());
    }
}
