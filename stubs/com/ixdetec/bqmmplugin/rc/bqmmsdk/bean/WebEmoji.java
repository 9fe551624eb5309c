// Small working replacement for the emoji SDK's web sticker (not served): a sticker fetched from its address.
package com.ixdetec.bqmmplugin.rc.bqmmsdk.bean;

public class WebEmoji extends BaseEmoji {
    private boolean is_animated;

    public boolean isIs_animated() {
        return is_animated;
    }

    public void setIs_animated(boolean is_animated) {
        this.is_animated = is_animated;
    }
}
