/*
 * Shared do-nothing listener for the Done button of the dialog shown when a decode yields no text;
 * the static instance is reused for every dialog.
 */
package com.privirio.scancode.ui.activities.generator;

import android.content.DialogInterface;

final class DoneClickListener implements DialogInterface.OnClickListener {
  DoneClickListener() {
  }

  public static final DoneClickListener instance = new DoneClickListener();

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Nothing to do; the dialog closes itself.
  }
}
