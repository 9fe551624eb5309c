/*
 * Drives the news home and the category news list under Robolectric against replies queued per API
 * path on api.server. Each test queues replies, starts a screen, then checks the texts shown, the
 * request body recorded for a path and the intents the screen starts. Both screens ask for the
 * category tabs and then for the first category's articles while starting, so those replies are
 * queued before start. A path with no queued reply fails, and the failure test expects the toast
 * to carry the text "no reply for" plus the path.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.assertShows;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.row;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** The news screens: the news home and the news list by category. */
@RunWith(RobolectricTestRunner.class)
public class NewsScreensTest {

    /**
     * Two category tabs. c1 comes first, so it is the category the screens load on start.
     */
    private static final String TABS = "{\"code\":200,\"data\":{\"list\":[{\"cate_id\":\"c1\",\"cate_name\":\"Farming\"},"
            + "{\"cate_id\":\"c2\",\"cate_name\":\"Markets\"}]}}";
    /**
     * Both articles belong to c1. Article 12 is row 1, which the click below uses, and its views
     * "7" is shown next to its title.
     */
    private static final String NEWS = "{\"code\":200,\"data\":{\"list\":["
            + "{\"article_id\":11,\"cate\":\"c1\",\"title\":\"Rain is coming\",\"views\":\"40\",\"create_time\":1588291200},"
            + "{\"article_id\":12,\"cate\":\"c1\",\"title\":\"Seeds are cheaper\",\"views\":\"7\",\"create_time\":1588291200}]}}";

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
    public void newsHomeListsTheFirstCategoryAndOpensAnArticle() {
        api.server.reply("getNewsTab", TABS);
        api.server.reply("getNewsListTab", NEWS);
        ChinaNewsActivity screen = start(api, ChinaNewsActivity.class);
        assertShows(screen, "Farming", "Markets", "Rain is coming", "40", "Seeds are cheaper", "7");
        // The first tab's cate_id c1, page "1" and empty keyword and order show that the initial
        // load asks for page one of the first category.
        assertEquals("{\"cate_id\":\"c1\",\"keyword\":\"\",\"order\":\"\",\"page\":\"1\"}", api.server.last("getNewsListTab").body);

        // Row 1 is the second article, so the details intent must carry article_id "12" and its
        // cate "c1".
        row(screen, R.id.listView, 1).findViewById(R.id.item).performClick();

        // getNextStartedActivity takes the intent off Robolectric's queue of started activities;
        // the details activity itself is not launched.
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChinaNewsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("12", details.getStringExtra("article_id"));
        assertEquals("c1", details.getStringExtra("cate"));
    }

    @Test
    public void anArticleTheServerRefusesClosesTheLoadingDialog() {
        // Only a refusal is queued for the details path; the article_id extra "11" is passed with
        // start.
        api.server.reply("getNewsDetails", "{\"code\":500,\"msg\":\"gone\"}");
        start(api, ChinaNewsDetailsActivity.class, "article_id", "11");
        // The latest dialog is the loading dialog shown while waiting; after the code 500 reply it
        // must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void newsListLoadsTheTappedCategoryAndSaysWhenItIsEmpty() {
        api.server.reply("getNewsTab", TABS);
        api.server.reply("getNewsListTab", NEWS);
        ConsultationListActivity screen = start(api, ConsultationListActivity.class);
        assertShows(screen, "Farming", "Markets", "Rain is coming", "Seeds are cheaper");

        // Queues an empty list for the next load, then taps child 1 of the tab row, the Markets
        // tab c2, and waits with api.finish() for the request to be answered.
        api.server.reply("getNewsListTab", "{\"code\":200,\"data\":{\"list\":[]}}");
        ((ViewGroup) screen.findViewById(R.id.ll_top_body)).getChildAt(1).performClick();
        api.finish();

        assertEquals("{\"cate_id\":\"c2\",\"keyword\":\"\",\"order\":\"\",\"page\":\"1\"}", api.server.last("getNewsListTab").body);
        // An empty list swaps the list for the no-data text: tv_nodata becomes visible and
        // swipeRefreshLayout gone.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_nodata).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.swipeRefreshLayout).getVisibility());
    }

    @Test
    public void failedNewsListShowsTheServersMessage() {
        // The tabs load, but no articles reply is queued, so the list request fails and the screen
        // toasts the failure text.
        api.server.reply("getNewsTab", TABS);
        start(api, ConsultationListActivity.class);
        assertTrue(ShadowToast.showedToast("no reply for getNewsListTab"));
    }
}
