/*
 * Stores a device identifier in a private SharedPreferences file and registers that file with
 * Android's key-value backup, so the identifier can come back after a restore. UpdateDeviceId
 * keeps the first identifier ever saved: later calls get the stored value back, and only the first
 * call writes and asks for a backup.
 */
package deviceutils;

import android.app.backup.BackupAgentHelper;
import android.app.backup.BackupManager;
import android.app.backup.SharedPreferencesBackupHelper;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class BackupAgent extends BackupAgentHelper {
    static final String TAG = "BackupAgent";

    // A key to uniquely identify the set of backup data
    static final String UID = "deviceutils.DeviceId";

    // The name of the SharedPreferences file
    static final String SHARED = "deviceutils.SharedPreferences";

    // Allocate a helper and add it to the backup agent
    @Override
    public void onCreate() {
        Log.d(TAG, "BackupAgentHelper.onCreate");
        SharedPreferencesBackupHelper helper = new SharedPreferencesBackupHelper(this, SHARED);
        // The whole SHARED file is backed up under the UID key, the same string UpdateDeviceId
        // uses as the preference key.
        addHelper(UID, helper);
    }

    public static String UpdateDeviceId(Context context, String deviceId) {

        SharedPreferences prefs = context.getSharedPreferences(SHARED, MODE_PRIVATE);

        // The deviceId argument is ignored once a value is stored, so the first identifier saved
        // wins.
        if (prefs.contains(UID)) {
            deviceId = prefs.getString(UID, deviceId);
            Log.d(TAG, "UpdateDeviceId: obtain: " + deviceId);
        } else {
            Log.d(TAG, "UpdateDeviceId: create: " + deviceId);

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(UID, deviceId);
            // The value is written at once, before dataChanged asks the backup service to schedule
            // a backup.
            editor.commit();

            new BackupManager(context).dataChanged();
        }

        return deviceId;
    }
}
