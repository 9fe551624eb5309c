/*
 * Contract for a view whose header zooms on pull, exposing its root, header and zoom views, its
 * state flags and styled-attribute setup.
 */
package obnodex.vc.widget.pulldownview;

import android.content.res.TypedArray;
import android.view.View;

public interface IPullToZoom<T extends View> {
    boolean isHideHeader();

    boolean isParallax();

    boolean isPullToZoomEnabled();

    boolean isZooming();

    T getPullRootView();

    View getHeaderView();

    View getZoomView();

    void handleStyledAttributes(TypedArray typedArray);
}
