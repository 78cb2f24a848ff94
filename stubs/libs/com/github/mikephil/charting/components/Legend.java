// Stand-in for com.github.mikephil.charting.components.Legend (MPAndroidChart 3.x): the chart's legend, not drawn.
package com.github.mikephil.charting.components;

public class Legend {
    /** Appearance only. */
    public void setForm(LegendForm form) {
    }

    public enum LegendForm {
        LINE
    }
}
