/*
 * Checks the trust-group screens: the front page with the inviter and direct members, the group
 * detail screen, and the searchable friend and team lists from which someone is trusted. Each
 * trust or removal goes through a confirmation dialog and, on success, reloads the list it came
 * from; the tests count requests to the list endpoint to prove this. An is_trust of "1" shows as
 * already trusted and makes that row's trust button do nothing. On the detail screen, identity
 * decides whether rows can be removed or the user can only leave. Fixtures are single-quoted JSON
 * for the ScreensMtoP helpers.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.answer;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.assertShows;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.click;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.dialog;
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
import android.widget.EditText;
import android.widget.ProgressBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.db.Friend;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** The trust group: its front page, my group, and trusting friends or team members. */
@RunWith(RobolectricTestRunner.class)
public class TrustGroupScreensTest {

    /**
     * Direct members shared by the front page and the team list: one untrusted ("0", shown as
     * "信任") and one trusted ("1", shown as "已信任").
     */
    private static final String MEMBERS = "'direct_user_list':["
            + "{'user_id':'2002','nickname':'Ann','is_trust':'0'},{'user_id':'2003','nickname':'Bob','is_trust':'1'}]";

    private ApiTestSupport api;

    @Before
    public void setUp() throws Exception {
        api = ApiTestSupport.start();
    }

    @After
    public void tearDown() {
        stop(api);
    }

    @Test
    public void frontPageTrustsItsInviterAndLeadsOn() {
        // The inviter comes from f_user. Trusting it sends its id 3000 after the dialog's yes, and
        // the page reloads once, so the list endpoint sees two requests in all.
        api.server.reply("getTrustGroupTeamList", ok("{'f_user':{'user_id':'3000','nickname':'Boss','is_trust':'0'},"
                + "'trust_user_count':'2','intro':'<p>rules</p>'," + MEMBERS + "}"));
        TrustGroupApplyActivity screen = start(api, TrustGroupApplyActivity.class);
        assertShows(screen, "Boss", "信任", "Ann", "Bob", "已信任");

        api.server.reply("getTrustGroupAddData", answer(200, "trusted"));
        click(screen, R.id.tv_status);
        dialog().findViewById(R.id.dialog_yes).performClick();
        api.finish();
        assertEquals(j("{'user_id':'1001','id':'3000'}"), api.server.last("getTrustGroupAddData").body);
        assertEquals("trusted", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ScreensDtoM.sent(api, "getTrustGroupTeamList"));

        // The intro goes on as raw HTML in "content". The three tabs open the detail screen, the
        // friend list and the team list.
        click(screen, R.id.tv_intro);
        assertEquals("<p>rules</p>", next(screen).getStringExtra("content"));
        click(screen, R.id.tv_title3);
        assertEquals(TrustGroupDetailsActivity.class.getName(), next(screen).getComponent().getClassName());
        click(screen, R.id.tv_title1);
        assertEquals(TrustGroupFriendListActivity.class.getName(), next(screen).getComponent().getClassName());
        click(screen, R.id.tv_search);
        assertEquals(TrustGroupTeamListActivity.class.getName(), next(screen).getComponent().getClassName());
    }

    @Test
    public void frontPageWithoutInviterOrGroupMembers() {
        // Without f_user the inviter row is hidden. With trust_user_count "0", the group tab is
        // refused with a toast and starts nothing.
        api.server.reply("getTrustGroupTeamList", ok("{'trust_user_count':'0','direct_user_list':[]}"));
        TrustGroupApplyActivity screen = start(api, TrustGroupApplyActivity.class);
        assertEquals(View.GONE, screen.findViewById(R.id.ll_f_user).getVisibility());
        assertShows(screen, "nodata");

        click(screen, R.id.tv_title3);
        assertEquals("暂无信任组成员", ShadowToast.getTextOfLatestToast());
        assertEquals(null, next(screen));
    }

