/*
 * Builds an AlertDialog whose message is a string resource id kept in the arguments, so the
 * message survives re-creation. The host activity must implement ConfirmDialogListener; otherwise
 * the cast throws when the dialog is created.
 */
package com.privirio.scancode.ui.result.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.privirio.scancode.R

/**
 * Asks to confirm the message it is made with; Yes calls the host's ConfirmDialogListener, Cancel
 * just closes.
 */
class ConfirmDialog : DialogFragment() {

    /**
     * Whatever message the dialog was made with, Yes always calls onConfirmClearHistory.
     */
    interface ConfirmDialogListener {
        fun onConfirmClearHistory()
    }

    companion object {
        private const val MESSAGE_ID_KEY = "MESSAGE_ID_KEY"

        fun newInstance(messageId: Int): ConfirmDialog {
            val dialog = ConfirmDialog()
            // messageId must be a string resource id, because setMessage resolves it when the
            // dialog is built.
            dialog.arguments = Bundle().apply { putInt(MESSAGE_ID_KEY, messageId) }
            return dialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The listener is looked up on every creation, so after re-creation the activity called
        // back is the current one.
        val listener = requireActivity() as ConfirmDialogListener
        return AlertDialog.Builder(requireActivity())
            .setMessage(requireArguments().getInt(MESSAGE_ID_KEY))
            .setPositiveButton(R.string.yes) { _, _ -> listener.onConfirmClearHistory() }
            .setNegativeButton(R.string.cancel) { _, _ -> dismiss() }
            .create()
    }
}
