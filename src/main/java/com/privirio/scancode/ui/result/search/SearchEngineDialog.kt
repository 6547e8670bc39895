/*
 * Shows a titled item list and maps the index the user taps onto a fixed list of engines. The host
 * activity must implement Listener, or the cast throws when the dialog is created.
 */
package com.privirio.scancode.ui.result.search

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.privirio.scancode.R
import com.privirio.scancode.dataclass.SearchEngine

/**
 * Lists the six search engines; a choice goes to the host activity's Listener.
 */
class SearchEngineDialog : DialogFragment() {

    interface Listener {
        fun onSearchEngineSelected(searchEngine: SearchEngine)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val listener = requireActivity() as Listener
        // This order must match R.array.search_engine_names entry for entry: index 0 picks GOOGLE
        // and index 5 picks YANDEX. NONE and ASK_EVERY_TIME are never offered here, and an array
        // with more entries would index past this list.
        val engines = listOf(
            SearchEngine.GOOGLE,
            SearchEngine.BING,
            SearchEngine.YAHOO,
            SearchEngine.DUCK_DUCK_GO,
            SearchEngine.QWANT,
            SearchEngine.YANDEX
        )
        return AlertDialog.Builder(requireActivity())
            .setTitle(R.string.search_engine_dialog_title)
            .setItems(R.array.search_engine_names) { _, which -> listener.onSearchEngineSelected(engines[which]) }
            .create()
    }
}
