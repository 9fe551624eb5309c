/*
 * Declares the horizontal module's config items as static fields, each built from its key and an
 * initial value, for HorizontalConfigReader to read.
 */
package com.kwad.components.ct.horizontal.kwai;

import com.ksad.annotation.invoker.InvokeBy;
import com.kwad.sdk.core.config.SdkConfig;
import com.kwad.sdk.core.config.item.DoubleConfigItem;
import com.kwad.sdk.core.config.item.IntConfigItem;

/**
 * 横滑模块的配置项，每一项对应于json配置中的一个字段
 */
public final class HorizontalConfigKeys {
    public static IntConfigItem insertScreenV2Switch = new IntConfigItem("insertScreenV2Switch", 0);

    public static IntConfigItem bannerAdGapTime = new IntConfigItem("bannerAdGapTime", 60);

    public static IntConfigItem bannerAdShowCount = new IntConfigItem("bannerAdShowCount", 3);

    /**
     * Ten thousand, written with Java's digit separator.
     */
    public static IntConfigItem backPatchIntervalMills = new IntConfigItem("backPatchIntervalMills", 10_000);

    public static IntConfigItem reEnterItemContentPos = new IntConfigItem("reEnterItemContentPos", 1);

    public static IntConfigItem horizontalAutoPlayEnable = new IntConfigItem("horizontalAutoPlayEnable", 0);

    public static IntConfigItem horizontalAutoPlayNextEnable = new IntConfigItem("horizontalAutoPlayNextEnable", 0);

    /**
     * The only item here that is read as a double.
     */
    public static DoubleConfigItem foldItemContent = new DoubleConfigItem("foldItemContent", 2.0);

    /**
     * Calling this static method loads the class, which creates every item above. The annotation
     * names SdkConfig and its initConfigList method as the caller.
     */
    @InvokeBy(
            invokerClass = SdkConfig.class,
            methodId = "initConfigList"
    )
    public static void initConfigHook() {
    }
}
