/*
 * Computes pixel sizes for a grid in which each Report is one line: its header is a left cell of
 * fixed 132dp width, and its rows are the cells across, so row position j shares one width in
 * every report. applyLayout measures widths first and passes them to measureRowHeights so text
 * wraps inside them. It then writes Size objects on headers, sub-columns, rows and children. The
 * first report gets fixed 42dp heights; later reports get measured heights, with sub-columns and
 * children sharing height slots by index.
 */
package app.ui.table.listener.click;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import app.model.table.Size;
import app.model.table.report.Report;
import app.observatory.config.TextLayoutUtil;
import app.util.DensityUtils;
import app.util.EmptyChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 测量表格的宽高
 * 
 */
public class TableMeasurer {

    /**
     * 设置报表的布局信息
     * 
     * @param reports 报表数据
     * @param context 上下文
     */
    public static void applyLayout(Context context, List<Report> reports) {
        // 报表数据不为空
        if (EmptyChecker.isNotEmptyList(reports)) {
            // Header cells are always this wide, and measureRowHeights wraps header labels against
            // the same 132dp.
            int headerW = DensityUtils.dp2px(132, context);
            // Only the first report uses this fixed height.
            int headerH = DensityUtils.dp2px(42, context);
            // 画笔（用于测量首行及子节点文本需要的宽度）
            Paint rowPaint = new Paint();
            rowPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics()));
            // 画笔（用于测量其余行文本需要的宽度）
            Paint headerPaint = new Paint();
            // This bold 14sp paint measures the cells of later reports, while the 12sp paint is
            // passed twice, for first-report cells and for children.
            headerPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), "google_sans_display_bold.ttf"));
            headerPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
            // 单元格左右边距
            int paddingH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
            // 测量单元格宽度
            int[] rowWidth = measureColumnWidths(context, reports, rowPaint, headerPaint, rowPaint, paddingH);
            // 测量单元格高度
            List<List<Integer>> rowHeight = measureRowHeights(context, reports, rowWidth);
            // 处理表头数据
            Report sub = reports.get(0);
            // The first report takes no measured heights, so its header and all its cells use
            // headerH.
            sub.header.size = new Size(headerW, headerH);
            for (int i = 0; i < sub.rows.size(); i++) {
                sub.rows.get(i).size = new Size(rowWidth[i], headerH);
            }
            // Report i reads rowHeight entry i-1 because measureRowHeights skips the first report.
            for (int i = 1; i < reports.size(); i++) {
                sub = reports.get(i);
                // 高度
                int height1 = rowHeight.get(i - 1).get(0) + DensityUtils.dp2px(20, context) + (EmptyChecker.isNotEmptyList(sub.header.subColumns) ? DensityUtils.dp2px(8, context) : DensityUtils.dp2px(20, context));
                sub.header.size = new Size(headerW, height1);
                // 处理分区表头数据
                if (EmptyChecker.isNotEmptyList(sub.header.subColumns)) {
                    int k = 0;
                    for (Report.Column column : sub.header.subColumns) {
                        ++k;
                        // Sub-column k uses slot k, which its own label and child k-1 of each row
                        // filled; the last gets 20dp extra, the others 4dp.
                        column.size = new Size(headerW, rowHeight.get(i - 1).get(k) + (k == sub.header.subColumns.size() ? DensityUtils.dp2px(20, context) : DensityUtils.dp2px(4, context)));
                    }
                }
                // 处理内容数据
                int j = 0;
                for (Report.Row row : sub.rows) {
                    row.size = new Size(rowWidth[j], height1);
                    if (EmptyChecker.isNotEmptyList(row.children)) {
                        int k = 0;
                        for (Report.Row subx : row.children) {
                            ++k;
                            // Child k takes the same slot as sub-column k, so children line up
                            // with sub-columns; the last child gets 20dp extra, the others 4dp.
                            subx.size = new Size(rowWidth[j], rowHeight.get(i - 1).get(k) + (k == row.children.size() ? DensityUtils.dp2px(20, context) : DensityUtils.dp2px(4, context)));
                        }
                    }
                    ++j;
                }
            }
        }
    }

    /**
     * 测量表格宽度
     *
     * @param firstRow 测量首行文本
     * @param context 上下文
     * @param paddingHorizontal 左右边距
     * @param headerPaint 测量其余行文本
     * @param subItemPaint 测量子节点文本
     * @param rows 报表数据
     * @return 表格宽度
     */
    public static int[] measureColumnWidths(Context context, List<Report> rows, Paint firstRow, Paint headerPaint, Paint subItemPaint, int paddingHorizontal) {
        // The first report fixes the column count; each later report must have at least that many
        // rows, or get(col) throws IndexOutOfBoundsException.
        int cols = rows.get(0).rows.size();
        int rowCount = rows.size();
        int[] columnWidths = new int[cols];
        for (int col = 0; col < cols; col++) {
            int maxWidth = 0;
            for (int r = 0; r < rowCount; r++) {
                if (r == 0) {
                    maxWidth = (int) Math.max(maxWidth, firstRow.measureText(rows.get(r).rows.get(col).text) + (rows.get(r).rows.get(col).indented ? DensityUtils.dp2px(12, context) : 0));
                } else {
                    // Math.max with a float yields a float, and the cast truncates it, so
                    // fractional widths are dropped.
                    maxWidth = (int) Math.max(maxWidth, (headerPaint.measureText(rows.get(r).rows.get(col).text)));
                    // A cell with an icon is at least 58dp wide, whatever its text.
                    if (rows.get(r).rows.get(col).hasIcon) maxWidth = Math.max(maxWidth, DensityUtils.dp2px(58, context));
                    if (EmptyChecker.isNotEmptyList(rows.get(r).rows.get(col).children)) {
                        for (int s = 0; s < rows.get(r).rows.get(col).children.size(); s++) {
                            boolean hasIcon = rows.get(r).rows.get(col).children.get(s).hasIcon;
                            boolean checked = rows.get(r).rows.get(col).children.get(s).checked;
                            // Children use subItemPaint and add 12dp when checked.
                            maxWidth = (int) Math.max(maxWidth, subItemPaint.measureText(rows.get(r).rows.get(col).children.get(s).text) + (checked ? DensityUtils.dp2px(12, context) : 0));
                            if (hasIcon) maxWidth = Math.max(maxWidth, DensityUtils.dp2px(58, context));
                        }
                    }
                }
            }
            // 给每个单元格加 padding 作为左右边距
            columnWidths[col] = maxWidth + paddingHorizontal;
        }
        // Each entry is the widest content plus paddingHorizontal: a widest text of 100 px with
        // 16dp padding at density 3 (48 px) gives 148.
        return columnWidths;
    }

    /**
     * 计算所有行的单元格高度（仅受每行和列方向的最大内容影响）
     *
     * @param rows 报表数据
     * @param context 上下文
     * @param columnWidths 宽度
     * @return 高度
     */
    public static List<List<Integer>> measureRowHeights(Context context, List<Report> rows, int[] columnWidths) {
        // TextView.setTextSize takes sp, so header labels and row text wrap at 14sp, and
        // sub-column labels and children at 12sp.
        TextView headerTextView = new TextView(context);
        headerTextView.setTextSize(14);
        TextView textView = new TextView(context);
        textView.setTextSize(12);
        List<List<Integer>> rowHeights = new ArrayList<>();
        // 测量高度
        int headerW = DensityUtils.dp2px(132, context);
        // Starting at 1 skips the first report, so result entry i-1 belongs to report i.
        for (int i = 1; i < rows.size(); i++) {
            List<Integer> rowHeight = new ArrayList<>();
            // 测量文本视图所占用的行数值
            headerTextView.setText(rows.get(i).header.label);
            // Header labels wrap within 132dp less 32dp, and 14dp less again when the first
            // report's header has an icon; that one flag applies to every report.
            int measures = TextLayoutUtil.countVisibleLines(headerTextView, headerW - DensityUtils.dp2px(32, context) - (rows.get(0).header.hasIcon ? DensityUtils.dp2px(14, context) : 0));
            int maxHeight = measures * headerTextView.getLineHeight();
            rowHeight.add(maxHeight);
            if (EmptyChecker.isNotEmptyList(rows.get(i).header.subColumns)) {
                // Sub-column labels append slots 1 to n in order, leaving slot 0 for the header
                // line.
                for (int j = 0; j < rows.get(i).header.subColumns.size(); j++) {
                    textView.setText(rows.get(i).header.subColumns.get(j).label);
                    int itemHeight = TextLayoutUtil.countVisibleLines(textView, headerW - DensityUtils.dp2px(32, context) - (rows.get(0).header.hasIcon ? DensityUtils.dp2px(12, context) : 0));
                    rowHeight.add(itemHeight * textView.getLineHeight());
                }
            }
            if (EmptyChecker.isNotEmptyList(rows.get(i).rows)) {
                // 列遍历
                for (int j = 0; j < rows.get(i).rows.size(); j++) {
                    Report.Row row = rows.get(i).rows.get(j);
                    headerTextView.setText(row.text);
                    // Row text wraps within its column width less 16dp, and an icon adds 21dp.
                    int rowHeightSum = TextLayoutUtil.countVisibleLines(headerTextView, columnWidths[j] - DensityUtils.dp2px(16, context)) * headerTextView.getLineHeight() + (row.hasIcon ? DensityUtils.dp2px(21, context) : 0);
                    // Slot 0 keeps the maximum, so one tall cell raises the whole line.
                    rowHeight.set(0, Math.max(rowHeightSum, rowHeight.get(0)));
                    // 测量子节点高度
                    if (EmptyChecker.isNotEmptyList(row.children)) {
                        for (int k = 0; k < row.children.size(); k++) {
                            Report.Row item = row.children.get(k);
                            textView.setText(item.text);
                            rowHeightSum = TextLayoutUtil.countVisibleLines(textView, columnWidths[j] - DensityUtils.dp2px(16, context)) * textView.getLineHeight() + (item.hasIcon ? DensityUtils.dp2px(21, context) : 0);
                            // Child k raises slot k+1, so a row may have no more children than the
                            // header has sub-columns; set on an absent slot throws
                            // IndexOutOfBoundsException.
                            rowHeight.set(k + 1, Math.max(rowHeightSum, rowHeight.get(k + 1)));
                        }
                    }
                }
            }
            rowHeights.add(rowHeight);
        }
        return rowHeights;
    }
    
}
