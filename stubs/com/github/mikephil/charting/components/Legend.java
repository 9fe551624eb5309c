// Small working replacement for the MPAndroidChart line chart (not served): the legend: a shape in each data set's colour beside its label.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    /**
     * Only NONE and SQUARE here, whereas MPAndroidChart also has CIRCLE, LINE and others.
     */
    public enum LegendForm { NONE, SQUARE }

    private LegendForm form = LegendForm.SQUARE;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendForm getForm() {
        return form;
    }
}
