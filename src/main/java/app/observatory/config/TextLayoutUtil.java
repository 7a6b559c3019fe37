/*
 * Measures how many lines a TextView's current text would take at a given width by building a
 * StaticLayout from the view's own paint, spacing and ellipsize settings. countVisibleLines uses
 * the Builder path on API 23 and up and the older constructor below that, then caps the count by
 * maxLines.
 */
package app.observatory.config;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

public class TextLayoutUtil {

    public static StaticLayout createStaticLayout(TextView v, int width) {
        // Pre-23 path: it passes width as the ellipsize width and does not apply maxLines, which
        // countVisibleLines caps afterwards.
        return new StaticLayout(
                v.getText(), 0, v.getText().length(),
                v.getPaint(), width,
                Layout.Alignment.ALIGN_NORMAL, v.getLineSpacingMultiplier(), v.getLineSpacingExtra(),
                v.getIncludeFontPadding(), v.getEllipsize(), width
        );
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static StaticLayout createLayoutBuilder(TextView v, int width) {
        StaticLayout.Builder builder = StaticLayout.Builder
                .obtain(v.getText(), 0, v.getText().length(), v.getPaint(), width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                .setLineSpacing(v.getLineSpacingExtra(), v.getLineSpacingMultiplier())
                .setBreakStrategy(v.getBreakStrategy())
                .setHyphenationFrequency(v.getHyphenationFrequency())
                .setMaxLines(v.getMaxLines() == -1 ? Integer.MAX_VALUE : v.getMaxLines());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setJustificationMode(v.getJustificationMode());
        }
        // 如果目前设置，省略号是打开的，并且 TextView 未处于编辑模式
        if (v.getEllipsize() != null && v.getKeyListener() == null) {
            builder.setEllipsize(v.getEllipsize())
                    .setEllipsizedWidth(width);
        }
        return builder.build();
    }

    public static int countVisibleLines(TextView v, int width) {
        // Text lays out only inside the compound padding, e.g. width 500 with 20 on each side
        // gives 460.
        final int contentWidth = width - v.getCompoundPaddingLeft() - v.getCompoundPaddingRight();
        StaticLayout l;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            l = createLayoutBuilder(v, contentWidth);
        } else {
            l = createStaticLayout(v, contentWidth);
        }
        int lineCount = l.getLineCount();
        final int maxLines = v.getMaxLines();
        // e.g. 5 laid-out lines with maxLines 3 returns 3; with maxLines -1 all 5 are returned.
        return maxLines == -1 ? lineCount : Math.min(maxLines, lineCount);
    }
}
