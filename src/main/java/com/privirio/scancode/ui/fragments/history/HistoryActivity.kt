/*
 * Sets up the toolbar, whose up arrow finishes the activity, and a two-page ViewPager joined to
 * the tab layout. The adapter makes HistoryFragment for position 0 and GeneratedListFragment for
 * position 1, with titles from string resources. Once the pager is set up, a one-shot request in
 * BitmapStorage may move it to page 1.
 */
package com.privirio.scancode.ui.fragments.history

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.privirio.scancode.R
import com.privirio.scancode.binding.HistoryBinding
import com.privirio.scancode.utils.BitmapStorage

/**
 * The history screen: scanned codes in the first tab, saved generated codes in the second. It opens
 * on the second tab when the caller came from a generated code (BitmapStorage's historyTabToOpen is
 * 1).
 */
class HistoryActivity : AppCompatActivity() {
    private lateinit var binding: HistoryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { finish() }

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed. Any
        // position other than 0 yields the generated list, so getCount must stay 2 to keep the
        // pages and titles in step.
        binding.viewPager.adapter = object : FragmentPagerAdapter(
            supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getCount(): Int = 2

            override fun getItem(position: Int): Fragment =
                if (position == 0) HistoryFragment() else GeneratedListFragment()

            override fun getPageTitle(position: Int): CharSequence = getString(
                if (position == 0) R.string.history_tab_scanned else R.string.history_tab_generated
            )
        }
        // This runs after the adapter is set, so the tabs take their count and titles from it.
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        val storage = BitmapStorage.instance
        // The request is reset to 0 once used, so later openings start on the scanned tab unless
        // it is set again. Any value other than 1 leaves the pager on page 0.
        if (storage.historyTabToOpen == 1) {
            binding.viewPager.currentItem = 1
            storage.historyTabToOpen = 0
        }
    }
}
