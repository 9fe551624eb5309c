// Small working replacement for the chat kit's unread-count observer (not served): told the unread count of the conversation types it watches.
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
