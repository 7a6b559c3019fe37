package com.core.app;

import com.quabetra.lib.R;

/**
 * Defaults of the pull-to-refresh header.
 */
public final class PtrDefaults {

    /**
     * The spinner image of the rotating header, the same one the loading dialog turns.
     */
    public static final int drawableResId = R.mipmap.ic_loading;
}
