/*
 * Bootstraps the app by reading the class name stored under IEntry.ROFL_ENTRY in manifest
 * meta-data, creating that class through reflection and calling its onApplicationCreate with this
 * application. A missing key is logged. A lookup, class or cast failure is printed and logged, and
 * startup continues in either case.
 */
package com.beltetec.game.common;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ROFLApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        try {
            ApplicationInfo appInfo = this.getPackageManager()
                    .getApplicationInfo(this.getPackageName(),
                            PackageManager.GET_META_DATA);
            String entryClassName = appInfo.metaData.getString(IEntry.ROFL_ENTRY);
            if (entryClassName != null) {
                Class<?> entryClass = Class.forName(entryClassName);
                if (entryClass != null) {
                    // The entry class needs a public no-argument constructor and must implement
                    // IEntry.
                    IEntry entry = (IEntry) entryClass.newInstance();
                    entry.onApplicationCreate(this);
                }
            } else {
                ROFLUtils.errorLog("appInfo.metaData.getString(ROFL_ENTRY) is null." + IEntry.ROFL_ENTRY);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            ROFLUtils.errorLog("this.getPackageManager().getApplicationInfo error." + exception.toString());
        }
    }
}
