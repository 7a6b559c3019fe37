/*
 * Converts ChartInput series into MPAndroidChart data objects for bar, line and pie charts. Each
 * build method parses entry text into floats and applies base styling, each create method wraps
 * the result in the chart's data container, and the multi-series variants run the same builder per
 * input and colour series by list position in ChartColors.PALETTE. Single-bar data takes the first
 * palette colour, while pie slices take the whole palette in order. No state is kept between
 * calls.
 */
package app.chart.data;

import android.graphics.Color;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChartDataFactory {
    /**
     * When showValues is false values stay hidden, since buildBarDataSet already turned them off;
     * when true each bar is labelled with its value rounded to one decimal, e.g. 3.14159 shows as
     * 3.1.
     */
    public static BarData createBarData(ChartInput chartInput, boolean showValues) {
        BarDataSet buildBarDataSet = buildBarDataSet(chartInput);
        buildBarDataSet.setColor(ChartColors.PALETTE[0]);
        if (showValues) {
            buildBarDataSet.setDrawValues(true);
            buildBarDataSet.setValueTextColor(Color.parseColor("#343A4A"));
            buildBarDataSet.setValueTextSize(10f);
            buildBarDataSet.setValueFormatter(new com.github.mikephil.charting.formatter.ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // A fixed locale rather than the device default keeps the label text the same
                    // on every device.
                    return String.format(Locale.CHINA, "%.1f", Float.valueOf(value));
                }
            });
        }
        return new BarData(buildBarDataSet);
    }

    public static BarData createMultiBarData(List<ChartInput> list) {
        return new BarData(buildBarDataSets(list));
    }

    /**
     * Both x and y are parsed from text, so xText must be numeric too; a value Float.parseFloat
     * rejects throws NumberFormatException and aborts the whole build, and an empty entries list
     * yields an empty set.
     */
    public static BarDataSet buildBarDataSet(ChartInput chartInput) {
        ArrayList arrayList = new ArrayList();
        for (ChartInput.ChartEntry chartEntry : chartInput.entries) {
            arrayList.add(new BarEntry(Float.parseFloat(chartEntry.xText), Float.parseFloat(chartEntry.yText)));
        }
        BarDataSet barDataSet = new BarDataSet(arrayList, chartInput.title);
        // Alpha 0 makes the tap-highlight overlay invisible; values start hidden and createBarData
        // turns them back on.
        barDataSet.setHighLightAlpha(0);
        barDataSet.setDrawValues(false);
        return barDataSet;
    }

    public static List<com.github.mikephil.charting.interfaces.datasets.IBarDataSet> buildBarDataSets(List<ChartInput> list) {
        ArrayList arrayList = new ArrayList();
        int index = 0;
        for (ChartInput chartInput : list) {
            com.github.mikephil.charting.data.BaseDataSet buildBarDataSet = buildBarDataSet(chartInput);
            int[] colors = ChartColors.PALETTE;
            // Colours cycle by list position: with 12 palette colours, the first and thirteenth
            // inputs both get PALETTE[0].
            buildBarDataSet.setColor(colors[index % colors.length]);
            arrayList.add(buildBarDataSet);
            index++;
        }
        return arrayList;
    }

    public static LineData createLineData(ChartInput chartInput) {
        LineDataSet buildLineDataSet = buildLineDataSet(chartInput);
        return new LineData(buildLineDataSet);
    }

    public static LineData createMultiLineData(List<ChartInput> list) {
        List<com.github.mikephil.charting.interfaces.datasets.ILineDataSet> buildLineDataSets = buildLineDataSets(list);
        return new LineData(buildLineDataSets);
    }

    /**
     * Same parsing rules as buildBarDataSet; lines get small hollow point circles and highlight
     * indicators, with values hidden.
     */
    public static LineDataSet buildLineDataSet(ChartInput chartInput) {
        ArrayList arrayList = new ArrayList();
        for (ChartInput.ChartEntry chartEntry : chartInput.entries) {
            Entry entry = new Entry();
            entry.setX(Float.parseFloat(chartEntry.xText));
            entry.setY(Float.parseFloat(chartEntry.yText));
            arrayList.add(entry);
        }
        LineDataSet lineDataSet = new LineDataSet(arrayList, chartInput.title);
        lineDataSet.setHighlightEnabled(true);
        lineDataSet.setLineWidth(1.5f);
        lineDataSet.setDrawHighlightIndicators(true);
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawCircleHole(true);
        lineDataSet.setCircleRadius(2.0f);
        // -1 is the ARGB int with every bit set, i.e. opaque white, filling each circle hole.
        lineDataSet.setCircleHoleColor(-1);
        lineDataSet.setCircleHoleRadius(1.0f);
        return lineDataSet;
    }

    public static List<com.github.mikephil.charting.interfaces.datasets.ILineDataSet> buildLineDataSets(List<ChartInput> list) {
        ArrayList arrayList = new ArrayList();
        int index = 0;
        for (ChartInput chartInput : list) {
            LineDataSet buildLineDataSet = buildLineDataSet(chartInput);
            int[] colors = ChartColors.PALETTE;
            buildLineDataSet.setColor(colors[index % colors.length]);
            buildLineDataSet.setCircleColor(colors[index % colors.length]);
            arrayList.add(buildLineDataSet);
            index++;
        }
        return arrayList;
    }

    public static PieData createPieData(ChartInput chartInput) {
        PieDataSet buildPieDataSet = buildPieDataSet(chartInput);
        return new PieData(buildPieDataSet);
    }

    /**
     * Unlike the bar and line builders only yText is parsed; xText becomes the slice label and the
     * entry position is stored as its data object, e.g. the third entry carries Integer 2.
     */
    public static PieDataSet buildPieDataSet(ChartInput chartInput) {
        ArrayList arrayList = new ArrayList();
        int index = 0;
        for (ChartInput.ChartEntry chartEntry : chartInput.entries) {
            arrayList.add(new PieEntry(Float.parseFloat(chartEntry.yText), chartEntry.xText, Integer.valueOf(index)));
            index++;
        }
        PieDataSet pieDataSet = new PieDataSet(arrayList, chartInput.title);
        pieDataSet.setColors(ChartColors.PALETTE);
        pieDataSet.setDrawIcons(false);
        // Labels and values both sit outside the slices, joined by value lines in each slice's
        // colour whose two segment lengths are set below.
        PieDataSet.ValuePosition position = PieDataSet.ValuePosition.OUTSIDE_SLICE;
        pieDataSet.setXValuePosition(position);
        pieDataSet.setYValuePosition(position);
        pieDataSet.setDrawValues(true);
        pieDataSet.setUsingSliceColorAsValueLineColor(true);
        pieDataSet.setValueLinePart1Length(0.42f);
        pieDataSet.setValueLinePart2Length(0.5f);
        pieDataSet.setSliceSpace(1.0f);
        pieDataSet.setValueLineWidth(1.5f);
        pieDataSet.setSelectionShift(20f);
        return pieDataSet;
    }
}
