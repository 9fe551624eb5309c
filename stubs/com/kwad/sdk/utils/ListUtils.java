// Stand-in for the ad SDK's list helper (not served): the item mark is kept by the list; nothing else changes here.
package com.kwad.sdk.utils;

import java.util.List;

public class ListUtils {
    public static void markItem(List<?> items, int position) {
    }
}
