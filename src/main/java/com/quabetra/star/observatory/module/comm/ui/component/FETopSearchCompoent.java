/*
 * Top search bar component whose layout holds one ClearEditView. The constructor hooks that field
 * up both as a text watcher and as an editor-action listener. When the keyboard's search action
 * fires, handleSearchAction hands the trimmed text to the SearchCallBack set through setCallBack,
 * if there is one, and then hides the soft keyboard. setPlaceholder only changes the field's hint.
 * etSearch must already be bound when the base constructor returns, because the constructor uses
 * it on the next line.
 */
package com.quabetra.star.observatory.module.comm.ui.component;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.base.component.FEBaseCompoent;
import com.quabetra.star.observatory.tools.widget.textview.ClearEditView;

/**
 * 顶部搜索栏
 */

public class FETopSearchCompoent extends FEBaseCompoent<Object> implements TextWatcher {
    @BindView(R.id.et_search)
    public ClearEditView etSearch;
    private SearchCallBack callBack;

    public FETopSearchCompoent(Context context) {
        super(context);
        etSearch.addTextChangedListener(this);
        // The lambda captures the constructor's context so the handler can look up the input
        // method service later.
        etSearch.setOnEditorActionListener((v, actionId, event) -> handleSearchAction(context, v, actionId, event));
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

    public void setCallBack(SearchCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Only IME_ACTION_SEARCH does anything; any other action goes straight to returning false.
     */
    public boolean handleSearchAction(Context context, TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (null != callBack) {
                // With no callback set, a search still hides the keyboard but the text is dropped;
                // trim turns "  tea " into "tea" and whitespace-only input into an empty string.
                callBack.onSearch(v.getText().toString().trim());
            }
            //收起键盘
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // The window token comes from etSearch rather than from v, so the keyboard is hidden
            // for the search field's window.
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Returning false leaves the action unconsumed, so the TextView's default handling still
        // runs.
        return false;
    }

    public interface SearchCallBack {
        void onSearch(String searchWord);
    }

    public void setPlaceholder(String etSearchHint) {
        etSearch.setHint(etSearchHint);
    }
}
