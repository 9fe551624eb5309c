// Small working replacement for the emoji SDK's web sticker loader (not served): fetches each sticker from its address into a file, decodes a GIF's frames, and reports the stickers back.
package com.ixdetec.bqmmplugin.rc.bqmmsdk.loader;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.WebEmoji;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.decoder.GifFrameDecoder;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.BQMM;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.WebEmojiLoadCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;

public class WebEmojiLoader {
    private static final WebEmojiLoader INSTANCE = new WebEmojiLoader();

    public static WebEmojiLoader getInstance() {
        return INSTANCE;
    }

    /**
     * On the SDK's thread pool: each sticker's main image (an http, https or file address) is
     * fetched, and its file becomes the sticker's image and thumb; a GIF's frames are decoded.
     * A sticker that can't be fetched keeps no file. Then callback gets the same stickers.
     */
    public void loadWebEmojis(final List<WebEmoji> stickers, final WebEmojiLoadCallback callback) {
        BQMM.getInstance().getCommonThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                for (WebEmoji sticker : stickers) {
                    try {
                        File file = new File(GifFrameDecoder.storeDir("download", sticker.getPackageId(), sticker.getGuid()), "image");
                        try (InputStream in = new URL(sticker.getMainImage()).openStream();
                             OutputStream out = new FileOutputStream(file)) {
                            byte[] buffer = new byte[8192];
                            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                        }
                        sticker.setPathofImage(file.getPath());
                        sticker.setPathofThumb(file.getPath());
                        if (sticker.getMainImage().toLowerCase().endsWith(".gif")) {
                            new GifFrameDecoder().decode(new FileInputStream(file), sticker.getGuid(), sticker.getPackageId(), true);
                        }
                    } catch (IOException | RuntimeException e) {
                        sticker.setPathofImage(null);
                    }
                }
                callback.onLoaded(stickers);
            }
        });
    }
}
