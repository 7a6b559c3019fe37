/*
 * Content for a chart marker popup: a title plus label-to-value detail lines.
 */
package app.chart.data;

import java.util.Map;

public class MarkerData {
    public String title;
    public Map<String, String> details;
}
