/*
 * Checks the app's chart components by feeding them entities and reading back both chart data and
 * drawn text. showing hosts a component's view in a bare AppCompatActivity and lets it lay out.
 * drawnTexts draws a view onto a fresh canvas and lists the texts the shadow canvas recorded, in
 * draw order. touch and press send MotionEvents at pixel positions or content-width fractions, and
 * marker takes what is drawn after a press minus the chart's plain drawing. The bar, line and pie
 * tests each go from data, to labels, to the effect of a touch.
 */
package com.quabetra.star.observatory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.PieData;
import com.google.gson.Gson;
import com.quabetra.star.observatory.module.comm.entity.chart.FEChartEntity;
import com.quabetra.star.observatory.module.main.entity.comm.FECardComponentBarChartEntity;
import com.quabetra.star.observatory.module.main.entity.comm.FEPieChartEntity;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerRateContentEntity;
import com.quabetra.star.observatory.module.main.ui.component.FECardBarChartComponent;
import com.quabetra.star.observatory.module.main.ui.component.FECustomerCoreOutOfStockComponent;
import com.quabetra.star.observatory.module.main.ui.component.FEPieChartComponent;
import com.quabetra.star.observatory.tools.widget.chart.FEBarChartView;
import com.quabetra.star.observatory.tools.widget.chart.FELineChartView;
import com.quabetra.star.observatory.tools.widget.chart.FEPieChartView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.chart.data.ChartColors;
import app.observatory.config.UnitFormatter;

/**
 * The chart widgets as the app's components feed them: entries from ChartDataFactory, axis and legend labels from
 * the app's formatters, and the marker (or selection) a finger on the chart brings up. Text is read from what the
 * views draw on a canvas.
 */
public class ChartWidgetsTest extends AppTestBase {

    /**
     * Runs the main thread's pending work, such as layout and posted updates; each setData and
     * touch is followed by it.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity showing(java.util.function.Function<Activity, View> content) {
        // Setup runs before setContentView, and the content is built with the activity as its
        // context.
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setContentView(content.apply(activity));
        // Lets the new content measure and lay out, so views have a size before they are drawn or
        // touched.
        idle();
        return activity;
    }

    /** A finger on the chart at (x, y) px. */
    private static void touch(View chart, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are the same instant and the meta state is 0, making a
        // single-pointer event.
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        idle();
    }

    /** A finger down at this fraction of the chart's content width, halfway up. */
    private static void press(Chart<?> chart, float fx) {
        // The content rect is the plot area inside the axis margins, so with three bar groups a
        // fraction of 0.5 falls on the middle group and 0.9 on the last.
        RectF c = chart.getViewPortHandler().getContentRect();
        touch(chart, MotionEvent.ACTION_DOWN, c.left + fx * c.width(), c.centerY());
    }

