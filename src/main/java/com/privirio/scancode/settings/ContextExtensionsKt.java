package com.privirio.scancode.settings;

import android.app.Application;

import androidx.appcompat.app.c_2;

import com.privirio.scancode.dataclass.RotationHelper;
import com.privirio.scancode.dataclass.Settings;

import f.a0.c.f_2;

/**
 * Static accessors that take the receiver as their first parameter.
 */
public final class ContextExtensionsKt {
    public static final RotationHelper getRotationHelper(c_2 receiver) {
        f_2.d(receiver, "$this$rotationHelper");
        // The same RotationHelper.INSTANCE comes back for every receiver. The receiver is only
        // passed to f_2.d above.
        return RotationHelper.INSTANCE;
    }

    public static final Settings getSettings(c_2 receiver) {
        f_2.d(receiver, "$this$settings");
        return Settings.Companion.a(receiver);
    }

    public static final Settings getSettings(Application receiver) {
        f_2.d(receiver, "$this$settings");
        return Settings.Companion.a(receiver);
    }
}
