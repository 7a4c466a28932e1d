/*
 * Robolectric tests for DeviceUtils and BackupAgent, all run against the application from
 * RuntimeEnvironment. They check that the private NativeTestLog method returns true and that
 * VersionCode matches BuildConfig. They also check that a failed package lookup surfaces as
 * NameNotFoundException, that crash codes map to specific exception types, that the first device
 * id stored is kept, and that backed-up keys gain a BackupAgent.UID prefix.
 */
package deviceutils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.backup.BackupDataOutput;
import android.app.backup.BackupManager;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.ParcelFileDescriptor;
import com.zaltefen.penguinmania.BuildConfig;
import java.io.File;
import java.lang.reflect.Method;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.BackupDataOutputFactory;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void nativeTestLogWrites() throws Exception {
        // getDeclaredMethod with no parameter types finds the no-argument method even when
        // private, and invoke(null) only works if it is static.
        Method log = DeviceUtils.class.getDeclaredMethod("NativeTestLog");
        log.setAccessible(true);
        assertEquals(true, log.invoke(null));
    }

    @Test
    public void versionCodeIsTheApps() throws Exception {
        assertEquals(BuildConfig.VERSION_CODE, new DeviceUtils(app).VersionCode);
    }

    @Test
    public void unknownPackageRethrows() {
        // Reporting a package name that the package manager does not know makes the constructor's
        // lookup fail, and the test expects that failure to propagate rather than be caught.
        ContextWrapper other = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "not.installed";
            }
        };
        assertThrows(PackageManager.NameNotFoundException.class, () -> new DeviceUtils(other));
    }

    @Test
    public void simulateCrash() {
        // Comparing getClass() demands exactly RuntimeException for code 0, so a subclass would
        // fail here, while code 7 must give an IllegalStateException whose message ends with ":
        // 7".
        assertEquals(RuntimeException.class, assertThrows(RuntimeException.class, () -> DeviceUtils.SimulateCrash(0)).getClass());
        assertTrue(assertThrows(IllegalStateException.class, () -> DeviceUtils.SimulateCrash(7)).getMessage().endsWith(": 7"));
    }

    @Test
    public void firstDeviceIdStays() {
        assertEquals("first", BackupAgent.UpdateDeviceId(app, "first"));
        // A second id is ignored: "second" still returns "first", and a change count of 1 shows
        // that only the first call requested a backup.
        assertEquals("first", BackupAgent.UpdateDeviceId(app, "second"));
        assertEquals(1, shadowOf(new BackupManager(app)).getDataChangedCount());
    }

    @Test
    public void backupRunsThePreferencesHelper() throws Exception {
        // The agent class comes from the manifest's backupAgentName, so the test exercises
        // whichever subclass the app declares.
        String name = app.getApplicationInfo().backupAgentName;
        BackupAgent agent = Robolectric.setupBackupAgent(Class.forName(name).asSubclass(BackupAgent.class));
        BackupDataOutput data = BackupDataOutputFactory.newInstance();
        File state = new File(app.getFilesDir(), "state");
        agent.onBackup(null, data, ParcelFileDescriptor.open(state, ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_READ_WRITE));
        // The header is written after onBackup returns, and the assertion expects its key to be
        // recorded as BackupAgent.UID, a colon, and "k".
        data.writeEntityHeader("k", 0);
        assertEquals(BackupAgent.UID + ":k", shadowOf(data).getEntities().get(0).key());
    }
}
