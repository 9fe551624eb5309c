// Stand-in for the ad SDK's request base (not served): what a fetcher sends.
package com.kwad.sdk.core.network;

public class BaseRequest {
}
