/*
 * Drives the two campaign screens of the mine tab under Robolectric against the stub API that each
 * test starts in setUp and stops in tearDown. The territory test opens its screen with rule HTML
 * and a join flag as extras. It checks the rules dialog, then shows that the same button opens a
 * different screen after the MY_OPERATION_UPDATA broadcast. The May test feeds a canned list
 * reply, checks the adapter count, and follows a row tap and the share button to the intents they
 * start.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.row;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** The campaign pages of the mine tab: the territory campaign and the May campaign. */
@RunWith(RobolectricTestRunner.class)
public class CampaignScreensTest {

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
    public void territoryCampaignExplainsAndSendsAVillageMemberToTheVillage() {
        // Extras are given as key/value pairs: the two rule HTML texts feed the dialogs, and
        // is_join_cun is "1".
        LdActActivity screen = start(api, LdActActivity.class, "ld_sm", "<p>territory rules</p>", "act_sm", "<p>campaign</p>", "is_join_cun", "1");

        // tv_body1 opens the rules dialog, whose title view must hold the fixed territory heading.
        screen.findViewById(R.id.tv_body1).performClick();
        assertEquals("领地说明", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_layout_title)).getText().toString());
        screen.findViewById(R.id.tv_body2).performClick();
        assertEquals(CunSetInActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Before this broadcast tv_body2 starts CunSetInActivity. After it, and after
        // api.finish(), the same tap starts TerritoryActivity, so the broadcast changes the
        // screen's target.
        BroadcastManager.getInstance(screen).sendBroadcast("MY_OPERATION_UPDATA");
        api.finish();
        screen.findViewById(R.id.tv_body2).performClick();
        assertEquals(TerritoryActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mayCampaignListsItsGoodsAndSharesItself() {
        // Both goods ids are JSON strings ("71", "72"). Tapping row 1 must still yield the int
        // extra 72, so the screen converts the id to an int.
        api.server.reply("getMayActList", "{\"code\":200,\"data\":{\"img\":\"http://img/may.png\",\"title\":\"May sale\",\"content\":\"Tea for less\","
                + "\"list\":[{\"goods_id\":\"71\",\"shop_id\":\"48\",\"photo\":\"a.png\"},{\"goods_id\":\"72\",\"shop_id\":\"48\",\"photo\":\"b.png\"}]}}");
        MayActListActivity screen = start(api, MayActListActivity.class);
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.listView)).getAdapter().getItemCount());

        row(screen, R.id.listView, 1).findViewById(R.id.item).performClick();
        Intent goods = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShopDetailMayActActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(72, goods.getIntExtra("goods_id", 0));
        screen.findViewById(R.id.tv_right_share).performClick();
        // The share tap starts an intent that wraps the real share intent under
        // Intent.EXTRA_INTENT, as a chooser intent does. The checks read that inner intent.
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("cn.rongcloud.zhongxingtong.ui.activity.SharedReceiverActivity", share.getComponent().getClassName());
        assertEquals("SHARE_MAYACT_LIST", share.getStringExtra("my_type"));
        // The shared title comes from the reply's "title" field ("May sale"), not from a fixed
        // string.
        assertEquals("May sale", share.getStringExtra("title"));
    }
}
