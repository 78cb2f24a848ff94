// Stand-in for com.github.mikephil.charting.components.XAxis (MPAndroidChart 3.x): the chart's x axis, not drawn.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
