/*
 * Shows the text of a scanned plain-text result and offers a web search for it through a chooser.
 * The search uses a DuckDuckGo or Google URI template, picked by the search engine preference.
 * onCreateView casts the base class's result to TextParsedResult, fills the text view and may add
 * a native ad. showActionDialog reads the stored parsed result, so it depends on onCreateView
 * having run.
 */
package com.privirio.scancode.ui.result

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.zxing.client.result.TextParsedResult
import com.privirio.scancode.R
import com.privirio.scancode.ads.AdPreManager
import com.privirio.scancode.ads.NetworkChecker
import com.privirio.scancode.ads2.NativeAdDesign2Fragment

class ResultTextFragment : ResultFragment() {

    private var parsedResult: TextParsedResult? = null
    private var adsAllowed = false

    override fun showActionDialog(context: Context) {
        try {
            // The first value of pref_search_engine_values is both the default and the only value
            // that selects the DuckDuckGo template; any other stored value selects Google.
            val defaultSearchEngine = resources.getStringArray(R.array.pref_search_engine_values)[0]
            val searchEngine = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_search_engine", defaultSearchEngine)
            val searchUriTemplate = if (defaultSearchEngine == searchEngine) {
                resources.getString(R.string.pref_search_engine_uri_duckduckgo)
            } else {
                resources.getString(R.string.pref_search_engine_uri_google)
            }
            // The scanned text is URL-encoded and substituted into the chosen URI template.
            val searchUri = String.format(searchUriTemplate, Uri.encode(parsedResult?.text))
            // The chooser title is the first entry of text_array. Any exception from building or
            // starting the intent is only printed.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(searchUri))
            startActivity(
                Intent.createChooser(
                    intent,
                    resources.getStringArray(R.array.text_array)[0]
                )

            )


        } catch (exception: Exception) {
            exception.printStackTrace()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater.inflate(R.layout.fragment_result_text, container, false)
        // This cast throws if the base class holds a result of another type, so the fragment suits
        // text results only.
        parsedResult = result as TextParsedResult
        val contents: TextView = rootView.findViewById(R.id.result_field_text)
        contents.text = parsedResult!!.text
        loadNativeAd()
        return rootView
    }

    /**
     * The ad fragment goes into native_ad_text_result only with a network connection and a false
     * remove-ads flag. It uses the activity's framework fragment manager.
     */
    private fun loadNativeAd() {
        if (NetworkChecker.isNetworkAvailable(requireContext())) {
            val adPreManager = AdPreManager.getInstance(requireContext())
            adsAllowed = adPreManager.isRemoveAdsEnabled()
            if (!adsAllowed) {
                requireActivity().fragmentManager.beginTransaction()
                    .replace(R.id.native_ad_text_result, NativeAdDesign2Fragment()).commit()
            }
        }
    }
}
