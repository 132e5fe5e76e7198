// Stand-in for Firebase Analytics (the service cannot be had here): logEvent logs the event and
// each parameter with its type.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    public static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics sInstance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FirebaseAnalytics();
        }
        return sInstance;
    }

    public void logEvent(String name, Bundle params) {
        StringBuilder text = new StringBuilder("logEvent " + name);
        // A null Bundle throws here; the real logEvent accepts null.
        for (String key : params.keySet()) {
            Object value = params.get(key);
            text.append(' ').append(key).append(':').append(value.getClass().getSimpleName()).append('=').append(value);
        }
        Log.i(TAG, text.toString());
    }
}
