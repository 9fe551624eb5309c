// Small working replacement for the MPAndroidChart line chart (not served): the description text in a corner of the chart.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    /**
     * Empty by default here, so nothing is drawn until text is set, whereas MPAndroidChart starts
     * with a placeholder label.
     */
    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
