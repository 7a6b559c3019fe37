package app.res;

public final class ScrollViewStyleable {
    /**
     * These are arrays of attribute resource ids. When one is passed to obtainStyledAttributes,
     * each TypedArray index is a position in that array, so entries must keep their order.
     */
    public static final int[] styleableIdsA = {2130968735, 2130968736, 2130968737, 2130968738, 2130968739, 2130968740, 2130968741, 2130968742};
    public static final int[] styleableIdsB = {2130968860, 2130968861, 2130968862, 2130968863, 2130968864, 2130968865, 2130968866, 2130968867, 2130968868, 2130968869, 2130968870, 2130968871, 2130968872, 2130968873, 2130968874, 2130968875, 2130968876, 2130968877, 2130968878};
    public static final int[] styleableIdsC = {2130969295};
    public static final int[] styleableIdsD = {2130968956, 2130968957, 2130968958, 2130969019, 2130969167};
    public static final int[] styleableIdsE = {2130968954, 2130968955, 2130968959, 2130968960, 2130968961};
    public static final int[] styleableIdsF = {2130969229};
    public static final int[] styleableIdsG = {2130969037, 2130969262, 2130969362};
    public static final int[] styleableIdsH = {2130968943, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968952, 2130968953};
    public static final int[] styleableIdsI = {2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090};

    /**
     * The names the widgets read the arrays under (see each widget for the indices it reads).
     * FESlidingTabStrip reads 8 entries (A is the only 8-entry array); the pull-to-refresh attrs
     * are the 19 of B (see com.core.app.PtrAttrs). D/E and C/F are told apart by attr-id order,
     * as the attrs of one styleable get ids in name order.
     */
    public static final int[] slidingTabStrip = styleableIdsA;
    public static final int[] PullToRefresh = styleableIdsB;
    public static final int[] FEDetailsTextView = styleableIdsC;
    public static final int[] FEScrollView = styleableIdsD;
    public static final int[] FEFilterTabView = styleableIdsE;
    public static final int[] MAX_HEIGHT_SCROLL_VIEW = styleableIdsF;
}
