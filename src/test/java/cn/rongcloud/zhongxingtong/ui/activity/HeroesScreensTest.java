/*
 * Tests the heroes boards with canned earner and inviter lists. The single-request board gets the
 * totals and both lists from one getHeroes reply, and switches to the inviters through ll_yaoqing.
 * The tabbed board loads earners, totals and inviters from three paths. Its inviter rows open the
 * user's details with a Friend parcel. When no reply is registered, the tabbed board must toast
 * the failure text.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.assertShows;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.row;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.db.Friend;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** The heroes boards: top earners and top inviters. */
@RunWith(RobolectricTestRunner.class)
public class HeroesScreensTest {

    /**
     * Two earners in rank order; inc_money is not among the texts checked below.
     */
    private static final String EARNERS = "[{\"user_id\":\"h1\",\"nickname\":\"Lee\",\"inc_money\":\"1200.5\"},"
            + "{\"user_id\":\"h2\",\"nickname\":\"Wang\",\"inc_money\":\"800\"}]";
    /**
     * Two inviters; zi_count is shown with a unit suffix, so "40" becomes "40人".
     */
    private static final String INVITERS = "[{\"user_id\":\"h3\",\"nickname\":\"Zhao\",\"zi_count\":\"40\"},"
            + "{\"user_id\":\"h4\",\"nickname\":\"Sun\",\"zi_count\":\"12\"}]";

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
    public void boardShowsTheTotalsAndBothListsFromOneReply() {
        // The inviter array sits under the key zi_count inside data, and each inviter also carries
        // a zi_count field.
        api.server.reply("getHeroes", "{\"code\":200,\"data\":{\"is_zong\":\"9000\",\"is_zuo\":\"300\",\"is_jin\":\"120\","
                + "\"invitation\":\"<p>invite</p>\",\"top_list\":" + EARNERS + ",\"zi_count\":" + INVITERS + "}}");
        HeroesActivity screen = start(api, HeroesActivity.class);
        // Ranks are shown as NO.n from list position, and user ids with an "ID:" prefix.
        assertShows(screen, "9000", "300", "120", "NO.1", "Lee", "ID:h1", "NO.2", "Wang", "ID:h2");

        // ll_yaoqing switches the board to the inviters list.
        screen.findViewById(R.id.ll_yaoqing).performClick();
        api.finish();

        assertShows(screen, "NO.1", "Zhao", "ID:h3", "40人", "NO.2", "Sun", "ID:h4", "12人");
        // The board request carries user_id and two page fields, page and page2, both "1".
        assertEquals("{\"user_id\":\"1001\",\"page\":\"1\",\"page2\":\"1\"}", api.server.last("getHeroes").body);
    }

    @Test
    public void tabbedBoardLoadsEachListAndOpensAHero() {
        // Earners, totals and inviters come from three separate paths, getHeroes1 to getHeroes3.
        api.server.reply("getHeroes1", "{\"code\":200,\"data\":{\"list\":" + EARNERS + "}}");
        api.server.reply("getHeroes2", "{\"code\":200,\"data\":{\"info\":{\"is_zong\":\"9000\",\"is_zuo\":\"300\",\"is_jin\":\"120\",\"invitation\":\"<p>x</p>\"}}}");
        api.server.reply("getHeroes3", "{\"code\":200,\"data\":{\"list\":" + INVITERS + "}}");
        Heroes1Activity screen = start(api, Heroes1Activity.class);
        assertShows(screen, "9000", "300", "120", "NO.1", "Lee", "ID:h1", "NO.2", "Wang", "ID:h2");

        screen.findViewById(R.id.ll_yaoqing).performClick();
        api.finish();
        assertShows(screen, "Zhao", "ID:h3", "40人", "Sun", "ID:h4", "12人");
        // The inviter request sends user_id and page only.
        assertEquals("{\"user_id\":\"1001\",\"page\":\"1\"}", api.server.last("getHeroes3").body);

        // listView2 holds the inviters; row 1 is Sun, whose nickname becomes the Friend's name.
        row(screen, R.id.listView2, 1).findViewById(R.id.item).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Sun", ((Friend) next.getParcelableExtra("friend")).getName());
    }

    @Test
    public void failedBoardSaysSo() {
        // No reply is registered for this board, and the test expects that to end in the failure
        // toast.
        start(api, Heroes1Activity.class);

        assertEquals("数据获取失败", ShadowToast.getTextOfLatestToast());
    }
}
