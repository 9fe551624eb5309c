/*
 * Opens the nine-cell coupon draw with a canned reply holding a chance count and eight prize
 * cells, waits until the grid is ready, and then fires the grid's animation-start callback. When
 * chances remain, a draw request is sent and the prize dialog appears after the main looper's
 * clock is advanced. With zero chances, no request is sent and a dialog asks for more chances.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.await;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.widget.NineLuckView;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

import static org.robolectric.Shadows.shadowOf;

/** The nine-cell draw: the grid is ready once its pictures load, and a draw spends a chance. */
@RunWith(RobolectricTestRunner.class)
public class NineDrawScreenTest {

    /**
     * Every picture in the reply, both header images and all eight cells, points at the same
     * drawable resource.
     */
    private static final String PICTURE = "drawable://" + R.drawable.circle_turn_table_prize_default;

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
     * Returns the grid's listener only after the grid has set one and the chance text shows the
     * given count.
     */
    private NineLuckView.OnLuckPanAnimEndListener open(String chances) throws InterruptedException {
        StringBuilder cells = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            // A comma goes before every cell but the first: i=0 gives {...}, and i=1 gives ,{...}.
            cells.append(i == 0 ? "" : ",").append("{\"photo\":\"").append(PICTURE).append("\"}");
        }
        api.server.reply("getCouponNineDraw", "{\"code\":200,\"data\":{\"info\":{\"jg_photo\":\"" + PICTURE
                + "\",\"cj_photo\":\"" + PICTURE + "\",\"cj_count\":\"" + chances + "\",\"is_shi\":\"1\"},\"list\":[" + cells + "]}}");
        CouponNineDrawActivity screen = start(api, CouponNineDrawActivity.class);
        NineLuckView grid = screen.findViewById(R.id.nineLuckView);
        // Polls up to 500 times with 20 ms sleeps, running pending work each time, and fails with
        // "still waiting" if the grid never gets its listener.
        await(api, () -> grid.getOnLuckPanAnimEndListener() != null);
        assertEquals("您还有" + chances + "次机会", ((TextView) screen.findViewById(R.id.tv_txt)).getText().toString());
        return grid.getOnLuckPanAnimEndListener();
    }

    @Test
    public void aDrawSpendsAChanceAndShowsThePrize() throws Exception {
        // Registered before the draw; the reply lowers the chance count from 3 to 2.
        api.server.reply("getCouponNineDrawRun", "{\"code\":200,\"data\":{\"count\":\"2\",\"list\":[{\"orderby\":\"4\",\"goods_name\":\"Tea set\"}]}}");
        NineLuckView.OnLuckPanAnimEndListener grid = open("3");

        grid.onAnimStart();
        api.finish();
        // Moves the main looper's clock ahead ten seconds so delayed steps finish before the
        // dialog is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        assertEquals("{\"user_id\":\"1001\",\"coupon_num\":\"1\"}", api.server.last("getCouponNineDrawRun").body);
        assertEquals("获得Tea set", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_des)).getText().toString());
    }

    @Test
    public void withoutAChanceNoDrawIsAsked() throws Exception {
        NineLuckView.OnLuckPanAnimEndListener grid = open("0");

        grid.onAnimStart();
        api.finish();

        // last gives null because no draw request reached the server.
        assertNull(api.server.last("getCouponNineDrawRun"));
        // The leading spaces are part of the shown text.
        assertEquals("    您抽奖次数不足，请先去观看视频获取抽奖次数",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_des)).getText().toString());
    }
}
