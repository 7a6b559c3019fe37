/*
 * Card header view with a title, a "more" text, tip and exception buttons and an indicator view,
 * inflated from layout_card_top. The constructor wires the three clickable views to private
 * handlers. Each handler forwards to a CardTopCallBack registered later through setCallBack, and
 * until one is registered, clicks do nothing. Owners shape the header only through the hide, show
 * and text setters. The data-binding hook is empty because the header takes no data.
 */
package com.quabetra.star.observatory.module.main.ui.component;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.base.component.FEBaseComponent;
import com.quabetra.star.observatory.tools.widget.textview.FEDetailsTextView;

public class FECardTopComponent extends FEBaseComponent<Object> {
    @BindView(R.id.btn_exception)
    public ImageButton btnException;
    @BindView(R.id.btn_tip)
    public ImageButton btnTip;
    /**
     * Null until setCallBack is called, and each click handler checks it, so clicks before
     * registration are ignored.
     */
    private CardTopCallBack callBack;
    @BindView(R.id.tv_more)
    public FEDetailsTextView tvMore;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.view_indicator)
    public View viewIndicator;

    public FECardTopComponent(Context context) {
        super(context);
        // The bound fields are read right after super(context), so the views must already be bound
        // when the base constructor returns, or these calls throw.
        this.tvMore.setOnClickListener(view -> FECardTopComponent.this.onMoreClick(view));
        this.btnException.setOnClickListener(view -> FECardTopComponent.this.onExceptionClick(view));
        this.btnTip.setOnClickListener(view -> FECardTopComponent.this.onTipClick(view));
    }

    private void onMoreClick(View view) {
        if (this.callBack != null) {
            this.callBack.onMoreClick();
        }
    }

    private void onExceptionClick(View view) {
        if (this.callBack != null) {
            this.callBack.onExceptionClick();
        }
    }

    private void onTipClick(View view) {
        if (this.callBack != null) {
            this.callBack.onTipClick();
        }
    }

    @Override // com.quabetra.star.observatory.module.base.component.FEBaseComponent
    public int getLayoutContentId() {
        return R.layout.layout_card_top;
    }

    public void hideException() {
        this.btnException.setVisibility(View.GONE);
    }

    public void hideIndicator() {
        this.viewIndicator.setVisibility(View.GONE);
    }

    /**
     * Unlike the other hide methods this one can show the view again: passing false makes it
     * VISIBLE.
     */
    public void hideMore(boolean hide) {
        this.tvMore.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    public void hideTip() {
        this.btnTip.setVisibility(View.GONE);
    }

    public void setCallBack(CardTopCallBack cardTopCallBack) {
        this.callBack = cardTopCallBack;
    }

    public void setMoreText(String str) {
        this.tvMore.setText(str);
    }

    public void setPermission(String str) {
        this.tvMore.setPermission(str);
    }

    /**
     * Left empty because the header's contents come only from the setters, never from data.
     */
    @Override
    public void setDataToView() {

    }

    public void setTitle(String str) {
        this.tvTitle.setText(str);
    }

    public void setTitleTextSize(int size) {
        this.tvTitle.setTextSize(size);
    }

    public void showIndicator() {
        this.viewIndicator.setVisibility(View.VISIBLE);
    }

    public interface CardTopCallBack {
        void onMoreClick();

        void onTipClick();

        void onExceptionClick();
    }
}
