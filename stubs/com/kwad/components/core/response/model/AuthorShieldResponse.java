// Stand-in for the ad SDK's shield reply (not served): the reply to an author (un)block.
package com.kwad.components.core.response.model;

import com.kwad.sdk.core.network.BaseResultData;

public class AuthorShieldResponse extends BaseResultData {
}
