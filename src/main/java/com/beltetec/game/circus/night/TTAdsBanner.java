/*
 * Requests an express ad for its ad id when initialized and, on success, leaves the ad's view in
 * mBannerView with isReady set for the base class. A click on that view sets isClicked. The SDK
 * call sits in loadExpressAd, so TTAdsNative reuses this slot and these callbacks with a different
 * request.
 */
package com.beltetec.game.circus.night;

import android.view.View;

import com.beltetec.game.common.AdsBanner;
import com.beltetec.game.common.AdsHelper;
import com.beltetec.game.common.ROFLUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * Express banner from the ad SDK. AdsBanner shows and hides the loaded view.
 */
public class TTAdsBanner extends AdsBanner {

    @Override
    protected void initAds() {
        loadAds();
    }

    @Override
    protected void loadAds() {
        // The slot is the screen width in dp, with a 600:90 height ratio: on a 360 dp wide screen
        // it is 360 x 54 dp.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mAdid)
                .setExpressViewAcceptedSize(AdsHelper.getWidthDp(), AdsHelper.getWidthDp() * 90 / 600f)
                .build();
        loadExpressAd(TTAdSdk.getAdManager().createAdNative(mActivity), adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load is only logged; nothing here retries it, and isReady stays unset.
                ROFLUtils.errorLog(getClass().getSimpleName() + ".loadAds " + mAdid + ", " + code + ", " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first ad returned is used.
                TTNativeExpressAd ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        isClicked = true;
                    }

                    @Override
                    public void onAdDismiss() {
                    }
                });
                mBannerView = ad.getExpressAdView();
                // Set after mBannerView is filled, so a ready banner always has its view.
                isReady = true;
            }
        });
    }

    /**
     * The SDK call that loads this kind of express ad.
     */
    protected void loadExpressAd(TTAdNative adNative, AdSlot adSlot, TTAdNative.NativeExpressAdListener listener) {
        adNative.loadBannerExpressAd(adSlot, listener);
    }
}
