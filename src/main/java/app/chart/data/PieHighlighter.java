package app.chart.data;

import com.quabetra.star.observatory.tools.widget.chart.FEPieChart;

import g.e.a.a.d.f_2;
import g.e.a.a.f.d_2;
import g.e.a.a.f.h_2;
import g.e.a.a.g.b.e_2;

public class PieHighlighter extends h_2<FEPieChart> {
    public PieHighlighter(FEPieChart chart) {
        super(chart);
    }

    /**
     * The index alone picks the entry; x and y are only carried into the highlight.
     */
    @Override
    public d_2 b(int index, float x, float y) {
        // The pie chart has a single data set; highlight its entry at the given index
        e_2 dataSet = a.getData().w();
        f_2 entry = dataSet.I0(index);
        return new d_2(index, entry.c(), x, y, 0, dataSet.v0());
    }
}
