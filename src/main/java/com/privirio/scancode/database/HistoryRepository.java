/*
 * Single process-wide access point for history data. Each write is queued on one background
 * thread, so writes never block the caller and run one at a time in the order they were submitted.
 * getAll goes straight to the DAO, because its LiveData already queries on Room's executor.
 */
package com.privirio.scancode.database;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.privirio.scancode.dataclass.HistoryItem;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HistoryRepository {

    private ExecutorService executor;
    private AppDatabase database;
    private static HistoryRepository instance;

    private HistoryRepository(Context context) {
        // One thread keeps writes in order. For example, an insert queued before deleteAll always
        // runs first.
        executor = Executors.newSingleThreadExecutor();
        database = AppDatabase.getInstance(context);
    }

    /**
     * synchronized so that only one instance is ever built. Only the context from the first call
     * is used, and later context arguments are ignored.
     */
    public synchronized static HistoryRepository getInstance(Context context) {
        if(instance == null) {
            instance = new HistoryRepository(context);
        }
        return instance;
    }

    public void deleteAll() {
        // Returns at once. The delete happens later on the executor thread, and observers see it
        // through getAll's LiveData.
        executor.execute(() -> runDeleteAll());
    }

    public void delete(HistoryItem item) {
        executor.execute(() -> runDelete(item));
    }

    public LiveData<List<HistoryItem>> getAll() {
        return database.getHistoryDao().getAll();
    }

    public void insert(HistoryItem item) {
        executor.execute(() -> runInsert(item));
    }

    public void update(HistoryItem item) {
        executor.execute(() -> runUpdate(item));
    }

    private void runDeleteAll() {
        database.getHistoryDao().deleteAll();
    }

    private void runDelete(HistoryItem item) {
        database.getHistoryDao().delete(item);
    }

    private void runInsert(HistoryItem item) {
        database.getHistoryDao().insert(item);
    }

    private void runUpdate(HistoryItem item) {
        database.getHistoryDao().update(item);
    }
}
