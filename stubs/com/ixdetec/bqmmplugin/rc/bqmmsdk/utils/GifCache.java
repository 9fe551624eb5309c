// Small working replacement for the emoji SDK's decoded-GIF cache (not served): decoded GIFs in memory, by package and id.
package com.ixdetec.bqmmplugin.rc.bqmmsdk.utils;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.loader.DecodedGif;

import java.util.HashMap;
import java.util.Map;

public class GifCache {
    private static final GifCache INSTANCE = new GifCache();
    private final Map<String, DecodedGif> gifs = new HashMap<>();

    public static GifCache getInstance() {
        return INSTANCE;
    }

    public synchronized Object get(String packageId, String guid) {
        return gifs.get(packageId + "/" + guid);
    }

    public synchronized void put(String packageId, String guid, DecodedGif gif) {
        gifs.put(packageId + "/" + guid, gif);
    }
}
