// Small working replacement for the chat kit's message (not served): a message of the local store, its conversation, sender, content and time; parcelable.
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

/** Parcelable, so that messages travel in intents (content included). */
public class Message implements Parcelable {
    public enum MessageDirection { SEND, RECEIVE }

    /**
     * Fewer fields than the chat kit's Message, which also holds sent and received status,
     * received time and extra data.
     */
    private int messageId;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private String senderUserId;
    private MessageDirection messageDirection = MessageDirection.SEND;
    private MessageContent content;
    private long sentTime;

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message message = new Message();
        message.targetId = targetId;
        message.conversationType = type;
        message.content = content;
        return message;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(Conversation.ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }

    public void setMessageDirection(MessageDirection messageDirection) {
        this.messageDirection = messageDirection;
    }

    public MessageContent getContent() {
        return content;
    }

    public void setContent(MessageContent content) {
        this.content = content;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    /** The value of the content class's MessageTag, or null. */
    public String getObjectName() {
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        return tag == null ? null : tag.value();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(messageId);
        ParcelUtils.writeToParcel(dest, conversationType == null ? null : conversationType.name());
        ParcelUtils.writeToParcel(dest, targetId);
        ParcelUtils.writeToParcel(dest, senderUserId);
        dest.writeString(messageDirection.name());
        ParcelUtils.writeToParcel(dest, content);
        dest.writeLong(sentTime);
    }

    public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            Message m = new Message();
            m.messageId = in.readInt();
            String type = ParcelUtils.readFromParcel(in);
            m.conversationType = type == null ? null : Conversation.ConversationType.valueOf(type);
            m.targetId = ParcelUtils.readFromParcel(in);
            m.senderUserId = ParcelUtils.readFromParcel(in);
            m.messageDirection = MessageDirection.valueOf(in.readString());
            m.content = ParcelUtils.readFromParcel(in, MessageContent.class);
            m.sentTime = in.readLong();
            return m;
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    @Override
    public String toString() {
        return "Message{" + messageId + ", " + conversationType + ":" + targetId + ", from " + senderUserId
                + ", " + getObjectName() + "}";
    }
}
