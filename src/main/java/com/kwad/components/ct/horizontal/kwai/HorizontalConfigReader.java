/*
 * Turns the raw values in HorizontalConfigKeys into typed settings. Switches count as on only when
 * their value is 1, the two banner values are floored at zero, and the interval and fold values
 * are passed through unchanged.
 */
package com.kwad.components.ct.horizontal.kwai;

public class HorizontalConfigReader {

    public static boolean isInsertScreenV2Enabled() {
        // Only this switch checks for a null value, which reads as off. For example, 1 is on,
        // while 0 or 2 is off.
        return HorizontalConfigKeys.insertScreenV2Switch.getValue() == null
                ? false
                : HorizontalConfigKeys.insertScreenV2Switch.getValue() == 1;
    }

    public static int getBannerAdGapTime() {
        // Negative values become 0. For example, -30 gives 0 and 60 gives 60.
        return Math.max(HorizontalConfigKeys.bannerAdGapTime.getValue(), 0);
    }

    public static int getBannerAdShowCount() {
        return Math.max(HorizontalConfigKeys.bannerAdShowCount.getValue(), 0);
    }

    /**
     * No lower bound is applied here, unlike the banner values.
     */
    public static int getBackPatchIntervalMills() {
        return HorizontalConfigKeys.backPatchIntervalMills.getValue();
    }

    public static double getFoldItemContent() {
        return HorizontalConfigKeys.foldItemContent.getValue();
    }

    public static boolean isReEnterItemContentEnabled() {
        return HorizontalConfigKeys.reEnterItemContentPos.getValue() == 1;
    }

    public static boolean isHorizontalAutoPlayEnabled() {
        return HorizontalConfigKeys.horizontalAutoPlayEnable.getValue() == 1;
    }

    public static boolean isHorizontalAutoPlayNextEnabled() {
        return HorizontalConfigKeys.horizontalAutoPlayNextEnable.getValue() == 1;
    }
}
