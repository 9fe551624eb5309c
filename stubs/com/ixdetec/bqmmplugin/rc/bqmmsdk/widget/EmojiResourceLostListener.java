// Small working replacement for the emoji SDK's resource-lost listener (not served): the same as EmojiResourceListener, under the name the message view implements.
package com.ixdetec.bqmmplugin.rc.bqmmsdk.widget;

public interface EmojiResourceLostListener extends EmojiResourceListener {
}
