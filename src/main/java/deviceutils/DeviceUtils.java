/*
 * Loads the DeviceUtils native library when the class is first used and rethrows any load failure,
 * so the class cannot be used without it. Each instance reads the app's own version code from the
 * package manager. SimulateCrash always throws, so crash reporting can be tested.
 */
package deviceutils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;

@SuppressWarnings("deprecation")
public class DeviceUtils {
    public static final String TAG = DeviceUtils.class.getCanonicalName();

    public int VersionCode = 0;

    static {
        Log.d(TAG, "native: initializing");
        try {
            System.loadLibrary("DeviceUtils");
            Log.d(TAG, "native: test log: " + NativeTestLog());
        } catch (Exception | UnsatisfiedLinkError e) {
            Log.e(TAG, "native: failed: " + e.getMessage());
            // Rethrowing makes class initialization fail instead of leaving the native method
            // unbound.
            throw e;
        }
    }

    private static native boolean NativeTestLog();

    // Throws a managed exception on purpose to test crash reporting
    public static void SimulateCrash(int crashCode) {
        Log.i(TAG, "managed: TestCrash: " + crashCode);

        // A nonzero code throws IllegalStateException and zero throws RuntimeException, so this
        // method never returns normally.
        if (crashCode != 0) {
            throw new IllegalStateException(TAG + ": managed: TestCrash: IllegalStateException: " + crashCode);
        }

        throw new RuntimeException(TAG + ": managed: TestCrash: RuntimeException");
    }

    private long getVersionCode(PackageInfo packageInfo) {
        // getLongVersionCode exists only from API 28. Older devices use the deprecated int field,
        // which is why the class suppresses deprecation warnings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return packageInfo.getLongVersionCode();
        } else {
            return packageInfo.versionCode;
        }
    }

    public DeviceUtils(Context context) throws Exception {
        try {
            Log.d(TAG, "managed: initializing");
            // The cast to int keeps only the low 32 bits of the long version code.
            VersionCode = (int) getVersionCode(context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
            Log.d(TAG, "managed: VersionCode=" + VersionCode);
        } catch (Exception e) {
            Log.e(TAG, "managed: failed: " + e.getMessage());
            // A missing package surfaces here as PackageManager.NameNotFoundException, and it is
            // rethrown to the caller.
            throw e;
        }
    }
}
