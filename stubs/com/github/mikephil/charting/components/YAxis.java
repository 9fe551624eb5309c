// Small working replacement for the MPAndroidChart line chart (not served): a vertical axis (left or right).
package com.github.mikephil.charting.components;

/**
 * Adds nothing here, whereas MPAndroidChart's YAxis has settings of its own, such as setSpaceTop.
 */
public class YAxis extends AxisBase {
}
