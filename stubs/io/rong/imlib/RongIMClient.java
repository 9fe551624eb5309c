// Small working replacement for the chat kit's client (not served): a local in-memory message store; sends store the message and report success, conversations and unread counts come from the store.
package io.rong.imlib;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * The store keeps every conversation's messages in this process. A sent message is stored and
 * its callback fires at once with the stored message; a chat room takes messages only after
 * joinChatRoom. Incoming messages (receiveMessage) count as unread until the conversation is
 * read (clearMessagesUnreadStatus). Watchers added with addStoreWatcher run after each change.
 */
public class RongIMClient {
    public enum ErrorCode {
        PARAMETER_ERROR(1, "parameter error"),
        NOT_IN_CHATROOM(2, "not in the chat room"),
        NOT_IN_RTC_ROOM(3, "not in the RTC room");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus { CONNECTED, CONNECTING, DISCONNECTED }

        void onChanged(ConnectionStatus status);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    /** Told the stored message's id. */
    public abstract static class SendMessageCallback {
        public abstract void onSuccess(Integer messageId);

        public abstract void onError(Integer messageId, ErrorCode errorCode);
    }

    public abstract static class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode errorCode);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();

    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, List<Message>> messages = new LinkedHashMap<>();
    private final Set<String> joinedChatRooms = new HashSet<>();
    private final List<Runnable> watchers = new ArrayList<>();
    private int lastMessageId;
    private String currentUserId;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** The store is in this process, so it is always connected. */
    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return ConnectionStatusListener.ConnectionStatus.CONNECTED;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    /** The sender of the messages sent from here. */
    public void setCurrentUserId(String userId) {
        currentUserId = userId;
    }

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        ErrorCode error = store(message, Message.MessageDirection.SEND);
        if (callback == null) return;
        if (error != null) {
            callback.onError(message, error);
            return;
        }
        callback.onAttached(message);
        callback.onSuccess(message);
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        sendMessage(Message.obtain(targetId, type, content), pushContent, pushData, callback);
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, SendMessageCallback callback) {
        Message message = Message.obtain(targetId, type, content);
        ErrorCode error = store(message, Message.MessageDirection.SEND);
        if (callback == null) return;
        if (error != null) callback.onError(message.getMessageId(), error);
        else callback.onSuccess(message.getMessageId());
    }

    public void sendImageMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                                 String pushContent, String pushData, SendImageMessageCallback callback) {
        Message message = Message.obtain(targetId, type, content);
        ErrorCode error = store(message, Message.MessageDirection.SEND);
        if (callback == null) return;
        if (error != null) {
            callback.onError(message, error);
            return;
        }
        callback.onAttached(message);
        callback.onProgress(message, 100);
        callback.onSuccess(message);
    }

    public void sendMediaMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMediaMessageCallback callback) {
        ErrorCode error = store(message, Message.MessageDirection.SEND);
        if (callback == null) return;
        if (error != null) {
            callback.onError(message, error);
            return;
        }
        callback.onAttached(message);
        callback.onProgress(message, 100);
        callback.onSuccess(message);
    }

    /** An incoming message: stored, and unread when its kind is counted. Returns false when it can't be stored. */
    public boolean receiveMessage(Message message) {
        return store(message, Message.MessageDirection.RECEIVE) == null;
    }

    public void joinChatRoom(String chatRoomId, int defMessageCount, OperationCallback callback) {
        if (TextUtils.isEmpty(chatRoomId)) {
            if (callback != null) callback.onError(ErrorCode.PARAMETER_ERROR);
            return;
        }
        synchronized (this) {
            joinedChatRooms.add(chatRoomId);
        }
        if (callback != null) callback.onSuccess();
    }

    public void quitChatRoom(String chatRoomId, OperationCallback callback) {
        boolean wasIn;
        synchronized (this) {
            wasIn = joinedChatRooms.remove(chatRoomId);
        }
        if (callback == null) return;
        if (wasIn) callback.onSuccess();
        else callback.onError(ErrorCode.NOT_IN_CHATROOM);
    }

    public synchronized boolean isInChatRoom(String chatRoomId) {
        return joinedChatRooms.contains(chatRoomId);
    }

    /** The conversation's stored messages, oldest first. */
    public synchronized List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = messages.get(key(type, targetId));
        return list == null ? new ArrayList<Message>() : new ArrayList<>(list);
    }

    /** The conversations of the given types (all when none given), the latest changed first. */
    public synchronized List<Conversation> getConversationList(Conversation.ConversationType... types) {
        List<Conversation> list = new ArrayList<>();
        for (Conversation c : conversations.values()) {
            if (matches(c.getConversationType(), types)) list.add(c);
        }
        Collections.reverse(list);
        return list;
    }

    /** Unread messages over the conversations of the given types (all when none given). */
    public synchronized int getUnreadCount(Conversation.ConversationType... types) {
        int count = 0;
        for (Conversation c : conversations.values()) {
            if (matches(c.getConversationType(), types)) count += c.getUnreadMessageCount();
        }
        return count;
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        synchronized (this) {
            Conversation c = conversations.get(key(type, targetId));
            if (c == null || c.getUnreadMessageCount() == 0) return;
            c.setUnreadMessageCount(0);
        }
        changed();
    }

    /** Runs watcher after each change of the store. */
    public synchronized void addStoreWatcher(Runnable watcher) {
        watchers.add(watcher);
    }

    public synchronized void removeStoreWatcher(Runnable watcher) {
        watchers.remove(watcher);
    }

    private ErrorCode store(Message message, Message.MessageDirection direction) {
        if (message == null || message.getContent() == null || message.getConversationType() == null
                || TextUtils.isEmpty(message.getTargetId())) {
            return ErrorCode.PARAMETER_ERROR;
        }
        synchronized (this) {
            if (message.getConversationType() == Conversation.ConversationType.CHATROOM
                    && !joinedChatRooms.contains(message.getTargetId())) {
                return ErrorCode.NOT_IN_CHATROOM;
            }
            message.setMessageId(++lastMessageId);
            message.setMessageDirection(direction);
            if (direction == Message.MessageDirection.SEND) message.setSenderUserId(currentUserId);
            if (message.getSentTime() == 0) message.setSentTime(System.currentTimeMillis());
            MessageTag tag = message.getContent().getClass().getAnnotation(MessageTag.class);
            int flag = tag == null ? MessageTag.ISPERSISTED | MessageTag.ISCOUNTED : tag.flag();
            if ((flag & MessageTag.ISPERSISTED) == 0) return null;
            String key = key(message.getConversationType(), message.getTargetId());
            Conversation c = conversations.remove(key);
            if (c == null) c = new Conversation(message.getConversationType(), message.getTargetId());
            conversations.put(key, c);
            c.setLatestMessage(message);
            if (direction == Message.MessageDirection.RECEIVE && (flag & MessageTag.ISCOUNTED) != 0) {
                c.setUnreadMessageCount(c.getUnreadMessageCount() + 1);
            }
            List<Message> list = messages.get(key);
            if (list == null) messages.put(key, list = new ArrayList<>());
            list.add(message);
        }
        changed();
        return null;
    }

    private void changed() {
        List<Runnable> copy;
        synchronized (this) {
            copy = new ArrayList<>(watchers);
        }
        for (Runnable r : copy) r.run();
    }

    private static boolean matches(Conversation.ConversationType type, Conversation.ConversationType[] types) {
        if (types == null || types.length == 0) return true;
        for (Conversation.ConversationType t : types) {
            if (t == type) return true;
        }
        return false;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + ":" + targetId;
    }
}
