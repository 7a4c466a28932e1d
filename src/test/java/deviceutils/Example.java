/*
 * Prints the app's version code, the device id returned for the deviceId system property, and the
 * exception that SimulateCrash raises for the crashCode property.
 */
package deviceutils;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The game's part, with Robolectric as the Android host: -DdeviceId=... and -DcrashCode=... are its input.
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        System.out.println("VersionCode: " + new DeviceUtils(context).VersionCode);
        // System.getProperty returns null when -DdeviceId is not given, and that null is passed
        // straight through.
        System.out.println("DeviceId: " + BackupAgent.UpdateDeviceId(context, System.getProperty("deviceId")));
        try {
            // Integer.getInteger falls back to 0 when crashCode is absent or not a valid integer.
            DeviceUtils.SimulateCrash(Integer.getInteger("crashCode", 0));
        } catch (RuntimeException e) {
            System.out.println("Crash report: " + e);
        }
    }
}
