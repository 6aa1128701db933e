/*
 * Initializes the TTAdSdk when the application starts, taking the app id, app name and debug flag
 * from this package's manifest meta-data, and then asks the SDK's ad manager to request
 * permissions if necessary. The app id and app name fall back to built-in defaults when their keys
 * are absent. Any exception from the meta-data lookup or the SDK is caught, so startup continues
 * without the SDK.
 */
package com.beltetec.game.circus.night;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class MyApplication extends Application {

    /**
     * These are manifest meta-data keys read in onCreate; the manifest must use these exact names
     * for its values to replace the defaults.
     */
    private static final String ROFL_TOUTIAO_APPID = "beltetec.app-id";
    private static final String ROFL_TOUTIAO_APPNAME = "beltetec.app-name";
    private static final String ROFL_DEBUG = "beltetec.debug";

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            ApplicationInfo appInfo = this.getPackageManager()
                    .getApplicationInfo(this.getPackageName(),
                            PackageManager.GET_META_DATA);
            String appId = appInfo.metaData.getString(ROFL_TOUTIAO_APPID, "YOUR_TOUTIAO_APP_ID");
            String appName = appInfo.metaData.getString(ROFL_TOUTIAO_APPNAME, "\u9a6c\u620f\u56e2\u4e4b\u591c");
            // getBoolean returns false when the beltetec.debug key is absent, so SDK debug output
            // stays off by default.
            boolean debug = appInfo.metaData.getBoolean(ROFL_DEBUG);

            TTAdSdk.init(this,
                    new TTAdConfig.Builder()
                            .appId(appId)
                            .useTextureView(false)
                            .appName(appName)
                            .titleBarTheme(1)
                            .allowShowNotify(true)
                            .allowShowPageWhenScreenLock(true)
                            .debug(debug)
                            .directDownloadNetworkType(4, 3, 5, 1)
                            .supportMultiProcess(false)
                            .build());
            TTAdSdk.getAdManager().requestPermissionIfNecessary(this);
        } catch (Exception exception) {
        }
    }
}
