// Stand-in for com.github.mikephil.charting.components.Description (MPAndroidChart 3.x): the chart's description label, not drawn.
package com.github.mikephil.charting.components;

public class Description {
    /** Appearance only. */
    public void setEnabled(boolean enabled) {
    }
}
