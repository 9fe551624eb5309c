// Stand-in for the ad SDK's ad event reporter (not served).
package com.kwad.components.core.ad.event;

public class AdEventReporter {
}
