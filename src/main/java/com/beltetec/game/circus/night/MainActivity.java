package com.beltetec.game.circus.night;

import android.app.Activity;
import android.os.Bundle;

import com.beltetec.game.common.AdsHelper;
import com.beltetec.game.common.ROFLUtils;
import com.beltetec.game.common.Slash;

public class MainActivity extends Activity {

    /**
     * The game sends its ad calls here. Created on the UI thread, so they run there.
     */
    public AdsHelper mAdsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Slash(this, 3000);

        mAdsHelper = new AdsHelper();
        mAdsHelper.setActivity(this, new AdsHelper.AdsHelperListener() {
            @Override
            public void onAdsDismissed(String message) {
                ROFLUtils.debugLog("onAdsDismissed " + message);
            }
        });
    }
}
