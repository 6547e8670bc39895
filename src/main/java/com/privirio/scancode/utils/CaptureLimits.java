/*
 * Holds a process-wide static counter and a fixed cap of 3; the counter is never checked against
 * the cap here.
 */
package com.privirio.scancode.utils;

public final class CaptureLimits {
    private static int count;
    private static final int limit = 3;

    public static final int getLimit() {
        return limit;
    }

    public static final int getCount() {
        return count;
    }

    public static final void setCount(int count) {
        CaptureLimits.count = count;
    }

    /** Adds one to the count of shown interstitials. */
    public static final void increaseCount() {
        // Has no upper bound, so the count can pass getLimit().
        count++;
    }
}
