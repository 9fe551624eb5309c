// Small working replacement for the emoji SDK's web GIF registry (not served): the frame counts of the web stickers shown, by package and id.
package com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.WebGifInfo;

import java.util.HashMap;
import java.util.Map;

public class WebGifInfoManager {
    private static final WebGifInfoManager INSTANCE = new WebGifInfoManager();
    private final Map<String, WebGifInfo> infos = new HashMap<>();

    public static WebGifInfoManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addGifInfo(WebGifInfo info) {
        infos.put(info.getPackageGuid() + "/" + info.getGifGuid(), info);
    }

    public synchronized WebGifInfo getGifInfo(String packageGuid, String gifGuid) {
        return infos.get(packageGuid + "/" + gifGuid);
    }
}
