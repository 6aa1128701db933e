package com.beltetec.game.circus.night;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

/**
 * Native express ad, shown and hidden at the bottom like the banner.
 */
public class TTAdsNative extends TTAdsBanner {

    @Override
    protected void loadExpressAd(TTAdNative adNative, AdSlot adSlot, TTAdNative.NativeExpressAdListener listener) {
        adNative.loadNativeExpressAd(adSlot, listener);
    }
}
