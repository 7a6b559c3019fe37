/*
 * Shows or hides a text view by a permission code, taken from the first attribute of its styleable
 * or passed to setPermission. The view is visible when no code is given. Otherwise it is visible
 * only if the PermissionManager list is non-empty and contains the code.
 */
package com.quabetra.star.observatory.tools.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.util.EmptyChecker;
import app.res.ScrollViewStyleable;
import app.observatory.config.PermissionManager;

/**
 * @description: 详情用的文本封装自定义TextView
 */
public class FEDetailsTextView extends AppCompatTextView {
    /**
     * A view built without attributes applies no permission, so it keeps its default visibility.
     */
    public FEDetailsTextView(@NonNull Context context) {
        super(context);
    }

    public FEDetailsTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ScrollViewStyleable.FEDetailsTextView);
        String bindPermission = typedArray.getString(0);
        typedArray.recycle();

        setPermission(bindPermission);
    }

    /**
     * 设置权限
     */
    public void setPermission(String permissionCode) {
        if (null != permissionCode) {
            if (EmptyChecker.isNotEmptyList(PermissionManager.getInstance().getPermissions()) &&
                    PermissionManager.getInstance().getPermissions().contains(permissionCode)) {
                setVisibility(View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so a view without the permission takes no space in
                // the layout.
                setVisibility(View.GONE);
            }
        } else {
            setVisibility(View.VISIBLE);
        }
    }

}
