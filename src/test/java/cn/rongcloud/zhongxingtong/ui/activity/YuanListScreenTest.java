/*
 * Checks the paged list of address shares against a scripted fake server. Each reply is built by a
 * helper and queued before the start or scroll that requests it. A scroll helper lays the screen
 * out in a short window and moves its scroll view to the bottom, which is what asks for the next
 * page. The tests check the page sent, the adapter's row count, row texts, toasts and the no-data
 * view for a good page, an empty page and a refused page.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.row;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** The user's list of shares in addresses, a page at a time. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h120dp")
public class YuanListScreenTest {

    private ApiTestSupport api;

    @Before
    public void setUp() throws Exception {
        api = ApiTestSupport.start();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    /**
     * Builds a successful reply whose rows each carry the given name, num 3 and a fixed date. The
     * msg is always the no-more text, which the screen toasts when a page comes back empty.
     */
    private static String page(String... names) {
        StringBuilder list = new StringBuilder();
        for (String name : names) {
            list.append(list.length() == 0 ? "" : ",").append("{\"address_name\":\"").append(name)
                    .append("\",\"num\":\"3\",\"create_time\":\"2022-05-01\"}");
        }
        return "{\"code\":200,\"msg\":\"没有更多了\",\"data\":{\"list\":[" + list + "]}}";
    }

    /** Scrolls the screen's scroll view (laid out in its small window) to its bottom, as the user does. */
    private void scrollToBottom(YuanListActivity screen) {
        NestedScrollView scroll = screen.findViewById(R.id.nestedScrollView);
        // Layout is requested and the main looper drained so the measured heights reflect the rows
        // just added before the scroll offset is computed.
        scroll.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        // Bottom offset = content height − viewport height. For example, 900 px of content in a
        // 300 px view scrolls to 600.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        api.finish();
    }

    private static int rows(YuanListActivity screen) {
        return ((RecyclerView) screen.findViewById(R.id.listView)).getAdapter().getItemCount();
    }

    @Test
    public void listShowsTheUsersRowsAndLoadsTheNextPageAtTheBottom() {
        api.server.reply("getYuanYuZhouList", page("东城区", "西城区"));
        YuanListActivity screen = start(api, YuanListActivity.class);
        assertEquals(ApiTestSupport.USER_ID, JSON.parseObject(api.server.last("getYuanYuZhouList").body).getString("user_id"));
        assertEquals("西城区", ((TextView) row(screen, R.id.listView, 1).findViewById(R.id.tv_name)).getText().toString());
        // The num of 3 is shown with the 份 suffix.
        assertEquals("3份", ((TextView) row(screen, R.id.listView, 1).findViewById(R.id.tv_num)).getText().toString());

        api.server.reply("getYuanYuZhouList", page("朝阳区"));
        scrollToBottom(screen);
        assertEquals("2", JSON.parseObject(api.server.last("getYuanYuZhouList").body).getString("page"));
        assertEquals(3, rows(screen));

        // an empty later page keeps the rows and says so
        api.server.reply("getYuanYuZhouList", page());
        scrollToBottom(screen);
        assertEquals(3, rows(screen));
        assertTrue(ShadowToast.showedToast("没有更多了"));
    }

    @Test
    public void aRefusedLaterPageKeepsTheRowsAndIsAskedForAgain() {
        api.server.reply("getYuanYuZhouList", page("东城区", "西城区"));
        YuanListActivity screen = start(api, YuanListActivity.class);
        api.server.reply("getYuanYuZhouList", "{\"code\":500,\"msg\":\"稍后再试\"}");
        scrollToBottom(screen);
        // A refused later page keeps the list container visible and the rows already loaded.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.swipeRefreshLayout).getVisibility());
        assertEquals(2, rows(screen));

        api.server.reply("getYuanYuZhouList", page("朝阳区"));
        ((NestedScrollView) screen.findViewById(R.id.nestedScrollView)).scrollTo(0, 0);
        scrollToBottom(screen);
        // The retried request is still page 2, so the failure did not advance the page.
        assertEquals("2", JSON.parseObject(api.server.last("getYuanYuZhouList").body).getString("page"));
        assertEquals(3, rows(screen));
    }

    @Test
    public void emptyOrFailedListShowsNoData() {
        api.server.reply("getYuanYuZhouList", page());
        YuanListActivity empty = start(api, YuanListActivity.class);
        assertTrue(empty.findViewById(R.id.tv_nodata).isShown());
        // An empty first page shows the no-data text and hides the list container.
        assertEquals(View.GONE, empty.findViewById(R.id.swipeRefreshLayout).getVisibility());

        // A refused first load also shows the no-data text, and toasts the server's msg.
        api.server.reply("getYuanYuZhouList", "{\"code\":401,\"msg\":\"请先登录\"}");
        YuanListActivity refused = start(api, YuanListActivity.class);
        assertTrue(refused.findViewById(R.id.tv_nodata).isShown());
        assertTrue(ShadowToast.showedToast("请先登录"));
    }
}
