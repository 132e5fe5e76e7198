package com.mivodor.touhou;

import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

/**
 * Wraps Firebase Analytics; OnCreate must run before LogEvent.
 */
public class Firebase {

    private FirebaseAnalytics mFirebaseAnalytics;

    public Firebase()
    {

    }
    public void OnCreate()
    {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(Export.smActivity);

    }

    // first pair's value is the event name, the rest are "str*" / "n*" parameters
    public void LogEvent(String param)
    {
        ArrayList<Pair<String,String>> kv= Export.ParseParam(param);
        // ParseParam skips bad items, so the list is empty when none is good.
        if(kv.size() < 1)
        {
            Log.e(Export.TAG,"bad param " + param);
            return;
        }
        String  name = kv.get(0).second;
        Bundle  bundle = new Bundle();
        for(int i = 1; i < kv.size();i ++)
        {
            Pair<String,String> s = kv.get(i);
            // Keys starting with "str" become strings and keys starting with "n" become ints;
            // Integer.parseInt throws on non-numeric values, and any other key is dropped.
            if(s.first.startsWith("str"))
            {
                bundle.putString(s.first, s.second);
            }else if (s.first.startsWith("n"))
            {
                bundle.putInt(s.first,Integer.parseInt(s.second));
            }
        }
        mFirebaseAnalytics.logEvent(name, bundle);
    }

}
