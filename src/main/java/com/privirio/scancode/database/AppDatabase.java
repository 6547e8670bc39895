/*
 * Holds the scan history table, with the converters that let Room store bitmaps, result points and
 * formats.
 */
package com.privirio.scancode.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.privirio.scancode.dataclass.Converters;
import com.privirio.scancode.dataclass.HistoryItem;

/**
 * The app's Room database; Room builds AppDatabase_Impl for it. One instance per process.
 */
@Database(entities = {HistoryItem.class}, version = 4, exportSchema = false)
@TypeConverters({Converters.class})
public abstract class AppDatabase extends RoomDatabase {
    private static AppDatabase instance;

    public abstract HistoryDao getHistoryDao();

    // The method is synchronized, so two threads calling at once cannot build two databases. Only
    // the application context is kept, so the singleton never holds an activity.
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "history.db").build();
        }
        return instance;
    }
}
