// Small working replacement for the chat kit's item-provider types (not served): what renders one kind of message in a conversation's list.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

public interface IContainerItemProvider<T> {
    View newView(Context context, ViewGroup group);

    void bindView(View v, int position, T data);

    /** Renders messages whose content is a K: ConversationFragment makes, binds and clicks its views. */
    abstract class MessageProvider<K extends MessageContent> implements IContainerItemProvider<UIMessage> {
        @Override
        public final void bindView(View v, int position, UIMessage message) {
            @SuppressWarnings("unchecked")
            K content = (K) message.getContent();
            bindView(v, position, content, message);
        }

        public abstract void bindView(View v, int position, K content, UIMessage message);

        /** The one-line summary of the content (conversation lists, notifications). */
        public abstract Spannable getContentSummary(K data);

        public Spannable getContentSummary(Context context, K data) {
            return getContentSummary(data);
        }

        public abstract void onItemClick(View view, int position, K content, UIMessage message);
    }
}
