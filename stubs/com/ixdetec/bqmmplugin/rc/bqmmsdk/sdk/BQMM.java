// Small working replacement for the emoji SDK's entry (not served): the table of emojis by code that the host fills, the SDK's thread pool, and (a plain stand-in) the emoji detail screen.
package com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk;

import android.content.Context;
import android.util.Log;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class BQMM {
    private static final BQMM INSTANCE = new BQMM();

    private final Map<String, Emoji> emojis = new LinkedHashMap<>();
    private final ExecutorService pool = Executors.newFixedThreadPool(2, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "bqmm-common");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static BQMM getInstance() {
        return INSTANCE;
    }

    /** Puts emoji in the table under its code, replacing what was there. */
    public synchronized void addEmoji(Emoji emoji) {
        emojis.put(emoji.getEmoCode(), emoji);
    }

    /** The emoji of code, or null. */
    public synchronized Emoji getEmoji(String code) {
        return emojis.get(code);
    }

    /** Hands callback the table's emojis for codes, each once, in the codes' order; unknown codes are left out. */
    public void fetchEmojisByCodeList(List<String> codes, IFetchEmojisByCodeListCallback callback) {
        List<Emoji> found = new ArrayList<>();
        synchronized (this) {
            for (String code : codes) {
                Emoji emoji = emojis.get(code);
                if (emoji != null && !found.contains(emoji)) found.add(emoji);
            }
        }
        callback.onSuccess(found);
    }

    public ExecutorService getCommonThreadPool() {
        return pool;
    }

    /** Stand-in: the SDK's emoji detail screen is not here; the request is logged. */
    public void startOpenEmojiDetail(Context context, String emojiCode) {
        Log.i("BQMM", "emoji detail requested for " + emojiCode);
    }
}
