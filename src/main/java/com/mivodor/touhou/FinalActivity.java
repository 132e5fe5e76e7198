/*
 * Unity host activity that wires the Export bridge into the Android lifecycle. After
 * super.onCreate, onCreate hands itself and the inherited mUnityPlayer to Export.Init. It then
 * runs Export.onCreate and sets up Firebase messaging. The other overrides forward each lifecycle
 * event to Export after the base class has handled it, except activity results, which Export sees
 * first.
 */
package com.mivodor.touhou;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

public class FinalActivity extends UnityPlayerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Init must come before Export.onCreate, which returns early until Init has created the
        // helpers.
        Export.Init(this,this,mUnityPlayer);
        Export.onCreate();
        onCreate_firebase(savedInstanceState);
        Log.i(Export.TAG,"create activity 11");


    }

    void onCreate_firebase(Bundle savedInstanceState)
    {
        Log.i(Export.TAG,"firebase " + Build.VERSION.SDK_INT + " " + Build.VERSION_CODES.O);
        // From API 26 (O) a notification needs a channel; this one uses the channel id resource,
        // the app name and low importance.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.O){
            String channelId    = getString(R.string.default_notification_channel_id);
            String channelName = getString(R.string.app_name);
            NotificationManager notificationManager =
                    getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_LOW));
        }

        // Extras of the launching intent are only logged, key by key.
        if (getIntent().getExtras() != null) {
            for (String key : getIntent().getExtras().keySet()) {
                Object value = getIntent().getExtras().get(key);
                Log.d(Export.TAG, "Key: " + key + " Value: " + value);
            }
        }

        // The token arrives asynchronously. On failure it is only logged and Unity gets nothing;
        // on success it is sent as FIREBASE_onToken with the raw token as param.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w(Export.TAG, "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();
                        Export.CallUnitySendMessage(Export.FIREBASE_onToken,token);
                        Log.d(Export.TAG, "firebase token " + token);
                    }
                });
    }

    @Override protected void onDestroy()
    {
        super.onDestroy();
        Export.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Export.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Export.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(Config.LOG_TAG,"onActivityResult, requestCode:"+ requestCode+",resultCode:" + resultCode);
        // Export gets the result before super.onActivityResult runs.
        Export.onActivityResult(requestCode,resultCode,data);
        super.onActivityResult(requestCode, resultCode, data);
    }

}
