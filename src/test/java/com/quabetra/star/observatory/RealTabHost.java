package com.quabetra.star.observatory;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own ShadowTabHost keeps tabs in a list and never puts their indicators into the
 * TabWidget, so FEMainActivity's tab bar would stay empty. This shadow implements nothing: the
 * framework's TabHost (and TabSpec) run as on a device. Named in robolectric.properties.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** Likewise for the tab spec, whose indicator the framework's TabHost must see. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
