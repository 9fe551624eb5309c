/*
 * Checks the cooperation-request screen against recorded replies. The opening tab lists the
 * getShenClaimCenterFuidList rows, the other two tabs load getShenClaimCenterList and
 * getShenClaimCenterList1, and answering a request posts getShenClaimFuidStatus. Every reply
 * reuses the same two rows and only the first row's status differs, so the status text under "甲"
 * shows which list a tab is displaying.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.assertShows;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.row;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.start;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensQtoS.j;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** The cooperation requests: the ones to the user's referrals and to the user, answered, and the user's own. */
@RunWith(RobolectricTestRunner.class)
public class ShenClaimCenterListScreenTest {

    /**
     * Builds two rows: q1 with the given status, and q2 always with status '2'. With "0", the
     * first row is still open and the second shows as "已拒绝".
     */
    private static String requests(String firstStatus) {
        return j("{'code':200,'data':{'list':[{'id':'q1','nickname':'甲','content':'合作开店','addtime':'05-01','status':'" + firstStatus + "'},"
                + "{'id':'q2','nickname':'乙','content':'代理','addtime':'05-02','status':'2'}]}}");
    }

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
    public void requestsAreListedByTabAndAnsweredOnce() {
        api.server.reply("getShenClaimCenterFuidList", requests("0"));
        api.server.reply("getShenClaimCenterList", requests("1"));
        api.server.reply("getShenClaimCenterList1", requests("0"));
        api.server.reply("getShenClaimFuidStatus", j("{'code':200,'msg':'已同意'}"));
        ShenClaimCenterListActivity screen = start(api, ShenClaimCenterListActivity.class);
        assertShows(screen, "甲", "请求理由:合作开店", "请求时间:05-01", "乙", "请求理由:代理", "请求时间:05-02", "已拒绝");

        // Accepting q1 sends status '1' with its id, and the reply's msg comes back as the toast.
        row(screen, R.id.listView, 0).findViewById(R.id.ship_state_yes).performClick();
        api.finish();
        assertEquals(j("{'status':'1','id':'q1'}"), api.server.last("getShenClaimFuidStatus").body);
        assertEquals("已同意", ShadowToast.getTextOfLatestToast());
        // q2 already has status '2', so pressing its refuse button sends nothing, and the last
        // body is still the one for q1.
        row(screen, R.id.listView, 1).findViewById(R.id.ship_state_no).performClick();
        api.finish();
        assertEquals(j("{'status':'1','id':'q1'}"), api.server.last("getShenClaimFuidStatus").body);

        screen.findViewById(R.id.ll_2).performClick();
        api.finish();
        assertShows(screen, "甲", "请求理由:合作开店", "请求时间:05-01", "已同意");
        // Switching tabs does not post getShenClaimStatus.
        assertNull(api.server.last("getShenClaimStatus"));
        screen.findViewById(R.id.ll_3).performClick();
        api.finish();
        assertShows(screen, "甲", "请求理由:合作开店", "请求时间:05-01", "等待验证");
    }
}
