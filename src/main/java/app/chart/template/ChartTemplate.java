/*
 * Maps each chart template to its HTML file name; PIE uses fe_pie_chart.html.
 */
package app.chart.template;

public enum ChartTemplate {
    PIE("fe_pie_chart.html");
    public String htmlFile;

    ChartTemplate(String htmlFile) {
        this.htmlFile = htmlFile;
    }

    public String getHtmlFile() {
        return htmlFile;
    }
}
