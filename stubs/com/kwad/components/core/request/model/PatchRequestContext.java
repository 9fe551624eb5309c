// Stand-in for the ad SDK's patch request context (not served).
package com.kwad.components.core.request.model;

public class PatchRequestContext {
}
