/*
 * Reports a tap that ends on the right-hand compound drawable. When the finger lifts, the x
 * position is checked against the strip that holds the drawable, and the registered Callback is
 * told.
 */
package com.quabetra.star.observatory.tools.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 描述： 监听事件
 */

public class ClickDrawableTextView extends AppCompatTextView {

    private Callback callBack;

    public ClickDrawableTextView(@NonNull Context context) {
        super(context);
        init();
    }

    public ClickDrawableTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private void init(){

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isClick = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // The strip runs from the width minus the total right padding (which includes the
                // drawable) to the width minus the plain right padding. For example, width 300,
                // total padding 60 and padding 10 accept 240 < x < 290.
                if (event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < (getWidth() - getPaddingRight())) {
                    isClick = true;
                }
                if (isClick) {
                    if(callBack!=null){
                        callBack.onDrawableClick();
                    }
                }
                break;
        }
        // Every touch event is consumed, so the base TextView touch handling never runs.
        return true;
    }

    public void setCallBack(Callback callBack){
       this.callBack =  callBack;
    }

    public interface Callback{
        void onDrawableClick();
    }
}
