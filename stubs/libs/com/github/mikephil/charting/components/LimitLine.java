// Stand-in for com.github.mikephil.charting.components.LimitLine (MPAndroidChart 3.x): a marked value on an axis, not drawn.
package com.github.mikephil.charting.components;

public class LimitLine {
    private final float limit;
    private final String label;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    /** Appearance only. */
    public void setLineWidth(float width) {
    }

    /** Appearance only. */
    public void setLineColor(int color) {
    }

    /** Appearance only. */
    public void setTextSize(float size) {
    }

    /** Appearance only. */
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
    }

    /** Appearance only. */
    public void setLabelPosition(LimitLabelPosition position) {
    }

    public enum LimitLabelPosition {
        RIGHT_BOTTOM
    }
}
