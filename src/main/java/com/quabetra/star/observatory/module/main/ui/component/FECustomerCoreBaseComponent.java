/*
 * Base for customer-core cards that carry a shared card header and a time range. The subclass
 * shown creates feCardTopComponent in its configView and passes timeScope on when it navigates.
 */
package com.quabetra.star.observatory.module.main.ui.component;

import android.content.Context;
import android.widget.LinearLayout;

import com.quabetra.star.observatory.module.base.component.FEBaseComponent;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;

public abstract class FECustomerCoreBaseComponent<T> extends FEBaseComponent<T> {
    public FECardTopComponent feCardTopComponent;
    public TimeScope timeScope;

    public FECustomerCoreBaseComponent(Context context) {
        super(context);
    }

    public void setTimeScope(TimeScope timeScope) {
        this.timeScope = timeScope;
    }

    /**
     * Needs feCardTopComponent already created and its content view laid out with LinearLayout
     * params, since those params are cast. It enlarges the title to 18 and removes the side
     * margins.
     */
    public void showTopIndicator() {
        this.feCardTopComponent.setTitleTextSize(18);
        this.feCardTopComponent.showIndicator();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.feCardTopComponent.getContentView().getLayoutParams();
        layoutParams.leftMargin = 0;
        layoutParams.rightMargin = 0;
        this.feCardTopComponent.getContentView().setLayoutParams(layoutParams);
    }
}
