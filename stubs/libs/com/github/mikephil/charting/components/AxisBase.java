// Stand-in for com.github.mikephil.charting.components.AxisBase (MPAndroidChart 3.x): what the x and y axes share, not drawn.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase {
    private final List<LimitLine> limitLines = new ArrayList<>();
    /** Appearance only: nothing is drawn either way. */
    public void setEnabled(boolean enabled) {
    }

    public void addLimitLine(LimitLine limitLine) {
        limitLines.add(limitLine);
    }

    public void removeAllLimitLines() {
        limitLines.clear();
    }

    /** Appearance only. */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
    }
}
