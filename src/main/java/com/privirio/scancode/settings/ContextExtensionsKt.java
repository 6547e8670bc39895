/*
 * Static accessors that give an activity, application or context its rotation helper, settings or
 * camera settings. Each accessor first rejects a null receiver through Kotlin's Intrinsics check,
 * which throws and names the parameter. Both getSettings overloads hand the receiver to
 * Settings.Companion.getInstance.
 */
package com.privirio.scancode.settings;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.privirio.scancode.dataclass.CameraSettings;
import com.privirio.scancode.dataclass.RotationHelper;
import com.privirio.scancode.dataclass.Settings;

import kotlin.jvm.internal.Intrinsics;

public final class ContextExtensionsKt {
    public static final RotationHelper getRotationHelper(AppCompatActivity receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$this$rotationHelper");
        // The same RotationHelper.INSTANCE comes back for every receiver. The receiver is only
        // passed to Intrinsics.checkNotNullParameter above.
        return RotationHelper.INSTANCE;
    }

    public static final Settings getSettings(AppCompatActivity receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$this$settings");
        return Settings.Companion.getInstance(receiver);
    }

    public static final Settings getSettings(Application receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$this$settings");
        return Settings.Companion.getInstance(receiver);
    }

    public static final CameraSettings getCameraSettings(Context receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$this$cameraSettings");
        // Each call builds a new CameraSettings, so separate calls do not share one object.
        return new CameraSettings(receiver);
    }
}
