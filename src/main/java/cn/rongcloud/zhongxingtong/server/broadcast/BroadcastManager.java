package cn.rongcloud.zhongxingtong.server.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import cn.rongcloud.zhongxingtong.Manifest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's in-process broadcasts, by action name. Values sent along arrive as the string
 * extras "String" and "String1".
 */
public class BroadcastManager {

    private static BroadcastManager instance;

    private final LocalBroadcastManager local;
    /** The receivers of each action, the latest last: a screen above another destroys first. */
    private final Map<String, List<BroadcastReceiver>> receivers = new HashMap<>();
    /** Each receiver also hears the app's own Context.sendBroadcast of its action, on this context; no app signed otherwise can send it (Manifest.permission.BROADCAST). */
    private final Map<BroadcastReceiver, Context> global = new HashMap<>();
    private Context app;

    private BroadcastManager(Context context) {
        local = LocalBroadcastManager.getInstance(context.getApplicationContext());
    }

    public static synchronized BroadcastManager getInstance(Context context) {
        if (instance == null) {
            instance = new BroadcastManager(context);
        }
        instance.app = context.getApplicationContext();
        return instance;
    }

    /**
     * Registers the receiver for the action. Each registration is its own, so that a receiver
     * added for several actions stays registered for the others when one is destroyed.
     */
    public synchronized void addAction(String action, final BroadcastReceiver receiver) {
        List<BroadcastReceiver> list = receivers.get(action);
        if (list == null) {
            list = new ArrayList<>();
            receivers.put(action, list);
        }
        BroadcastReceiver registration = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                receiver.onReceive(context, intent);
            }
        };
        list.add(registration);
        local.registerReceiver(registration, new IntentFilter(action));
        app.registerReceiver(registration, new IntentFilter(action), Manifest.permission.BROADCAST, null);
        global.put(registration, app);
    }

    /** Unregisters the latest receiver added for the action. */
    public synchronized void destroy(String action) {
        List<BroadcastReceiver> list = receivers.get(action);
        if (list != null && !list.isEmpty()) {
            BroadcastReceiver registration = list.remove(list.size() - 1);
            local.unregisterReceiver(registration);
            try {
                global.remove(registration).unregisterReceiver(registration);
            } catch (IllegalArgumentException gone) {
                // its context no longer holds it (a test's application that has ended)
            }
        }
    }

    public void sendBroadcast(String action) {
        local.sendBroadcast(new Intent(action));
    }

    public void sendBroadcast(String action, String s) {
        local.sendBroadcast(new Intent(action).putExtra("String", s));
    }

    public void sendBroadcast(String action, String s, String s1) {
        local.sendBroadcast(new Intent(action).putExtra("String", s).putExtra("String1", s1));
    }
}
