/*
 * Shows history records from HistoryViewModel's all LiveData in a RecyclerView through
 * HistoryAdapter, with view1 as the empty-state view. Each emission stores the list, toggles
 * view1, replaces the adapter rows and invalidates the options menu, so onPrepareOptionsMenu can
 * hide delete-all when nothing is left. Delete-all only calls HistoryRepository.deleteAll after
 * confirmation, and the screen then changes only through the next emission. A banner is requested
 * when the view is created, and an interstitial when the delete dialog opens.
 */
package com.privirio.scancode.ui.fragments.history

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privirio.scancode.R
import com.privirio.scancode.ads.AdPreManager
import com.privirio.scancode.ads.NetworkChecker
import com.privirio.scancode.ads.SharedPrefs
import com.privirio.scancode.ads_handling.AdManager
import com.privirio.scancode.adapters.HistoryAdapter
import com.privirio.scancode.binding.HistoryListBinding
import com.privirio.scancode.dataclass.HistoryItem
import com.privirio.scancode.database.HistoryRepository
import com.privirio.scancode.ui.viewmodel.HistoryViewModel

class HistoryFragment : Fragment(R.layout.fragment_barcode_history_list) {
    private var binding: HistoryListBinding? = null

    private var recyclerView: RecyclerView? = null

    private var optionsMenu: Menu? = null
    /**
     * Last list from the observer; null until the first emission, which also hides delete-all.
     */
    private var items: List<HistoryItem>? = null
    /**
     * Scoped to this fragment through ViewModelProvider(this).
     */
    private var viewModel: HistoryViewModel? = null
    private var adapter: HistoryAdapter? = null
    private var adShown = false

    private fun requireBinding(): HistoryListBinding {
        return checkNotNull(binding)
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

        //----------------------------------------Banner Implementation -----------------------------------------//
        AdManager.instance.loadAdaptiveBanner(
            requireBinding().nativeAdLayout1,
            requireActivity() as AppCompatActivity
        )
        //----------------------------------------Banner Implementation -----------------------------------------//
    }

    /**
     * Called as soon as the confirm dialog is shown, whatever the user then picks; needs the host
     * to be an AppCompatActivity.
     */
    private fun showDeleteAd() {
        AdManager.instance
            .showInterstitialAdWithCallback(requireActivity() as AppCompatActivity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound first, because showBannerAd and the observer both use requireBinding.
        binding = HistoryListBinding.bind(view)
        setHasOptionsMenu(true)
        showBannerAd()
        viewModel = ViewModelProvider(this)[HistoryViewModel::class.java]
        adapter = HistoryAdapter(requireContext())
        recyclerView = requireBinding().activityHistoryList
        recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        recyclerView?.adapter = adapter
        // Observing with viewLifecycleOwner stops emissions at onDestroyView, before binding is
        // cleared.
        viewModel?.all?.observe(viewLifecycleOwner) { items: List<HistoryItem>? ->
            this.items = items
            // Every list goes to the adapter; view1 shows only while the list is empty. The menu is
            // prepared again so that delete-all follows the rows.
            requireBinding().view1.visibility = if (items!!.isEmpty()) View.VISIBLE else View.GONE
            adapter?.setItems(items)
            requireActivity().invalidateOptionsMenu()
        }
    }

    /**
     * Confirming removes every record through the repository; the fragment does not touch items or
     * the adapter itself.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.history_optionsmenu_delete) {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.D_all)
                .setMessage(R.string.all_records)
                .setPositiveButton(
                    R.string.delete
                ) { dialog: DialogInterface?, which: Int ->
                    HistoryRepository.getInstance(
                        requireContext()
                    ).deleteAll()
                }
                .setNegativeButton(android.R.string.cancel, null)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .create()
                .show()

            showDeleteAd()
        }
        // Returns super's result even when delete was handled here.
        return super.onOptionsItemSelected(item)
    }

    /**
     * The check reads the stored optionsMenu, captured in onCreateOptionsMenu, rather than the
     * menu argument.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Hide the delete action when there is nothing to delete

        if (items.isNullOrEmpty()) optionsMenu?.getItem(0)?.isVisible = false

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.history_optionsmenu, menu)
        optionsMenu = menu
    }

    /**
     * Drops the binding so the fragment keeps no reference to the destroyed views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
