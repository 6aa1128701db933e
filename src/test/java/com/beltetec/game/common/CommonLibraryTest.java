/*
 * Checks that ROFLApplication creates the entry class named under beltetec.entry, handing it the
 * application, and logs an error when the key is missing. It also checks that ROFLUtils writes
 * debug lines only while debug is on, and error lines every time, with an ***ERROR*** prefix under
 * BelteTec.
 */
package com.beltetec.game.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonLibraryTest {

    /**
     * The entry a game hands in under beltetec.entry.
     */
    public static class GameEntry implements IEntry {

        /**
         * Static, so the test can read what the library-made instance received; it stays null
         * until onApplicationCreate runs.
         */
        static Context sCreatedWith;

        @Override
        public void onApplicationCreate(Context context) {
            sCreatedWith = context;
        }

        @Override
        public void onActivityCreate(Context context) {
        }
    }

    @Test
    public void applicationCreatesTheEntryThatTheManifestNames() {
        Application host = RuntimeEnvironment.getApplication();
        startApplication(host);
        // With no entry key, the first BelteTec line is an error naming that key, and no entry is
        // created.
        assertEquals("***ERROR*** appInfo.metaData.getString(ROFL_ENTRY) is null.beltetec.entry",
                ShadowLog.getLogsForTag("BelteTec").get(0).msg);
        assertSame(null, GameEntry.sCreatedWith);

        shadowOf(host.getPackageManager()).getInternalMutablePackageInfo(host.getPackageName())
                .applicationInfo.metaData.putString(IEntry.ROFL_ENTRY, GameEntry.class.getName());
        // Once the key names GameEntry, the entry gets the ROFLApplication itself as its context.
        assertSame(startApplication(host), GameEntry.sCreatedWith);
    }

    @Test
    public void debugLinesOnlyWhileDebugAndErrorLinesAlways() {
        ROFLUtils.setDebug(false);
        ROFLUtils.debugLog("hidden");
        ROFLUtils.errorLog("failed");
        ROFLUtils.setDebug(true);
        ROFLUtils.debugLog("shown");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("BelteTec");
        // The line written while debug was off is dropped; the error still logs, at ERROR level.
        assertEquals(2, logs.size());
        assertEquals(Log.ERROR, logs.get(0).type);
        assertEquals("***ERROR*** failed", logs.get(0).msg);
        assertEquals("shown", logs.get(1).msg);
    }

    /**
     * Attaches and creates the application as the host does.
     */
    private static ROFLApplication startApplication(Application host) {
        ROFLApplication application = new ROFLApplication();
        shadowOf(application).callAttach(host.getBaseContext());
        application.onCreate();
        return application;
    }
}
