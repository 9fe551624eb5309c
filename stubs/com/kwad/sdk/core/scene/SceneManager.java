// Stand-in for the ad SDK's scene registry (not served): scenes kept per page key until the page goes.
package com.kwad.sdk.core.scene;

import com.kwad.sdk.internal.api.SceneImpl;

import java.util.HashMap;
import java.util.Map;

public class SceneManager {
    private static final SceneManager INSTANCE = new SceneManager();
    private final Map<String, SceneImpl> scenes = new HashMap<>();

    public static SceneManager getInstance() {
        return INSTANCE;
    }

    public void releaseScene(String key) {
        scenes.remove(key);
    }

    public void remove(String key) {
        scenes.remove(key);
    }
}
