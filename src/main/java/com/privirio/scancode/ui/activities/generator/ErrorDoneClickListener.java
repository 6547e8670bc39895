/*
 * Shared do-nothing listener for the Done button of the dialog shown when decoding throws; it
 * behaves exactly like DoneClickListener.
 */
package com.privirio.scancode.ui.activities.generator;

import android.content.DialogInterface;

final class ErrorDoneClickListener implements DialogInterface.OnClickListener {
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Nothing to do; the dialog closes itself.
  }

  ErrorDoneClickListener() {
  }

  public static final ErrorDoneClickListener instance = new ErrorDoneClickListener();
}
