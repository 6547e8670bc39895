/*
 * Single shared initialization listener for the mobile ads SDK that ignores the completion status
 * it receives.
 */
package com.privirio.scancode.ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

final class NoOpInitListener implements OnInitializationCompleteListener {
    static final NoOpInitListener INSTANCE = new NoOpInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
