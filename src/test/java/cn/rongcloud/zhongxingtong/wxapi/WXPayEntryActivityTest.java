/*
 * Registers a receiver for each of five actions with the app-wide BroadcastManager before each
 * test and records which ones fire, in order. All five are destroyed after the test. pay builds
 * the entry activity and hands onResp a PayResp: extData names the kind of payment and errCode
 * gives the outcome. It then idles the main looper so broadcasts are delivered before anything is
 * asserted.
 */
package cn.rongcloud.zhongxingtong.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;

/** The pay result, as the WeChat SDK hands it on: the screens that wait for the payment named in extData are told, then it closes. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    private static final String[] ACTIONS = {"MC_ACCOUNT_UPDATA", "MC_CENTER_UPDATA", "MC_LOOSE_PAY_FINISH", "SHOP_BUY_GOOD_TG", "INVESTMEN_BUY_GOOD"};
    /**
     * Records actions in delivery order, and the tests compare its toString, so the order matters.
     */
    private final List<String> got = new ArrayList<>();

    private BroadcastManager manager() {
        return BroadcastManager.getInstance(RuntimeEnvironment.getApplication());
    }

    @Before
    public void setUp() {
        for (final String action : ACTIONS) {
            manager().addAction(action, new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    got.add(action);
                }
            });
        }
    }

    @After
    public void tearDown() {
        for (String action : ACTIONS) {
            // BroadcastManager is fetched through getInstance on the shared application. Without
            // destroy, receivers from one test would keep adding to another test's list.
            manager().destroy(action);
        }
    }

    private WXPayEntryActivity pay(String flag, int errCode) {
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup().get();
        PayResp resp = new PayResp();
        resp.extData = flag;
        resp.errCode = errCode;
        entry.onResp(resp);
        // Broadcasts and the finish are delivered through the main looper, so it is drained here.
        shadowOf(Looper.getMainLooper()).idle();
        return entry;
    }

    @Test
    public void paidLooseSumUpdatesTheAccountScreens() {
        WXPayEntryActivity entry = pay("MC_LOOSE_PAY_KEY_FLAG", 0);
        // errCode 0 with MC_LOOSE_PAY_KEY_FLAG sends exactly these three actions in this order.
        assertEquals("[MC_ACCOUNT_UPDATA, MC_CENTER_UPDATA, MC_LOOSE_PAY_FINISH]", got.toString());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void goodsBoughtWithTgAlsoUpdateTheInvestmentScreens() {
        pay("SHOP_BUY_GOOD_TG", 0);
        // Of the five registered actions, a TG goods payment reaches only these two.
        assertEquals("[SHOP_BUY_GOOD_TG, INVESTMEN_BUY_GOOD]", got.toString());
    }

    @Test
    public void cancelledOrFailedPaymentTellsNoScreen() {
        // -2 gives the cancel toast and -1 gives the error toast. Neither sends a broadcast, and
        // the screen still finishes.
        WXPayEntryActivity entry = pay("MC_LOOSE_PAY_KEY_FLAG", -2);
        assertTrue(ShadowToast.showedToast("取消支付"));
        pay("MC_LOOSE_PAY_KEY_FLAG", -1);
        assertTrue(ShadowToast.showedToast("支付出错"));
        assertEquals("[]", got.toString());
        assertTrue(entry.isFinishing());
    }
}
