/*
 * Plain input model for one chart series: a title and its entries, each holding x and y values as
 * text.
 */
package app.chart.data;

import java.util.List;

public class ChartInput {
    public String title;
    public int seriesIndex;
    public List<ChartEntry> entries;

    public static class ChartEntry {
        public String xText;
        public String yText;
        public boolean selected;
    }
}
