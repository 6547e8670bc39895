package com.privirio.scancode.ui;

import com.google.android.gms.ads.a0.b_2;
import com.google.android.gms.ads.a0.c_2;

/**
 * Singleton listener passed at startup; its callback ignores the status.
 */
final class NoOpInitListener implements c_2 {
    static final NoOpInitListener INSTANCE = new NoOpInitListener();

    @Override
    public final void a(b_2 status) {
    }
}
