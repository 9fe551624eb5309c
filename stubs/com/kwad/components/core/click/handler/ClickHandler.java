// Stand-in for the ad SDK's click handler (not served).
package com.kwad.components.core.click.handler;

public class ClickHandler {
}
