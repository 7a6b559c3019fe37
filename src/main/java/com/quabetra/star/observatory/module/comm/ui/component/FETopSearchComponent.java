/*
 * Provides the top search bar built from `layout_top_search` around a `ClearEditView`. When the
 * keyboard's search action fires, the trimmed text is passed to the listener set through
 * `setCallBack`, and then the keyboard is hidden. The component registers itself as a
 * `TextWatcher`, but those hooks have empty bodies, so typing alone triggers no search.
 * `setPlaceholder` changes the hint shown in the empty field.
 */
package com.quabetra.star.observatory.module.comm.ui.component;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.base.component.FEBaseComponent;
import com.quabetra.star.observatory.tools.widget.textview.ClearEditView;

import app.observatory.config.TouchEventHelper;

/**
 * 搜索框组件
 */
public class FETopSearchComponent extends FEBaseComponent<Object> implements TextWatcher {

    /**
     * 搜索框
     */
    @BindView(R.id.et_search)
    public ClearEditView etSearch;
    private OnSearchListener callBack;

    public FETopSearchComponent(Context context) {
        super(context);
        // Depends on `etSearch` already being bound when `super` returns; otherwise this call
        // would throw.
        etSearch.addTextChangedListener(this);
        etSearch.setOnEditorActionListener((view, actionId, event) -> {
            return handleEditorAction(context, view, actionId, event);
        });
    }

    /**
     * Acts only on `IME_ACTION_SEARCH`. Returning false leaves the action unconsumed, so the
     * editor can still apply its default handling.
     */
    private boolean handleEditorAction(Context context,TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (callBack != null) {
                // For example, "  tea  " is delivered as "tea". With no listener set, the text is
                // dropped, but the keyboard is still hidden.
                callBack.onSearch(v.getText().toString().trim());
            }
            TouchEventHelper.hideKeyboard(context,etSearch);
        }
        return false;
    }

    public void setCallBack(OnSearchListener callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getLayoutContentId() {
        return R.layout.layout_top_search;
    }

    @Override
    public void setDataToView() {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Implemented by the screen that owns the bar to run a search with the submitted text.
     */
    public interface OnSearchListener{
        void onSearch(String text);
    }

    public void setPlaceholder(String content){
        etSearch.setHint(content);
    }
}