    /**
     * The identity slot is "1" for the owner, who may remove members, and "2" for a member, who
     * can only leave. A ratio of 40 shows as "+40%" and fills the progress bar to 40; sign_num and
     * trust_day get "天" appended.
     */
    private static final String MY_GROUP = "{'my_info':{'ratio':'40','identity':'%s','nick_name':'Me','sign_num':'12','face':''},"
            + "'intro':'how','trust_day':'30','list':[{'user_id':'2002','nick_name':'Ann','sign_num':'5'},"
            + "{'user_id':'2003','nick_name':'Bob','sign_num':'7'}]}";

    @Test
    public void myGroupShowsItsMembersAndTheOwnerRemovesOne() {
        api.server.reply("getTrustGroupTrustList", ok(String.format(MY_GROUP, "1")));
        TrustGroupDetailsActivity screen = start(api, TrustGroupDetailsActivity.class);
        assertShows(screen, "+40%", "Me", "12天", "30天", "Ann", "5天", "Bob", "7天");
        assertEquals(40, ((ProgressBar) screen.findViewById(R.id.progressBar)).getProgress());
        // The info icon passes intro on as "content", and the other icon opens
        // ShareholderList2Activity.
        click(screen, R.id.iv_shuoming);
        assertEquals("how", next(screen).getStringExtra("content"));
        click(screen, R.id.iv_zhihuizhongxin);
        assertEquals(ShareholderList2Activity.class.getName(), next(screen).getComponent().getClassName());

        api.server.reply("getTrustGroupDelData", answer(200, "removed"));
        // Removing row 1 sends that member's id 2003 and reloads the list, so the list endpoint
        // sees two requests.
        row(screen, R.id.listView, 1).findViewById(R.id.iv_del).performClick();
        dialog().findViewById(R.id.dialog_yes).performClick();
        api.finish();
        assertEquals(j("{'user_id':'1001','id':'2003'}"), api.server.last("getTrustGroupDelData").body);
        assertEquals(2, ScreensDtoM.sent(api, "getTrustGroupTrustList"));

        // After the reload, scrolling requests page 2, whose single row is appended after the
        // first two.
        api.server.reply("getTrustGroupTrustList", ok("{'list':[{'user_id':'2004','nick_name':'Cid','sign_num':'1'}]}"));
        scrollToBottom(screen, api);
        assertEquals(j("{'user_id':'1001','page':'2'}"), api.server.last("getTrustGroupTrustList").body);
        assertShows(screen, "Ann", "Bob", "Cid");
    }

