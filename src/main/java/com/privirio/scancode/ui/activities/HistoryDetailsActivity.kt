/*
 * Shows one saved code from the scan history, with bottom navigation actions to open it in the
 * web, copy, share or delete it. onCreate reads the "code" intent extra into the shared `code`
 * field and `codeView`, and the navigation listener acts on those fields. A back press first shows
 * any interstitial held by AdManager. The actual back navigation then runs from that ad's dismiss
 * or failure callback instead of immediately.
 */
package com.privirio.scancode.ui.activities

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.privirio.scancode.R
import com.privirio.scancode.ads.AdPreManager
import com.privirio.scancode.ads_handling.AdManager
import com.privirio.scancode.appbar.DebugLog
import com.privirio.scancode.database.HistoryRepository
import com.privirio.scancode.dataclass.HistoryItem
import com.privirio.scancode.utils.CaptureLimits
import com.privirio.scancode.utils.CodeActions

class HistoryDetailsActivity : AppCompatActivity() {

    private var bottomNavigation: BottomNavigationView? = null
    private var codeView: TextView? = null
    private var code: String? = null
    /**
     * Holds the remove-ads setting read in onCreate; when true the banner is skipped.
     */
    private var adDismissed: Boolean = false
    /**
     * Gives the anonymous listener and ad callback a handle to the screen, since `this` inside
     * them is the object itself.
     */
    val activity: Activity = this

    private val navigationListener: BottomNavigationView.OnNavigationItemSelectedListener =
        object : BottomNavigationView.OnNavigationItemSelectedListener {
            // Returns true for the four handled menu ids so the selection is consumed; any other
            // id falls through to false.
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.main_action_navigation_openInWeb -> {
                        CodeActions.openInWeb(code, activity)
                        return true
                    }
                    R.id.history_action_navigation_copy -> {
                        CodeActions.copyToClipboard(codeView, code, activity)
                        return true
                    }
                    R.id.history_action_navigation_share -> {
                        CodeActions.share(code, activity)
                        return true
                    }
                    R.id.history_action_navigation_delete -> {
                        // Deletes by building a HistoryItem that carries only the id from the
                        // intent; if the "id" extra is missing, -1 is passed to the repository.
                        HistoryRepository.getInstance(activity).delete(HistoryItem().apply { _id = intent.getIntExtra("id", -1) })
                        Toast.makeText(
                            activity, activity.resources.getText(R.string.notice_deleted_from_database), Toast.LENGTH_LONG
                        ).show()
                        // Closes the screen after deletion because the entry it shows is gone.
                        activity.finish()
                        return true
                    }
                }
                return false
            }
        }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_history_details)

        // remove ads
        val adPreManager = AdPreManager.getInstance(this)
        adDismissed = adPreManager.isRemoveAdsEnabled

        if (!adDismissed) loadBannerAd()

        codeView = findViewById<View>(R.id.tvCodeHD) as TextView

        // bottom navigation
        bottomNavigation = findViewById<View>(R.id.history_action_navigation) as BottomNavigationView
        // The handlers read `code` and `codeView`, which are filled in the lines below within this
        // same onCreate call.
        bottomNavigation!!.setOnNavigationItemSelectedListener(navigationListener)

        // set data to ui
        val id = intent.getIntExtra("id", -1)
        code = intent.getStringExtra("code")
        codeView!!.text = code
    }

    override fun onBackPressed() {
        val adManager = AdManager.instance

        // With an interstitial loaded, leaving the screen waits for one of the callbacks below;
        // with none, back proceeds at once.
        if (adManager.interstitialAd != null) {
            adManager.interstitialAd?.show(this)
            adManager.interstitialAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    DebugLog.log("Ad was dismissed.")
                    // Don't forget to set the ad reference to null so you
                    // don't show the ad a second time.
                    super@HistoryDetailsActivity.onBackPressed()
                    // After a dismissal the reference is cleared and a new interstitial is
                    // requested, so a later back press can show a fresh one.
                    val adManager1 = AdManager.instance
                    adManager1.setInterstitialAd(null)
                    adManager1.loadInterstitialAd(this@HistoryDetailsActivity)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    DebugLog.log("Ad failed to show.")
                    // Don't forget to set the ad reference to null so you
                    // don't show the ad a second time.
                    AdManager.instance.setInterstitialAd(null)
                    super@HistoryDetailsActivity.onBackPressed()
                }

                // Each shown interstitial bumps CaptureLimits twice.
                override fun onAdShowedFullScreenContent() {
                    // Called when the ad is shown.
                    CaptureLimits.increaseCount()
                    CaptureLimits.increaseCount()
                    DebugLog.log("Ad showed fullscreen content.")
                }
            })
        } else {
            // No interstitial is loaded, so the default back handling runs directly.
            super.onBackPressed()
        }
    }

    /**
     * Called from onCreate only when remove-ads is off.
     */
    private fun loadBannerAd() {
        val adView = findViewById<AdView>(R.id.ad_view)
        val adRequest = AdRequest.Builder().build()
    }
}
