/*
 * Declares the profile feature's configuration items as static fields, each built from a key
 * string and an initial value: integer switches start at 0 or 1, refreshEntryLimit at 5, and the
 * two boolean items at true. The fields come into being only when the class loads, which is why
 * the empty initConfigs hook exists for ConfigManager to call.
 */
package com.kwad.components.ct.kwai;

import com.ksad.annotation.invoker.InvokeBy;
import com.kwad.sdk.core.config.ConfigManager;
import com.kwad.sdk.core.config.item.BooleanConfigItem;
import com.kwad.sdk.core.config.item.CustomConfigItem;
import com.kwad.sdk.core.config.item.IntConfigItem;

public final class ProfileConfigs {
    public static IntConfigItem videoCacheSwitch = new IntConfigItem("videoCacheSwitch", 0);
    public static IntConfigItem toolbarSwitch = new IntConfigItem("toolbarSwitch", 1);
    public static IntConfigItem preloadSwitch = new IntConfigItem("preloadSwitch", 1);
    public static IntConfigItem enableMultiVideoCoding = new IntConfigItem("enableMultiVideoCoding", 0);
    public static IntConfigItem slideCoverSwitch = new IntConfigItem("slideCoverSwitch", 0);
    public static IntConfigItem preloadPhotoShareSwitch = new IntConfigItem("preloadPhotoShareSwitch", 1);
    public static IntConfigItem preloadVideoCache = new IntConfigItem("preloadVideoCache", 0);
    public static BooleanConfigItem emotionEnable = new BooleanConfigItem("emotionEnable", true);
    /**
     * Unlike every other item here, configList is built with no key and no initial value.
     */
    public static CustomConfigItem configList = new CustomConfigItem();
    public static BooleanConfigItem refreshEntryPhotoSwitch = new BooleanConfigItem("refreshEntryPhotoSwitch", true);
    public static IntConfigItem refreshEntryLimit = new IntConfigItem("refreshEntryLimit", 5);

    // Invoked from ConfigManager's initConfigList so that this class gets loaded.
    @InvokeBy(invokerClass = ConfigManager.class, methodId = "initConfigList")
    public static void initConfigs() {
    }
}
