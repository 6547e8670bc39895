/*
 * Shows the permission list with two native ad slots and a toolbar padded below the status bar.
 */
package com.privirio.scancode.ui.activities.permissions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.privirio.scancode.R
import com.privirio.scancode.ads.AdPreManager
import com.privirio.scancode.ads.NetworkChecker
import com.privirio.scancode.ads2.NativeAdDesign2Fragment
import com.privirio.scancode.appbar.applyInsets
import com.privirio.scancode.binding.AllPermissionsBinding
import com.privirio.scancode.ui.BaseActivity
import com.privirio.scancode.ui.activities.SettingsActivity_

/**
 * Lists the permissions the app uses and what for. The toolbar's up arrow goes back to Settings.
 */
class AllPermissionsActivity : BaseActivity() {

    companion object {
        /**
         * Lets callers open the screen without building the Intent themselves.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, AllPermissionsActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = AllPermissionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Each slot gets its own fragment, and only when a network is available and ads have not
        // been removed.
        if (NetworkChecker.isNetworkAvailable(this) && !AdPreManager.getInstance(this).isRemoveAdsEnabled) {
            fragmentManager.beginTransaction().replace(R.id.native_ad_perm, NativeAdDesign2Fragment()).commit()
            fragmentManager.beginTransaction().replace(R.id.native_ad_perm_, NativeAdDesign2Fragment()).commit()
        }

        // Only the top is padded, by the status-bar inset, so the toolbar is not drawn under the
        // status bar.
        applyInsets(binding.toolbar, top = true)
        // Starts a new settings screen and closes this one, instead of returning to whichever
        // screen opened it.
        binding.toolbar.setNavigationOnClickListener {
            startActivity(Intent(this, SettingsActivity_::class.java))
            finish()
        }
    }
}
