// Small working replacement for the emoji SDK's frame-info cache (not served): where the frames of each decoded GIF are stored, by package and id.
package com.ixdetec.bqmmplugin.rc.bqmmsdk.utils;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.data.GifFrameInfo;

import java.util.HashMap;
import java.util.Map;

public class GifFrameCache {
    private static final GifFrameCache INSTANCE = new GifFrameCache();
    private final Map<String, GifFrameInfo> infos = new HashMap<>();

    public static GifFrameCache getInstance() {
        return INSTANCE;
    }

    public synchronized Object getFrameInfo(String packageId, String guid) {
        return infos.get(packageId + "/" + guid);
    }

    public synchronized void putFrameInfo(GifFrameInfo info) {
        infos.put(info.getPackageId() + "/" + info.getGuid(), info);
    }
}
