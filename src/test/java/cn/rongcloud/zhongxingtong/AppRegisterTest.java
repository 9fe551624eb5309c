/*
 * Looks up, through Robolectric's shadow of the application, which receivers match the WeChat
 * refresh action. Exactly one must match, and it must be AppRegister. It then calls that
 * receiver's onReceive directly, and the test passes as long as the call does not throw.
 */
package cn.rongcloud.zhongxingtong;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** WeChat's refresh broadcast reaches the manifest's AppRegister, which registers the app with the SDK. */
@RunWith(RobolectricTestRunner.class)
public class AppRegisterTest {

    @Test
    public void wechatRefreshReachesTheRegisterReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        // The receivers come from the manifest as Robolectric loads it, not from runtime
        // registration.
        List<BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(refresh);
        assertEquals(1, receivers.size());
        assertEquals(AppRegister.class, receivers.get(0).getClass());
        receivers.get(0).onReceive(app, refresh);
    }
}
