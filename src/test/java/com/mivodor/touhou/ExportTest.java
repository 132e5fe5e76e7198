/*
 * Robolectric tests that launch FinalActivity and call Export's static methods by name, the way
 * the Unity side does. Results are read back from log lines: the UnityPlayer stub logs each
 * message sent to the game, the FirebaseAnalytics stub logs each event, and failed ad loads are
 * logged under Config.LOG_TAG. Main-looper work, such as ad loads and the token reply, only runs
 * when idle() is called, so each check on that work comes after idle().
 */
package com.mivodor.touhou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

/** The game as the Unity side plays it: FinalActivity launched, Export called by name. */
@RunWith(RobolectricTestRunner.class)
public class ExportTest {

    @Test
    public void launchInitializesBridgeAndSendsToken() {
        // The launch intent carries one extra; each extra is expected to be logged as "Key: ...
        // Value: ...".
        Intent tapped = new Intent(Intent.ACTION_MAIN).putExtra("campaign", "spring");
        FinalActivity activity = Robolectric.buildActivity(FinalActivity.class, tapped).setup().get();

        assertTrue(Export.Initialized());
        assertEquals(activity, Export.smActivity);
        NotificationChannel channel = activity.getSystemService(NotificationManager.class)
                .getNotificationChannel(activity.getString(R.string.default_notification_channel_id));
        assertNotNull(channel);
        assertEquals(activity.getString(R.string.app_name), channel.getName());
        assertTrue(messages(Config.LOG_TAG).contains("Key: campaign Value: spring"));

        // The token is sent only once posted work runs. The stub returns the same token on every
        // call, so reading it again here matches what was sent.
        idle();
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        assertEquals(Arrays.asList("FIREBASE_onToken|" + token), unity());
    }

    @Test
    public void rewardedAdShowsThenLoadsTheNext() {
        launched();
        // The part after ';' is the ad unit. The stub load answers on the main looper, so isLoaded
        // only turns "true" after idle().
        Export.ADMOB_init("app;unit-1");
        idle();
        assertEquals("true", Export.ADMOB_isLoaded(""));

        // The stub plays the whole ad at once. Right after show no ad is held; the next load is
        // posted, so "true" returns only after idle().
        Export.ADMOB_showRewardAD("");
        assertEquals("false", Export.ADMOB_isLoaded(""));
        idle();
        assertEquals(Arrays.asList(Export.ADMOB_VIDEO_END + "|"), unity());
        assertEquals("true", Export.ADMOB_isLoaded(""));
    }

    @Test
    public void failedAdLoadIsTriedEightTimesAndShowSaysNotLoaded() {
        launched();
        // An empty unit after ';' makes every stub load fail. The test expects eight attempts,
        // each logging "onAdLoaded failed", and one more attempt when show finds no ad.
        Export.ADMOB_init("app;");
        idle();
        assertEquals("false", Export.ADMOB_isLoaded(""));
        assertEquals(8, failedLoads());

        Export.ADMOB_showRewardAD("");
        idle();
        assertEquals(Arrays.asList(Export.ADMOB_NOTLOADED + "|"), unity());
        assertEquals(9, failedLoads());
    }

    @Test
    public void signInThroughScreenThenAtOnce() {
        FinalActivity activity = launched();
        Export.GMS_login("");
        // With no saved account, login opens the sign-in screen under RC_SIGN_IN. The returned
        // extras are saved by the stub, so the second login at 117 opens no screen.
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GooglePlay.RC_SIGN_IN, screen.requestCode);
        shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_OK,
                new Intent().putExtra("id", "1001").putExtra("displayName", "Alice"));

        Export.GMS_login("");
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(Arrays.asList("GMS_loginOK|playerid=1001", "GMS_loginOK|playerid=1001"), unity());
    }

    @Test
    public void cancelledSignInAndRequestEightSendCancel() {
        FinalActivity activity = launched();
        Export.GMS_login("");
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_CANCELED, null);
        // A cancelled result for request code 8 is expected to give the same cancel message as a
        // cancelled sign-in.
        activity.onActivityResult(8, Activity.RESULT_CANCELED, null);

        assertEquals(Arrays.asList("GMS_loginCancel|", "GMS_loginCancel|"), unity());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void logEventKeepsStringAndIntParameters() {
        launched();
        // The expected log keeps "name" as the event name, a str_ key as a String and an n_ key as
        // an Integer, with spaces trimmed. "x=1" and "bad" are dropped.
        Export.FB_logEvent("name=level_end, str_stage=forest ,n_score=12,x=1,bad");
        assertEquals(Arrays.asList("logEvent level_end str_stage:String=forest n_score:Integer=12"),
                messages(FirebaseAnalytics.TAG));
    }

    @Test
    public void deviceIdLanguageCountryAndBuy() throws Exception {
        FinalActivity activity = launched();
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "8af3c2d1e0b94f67");
        byte[] md5 = MessageDigest.getInstance("MD5")
                .digest(("8af3c2d1e0b94f67" + Build.SERIAL).getBytes(StandardCharsets.US_ASCII));
        // The MD5 is read as a positive number and padded to 32 uppercase hex digits. Changing
        // ANDROID_ID to "0" afterwards must still give this first value.
        String udid = String.format("%032X", new BigInteger(1, md5));
        assertEquals(udid, Export.GetUDID(""));
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "0");
        assertEquals(udid, Export.GetUDID(""));

        Locale.setDefault(Locale.JAPAN);
        assertEquals("ja", Export.GetLanguage(""));
        assertEquals("JP", Export.GetCountry(""));
        assertEquals("", Export.Buy("gems_100"));
    }

    /** Launches FinalActivity as Android does and lets start-up finish; the log is cleared after. */
    private static FinalActivity launched() {
        FinalActivity activity = Robolectric.buildActivity(FinalActivity.class).setup().get();
        idle();
        // Clearing the log after start-up leaves only the test's own messages for messages() and
        // unity().
        ShadowLog.clear();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> messages(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /** What Unity's APP object received on HandleOSFunc. */
    private static List<String> unity() {
        // The stub logs "object.method: message"; only the message after the APP.HandleOSFunc
        // prefix is kept.
        return messages(UnityPlayer.TAG).stream()
                .map(m -> m.replaceFirst("^APP\\.HandleOSFunc: ", "")).collect(Collectors.toList());
    }

    private static long failedLoads() {
        return messages(Config.LOG_TAG).stream().filter(m -> m.startsWith("onAdLoaded failed")).count();
    }
}