    @Test
    public void myGroupKeepsItsMembersWhenALaterPageIsRefused() {
        api.server.reply("getTrustGroupTrustList", ok(String.format(MY_GROUP, "1")));
        TrustGroupDetailsActivity screen = start(api, TrustGroupDetailsActivity.class);

        // A code-400 later page keeps both rows and the list visible, and the no-data text stays
        // hidden.
        api.server.reply("getTrustGroupTrustList", answer(400, "busy"));
        scrollToBottom(screen, api);
        assertEquals(j("{'user_id':'1001','page':'2'}"), api.server.last("getTrustGroupTrustList").body);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.swipeRefreshLayout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_nodata).getVisibility());
        assertShows(screen, "Ann", "Bob");
    }

    @Test
    public void aMemberLeavesTheGroup() {
        api.server.reply("getTrustGroupTrustList", ok(String.format(MY_GROUP, "2")));
        TrustGroupDetailsActivity screen = start(api, TrustGroupDetailsActivity.class);
        // For identity "2" the remove icon is hidden on every row. text_right instead leaves the
        // group, sending the user's own id 1001 as "id" and closing the screen.
        assertEquals(View.GONE, row(screen, R.id.listView, 0).findViewById(R.id.iv_del).getVisibility());

        api.server.reply("getTrustGroupDelData", answer(200, "left"));
        click(screen, R.id.text_right);
        dialog().findViewById(R.id.dialog_yes).performClick();
        api.finish();
        assertEquals(j("{'user_id':'1001','id':'1001'}"), api.server.last("getTrustGroupDelData").body);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void friendsAreSearchedAndTrusted() {
        api.server.reply("getTrustGroupFriendList", ok("{'list':[{'user_id':'2002','nickname':'Ann','is_trust':'0'},"
                + "{'user_id':'2003','nickname':'Bob','is_trust':'1'}]}"));
        TrustGroupFriendListActivity screen = start(api, TrustGroupFriendListActivity.class);
        assertShows(screen, "Ann", "信任", "Bob", "已信任");

        ((EditText) screen.findViewById(R.id.et_search)).setText("An");
        api.server.reply("getTrustGroupFriendList", ok("{'list':[{'user_id':'2002','nickname':'Ann','is_trust':'0'}]}"));
        click(screen, R.id.ll_btn_search);
        api.finish();
        assertEquals(j("{'user_id':'1001','search':'An','page':'1'}"), api.server.last("getTrustGroupFriendList").body);

        api.server.reply("getTrustGroupAddData", answer(200, "trusted"));
        // Trusting the first row sends 2002. The third list request is the reload that follows the
        // initial load and the search.
        row(screen, R.id.listView, 0).findViewById(R.id.tv_status).performClick();
        dialog().findViewById(R.id.dialog_yes).performClick();
        api.finish();
        assertEquals(j("{'user_id':'1001','id':'2002'}"), api.server.last("getTrustGroupAddData").body);
        assertEquals(3, ScreensDtoM.sent(api, "getTrustGroupFriendList"));
    }

    @Test
    public void teamMembersAreSearchedAndARefusedTrustIsExplained() {
        api.server.reply("getTrustGroupTeamList", ok("{" + MEMBERS + "}"));
        TrustGroupTeamListActivity screen = start(api, TrustGroupTeamListActivity.class);
        assertShows(screen, "Ann", "信任", "Bob", "已信任");

        // Row 1 is already trusted, so tapping its button sends nothing. Its avatar opens user
        // details with a Friend whose id is 2003.
        row(screen, R.id.listView, 1).findViewById(R.id.tv_status).performClick();
        assertEquals(0, ScreensDtoM.sent(api, "getTrustGroupAddData"));
        row(screen, R.id.listView, 1).findViewById(R.id.iv_header).performClick();
        Intent user = next(screen);
        assertEquals(UserDetailActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("2003", ((Friend) user.getParcelableExtra("friend")).getUserId());

        // A code-400 trust shows its msg in a dialog rather than in a toast.
        api.server.reply("getTrustGroupAddData", answer(400, "group is full"));
        row(screen, R.id.listView, 0).findViewById(R.id.tv_status).performClick();
        dialog().findViewById(R.id.dialog_yes).performClick();
        api.finish();
        assertShows(dialog(), "group is full");

        ((EditText) screen.findViewById(R.id.et_search)).setText("Bo");
        // An empty search result shows no-data but keeps the search box visible, so the user can
        // search again.
        api.server.reply("getTrustGroupTeamList", ok("{'direct_user_list':[]}"));
        click(screen, R.id.ll_btn_search);
        api.finish();
        assertEquals(j("{'user_id':'1001','search':'Bo','page':'1'}"), api.server.last("getTrustGroupTeamList").body);
        assertShows(screen, "nodata");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.et_search).getVisibility());
    }

    @Test
    public void frontPageThatFailsToLoadIgnoresTheIntroAndMembersTaps() {
        // No reply is queued, so the load fails and nothing is stored. The intro and group taps
        // then start no screen.
        TrustGroupApplyActivity screen = start(api, TrustGroupApplyActivity.class);

        click(screen, R.id.tv_intro);
        click(screen, R.id.tv_title3);

        assertEquals(null, next(screen));
    }
}
