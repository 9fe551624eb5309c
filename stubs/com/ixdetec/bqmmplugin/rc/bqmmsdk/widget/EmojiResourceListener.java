// Small working replacement for the emoji SDK's resource listener (not served): told when an emoji drawable finds no frames to show for a message.
package com.ixdetec.bqmmplugin.rc.bqmmsdk.widget;

public interface EmojiResourceListener {
    void onEmojiResourceLost(String messageId);
}
