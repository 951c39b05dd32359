// Stand-in for Firebase Analytics: collects nothing.
package com.google.firebase.analytics;

import android.content.Context;

public class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();
    public boolean collectionEnabled;

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        // Only stores the flag in this stub, unlike Firebase Analytics, which persists the setting
        // across app sessions and starts or stops collection.
        collectionEnabled = enabled;
    }
}
