/*
 * Connects the RTC layer to the IM library's extension hooks. onCreate initializes CenterManager
 * with the context and app key, and later login, received-message and connection-status events are
 * forwarded to the CenterManager singleton. It also tells the IM library which message content
 * classes to register for RTC resource and room-state messages.
 */
package cn.rongcloud.rtc;

import android.content.Context;

import cn.rongcloud.rtc.proxy.message.ModifyResourceMessage;
import cn.rongcloud.rtc.proxy.message.PublishResourceMessage;
import cn.rongcloud.rtc.proxy.message.RoomUserStateMessage;
import cn.rongcloud.rtc.proxy.message.UnPublishResourceMessage;
import cn.rongcloud.rtc.utils.FinLog;

import io.rong.imlib.IMLibExtensionModule;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

public class RongRTCExtensionModule implements IMLibExtensionModule {

    private static final String TAG = "RongRTCExtensionModule";

    @Override
    public void onCreate(Context context, String appKey) {
        CenterManager.init(context, appKey);
    }

    @Override
    public void onLogin(String userId, String token) {
        CenterManager.getInstance().onLogin(userId, token);
    }

    @Override
    public void onLogout() {

    }

    /**
     * Only messages whose conversation type is RTC_ROOM go to CenterManager and are reported as
     * handled with true; every other message returns false. nLeft, offline and isDown are accepted
     * but never read.
     */
    @Override
    public boolean onReceiveMessage(Message message, int nLeft, boolean offline, int isDown) {
        boolean hasReceived = false;
        FinLog.i(TAG, "onReceiveMessage() message: " + message);
        if (message.getConversationType().equals(Conversation.ConversationType.RTC_ROOM)) {
            CenterManager.getInstance().onReceivedMessage(message);
            hasReceived = true;
        }
        return hasReceived;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public List<Class<? extends MessageContent>> getMessageContentList() {
        // Builds a new list on each call holding the four RTC message content classes: resource
        // publish, unpublish and modify, and room user state.
        List<Class<? extends MessageContent>> messageContentClazzList = new ArrayList<>();
        messageContentClazzList.add(PublishResourceMessage.class);
        messageContentClazzList.add(UnPublishResourceMessage.class);
        messageContentClazzList.add(ModifyResourceMessage.class);
        messageContentClazzList.add(RoomUserStateMessage.class);
        return messageContentClazzList;
    }
    /**
     * 获取到 所有需要接收的 ，Cmd 消息的Class 列表
     */
    @Override
    public List<Class<? extends MessageContent>> getCmdMessageContentList() {
        // Returns null, so this module declares no command message classes.
        return null;
    }

    @Override
    public void onConnectStatusChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
        FinLog.i(TAG, "onChanged() connectionStatus = " + connectionStatus);
        CenterManager.getInstance().onIMConnectChanged(connectionStatus);
    }

}
