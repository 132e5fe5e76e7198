/*
 * Static bridge between the Unity game and Android services. Unity calls the string-in, string-out
 * entry points, which hand work to the GoogleAdMob, GooglePlay and Firebase helpers. Asynchronous
 * results come back through CallUnitySendMessage. Init must run first, because it stores the
 * activity and player references the helpers read and creates the helpers themselves. The
 * lifecycle forwarders return early until it has run. FinalActivity drives that order: Init, then
 * onCreate, then the other lifecycle calls.
 */
package com.mivodor.touhou;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.util.Pair;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Locale;

public class Export {
    public static final String TAG = Config.LOG_TAG;
    /**
     * Set last in Init, so Initialized reports true only once all three helpers exist.
     */
    private static boolean sbInited = false;
    private static String smCacheUDID = "";


    public static UnityPlayerActivity smNativeActivity;
    public static UnityPlayer smUnityPlayer;
    public static Activity smActivity;

    public static GoogleAdMob smGoogleAdMob;
    public static GooglePlay smGooglePlay;
    public static Firebase smFirebase;

    /**
     * These names become the method part of messages sent to Unity through CallUnitySendMessage.
     */
    public static final String  ADMOB_NOTLOADED = "admob_notLoaded";
    public static final String  ADMOB_VIDEO_END = "admob_video_end";

    public static final String GMS_loginOK = "GMS_loginOK";
    public static final String GMS_loginCancel = "GMS_loginCancel";

    public  static final String FIREBASE_onToken = "FIREBASE_onToken";
    public  static final String FIREBASE_onMsg = "FIREBASE_onMsg";

    public static void Init(Activity activity, UnityPlayerActivity nativeActivity, UnityPlayer unityPlayer) {
        smActivity = activity;
        smNativeActivity = nativeActivity;
        smUnityPlayer = unityPlayer;
        smGoogleAdMob = new GoogleAdMob();
        smGoogleAdMob.OnStart();
        smGooglePlay = new GooglePlay();
        smFirebase = new Firebase();
        sbInited = true;
    }

    /**
     * Splits comma-separated "k=v" items and trims both sides; for example " name = level_up
     * ,n1=3" gives (name, level_up) and (n1, 3). An item like "a=b=c" or "a=" splits into other
     * than two parts and is dropped, and an empty param yields an empty list.
     */
    public static ArrayList<Pair<String,String>> ParseParam(String param)
    {
        ArrayList<Pair<String,String>> ret = new ArrayList<>();
        String[] items = param.split(",");
        for(int i = 0; i  < items.length; i++)
        {
            String[] kv = items[i].split("=");
            // An item without exactly one "=" is logged and skipped.
            if(kv.length!= 2)
            {
                Log.e(TAG,"bad param " + param + " " + items[i]);
                continue;
            }
            ret.add(Pair.create(kv[0].trim(),kv[1].trim()));
        }
        return ret;
    }

    public static boolean Initialized()
    {
        return sbInited;
    }

    public static  String ADMOB_init(String params)
    {
        Log.i(TAG, "admob init " + params );
        // Expects "appid;rewardid". The -1 limit keeps a trailing empty reward id, so "x;" gives
        // ["x", ""]. Input with no ";" has no second element, and ret[1] throws.
        String[] ret = params.split(";", -1);

        smGoogleAdMob.Init(ret[0],ret[1]);
        Log.i(TAG, "admob appid:" +  ret[0] + ",rewardid:" + ret[1]);
        return "";
    }

    public static String ADMOB_isLoaded(String params)
    {
        // Answers "true" as soon as an ad object is held, whether or not a load is in flight.
        return smGoogleAdMob.IsLoaded() ? "true":"false";
    }

    public static String ADMOB_showRewardAD(String params)
    {
        smGoogleAdMob.ShowRewardAD();
        return "";
    }

    public static String GMS_login(String params)
    {
        smGooglePlay.signin();
        return "";
    }

    public static String FB_logEvent(String ev)
    {
        smFirebase.LogEvent(ev);
        return "";
    }
    
    public static String GetLanguage(String params)
    {
        return Locale.getDefault().getLanguage();
    }

    public static String GetCountry(String params)
    {
        return Locale.getDefault().getCountry();
    }

    /**
     * Builds a device id as the upper-case MD5 hex of ANDROID_ID followed by Build.SERIAL, which
     * is read by reflection. When that read throws, the serial stays empty and only ANDROID_ID is
     * hashed. A computed id is kept in smCacheUDID and returned on later calls.
     */
    public static String GetUDID(String params)
    {
        if(smCacheUDID != "")
        {
            return smCacheUDID;
        }
        String androidid = Settings.Secure.getString(smActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.i(TAG, String.format("AndroidID: %s", androidid));
        String serial = "";
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO)
        {
            try {
                serial = Build.class.getField("SERIAL").get(null).toString();
                Log.i(TAG,"Serial: " + serial);
            }
            catch (Exception e)
            {
                Log.i(TAG, e.toString());
            }
        }
        smCacheUDID = Tools.md5Encode(androidid + serial);
        return smCacheUDID;
    }

    public static String Buy(String product)
    {
        return "";
    }


    /**
     * Unity receives one string on the GameObject "APP", method HandleOSFunc, in the form
     * "method|param"; for example a login with id 123 arrives as "GMS_loginOK|playerid=123".
     */
    public static void CallUnitySendMessage(String method,String param)
    {
        Log.i(TAG,method + "|" + param);
        UnityPlayer.UnitySendMessage("APP", "HandleOSFunc", method + "|" + param);
    }

    //
    //
    // activity 生命周期调用
    //
    //
    public static void onCreate()
    {
        if(Initialized() == false)
        {
            return;
        }
        // Builds the sign-in client and the analytics instance, both of which read smActivity, so
        // this must follow Init.
        smGooglePlay.onCreate();
        smFirebase.OnCreate();
    }
    public static void onResume() {
        if(Initialized() == false)
        {
            return;
        }
        smGoogleAdMob.onResume();

    }

    public static void onPause() {
        if(Initialized() == false)
        {
            return;
        }
        smGoogleAdMob.onPause();
    }

    public static void onDestroy() {
        if(Initialized() == false)
        {
            return;

        }
        smGoogleAdMob.onDestroy();

    }

    public static  void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        Log.i(TAG,"export onActivityResult" + Initialized());
        if(Initialized() == false)
        {
            return;
        }
        // Only sign-in results are consumed here; GooglePlay acts on RC_SIGN_IN and on request
        // code 8 and ignores the rest.
        smGooglePlay.onActivityResult(requestCode,resultCode,data);

    }


}
