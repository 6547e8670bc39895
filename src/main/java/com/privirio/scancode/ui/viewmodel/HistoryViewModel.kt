/*
 * Exposes the repository's LiveData of all history items. It is fetched once when the view model
 * is made, so every observer of this instance shares the same stream.
 */
package com.privirio.scancode.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.privirio.scancode.database.HistoryRepository
import com.privirio.scancode.dataclass.HistoryItem

/**
 * Holds the stored scans for the history list; `all` follows the database, newest first.
 */
class HistoryViewModel(application: Application) : AndroidViewModel(application) {
    val all: LiveData<List<HistoryItem>> = HistoryRepository.getInstance(application).all
}
