/*
 * withResult stores a TextParsedResult's text and language as two argument strings. Every read of
 * result builds a new TextParsedResult from those strings, so callers get an equal result but
 * never the same object that was passed in. Subclasses decide how the result is shown and which
 * action dialog it offers.
 */
package com.privirio.scancode.ui.result

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.zxing.client.result.ParsedResult
import com.google.zxing.client.result.TextParsedResult

/**
 * Base of the fragments that show one scanned result. The result is kept in the arguments, so a
 * fragment re-created by its FragmentManager shows the same result.
 */
abstract class ResultFragment : Fragment() {

    /** The parsed result this fragment was given through [withResult]. */
    val result: ParsedResult
        get() = TextParsedResult(requireArguments().getString(ARG_TEXT), requireArguments().getString(ARG_LANGUAGE))

    /** The action the user can start for the result. */
    abstract fun showActionDialog(context: Context)

    /**
     * The keys are private, so withResult is the only way to fill in what result reads. Reading
     * result on a fragment that has no arguments throws from requireArguments.
     */
    companion object {
        private const val ARG_TEXT = "text"
        private const val ARG_LANGUAGE = "language"

        /** Gives [fragment] the result to show and returns it. */
        fun <T : ResultFragment> withResult(fragment: T, result: TextParsedResult): T {
            // This replaces any arguments the fragment already had, so call it before the fragment
            // is added.
            fragment.arguments = Bundle().apply {
                putString(ARG_TEXT, result.text)
                putString(ARG_LANGUAGE, result.language)
            }
            return fragment
        }
    }
}
