// Stand-in for the ad SDK's patch request parameters (not served).
package com.kwad.components.core.request.model;

public class PatchRequestParams {
}
