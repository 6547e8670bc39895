/*
 * Offers the three AppCompatDelegate night modes as radio rows. When the device is online and ads
 * are not removed, it puts a native ad fragment into R.id.native_ad. onResume checks the row whose
 * mode equals the stored theme and attaches the listeners. A row that turns checked runs
 * onThemeChosen, which unchecks the other rows, stores the mode and calls reapplyTheme so the new
 * theme takes effect without leaving the screen.
 */
package com.privirio.scancode.ui.activities.theme

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import com.privirio.scancode.R
import com.privirio.scancode.ads.AdPreManager
import com.privirio.scancode.ads.NetworkChecker
import com.privirio.scancode.ads2.NativeAdDesign2Fragment
import com.privirio.scancode.appbar.applyInsets
import com.privirio.scancode.binding.ChooseThemeBinding
import com.privirio.scancode.settings.ContextExtensionsKt.getSettings
import com.privirio.scancode.ui.BaseActivity
import com.privirio.scancode.ui.activities.SettingsActivity_
import com.privirio.scancode.ui.custom_views.SettingsRadioButton

/**
 * Light, dark or system theme: one checked at a time; the choice is stored and applied at once.
 * The toolbar's up arrow goes back to Settings, which closes itself whenever it is left.
 */
class ChooseThemeActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ChooseThemeActivity::class.java))
        }
    }

    private lateinit var binding: ChooseThemeBinding

    /**
     * The keys are the AppCompatDelegate constants, the same Int values stored in settings.theme.
     * A stored value outside these three leaves every row unchecked.
     */
    private val buttons: Map<Int, SettingsRadioButton>
        get() = mapOf(
            AppCompatDelegate.MODE_NIGHT_NO to binding.lightThemeButton,
            AppCompatDelegate.MODE_NIGHT_YES to binding.darkThemeButton,
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM to binding.systemThemeButton
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChooseThemeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (NetworkChecker.isNetworkAvailable(this) && !AdPreManager.getInstance(this).isRemoveAdsEnabled) {
            fragmentManager.beginTransaction().replace(R.id.native_ad, NativeAdDesign2Fragment()).commit()
        }

        applyInsets(binding.toolbar, top = true)
        binding.toolbar.setNavigationOnClickListener {
            startActivity(Intent(this, SettingsActivity_::class.java))
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        val theme = getSettings(this).theme
        // As in the search-engine screen, the first resume sets isChecked before any listener
        // exists. Later resumes may re-run onThemeChosen with the same stored mode.
        buttons.forEach { (mode, button) ->
            button.isChecked = mode == theme
            button.setCheckedChangedListener { isChecked -> if (isChecked) onThemeChosen(mode) }
        }
    }

    private fun onThemeChosen(mode: Int) {
        buttons.forEach { (other, button) -> if (other != mode) button.isChecked = false }
        val settings = getSettings(this)
        settings.theme = mode
        // This runs after theme is written, so it applies the new mode; SettingsTest shows
        // reapplyTheme setting AppCompatDelegate's default night mode to the stored value.
        settings.reapplyTheme()
    }
}
