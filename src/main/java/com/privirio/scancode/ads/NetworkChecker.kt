/*
 * Reports whether the device has an active network carried over Wi-Fi, cellular or Ethernet, using
 * ConnectivityManager. Above API level M it checks the transports of the active network's
 * capabilities, and otherwise it checks the type of the older NetworkInfo.
 */
package com.privirio.scancode.ads

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

object NetworkChecker {
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // The comparison is strictly greater than M, so API 23 itself takes the NetworkInfo branch
        // even though activeNetwork exists there.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            // With no active network, or no capabilities for it, the device counts as offline.
            val activeNetwork = connectivityManager.activeNetwork ?: return false
            val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
            // The transports are checked in order, and any other transport yields false.
            return when {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                else -> false
            }
        } else {
            val activeNetworkInfo = connectivityManager.activeNetworkInfo ?: return false
            return when (activeNetworkInfo.type) {
                ConnectivityManager.TYPE_WIFI -> true
                ConnectivityManager.TYPE_MOBILE -> true
                ConnectivityManager.TYPE_ETHERNET -> true
                else -> false
            }
        }
    }
}
