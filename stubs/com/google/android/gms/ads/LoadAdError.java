// Stand-in for the Google Mobile Ads SDK (an ad service not served here): only what the app calls.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
