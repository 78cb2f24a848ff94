// Stand-in for com.github.mikephil.charting.components.YAxis (MPAndroidChart 3.x): a y axis of the chart, not drawn.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
