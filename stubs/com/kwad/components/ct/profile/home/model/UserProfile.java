// Stand-in for the ad SDK's author profile (not served): name and counts of an author.
package com.kwad.components.ct.profile.home.model;

import java.io.Serializable;

public class UserProfile implements Serializable {
    public String authorName;
    public OwnerCount ownerCount = new OwnerCount();

    public static class OwnerCount implements Serializable {
        public long fansCount;
        public long followCount;
    }
}
