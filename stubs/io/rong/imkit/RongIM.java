// Small working replacement for the chat kit's UI entry (not served): sends through the local message store (RongIMClient), keeps a user-info cache, tells unread observers, opens conversations by their rong:// address.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/**
 * A conversation opens as an ACTION_VIEW intent for
 * rong://&lt;package&gt;/conversation/&lt;type&gt;?targetId=..&amp;title=.. (the app declares the
 * activity that shows it, holding a ConversationFragment).
 */
public class RongIM {
    private static final RongIM INSTANCE = new RongIM();

    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private final Map<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider> providers = new HashMap<>();
    private final Map<IUnReadMessageObserver, Runnable> unreadWatchers = new HashMap<>();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return RongIMClient.getInstance().getCurrentConnectionStatus();
    }

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, callback);
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, RongIMClient.SendMessageCallback callback) {
        RongIMClient.getInstance().sendMessage(type, targetId, content, pushContent, pushData, callback);
    }

    public void sendImageMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                                 String pushContent, String pushData, RongIMClient.SendImageMessageCallback callback) {
        RongIMClient.getInstance().sendImageMessage(type, targetId, content, pushContent, pushData, callback);
    }

    public void sendMediaMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMediaMessageCallback callback) {
        RongIMClient.getInstance().sendMediaMessage(message, pushContent, pushData, callback);
    }

    public void joinChatRoom(String chatRoomId, int defMessageCount, RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().joinChatRoom(chatRoomId, defMessageCount, callback);
    }

    public void quitChatRoom(String chatRoomId, RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().quitChatRoom(chatRoomId, callback);
    }

    /** Puts the user's info in the cache, replacing what was there for that id. */
    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo == null || userInfo.getUserId() == null) return;
        synchronized (userInfoCache) {
            userInfoCache.put(userInfo.getUserId(), userInfo);
        }
    }

    /** The cached info for userId, or null. */
    public UserInfo getUserInfo(String userId) {
        synchronized (userInfoCache) {
            return userInfoCache.get(userId);
        }
    }

    /** The user that sends from here: cached, and made RongIMClient's current user. */
    public void setCurrentUserInfo(UserInfo userInfo) {
        refreshUserInfoCache(userInfo);
        RongIMClient.getInstance().setCurrentUserId(userInfo == null ? null : userInfo.getUserId());
    }

    /** Tells observer the unread count over the given types now and after each change of the store. */
    public void addUnReadMessageCountChangedObserver(final IUnReadMessageObserver observer, final Conversation.ConversationType... types) {
        final int[] last = {-1};
        Runnable watcher = new Runnable() {
            @Override
            public void run() {
                int count = RongIMClient.getInstance().getUnreadCount(types);
                if (count != last[0]) {
                    last[0] = count;
                    observer.onCountChanged(count);
                }
            }
        };
        synchronized (unreadWatchers) {
            unreadWatchers.put(observer, watcher);
        }
        RongIMClient.getInstance().addStoreWatcher(watcher);
        watcher.run();
    }

    /** Stops telling observer of unread count changes. */
    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        Runnable watcher;
        synchronized (unreadWatchers) {
            watcher = unreadWatchers.remove(observer);
        }
        if (watcher != null) RongIMClient.getInstance().removeStoreWatcher(watcher);
    }

    /** Has provider render the messages of the kind its ProviderTag names in a ConversationFragment. */
    public void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) throw new IllegalArgumentException("no @ProviderTag on " + provider.getClass());
        synchronized (providers) {
            providers.put(tag.messageContent(), provider);
        }
    }

    /** The provider registered for content's kind, or null. */
    public IContainerItemProvider.MessageProvider getMessageTemplate(Class<? extends MessageContent> kind) {
        synchronized (providers) {
            return providers.get(kind);
        }
    }

    public void startPrivateChat(Context context, String targetUserId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetUserId, title);
    }

    public void startGroupChat(Context context, String targetGroupId, String title) {
        startConversation(context, Conversation.ConversationType.GROUP, targetGroupId, title);
    }

    /**
     * The createIfNotExist argument is ignored in this stub, so the chat-room conversation opens
     * without it. The real IMKit passes the flag to the conversation screen as an intent extra.
     */
    public void startChatRoomChat(Context context, String chatRoomId, boolean createIfNotExist) {
        startConversation(context, Conversation.ConversationType.CHATROOM, chatRoomId, null);
    }

    private void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri.Builder uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(type.getName()).appendQueryParameter("targetId", targetId);
        if (title != null) uri.appendQueryParameter("title", title);
        start(context, uri.build());
    }

    /** Opens the list of one type's conversations: rong://&lt;package&gt;/subconversationlist?type=&lt;type&gt;. */
    public void startSubConversationList(Context context, Conversation.ConversationType type) {
        start(context, Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("subconversationlist").appendQueryParameter("type", type.getName()).build());
    }

    private static void start(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
