// Small working replacement for the emoji SDK's loading sticker (not served): a sticker-sized animated drawable that shows the plain loading placeholder.
package com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.gif;

import android.graphics.drawable.Drawable;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.DrawableLoader;

public class LoadingGifDrawable extends BQMMAnimatedGifDrawable {
    private final Drawable placeholder = DrawableLoader.getDrawable("bqmm_emoji_loading", null);

    public LoadingGifDrawable(int size, Emoji emoji) {
        super(emoji, null, size, size, null);
    }

    @Override
    public Drawable getDrawable() {
        placeholder.setBounds(super.getDrawable().getBounds());
        return placeholder;
    }
}
