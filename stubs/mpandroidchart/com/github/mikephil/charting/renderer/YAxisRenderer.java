// Stand-in for MPAndroidChart's YAxisRenderer: the renderer of a y axis.
package com.github.mikephil.charting.renderer;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class YAxisRenderer extends AxisRenderer {
    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis) {
        super(viewPortHandler, yAxis);
    }
}
