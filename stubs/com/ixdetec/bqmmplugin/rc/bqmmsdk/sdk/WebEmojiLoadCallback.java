// Small working replacement for the emoji SDK's web sticker callback (not served): the stickers once fetched.
package com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.WebEmoji;

import java.util.List;

public interface WebEmojiLoadCallback {
    void onLoaded(List<WebEmoji> stickers);
}
