/*
 * Lists the image files from the album directory that BitmapStorage returns, ordered by
 * NewestFirstFileComparator, and shows an empty-state view when there are none. onViewCreated
 * binds the view, requests a banner ad, then reads and sorts the directory and hands the array to
 * GeneratedAdapter. The adapter calls back into onItemClick and onItemDelete. Deleting one file,
 * or the whole directory from the menu, never edits the list in place: it relaunches
 * HistoryActivity through startHistoryActivity and finishes the current activity.
 */
package com.privirio.scancode.ui.fragments.history

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.privirio.scancode.R
import com.privirio.scancode.ads.AdPreManager
import com.privirio.scancode.ads.NetworkChecker
import com.privirio.scancode.ads.SharedPrefs
import com.privirio.scancode.ads_handling.AdManager
import com.privirio.scancode.adapters.GeneratedAdapter
import com.privirio.scancode.binding.GeneratedListBinding
import com.privirio.scancode.utils.BitmapStorage
import com.privirio.scancode.utils.NewestFirstFileComparator
import com.privirio.scancode.utils.SpacingItemDecoration
import com.privirio.scancode.ui.activities.generator.ShowGeneratorResultActivity
import java.io.File

/**
 * Lists the image files in the generated album directory, sorted with NewestFirstFileComparator. It
 * receives click and delete callbacks from GeneratedAdapter.
 */
