/*
 * Shows one radio row per search-engine choice and keeps exactly one row checked. It loads an
 * adaptive banner only when the network is up and ads are not removed. onResume reads the stored
 * engine through getSettings, checks the matching row and attaches a listener to every row. A row
 * that turns checked runs onEngineChosen, which unchecks the others and writes the engine back to
 * the settings.
 */
package com.privirio.scancode.ui.activities.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.privirio.scancode.ads.AdPreManager
import com.privirio.scancode.ads.NetworkChecker
import com.privirio.scancode.ads_handling.AdManager
import com.privirio.scancode.appbar.applyInsets
import com.privirio.scancode.binding.ChooseSearchEngineBinding
import com.privirio.scancode.dataclass.SearchEngine
import com.privirio.scancode.settings.ContextExtensionsKt.getSettings
import com.privirio.scancode.ui.BaseActivity
import com.privirio.scancode.ui.activities.SettingsActivity_
import com.privirio.scancode.ui.custom_views.SettingsRadioButton

/**
 * None, ask every time or one of six engines: one checked at a time, stored as the search engine
 * that a scanned text is searched with. The toolbar's up arrow goes back to Settings.
 */
class ChooseSearchEngineActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ChooseSearchEngineActivity::class.java))
        }
    }

    private lateinit var binding: ChooseSearchEngineBinding

    /**
     * This is a getter, so every read builds a new map from the current binding and must come
     * after onCreate has set binding. The keys are what onResume compares with the stored engine,
     * so an engine missing from this map never shows as checked.
     */
    private val buttons: Map<SearchEngine, SettingsRadioButton>
        get() = mapOf(
            SearchEngine.NONE to binding.noneButton,
            SearchEngine.ASK_EVERY_TIME to binding.askEveryTimeButton,
            SearchEngine.GOOGLE to binding.googleButton,
            SearchEngine.BING to binding.bingButton,
            SearchEngine.YAHOO to binding.yahooButton,
            SearchEngine.DUCK_DUCK_GO to binding.duckDuckGoButton,
            SearchEngine.QWANT to binding.qwantButton,
            SearchEngine.YANDEX to binding.yandexButton
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChooseSearchEngineBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (NetworkChecker.isNetworkAvailable(this) && !AdPreManager.getInstance(this).isRemoveAdsEnabled) {
            AdManager.instance.loadAdaptiveBanner(binding.adView, this)
        }

        applyInsets(binding.toolbar, top = true)
        binding.toolbar.setNavigationOnClickListener {
            startActivity(Intent(this, SettingsActivity_::class.java))
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        val searchEngine = getSettings(this).searchEngine
        // isChecked is set before the listener is attached, so on the first resume the stored row
        // is checked with no listener yet and nothing is written back. On later resumes the
        // earlier listener may fire, which only stores the same engine again.
        buttons.forEach { (engine, button) ->
            button.isChecked = engine == searchEngine
            button.setCheckedChangedListener { isChecked -> if (isChecked) onEngineChosen(engine) }
        }
    }

    private fun onEngineChosen(engine: SearchEngine) {
        // Unchecking the other rows calls their listeners with false, which the lambda ignores, so
        // this does not recurse. Example: tapping BING while GOOGLE is checked unchecks GOOGLE and
        // stores BING.
        buttons.forEach { (other, button) -> if (other != engine) button.isChecked = false }
        getSettings(this).searchEngine = engine
    }
}
