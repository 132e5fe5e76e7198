package com.mivodor.touhou;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start: Android (Robolectric) launches FinalActivity, then this plays the Unity side, reading
 * the file named by -Dcalls one call a line. "Method param" calls Export.Method(param) by name, as
 * AndroidJavaClass.CallStatic does; "result CODE key=value,..." closes the screen last started for
 * a result with that code and those extras ("result 0" alone: cancelled, no data).
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
    @Test
    public void run() throws Exception {
        // The logs go to standard output, so Unity messages appear between the calls.
        ShadowLog.stream = System.out;
        FinalActivity activity = Robolectric.buildActivity(FinalActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            // A limit of 2 keeps spaces inside the parameter; a blank line gives an empty name and
            // is skipped.
            String[] call = line.trim().split(" ", 2);
            String param = call.length > 1 ? call[1] : "";
            if (call[0].isEmpty()) {
                continue;
            }
            System.out.println("> " + line);
            if (call[0].equals("result")) {
                String[] result = param.split(" ", 2);
                Intent data = null;
                // "result 0" with no pairs leaves data null, which reads as cancelled.
                if (result.length > 1) {
                    data = new Intent();
                    for (Pair<String, String> kv : Export.ParseParam(result[1])) {
                        data.putExtra(kv.first, kv.second);
                    }
                }
                // This takes the last screen started for a result; if none was started, this
                // throws and the run stops.
                Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
                shadowOf(activity).receiveResult(request, Integer.parseInt(result[0]), data);
            } else {
                // Every Export call takes one String; an unknown name throws
                // NoSuchMethodException.
                Object ret = Export.class.getMethod(call[0], String.class).invoke(null, param);
                System.out.println("< \"" + ret + "\"");
            }
            // Work posted by the call runs before the next line is read.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
