// Stand-in for MPAndroidChart com.github.mikephil.charting.utils.ViewPortHandler (passed to value formatters).
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