    /** Every text the view draws. */
    private static List<String> drawnTexts(View v) {
        // A fresh canvas on each call keeps its text history to this one draw; the view needs a
        // non-zero size for the bitmap.
        Canvas canvas = new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888));
        v.draw(canvas);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            texts.add(shadowOf(canvas).getDrawnTextEvent(i).text);
        }
        return texts;
    }

    /** The texts drawn over the chart's plain drawing: the marker's lines. */
    private static List<String> marker(View chart, List<String> plain) {
        List<String> all = drawnTexts(chart);
        assertEquals(plain, all.subList(0, plain.size()));
        // The chart must first redraw exactly its plain texts, which the assertion checks; the
        // rest is the marker. With n plain texts and n + 3 drawn, the last 3 are returned.
        return all.subList(plain.size(), all.size());
    }

    /**
     * Only y is set on each point; a null argument gives a point with no value.
     */
    private static List<FEChartEntity> points(String... ys) {
        List<FEChartEntity> list = new ArrayList<>();
        for (String y : ys) {
            FEChartEntity e = new FEChartEntity();
            e.y = y;
            list.add(e);
        }
        return list;
    }

    @Test
    public void barCardGroupsSeriesAndMarksTheTouchedGroup() {
        // A one-element array lets the lambda hand the component it creates back to the test.
        FECardBarChartComponent[] card = new FECardBarChartComponent[1];
        showing(a -> (card[0] = new FECardBarChartComponent(a)).getContentView());
        FECardComponentBarChartEntity entity = new FECardComponentBarChartEntity();
        // The W scale divides by ten thousand and keeps one decimal: 345678 becomes an entry of
        // 34.6 and 234567 shows as 23.5万.
        entity.feUnitType = UnitFormatter.UnitScale.W;
        entity.legends = new String[]{"实际达成", "目标"};
        entity.xAxisRemarks = new String[]{"1月", "2月", "3月"};
        // The second series has no third value, so the marker for the third group lists only the
        // first series.
        entity.chartEntityList = Arrays.asList(points("123456", "234567", "345678"), points("200000", "200000", null));
        card[0].setData(entity);
        idle();

        FEBarChartView chart = card[0].barChartView;
        BarData data = chart.getBarData();
        assertEquals(Arrays.asList("实际达成", "目标"), Arrays.asList(data.getDataSetByIndex(0).getLabel(), data.getDataSetByIndex(1).getLabel()));
        // The second data set takes the palette's color at index 1.
        assertEquals(ChartColors.PALETTE[1], data.getDataSetByIndex(1).getColor());
        assertEquals(34.6f, data.getDataSetByIndex(0).getEntryForIndex(2).getY(), 0f);
        assertEquals(Arrays.asList("实际达成", "目标"), drawnTexts(card[0].feLegendView));
        List<String> plain = drawnTexts(chart);
        // The x-axis labels are the last three texts of the plain drawing.
        assertEquals(Arrays.asList("1月", "2月", "3月"), plain.subList(plain.size() - 3, plain.size()));

        press(chart, 0.5f);
        // The marker lists the group's x label, then one line per series with its label and scaled
        // value; 200000 shows as 20.0万.
        assertEquals(Arrays.asList("2月", "实际达成：23.5万", "目标：20.0万"), marker(chart, plain));
        press(chart, 0.9f);
        assertEquals(Arrays.asList("3月", "实际达成：34.6万"), marker(chart, plain));
    }

    @Test
    public void lineCardShowsTheProvidersMarkerAndHidesALegendsLine() {
        FECustomerCoreOutOfStockComponent[] card = new FECustomerCoreOutOfStockComponent[1];
        showing(a -> (card[0] = new FECustomerCoreOutOfStockComponent(a)).getContentView());
        // Gson's fromJson reads single-quoted JSON. Each series fills the template with its text
        // and three y values, and only the middle point gets a compare value.
        String series = "{'text':'%s','trendChartInfoList':[{'x':'01','y':%s},{'x':'02','y':%s,'compare':%s},{'x':'03','y':%s}]}";
        card[0].setData(new Gson().fromJson("{'list':[" + String.format(series, "A类", "10", "12.34", "-0.8", "9") + ","
                + String.format(series, "B类", "20", "21", "1.5", "22") + "]}", FECustomerRateContentEntity.class));
        idle();

        FELineChartView chart = card[0].feLineChartView;
        assertEquals(21f, chart.getLineData().getDataSetByIndex(1).getEntryForIndex(1).getY(), 0f);
        assertEquals(Arrays.asList("A类", "B类"), drawnTexts(card[0].legendView));
        List<String> plain = drawnTexts(chart);
        assertEquals(Arrays.asList("01", "02", "03"), plain.subList(plain.size() - 3, plain.size()));

        press(chart, 0.5f);
        // Rates keep one decimal (12.34 becomes 12.3%, 21 becomes 21.0%), and the compare value is
        // signed, -0.8% and +1.5%.
        assertEquals(Arrays.asList("02日缺货率", "A类：12.3%  对比上月同期 -0.8%", "B类：21.0%  对比上月同期 +1.5%"), marker(chart, plain));
        // Lifting the finger ends the touch before the legend is used.
        touch(chart, MotionEvent.ACTION_UP, 0, 0);

        // Clicking the second legend entry removes the B series from the chart data.
        card[0].legendView.getChildAt(1).performClick();
        assertEquals(1, chart.getLineData().getDataSetCount());
        // The plain drawing is read again, because the chart now draws one series fewer.
        plain = drawnTexts(chart);
        press(chart, 0.5f);
        assertEquals(Arrays.asList("02日缺货率", "A类：12.3%  对比上月同期 -0.8%"), marker(chart, plain));
    }

    @Test
    public void pieTapOnASliceSelectsItsRow() {
        FEPieChartComponent[] pie = new FEPieChartComponent[1];
        showing(a -> (pie[0] = new FEPieChartComponent(a)).getContentView());
        pie[0].setData(Arrays.asList(new FEPieChartEntity("A类", "45.5"), new FEPieChartEntity("B类", "34.5"), new FEPieChartEntity("C类", "20")));
        idle();

        FEPieChartView chart = pie[0].fePieChartView;
        PieData data = chart.getData();
        // 45.5 + 34.5 + 20 sums to exactly 100, within the float tolerance.
        assertEquals(100f, data.getYValueSum(), 0.001f);
        // Each slice draws its label and then its value, in data order.
        assertEquals(Arrays.asList("A类", "45.5", "B类", "34.5", "C类", "20"), drawnTexts(chart));

        // The middle of slice B on the ring: it runs clockwise from about 6 o'clock to a little past 9.
        float x = chart.getCenterOffsets().x - 0.68f * chart.getRadius(), y = chart.getCenterOffsets().y + 0.51f * chart.getRadius();
        touch(chart, MotionEvent.ACTION_DOWN, x, y);
        touch(chart, MotionEvent.ACTION_UP, x, y);
        // For a pie, the highlight's x is the slice index, so 1 is the B slice.
        assertEquals(1f, chart.getHighlighted()[0].getX(), 0f);
        // The first table row keeps a transparent background, while the touched slice's row (index
        // 1) gets the highlight color.
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) pie[0].llDataTableContent.getChildAt(0).getBackground()).getColor());
        assertEquals(Color.parseColor("#F8F8F9"), ((ColorDrawable) pie[0].llDataTableContent.getChildAt(1).getBackground()).getColor());
    }
}
