/*
 * Exercises the history screen against the real HistoryRepository and album folder. Database
 * writes and deletes finish asynchronously, so the test observes the repository's LiveData into
 * rows and polls with await, idling the main looper between tries, until the expected rows or
 * views appear or ten seconds pass. The scanned-tab test inserts rows and checks newest-first
 * order. It then deletes one row through the details screen and all rows through the toolbar menu,
 * checking that the empty view and the menu item follow. The generated-tab test saves two images,
 * checks their order, opens one, deletes one, then deletes all.
 */
package com.privirio.scancode.history

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.privirio.scancode.R
import com.privirio.scancode.adapters.GeneratedAdapter
import com.privirio.scancode.adapters.HistoryAdapter
import com.privirio.scancode.database.HistoryRepository
import com.privirio.scancode.dataclass.HistoryItem
import com.privirio.scancode.start.AppStart
import com.privirio.scancode.ui.activities.HistoryDetailsActivity
import com.privirio.scancode.ui.activities.generator.ShowGeneratorResultActivity
import com.privirio.scancode.ui.fragments.history.GeneratedListFragment
import com.privirio.scancode.ui.fragments.history.HistoryActivity
import com.privirio.scancode.ui.fragments.history.HistoryFragment
import com.privirio.scancode.utils.BitmapStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The history screen, its scanned and its generated tab. */
@RunWith(RobolectricTestRunner::class)
class HistoryScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val repository = HistoryRepository.getInstance(app)
    private val all = repository.all // held, so Room keeps observing the table for it
    /**
     * The latest list the observer delivered. It is null until the first delivery, which awaitRows
     * treats as not yet matched.
     */
    private var rows: List<HistoryItem>? = null

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun awaitRows(condition: (List<HistoryItem>) -> Boolean) = await { rows?.let(condition) ?: false }

    /**
     * Fails with the current row texts once ten seconds pass. Each round idles the main looper so
     * posted LiveData and UI updates arrive, then sleeps 10 ms to give background work time.
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("never matched; rows: " + rows?.map { it.text }, System.currentTimeMillis() < end)
            idle()
            Thread.sleep(10)
        }
    }

    private fun history(intent: Intent = Intent(app, HistoryActivity::class.java)) =
        Robolectric.buildActivity(HistoryActivity::class.java, intent).setup().get()

    /**
     * single throws unless exactly one attached fragment has the type, so looking a tab fragment
     * up also checks that it exists once.
     */
    private inline fun <reified T : Fragment> HistoryActivity.fragment(): T =
        supportFragmentManager.fragments.filterIsInstance<T>().single()

    /**
     * Clicks the delete-all menu item and presses the positive button of the latest dialog. Idling
     * afterwards lets the work the confirmation starts reach the main thread.
     */
    private fun confirmDeleteAll(activity: HistoryActivity) {
        shadowOf(activity).clickMenuItem(R.id.history_optionsmenu_delete)
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun bottomNavHistoryOpensTheScannedAndGeneratedTabs() {
        // Reset so that no value left over from earlier work moves the pager to the generated tab.
        BitmapStorage.instance.historyTabToOpen = 0
        // Choosing the history item in the main screen's bottom navigation starts HistoryActivity;
        // that started intent is then built into a real activity.
        val main = AppStart.launch()
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_history
        idle()
        val activity = history(shadowOf(main).nextStartedActivity)
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(listOf("Scanned", "Generated"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(0, activity.findViewById<ViewPager>(R.id.view_pager).currentItem)
        // This throws unless exactly one HistoryFragment is attached, so the call is itself the
        // check.
        activity.fragment<HistoryFragment>()
    }

    @Test
    fun scansListNewestFirstAndDeleteFromDetailsAndDeleteAll() {
        // observeForever needs no lifecycle owner, so rows stays current for the whole test.
        all.observeForever { rows = it }
        // Starts from an empty table, so exactly two rows exist after the inserts.
        repository.deleteAll()
        awaitRows { it.isEmpty() }
        repository.insert(HistoryItem(Result("first", null, null, BarcodeFormat.QR_CODE)))
        repository.insert(HistoryItem(Result("second", null, null, BarcodeFormat.EAN_13)))
        awaitRows { it.size == 2 }

        val activity = history()
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.activity_history_list)
        val shown = (0 until 2).map { (list.findViewHolderForAdapterPosition(it) as HistoryAdapter.ViewHolder).binding }
        // The later insert, "second", must be at adapter position 0.
        assertEquals(listOf("second", "first"), shown.map { it.nameText.text.toString() })
        assertEquals("EAN_13", shown[0].typeText.text.toString())
        // The delete-all item must become visible once rows exist; await lets the menu catch up.
        await { deleteAllShown(activity) }

        // Clicking a card opens details, carrying the row's text in the "code" extra.
        shown[0].cardView.performClick()
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(HistoryDetailsActivity::class.java.name, details.component!!.className)
        assertEquals("second", details.getStringExtra("code"))
        val detailsActivity = Robolectric.buildActivity(HistoryDetailsActivity::class.java, details).setup().get()
        // Selecting the delete action removes that row, leaving only "first"; it also shows a
        // toast and finishes the details screen.
        detailsActivity.findViewById<BottomNavigationView>(R.id.history_action_navigation).selectedItemId =
            R.id.history_action_navigation_delete
        awaitRows { rows -> rows.map { it.text } == listOf("first") }
        assertEquals("Deleted from the database", ShadowToast.getTextOfLatestToast())
        assertTrue(detailsActivity.isFinishing)

        confirmDeleteAll(activity)
        awaitRows { it.isEmpty() }
        // view_1 must become visible once the list is empty, and hide again when a row returns, as
        // the insert below checks.
        await { activity.findViewById<View>(R.id.view_1).visibility == View.VISIBLE }
        assertEquals(0, list.adapter!!.itemCount)
        await { !deleteAllShown(activity) }

        // A row inserted after delete-all checks that the list, the empty view and the menu item
        // still react to new data.
        repository.insert(HistoryItem(Result("third", null, null, BarcodeFormat.QR_CODE)))
        await { activity.findViewById<View>(R.id.view_1).visibility == View.GONE && deleteAllShown(activity) }
    }

    /**
     * findItem can return null before the menu is inflated; comparing with == true counts that
     * case as hidden.
     */
    private fun deleteAllShown(activity: HistoryActivity) =
        activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.history_optionsmenu_delete)?.isVisible == true

    @Test
    fun generatedTabListsSavedCodesOpensDeletesOneAndAll() {
        val album = BitmapStorage.instance.getAlbumDirectory("/SmartScanQR/")
        // Emptying the album first leaves exactly the two files saved below, so positions 0 and 1
        // hold them.
        album.listFiles()?.forEach { it.deleteRecursively() }
        val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        val older = File(BitmapStorage.instance.saveBitmap("Code-1.webp", bitmap, "/SmartScanQR/"))
        val newer = File(BitmapStorage.instance.saveBitmap("Code-2.webp", bitmap, "/SmartScanQR/"))
        // older is set one minute before newer, so the two files' times differ and the
        // newest-first order expected below is defined.
        older.setLastModified(newer.lastModified() - 60_000)

        // Callers that open History after saving or viewing a generated code set historyTabToOpen
        // to 1.
        BitmapStorage.instance.historyTabToOpen = 1
        val activity = history()
        assertEquals(1, activity.findViewById<ViewPager>(R.id.view_pager).currentItem)
        // Opening history uses up the request: historyTabToOpen goes back to 0 once the pager is
        // on tab 1.
        assertEquals(0, BitmapStorage.instance.historyTabToOpen)
        idle()
        // requireView throws if the fragment has no view, so the generated tab must be created by
        // this point.
        val list = activity.fragment<GeneratedListFragment>().requireView().findViewById<RecyclerView>(R.id.activity_generated_list)
        val shown = (0 until 2).map { list.findViewHolderForAdapterPosition(it) as GeneratedAdapter.ViewHolder }
        assertEquals(listOf("Code-2.webp", "Code-1.webp"), shown.map { it.name.text.toString() })

        shown[0].binding.cardView.performClick()
        val show = shadowOf(activity).nextStartedActivity
        assertEquals(ShowGeneratorResultActivity::class.java.name, show.component!!.className)
        assertEquals(newer.absolutePath, show.getStringExtra("FILE_TO_SHOW"))

        // The row's delete button removes that file and starts HistoryActivity again, as the next
        // started intent shows.
        shown[1].delete.performClick()
        assertFalse(older.exists())
        assertEquals(HistoryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // The delete above set historyTabToOpen again, so History reopens on the generated tab.
        confirmDeleteAll(history())
        // Delete-all on the generated tab must remove the remaining saved file as well.
        assertFalse(newer.exists())
    }
}
