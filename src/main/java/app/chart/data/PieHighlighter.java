/*
 * Highlighter for FEPieChart that resolves a slice index to a Highlight on the chart's single data
 * set, carrying the entry's y value, the touch coordinates and data set index 0.
 */
package app.chart.data;

import com.quabetra.star.observatory.tools.widget.chart.FEPieChart;

import com.github.mikephil.charting.data.BaseEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.highlight.PieRadarHighlighter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public class PieHighlighter extends PieRadarHighlighter<FEPieChart> {
    public PieHighlighter(FEPieChart chart) {
        super(chart);
    }

    @Override
    public Highlight getClosestHighlight(int index, float x, float y) {
        // The pie chart has a single data set; highlight its entry at the given index
        IDataSet dataSet = mChart.getData().getDataSet();
        BaseEntry entry = dataSet.getEntryForIndex(index);
        return new Highlight(index, entry.getY(), x, y, 0, dataSet.getAxisDependency());
    }
}
