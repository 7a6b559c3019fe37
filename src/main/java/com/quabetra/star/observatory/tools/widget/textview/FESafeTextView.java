/*
 * Displays a sensitive string in full or masked, optionally with a tappable eye icon and an extra
 * trailing drawable. setData builds a SpannableString whose trailing spaces act as slots for image
 * spans, and it records the source text and reveal state in public fields. revealSource later
 * swaps the masked text for the full one and notifies the OpenListener once.
 */
package com.quabetra.star.observatory.tools.widget.textview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.quabetra.star.observatory.R;

import app.util.EmptyChecker;
import app.ui.text.CenteredImageSpan;
import app.ui.text.ClickableLinkSpan;

/**
 * @description: 安全文本封装的自定义TextView
 */
public class FESafeTextView extends AppCompatTextView {
    public FESafeTextView(@NonNull Context context) {
        super(context);
    }

    public FESafeTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private OpenListener openListener;
    /**
     * sourceText keeps the unmasked text for revealSource. isOpenEye records whether the text is
     * currently shown in full.
     */
    public String sourceText;
    public boolean isOpenEye;

    public void setData(String sourceText, boolean showText, boolean showOpenEye) {
        setData(sourceText, showText, showOpenEye, null);
    }

    public void setData(String sourceText, boolean showText, boolean showOpenEye, Drawable canDrawable) {
        this.sourceText = sourceText;
        // showOpenEye only matters on the masked path; text shown in full never gets the eye icon.
        this.isOpenEye = showText;
        // Empty text is set as it is, with no mask, icons or spans.
        if (!EmptyChecker.isNotEmpty(sourceText)) {
            setText(sourceText);
        } else {
            SpannableString spannableString;
            if (isOpenEye) {
                spannableString = new SpannableString(sourceText + (canDrawable == null ? "" : " "));
            } else {
                // 隐藏部分内容
                String hideText;
                // Text of four or fewer characters is masked completely. Longer text keeps its
                // first and last character, so "13812345678" becomes "1****8".
                if (sourceText.length() <= 4) {
                    hideText = "****";
                } else {
                    hideText = String.format("%s****%s", sourceText.charAt(0), sourceText.substring(sourceText.length() - 1));
                }
                if (!showOpenEye) {
                    spannableString = new SpannableString(hideText + (canDrawable == null ? "" : " "));
                    setText(spannableString);
                } else {
                    Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_eye_invisible);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    // With canDrawable there are two spaces, the first for the eye and the second
                    // for canDrawable; with one space the eye takes the last character. For
                    // example, "1****8" plus two spaces has length 8, so the eye spans 6 to 7.
                    spannableString = new SpannableString(hideText + (canDrawable != null ? "  " : " "));
                    int start = canDrawable != null ? spannableString.length() - 2 : spannableString.length() - 1;
                    int end = start + 1;
                    spannableString.setSpan(new CenteredImageSpan(drawable), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The click span shares the eye's range, so tapping the icon calls
                    // revealSource with the same trailing drawable.
                    spannableString.setSpan(new ClickableLinkSpan(getContext(), () -> revealSource(canDrawable)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            if (canDrawable != null) {
                // Covers the last character with canDrawable; in every branch that character is
                // the appended space.
                spannableString.setSpan(new CenteredImageSpan(canDrawable), spannableString.length() - 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            setText(spannableString);
            // 支持点击事件
            setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private void revealSource(Drawable canDrawable) {
        // Returns early once the text is revealed, so repeated taps neither rebuild the text nor
        // notify the listener again.
        if (isOpenEye) {
            return;
        }
        isOpenEye = true;
        if (canDrawable == null) {
            setText(sourceText);
        } else {
            SpannableString spannableString;
            spannableString = new SpannableString(sourceText + " ");
            spannableString.setSpan(new CenteredImageSpan(canDrawable), spannableString.length() - 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(spannableString);
        }
        if (openListener != null) {
            openListener.onOpen();
        }
    }

    public void setOpenListener(OpenListener openListener) {
        this.openListener = openListener;
    }

    public interface OpenListener {
        void onOpen();
    }
}
