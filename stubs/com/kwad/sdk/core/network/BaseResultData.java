// Stand-in for the ad SDK's reply base (not served): what a request's reply is read into.
package com.kwad.sdk.core.network;

public class BaseResultData {
}
