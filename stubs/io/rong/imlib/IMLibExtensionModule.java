// Small working replacement for the chat kit's extension-module contract (not served): what a module that plugs into the chat client is told.
package io.rong.imlib;

import android.content.Context;

import java.util.List;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public interface IMLibExtensionModule {
    void onCreate(Context context, String appKey);

    void onLogin(String userId, String token);

    void onLogout();

    /** Returns true when the module has taken the message. */
    boolean onReceiveMessage(Message message, int left, boolean offline, int cmdLeft);

    void onDestroy();

    List<Class<? extends MessageContent>> getMessageContentList();

    List<Class<? extends MessageContent>> getCmdMessageContentList();

    void onConnectStatusChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus status);
}
