/*
 * Shows text clipped to a line limit with a tappable "...展开" suffix, or the full text with a
 * tappable "...收起" suffix. setContent stores the raw text and resets to the collapsed state. Each
 * later measure pass rebuilds the shown text from the previous layout's line count. Taps on the
 * suffix spans flip the collapsed flag and request a new layout.
 */
package com.quabetra.star.observatory.tools.widget.textview;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.ui.text.ClickableLinkSpan;

/**
 * @description: 可显示收起和展开的自定义TextView
 */
public class ExpandTextView extends AppCompatTextView {

    /**
     * The suffix spans toggle this flag. content keeps the raw text so that every measure can
     * rebuild the suffixed text from it.
     */
    private boolean collapsed = true;
    private int collapsedMaxLine = 3;
    private CharSequence content;
    private boolean hasMore;

    public ExpandTextView(@NonNull Context context) {
        super(context);
        // The transparent highlight hides the tap flash on the suffix spans. LinkMovementMethod is
        // what lets the ClickableLinkSpan suffixes receive taps.
        setHighlightColor(Color.TRANSPARENT);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public ExpandTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setHighlightColor(Color.TRANSPARENT);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void onCollapseClick() {
        collapsed = !collapsed;
        requestLayout();
    }

    private void onExpandClick() {
        collapsed = !collapsed;
        requestLayout();
    }

    private SpannableStringBuilder getAllContent(){
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        spannableStringBuilder.append("...收起");
        spannableStringBuilder.setSpan(new ClickableLinkSpan(getContext(), () -> {
            onCollapseClick();
        }), content.length(), content.length() + 5, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }


    private SpannableStringBuilder getCollapsedContent(int collapsedEndLinePosition){
        // Seven characters are dropped before the end of the last allowed line to make room for
        // the five-character suffix. For example, a line end of 60 keeps 53 characters and the
        // span covers 53 to 58, while a line end below 7 keeps nothing.
        CharSequence showContent = content.subSequence(0, Math.max(0, collapsedEndLinePosition - 7));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(showContent);
        spannableStringBuilder.append("...展开");
        spannableStringBuilder.setSpan(new ClickableLinkSpan(getContext(), () -> {
            onExpandClick();
        }), showContent.length(),  showContent.length() + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }


    /**
     * The text is swapped before super.onMeasure so the measured size reflects the suffixed text.
     * getLayout() is null before the first layout, so that pass measures the plain content. Once
     * hasMore is set it is only cleared when new content is set.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!TextUtils.isEmpty(content)
                && getLayout() != null) {
            if (getLayout().getLineCount() > collapsedMaxLine) {
                hasMore = true;
            }
            if (collapsed) {
                if (getLayout().getLineCount() > collapsedMaxLine) {
                    setMaxLines(collapsedMaxLine);
                    // getLineEnd(collapsedMaxLine - 1) is the offset where the last allowed line
                    // ends in the current layout.
                    super.setText(getCollapsedContent(getLayout().getLineEnd(collapsedMaxLine - 1)));
                }
            } else {
                if (hasMore) {
                    setMaxLines(Integer.MAX_VALUE);
                    super.setText(getAllContent());
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setContent(CharSequence content){
        this.content = content;
        hasMore = false;
        collapsed = true;
        setMaxLines(Integer.MAX_VALUE);
        setText(content);
    }
}
