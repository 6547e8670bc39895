/*
 * Binds the exit panel's three buttons and a text view from an already inflated root, the panel
 * that ExitActivityBinding binds from its include. Lookups run in a fixed order, and the first
 * missing id ends bind with a NullPointerException naming it.
 */
package com.privirio.scancode.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.privirio.scancode.R;

public final class ExitPanelBinding {
  @NonNull
  public final Button btnExitCancel;

  @NonNull
  public final Button btnExitOk;

  @NonNull
  public final Button btnShareExit;

  private ExitPanelBinding(@NonNull LinearLayout rootView, @NonNull Button btnExitCancel,
      @NonNull Button btnExitOk, @NonNull Button btnShareExit, @NonNull TextView textView) {
    this.btnExitCancel = btnExitCancel;
    this.btnExitOk = btnExitOk;
    this.btnShareExit = btnShareExit;
  }

  @NonNull
  public static ExitPanelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.btnExitCancel;
      Button btnExitCancel = (Button) rootView.findViewById(id);
      if (btnExitCancel == null) {
        break missingId;
      }

      id = R.id.btnExitOk;
      Button btnExitOk = (Button) rootView.findViewById(id);
      if (btnExitOk == null) {
        break missingId;
      }

      id = R.id.btnShareExit;
      Button btnShareExit = (Button) rootView.findViewById(id);
      if (btnShareExit == null) {
        break missingId;
      }

      // textView is looked up only so that its absence fails bind; the binding keeps just the
      // three buttons.
      id = R.id.textView;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here, after all
      // four lookups pass.
      return new ExitPanelBinding((LinearLayout) rootView, btnExitCancel, btnExitOk, btnShareExit,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
