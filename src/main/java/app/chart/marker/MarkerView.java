/*
 * Popup view shown over a highlighted chart point, inflated from a layout with a title view and a
 * container for detail lines. setMarkerData rebuilds one text line per detail entry, then measures
 * and lays the view out at its natural size; getOffset uses that size to place the popup centred
 * above the point. setMarkerData therefore needs to run before the chart draws the marker.
 */
package app.chart.marker;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.quabetra.star.observatory.R;
import com.github.mikephil.charting.data.Entry;

import app.chart.data.MarkerData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.Map;

public class MarkerView extends com.github.mikephil.charting.components.MarkerView {
    public final TextView titleView;
    public final LinearLayoutCompat contentView;
    public MPPointF offset;

    public MarkerView(Context context) {
        super(context, R.layout.popupwindow_chart_marker);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.ll_content);
    }

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        super.refreshContent(entry, highlight);
    }

    public void setMarkerData(MarkerData markerData) {
        titleView.setText(markerData.title);
        // Old detail lines are cleared first so repeated calls do not stack rows.
        contentView.removeAllViews();
        Map<String, String> details = markerData.details;
        if (details != null) {
            // Rows follow the map's iteration order; a null map leaves only the title.
            for (String key : details.keySet()) {
                TextView textView = new TextView(getContext());
                textView.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
                textView.setTextSize(12f);
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.C_7E8086));
                // Key "Sales" with value "12" renders as "Sales：12", using the full-width colon.
                textView.setText(String.format("%s：%s", key, markerData.details.get(key)));
                contentView.addView(textView);
            }
        }
        // Unspecified specs let the view take its content size, and laying out at that size
        // updates getWidth and getHeight for getOffset; without this the marker keeps its previous
        // size.
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public MPPointF getOffset() {
        // Created on the first call and updated to the current size on each call; a 200x80 marker
        // gives (-100, -80), centered above the point.
        if (offset == null) {
            offset = new MPPointF(-(getWidth() / 2), -getHeight());
        } else {
            offset.x = -(getWidth() / 2);
            offset.y = -getHeight();
        }
        return offset;
    }
}