class GeneratedListFragment : Fragment(R.layout.fragment_barcode_generated_list),
    GeneratedAdapter.GeneratedItemListener {
    /**
     * Valid only between onViewCreated and onDestroyView; requireBinding throws
     * IllegalStateException outside that window.
     */
    private var binding: GeneratedListBinding? = null
    /**
     * Readable from outside but assigned only in loadGeneratedFiles.
     */
    var generatedDir: File? = null
        private set
    /**
     * Null before loading or when listFiles fails; onPrepareOptionsMenu reads it to decide whether
     * delete-all is shown.
     */
    private var generatedFiles: Array<File>? = null
    private var optionsMenu: Menu? = null
    /**
     * Stays null when there are no files, so setupList then attaches a null adapter.
     */
    private var adapter: GeneratedAdapter? = null
    /**
     * Holds the remove-ads flag; when it is true no banner is loaded.
     */
    private var adShown = false

    private fun requireBinding(): GeneratedListBinding {
        return checkNotNull(binding)
    }

    /**
     * For a null or empty array it shows viewBarcodeCheck and hides the recycler without building
     * an adapter. Otherwise it builds one over the array, which is already sorted, so array order
     * is display order.
     */
    private fun setupList(files: Array<File>?) {
        val recycler = requireBinding().activityGeneratedList
        recycler.layoutManager = LinearLayoutManager(context)
        recycler.removeItemDecoration(SpacingItemDecoration(16))
        recycler.addItemDecoration(SpacingItemDecoration(16))
        if (files.isNullOrEmpty()) {
            requireBinding().viewBarcodeCheck.visibility = View.VISIBLE
            requireBinding().activityGeneratedList.visibility = View.INVISIBLE
        } else {
            adapter = GeneratedAdapter(this, files)
            requireBinding().viewBarcodeCheck.visibility = View.INVISIBLE
            requireBinding().activityGeneratedList.visibility = View.VISIBLE
        }
        recycler.adapter = adapter
    }

    /**
     * Returns early with no network or with remove-ads enabled; otherwise loads an adaptive banner
     * into nativeAdLayout1.
     */
    private fun showBannerAd() {
        if (!NetworkChecker.isNetworkAvailable(requireContext())) {
            return
        }
        val adPreManager = AdPreManager.getInstance(requireContext())
        adShown = adPreManager.isRemoveAdsEnabled
        if (adShown) {
            return
        }

        SharedPrefs.getString(
            requireContext(),
            "allow_ads_on_back_press"
        )

        // The cast needs the host activity to be an AppCompatActivity, or it throws
        // ClassCastException.
        AdManager.instance.loadAdaptiveBanner(
            requireBinding().nativeAdLayout1,
            requireActivity() as AppCompatActivity
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this the fragment's menu callbacks are not called; super inflates the layout
        // given to the constructor.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before showBannerAd and loadGeneratedFiles, since both go through
        // requireBinding.
        binding = GeneratedListBinding.bind(view)
        showBannerAd()
        loadGeneratedFiles()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * listFiles returns null when the path is not a readable directory; null and empty both show
     * the empty-state view. Any exception from sorting or building the list is caught and ignored.
     */
    private fun loadGeneratedFiles() {
        val album = BitmapStorage.instance.getAlbumDirectory("/SmartScanQR/")
        generatedDir = File(album.absolutePath)
        generatedFiles = generatedDir?.listFiles()
        try {
            if (generatedFiles.isNullOrEmpty()) {
                requireBinding().viewBarcodeCheck.visibility = View.VISIBLE
            } else {
                // Sorts the array in place, so the adapter shows files in NewestFirstFileComparator
                // order.
                generatedFiles!!.sortWith(NewestFirstFileComparator)
                setupList(generatedFiles)
            }
        } catch (ex: Exception) {
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.history_optionsmenu, menu)
        // Kept so onPrepareOptionsMenu can reach the first item.
        optionsMenu = menu
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The confirm button deletes the directory itself along with its contents, then relaunches
        // the history screen. The interstitial is requested right after the dialog is shown,
        // without waiting for the user's answer.
        if (item.itemId == R.id.history_optionsmenu_delete) {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.D_all)
                .setMessage(R.string.all_records)
                .setPositiveButton(
                    R.string.delete
                ) { dialog: DialogInterface?, which: Int ->
                    if (generatedDir == null || !generatedDir!!.exists()) return@setPositiveButton
                    generatedDir?.deleteRecursively()
                    startHistoryActivity(requireContext())
                    requireActivity().finishAfterTransition()
                }
                .setNegativeButton(android.R.string.cancel, null)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .create()
                .show()

            //---------------------------------------interstitial Implementation-----------------------------------------------//
            AdManager.instance
                .showInterstitialAdWithCallback(requireContext() as AppCompatActivity)
            //--------------------------------interstitial Implementation-----------------------------------------//
        }
        // Returns super's result even when delete was handled here.
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Hide the delete action when there is nothing to delete
        if (generatedFiles.isNullOrEmpty()) optionsMenu?.getItem(0)?.isVisible = false
    }

    /**
     * Sets historyTabToOpen to 1 before launching, then passes the file's absolute path and name
     * as the FILE_TO_SHOW and FILE_NAME extras. The position argument is not used.
     */
    override fun onItemClick(position: Int, item: File) {
        val storage = BitmapStorage.instance
        storage.ignoreValue(1)
        storage.historyTabToOpen = 1
        val intent = Intent(requireContext(), ShowGeneratorResultActivity::class.java)
        intent.putExtra("FILE_TO_SHOW", item.absolutePath)
        intent.putExtra("FILE_NAME", item.name)
        requireActivity().startActivity(intent)
    }

    /**
     * Ignores files that are already gone; the result of delete is not checked before the screen
     * is relaunched.
     */
    override fun onItemDelete(position: Int, item: File) {
        if (!item.exists()) {
            return
        }
        item.delete()
        startHistoryActivity(requireContext())
        requireActivity().finishAfterTransition()
    }

    companion object {
        /**
         * Selects history tab 1, then starts HistoryActivity. CLEAR_TOP removes activities above
         * an existing instance in the task, and NO_HISTORY keeps it off the back stack once the
         * user leaves it.
         */
        fun startHistoryActivity(context: Context) {
            BitmapStorage.instance.historyTabToOpen = 1
            val backToHistoryIntent = Intent(context, HistoryActivity::class.java)
            backToHistoryIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            backToHistoryIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(backToHistoryIntent)
        }
    }
}
