// Small working replacement for the MPAndroidChart line chart (not served): the horizontal axis, labelled at the top or the bottom.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    /**
     * Only TOP and BOTTOM here, whereas MPAndroidChart also has BOTH_SIDED and the inside
     * positions.
     */
    public enum XAxisPosition { TOP, BOTTOM }

    private XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
