/*
 * Supplies the marker popup content for the data point at a given index.
 */
package app.chart.data;

/**
 * 悬浮图数据提供
 */
public interface MarkerDataProvider {
    MarkerData getMarkerData(int index);
}
