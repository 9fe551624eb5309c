/*
 * Robolectric tests of BroadcastManager delivery. Two receivers added for one action both get the
 * extras of a broadcast, and a receiver stays silent when another installed package sends its
 * action. Every receiver writes its name and both extras into got, so what arrived, and in what
 * order, is checked as one string.
 */
package cn.rongcloud.zhongxingtong.server.broadcast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Values reach receivers as "String"/"String1"; destroy drops the latest receiver of an action. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastManagerTest {

    /**
     * Shared by every receiver of a test, in delivery order.
     */
    private final List<String> got = new ArrayList<>();

    private BroadcastReceiver receiver(final String name) {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing extra shows up as "null".
                got.add(name + ":" + intent.getStringExtra("String") + "," + intent.getStringExtra("String1"));
            }
        };
    }

    @Test
    public void valuesReachTheLatestScreensReceivers() {
        BroadcastManager manager = BroadcastManager.getInstance(RuntimeEnvironment.getApplication());
        manager.addAction("UPDATA_TERRITORY_ADDS", receiver("list"));
        manager.addAction("UPDATA_TERRITORY_ADDS", receiver("details"));

        manager.sendBroadcast("UPDATA_TERRITORY_ADDS", "东村", "12");
        // Runs the queued deliveries on the main looper before the next step.
        shadowOf(Looper.getMainLooper()).idle();
        manager.destroy("UPDATA_TERRITORY_ADDS");
        // The one-value overload, so "String1" is absent here.
        manager.sendBroadcast("UPDATA_TERRITORY_ADDS", "西村");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[list:东村,12, details:东村,12, list:西村,null]", got.toString());
    }

    @Test
    public void anotherAppsBroadcastOfARegisteredActionDoesNotReachTheReceiver() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        // Registers a second package so that a context for it can be created below.
        shadowOf(app.getPackageManager()).installPackage(other);
        BroadcastManager manager = BroadcastManager.getInstance(app);
        manager.addAction("UPDATA_MEMBER_LIST", receiver("picker"));

        // Sent from the other package's context, carrying a value in the "String" extra.
        app.createPackageContext(other.packageName, 0).sendBroadcast(new Intent("UPDATA_MEMBER_LIST").putExtra("String", "forged"));
        shadowOf(Looper.getMainLooper()).idle();
        manager.destroy("UPDATA_MEMBER_LIST");

        // No receiver recorded anything.
        assertEquals("[]", got.toString());
    }
}
