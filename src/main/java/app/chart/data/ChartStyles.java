package app.chart.data;

import android.graphics.DashPathEffect;

import g.e.a.a.c.e_2;
import g.e.a.a.c.i_2;
import g.e.a.a.c.j_2;

public class ChartStyles {
    public static void styleLegend(e_2 legend) {
        legend.J(e_2.c_2.SQUARE);
        legend.i(12f);
        legend.h(ChartColors.TITLE_COLOR);
        legend.L(6f);
        legend.P(true);
        legend.Q(12f);
    }

    /**
     * Axis styling uses ChartColors constants so every chart draws the same look.
     */
    public static void styleXAxis(i_2 xAxis) {
        xAxis.c0(i_2.a.BOTTOM);
        xAxis.N(false);
        xAxis.P(false);
        xAxis.I(ChartColors.GRID_COLOR);
        com.quabetra.star.observatory.R(ChartColors.AXIS_COLOR);
        xAxis.i(10f);
        xAxis.h(ChartColors.LABEL_COLOR);
        xAxis.k(5f);
    }

    public static void styleYAxis(j_2 yAxis) {
        yAxis.N(true);
        // Dashes of 5 px on and 5 px off, starting at phase 0.
        yAxis.S(new DashPathEffect(new float[]{5f, 5f}, 0));
        yAxis.P(false);
        com.quabetra.star.observatory.R(ChartColors.VALUE_LINE_COLOR);
        yAxis.I(ChartColors.LEGEND_FORM_COLOR);
        yAxis.i(10f);
        yAxis.h(ChartColors.VALUE_TEXT_COLOR);
        yAxis.M(false);
        yAxis.K(0f);
        yAxis.j(10f);
    }
}
