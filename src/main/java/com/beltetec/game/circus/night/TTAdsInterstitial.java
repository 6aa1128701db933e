/*
 * Keeps one express interstitial loaded per ad id and shows it on request. Each load clears
 * isClicked, stores the ad in mAd and sets isReady. A click sets isClicked, and on dismissal
 * sendMessage reports the result before the next load starts.
 */
package com.beltetec.game.circus.night;

import android.view.View;

import com.beltetec.game.common.AdsBase;
import com.beltetec.game.common.AdsHelper;
import com.beltetec.game.common.ROFLUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * Express interstitial from the ad SDK. Its dismissal is reported to the listener, and the next
 * one is loaded.
 */
public class TTAdsInterstitial extends AdsBase {

    /**
     * The last loaded ad; showAds uses it only while isReady is set.
     */
    private TTNativeExpressAd mAd;

    @Override
    protected void initAds() {
        loadAds();
    }

    @Override
    protected void loadAds() {
        // Cleared per load, so a click on the previous ad is not reported again for this one.
        isClicked = false;
        // A square of four fifths of the screen width: 288 x 288 dp on a 360 dp wide screen.
        float size = AdsHelper.getWidthDp() * 4 / 5f;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mAdid)
                .setExpressViewAcceptedSize(size, size)
                .build();
        TTAdSdk.getAdManager().createAdNative(mActivity).loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                ROFLUtils.errorLog("TTAdsInterstitial.loadAds " + mAdid + ", " + code + ", " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                mAd = ads.get(0);
                mAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        isClicked = true;
                    }

                    @Override
                    public void onAdDismiss() {
                        // Report before reloading, because loadAds clears isClicked.
                        sendMessage();
                        loadAds();
                    }
                });
                isReady = true;
            }
        });
    }

    /**
     * Shows a loaded ad once; it is not ready again until the next one has loaded.
     */
    @Override
    protected void showAds() {
        if (isReady) {
            isReady = false;
            mAd.showInteractionExpressAd(mActivity);
        }
    }

    @Override
    protected void hideAds() {
    }
}
