// Stand-in for the ad SDK's tube (series) model (not served): the series a tube profile shows.
package com.kwad.sdk.core.response.model.tube;

import java.io.Serializable;

public class TubeInfo implements Serializable {
}
