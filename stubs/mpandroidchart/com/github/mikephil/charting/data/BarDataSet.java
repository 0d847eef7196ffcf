// Stand-in for MPAndroidChart com.github.mikephil.charting.data.BarDataSet: bars with colours and value labels.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet {
    private final List<BarEntry> entries;
    private final String label;
    private int[] colors = {Color.rgb(140, 234, 255)};
    private float valueTextSize = 17f;
    private IValueFormatter valueFormatter;

    public BarDataSet(List<BarEntry> yVals, String label) {
        // Copies the list, where MPAndroidChart keeps the caller's list itself.
        this.entries = new ArrayList<>(yVals);
        this.label = label;
    }

    public List<BarEntry> getValues() { return entries; }

    public String getLabel() { return label; }

    public void setColors(int... colors) { this.colors = colors.clone(); }

    public int getColor(int index) { return colors[index % colors.length]; }

    /**
     * MPAndroidChart converts the size from dp to pixels here; this stub stores it raw.
     */
    public void setValueTextSize(float size) { valueTextSize = size; }

    public float getValueTextSize() { return valueTextSize; }

    public void setValueFormatter(IValueFormatter formatter) { valueFormatter = formatter; }

    public IValueFormatter getValueFormatter() {
        return valueFormatter != null ? valueFormatter : (value, entry, dataSetIndex, viewPortHandler) -> String.valueOf(value);
    }
}
