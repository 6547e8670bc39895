/*
 * Drives HistoryRepository against its database and watches the LiveData from getAll with a
 * forever observer that copies each emission into rows. awaitRows idles the main looper in a loop
 * until rows meets a condition or ten seconds pass. This way the test never assumes that a write
 * is visible as soon as its call returns. The single test clears the table, inserts two items,
 * reads their fields back, updates one row, deletes the other and clears the table again.
 */
package com.privirio.scancode.data

import android.graphics.Bitmap
import android.os.Looper
import androidx.lifecycle.LiveData
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.google.zxing.ResultPoint
import com.privirio.scancode.database.HistoryRepository
import com.privirio.scancode.dataclass.HistoryItem
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A HistoryItem through HistoryRepository, AppDatabase_Impl and HistoryDao_Impl and back. */
@RunWith(RobolectricTestRunner::class)
class HistoryDatabaseTest {
    private var rows: List<HistoryItem>? = null
    // Held here: the tracker keeps only a weak reference to the list's invalidation observer.
    private lateinit var all: LiveData<List<HistoryItem>>

    /**
     * Returns the first emission that satisfies condition. On time-out it throws with the texts
     * seen last, or with null when nothing has arrived yet.
     */
    private fun awaitRows(condition: (List<HistoryItem>) -> Boolean): List<HistoryItem> {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            rows?.let { if (condition(it)) return it }
            // The short sleep lets other threads run between idles instead of spinning.
            Thread.sleep(10)
        }
        throw AssertionError("rows never matched: " + rows?.map { it.text })
    }

    private fun scan(text: String) = HistoryItem(
        Result(text, byteArrayOf(1, 2, 3), arrayOf(ResultPoint(1f, 2f), ResultPoint(3.5f, 4f)), BarcodeFormat.QR_CODE)
    )

    @Test
    fun storesListsNewestFirstUpdatesAndDeletes() {
        val repository = HistoryRepository.getInstance(RuntimeEnvironment.getApplication())
        all = repository.getAll()
        all.observeForever { rows = it }
        // Clearing first and waiting for an empty list makes the test independent of rows left by
        // earlier tests in the same process.
        repository.deleteAll()
        awaitRows { it.isEmpty() }

        repository.insert(scan("first").apply { image = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888) })
        repository.insert(scan("second"))
        val stored = awaitRows { it.size == 2 }
        // second was inserted after first, so it comes first in the list, which is ordered newest
        // first.
        assertEquals(listOf("second", "first"), stored.map { it.text })
        // Index 1 holds first. Its raw bytes, points, format and image have gone through the
        // converters and back.
        val first = stored[1]
        assertArrayEquals(byteArrayOf(1, 2, 3), first.rawBytes)
        assertEquals(listOf(1f to 2f, 3.5f to 4f), first.resultPoints!!.map { it!!.x to it.y })
        assertEquals(BarcodeFormat.QR_CODE, first.format)
        assertEquals(4 to 3, first.image!!.width to first.image!!.height)

        first.text = "changed"
        // update changes the text of the row that has the same _id.
        repository.update(first)
        awaitRows { rows -> rows.any { it.text == "changed" } }

        // An item with only _id set is enough for delete, so rows are matched by id and not by
        // their other fields.
        repository.delete(HistoryItem().apply { _id = stored[0]._id })
        assertEquals(listOf("changed"), awaitRows { it.size == 1 }.map { it.text })

        repository.deleteAll()
        awaitRows { it.isEmpty() }
    }
}
