// Small working replacement for the ad SDK's like cache (not served): the photos the user liked in this run.
package com.kwad.components.ct.horizontal.like;

import java.util.HashSet;
import java.util.Set;

public class LikeStateCache {
    private static final Set<Long> LIKED = new HashSet<>();

    public static synchronized boolean isLiked(long photoId) {
        return LIKED.contains(photoId);
    }

    public static synchronized void setLiked(long photoId, boolean liked) {
        if (liked) {
            LIKED.add(photoId);
        } else {
            LIKED.remove(photoId);
        }
    }
}
