/*
 * Turns a code's text into an intent or a clipboard entry. Each method uses the activity it is
 * given to reach the system, start the intent or show a toast.
 */
package com.privirio.scancode.utils

import android.app.Activity
import android.app.SearchManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.URLUtil
import android.widget.Toast
import com.privirio.scancode.R

/** The actions on a stored code: open it, copy it, share it. */
object CodeActions {
    /** A URL opens in the browser; any other text goes to a web search. */
    @JvmStatic
    fun openInWeb(code: String?, activity: Activity) {
        val intent = if (URLUtil.isNetworkUrl(code)) {
            Intent(Intent.ACTION_VIEW, Uri.parse(code))
        } else {
            Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, code)
        }
        // startActivity throws ActivityNotFoundException when no app handles the intent, and
        // nothing here catches it.
        activity.startActivity(intent)
    }

    @JvmStatic
    fun copyToClipboard(view: View?, code: String?, activity: Activity) {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The app name becomes the clip's label, and the toast confirms the copy.
        clipboard.setPrimaryClip(ClipData.newPlainText(activity.getString(R.string.app_name), code))
        Toast.makeText(activity, R.string.data_copied_to_clipboard, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun share(code: String?, activity: Activity) {
        // ACTION_SEND is started without a chooser, so the system either uses a default handler or
        // asks the user to pick one.
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, code)
        activity.startActivity(intent)
    }
}
