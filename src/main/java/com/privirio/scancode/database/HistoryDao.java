/*
 * Data-access contract for history items: single-item insert, update and delete, a bulk delete,
 * and a live list of every row.
 */
package com.privirio.scancode.database;

import androidx.lifecycle.LiveData;

import com.privirio.scancode.dataclass.HistoryItem;

import java.util.List;

public interface HistoryDao {
    void insert(HistoryItem item);

    void update(HistoryItem item);

    void delete(HistoryItem item);

    void deleteAll();

    LiveData<List<HistoryItem>> getAll();
}
