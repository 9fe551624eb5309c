// Stand-in for the ad SDK's list helper (not served): item marks are not kept here, so marking changes nothing.
package com.kwad.sdk.utils;

import java.util.List;

public class ListUtils {
    public static void markItem(List<?> items, int position) {
    }
}
