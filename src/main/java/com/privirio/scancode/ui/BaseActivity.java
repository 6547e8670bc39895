/*
 * Base activity that lets content lay out behind the navigation bar with stable insets, then asks
 * the rotation helper to lock the current orientation if needed.
 */
package com.privirio.scancode.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.privirio.scancode.settings.ContextExtensionsKt;

public abstract class BaseActivity extends AppCompatActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		final Window window = getWindow();
		final View decorView = window.getDecorView();
		// Flags are ORed in, so any already set on the decor view stay on.
		decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);

		ContextExtensionsKt.getRotationHelper(this).lockCurrentOrientationIfNeeded(this);
	}
}
