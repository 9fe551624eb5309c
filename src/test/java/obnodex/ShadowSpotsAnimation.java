package obnodex;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The spots dialog's endless animation restarts itself on every end; Robolectric runs the frames
 * of a still clock at once, so it would never stop. Here the dots stand still.
 */
@Implements(className = "dmax.dialog.AnimatorPlayer", isInAndroidSdk = false)
public class ShadowSpotsAnimation {

    /**
     * An empty play() leaves the dots still, so idling the looper can end.
     */
    @Implementation
    protected void play() {
    }
}
