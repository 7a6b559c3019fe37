/*
 * Plain data holder for one chart entry: a ratio, its value text, a caption, and a field Gson
 * serializes under the key "const".
 */
package com.quabetra.star.observatory.tools.widget.chart.webchart;

import com.google.gson.annotations.SerializedName;

public class FEWebChartEntity {

    /**
     * 比例
     */
    public double ratio;

    /**
     * 占比的数值
     */
    public String value;

    /**
     * 对比的说明文字
     */
    public String memo;

    @SerializedName("const")
    public String constName = "const";
}
