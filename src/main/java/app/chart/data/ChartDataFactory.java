package app.chart.data;

import android.graphics.Color;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;

import g.e.a.a.d.a;
import g.e.a.a.d.b;
import g.e.a.a.d.l_2;
import g.e.a.a.d.m;
import g.e.a.a.d.p;
import g.e.a.a.d.q;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Bar and line entries need numeric xText and yText, and pie entries need numeric yText, or
 * Float.parseFloat throws NumberFormatException.
 */
public class ChartDataFactory {
    public static a createBarData(ChartInput chartInput, boolean showValues) {
        b buildBarDataSet = buildBarDataSet(chartInput);
        // Passes PALETTE[0], the same entry index 0 receives in buildBarDataSets.
        buildBarDataSet.V0(ChartColors.PALETTE[0]);
        if (showValues) {
            buildBarDataSet.Y0(true);
            buildBarDataSet.s0(Color.parseColor("#343A4A"));
            buildBarDataSet.C(10f);
            buildBarDataSet.u(new g.e.a.a.e.e_2() {
                @Override
                public String f(float value) {
                    // Locale.CHINA keeps '.' as the decimal mark; 3.14159 shows as "3.1".
                    return String.format(Locale.CHINA, "%.1f", Float.valueOf(value));
                }
            });
        }
        return new a(buildBarDataSet);
    }

    public static a createMultiBarData(List<ChartInput> list) {
        return new a(buildBarDataSets(list));
    }

    public static b buildBarDataSet(ChartInput chartInput) {
        ArrayList arrayList = new ArrayList();
        for (ChartInput.ChartEntry chartEntry : chartInput.entries) {
            arrayList.add(new BarEntry(Float.parseFloat(chartEntry.xText), Float.parseFloat(chartEntry.yText)));
        }
        // The title becomes the series label; no entries gives an empty series, and null entries
        // throws NullPointerException.
        b barDataSet = new b(arrayList, chartInput.title);
        barDataSet.j1(0);
        barDataSet.Y0(false);
        return barDataSet;
    }

    /**
     * One set per input, in input order; an empty list gives no sets.
     */
    public static List<g.e.a.a.g.b.a> buildBarDataSets(List<ChartInput> list) {
        ArrayList arrayList = new ArrayList();
        int index = 0;
        for (ChartInput chartInput : list) {
            g.e.a.a.d.e_2 buildBarDataSet = buildBarDataSet(chartInput);
            int[] colors = ChartColors.PALETTE;
            // Color follows list position, so reordering the inputs changes colors; index 12 wraps
            // back to PALETTE[0].
            buildBarDataSet.V0(colors[index % colors.length]);
            arrayList.add(buildBarDataSet);
            index++;
        }
        return arrayList;
    }

    public static l_2 createLineData(ChartInput chartInput) {
        m buildLineDataSet = buildLineDataSet(chartInput);
        return new l_2(buildLineDataSet);
    }

    public static l_2 createMultiLineData(List<ChartInput> list) {
        List<g.e.a.a.g.b.f_2> buildLineDataSets = buildLineDataSets(list);
        return new l_2(buildLineDataSets);
    }

    public static m buildLineDataSet(ChartInput chartInput) {
        ArrayList arrayList = new ArrayList();
        for (ChartInput.ChartEntry chartEntry : chartInput.entries) {
            Entry entry = new Entry();
            entry.g(Float.parseFloat(chartEntry.xText));
            entry.e(Float.parseFloat(chartEntry.yText));
            arrayList.add(entry);
        }
        m lineDataSet = new m(arrayList, chartInput.title);
        lineDataSet.Z0(true);
        lineDataSet.j1(1.5f);
        lineDataSet.g1(true);
        lineDataSet.Y0(false);
        lineDataSet.p1(true);
        lineDataSet.o1(2.0f);
        lineDataSet.m1(-1);
        lineDataSet.n1(1.0f);
        return lineDataSet;
    }

    public static List<g.e.a.a.g.b.f_2> buildLineDataSets(List<ChartInput> list) {
        ArrayList arrayList = new ArrayList();
        int index = 0;
        for (ChartInput chartInput : list) {
            m buildLineDataSet = buildLineDataSet(chartInput);
            int[] colors = ChartColors.PALETTE;
            buildLineDataSet.V0(colors[index % colors.length]);
            // Both calls get the same palette entry; index 13 uses PALETTE[1] twice.
            buildLineDataSet.l1(colors[index % colors.length]);
            arrayList.add(buildLineDataSet);
            index++;
        }
        return arrayList;
    }

    public static p createPieData(ChartInput chartInput) {
        q buildPieDataSet = buildPieDataSet(chartInput);
        return new p(buildPieDataSet);
    }

    public static q buildPieDataSet(ChartInput chartInput) {
        ArrayList arrayList = new ArrayList();
        int index = 0;
        for (ChartInput.ChartEntry chartEntry : chartInput.entries) {
            // yText is the slice value and xText the label, so xText need not be numeric; the
            // slice position is kept as its data.
            arrayList.add(new PieEntry(Float.parseFloat(chartEntry.yText), chartEntry.xText, Integer.valueOf(index)));
            index++;
        }
        q pieDataSet = new q(arrayList, chartInput.title);
        pieDataSet.W0(ChartColors.PALETTE);
        pieDataSet.X0(false);
        // The same OUTSIDE_SLICE position is passed to both calls below.
        q.a position = q.a.OUTSIDE_SLICE;
        pieDataSet.n1(position);
        pieDataSet.o1(position);
        pieDataSet.Y0(true);
        pieDataSet.j1(true);
        pieDataSet.k1(0.42f);
        pieDataSet.l1(0.5f);
        pieDataSet.i1(1.0f);
        pieDataSet.m1(1.5f);
        pieDataSet.h1(20f);
        return pieDataSet;
    }
}
