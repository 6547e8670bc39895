// Stand-in for Firebase Analytics (an analytics service not served here): one instance per
// process that keeps the collection flag.
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    /**
     * Starts false and lives only in memory, while real Firebase collects by default and keeps
     * this setting across launches.
     */
    private boolean analyticsCollectionEnabled;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        analyticsCollectionEnabled = enabled;
    }

    public boolean isAnalyticsCollectionEnabled() {
        return analyticsCollectionEnabled;
    }
}
