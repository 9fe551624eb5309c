// Small working replacement for the emoji SDK's emoji (not served): an emoji of a package, known in messages by its code.
package com.ixdetec.bqmmplugin.rc.bqmmsdk.bean;

public class Emoji extends BaseEmoji {
    private String emoCode;

    public String getEmoCode() {
        return emoCode;
    }

    public void setEmoCode(String emoCode) {
        this.emoCode = emoCode;
    }
}
