// Small working replacement for the chat kit's displayed message (not served): a stored message as a conversation list shows it.
package io.rong.imkit.model;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class UIMessage {
    private final Message message;

    private UIMessage(Message message) {
        this.message = message;
    }

    public static UIMessage obtain(Message message) {
        return new UIMessage(message);
    }

    public Message getMessage() {
        return message;
    }

    public MessageContent getContent() {
        return message.getContent();
    }

    public String getSenderUserId() {
        return message.getSenderUserId();
    }

    public long getSentTime() {
        return message.getSentTime();
    }
}
