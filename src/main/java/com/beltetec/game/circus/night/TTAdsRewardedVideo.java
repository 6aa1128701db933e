/*
 * Follows the interstitial's load, show and reload cycle, with one more flag: isRewarded holds the
 * SDK's verify result. The slot asks for the whole screen in dp, 360 x 640 on the tests' screen.
 * showAds only touches mAd while isReady is set, and isReady is set only after the listener is
 * attached.
 */
package com.beltetec.game.circus.night;

import com.beltetec.game.common.AdsBase;
import com.beltetec.game.common.AdsHelper;
import com.beltetec.game.common.ROFLUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * Rewarded video from the ad SDK. When it closes, the listener learns whether the reward was
 * granted, and the next one is loaded.
 */
public class TTAdsRewardedVideo extends AdsBase {

    private TTRewardVideoAd mAd;

    @Override
    protected void initAds() {
        loadAds();
    }

    @Override
    protected void loadAds() {
        // Both flags are reset per load, so one video's click or reward never carries into the
        // next report.
        isClicked = false;
        isRewarded = false;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mAdid)
                .setExpressViewAcceptedSize(AdsHelper.getWidthDp(), AdsHelper.getHeightDp())
                .build();
        TTAdSdk.getAdManager().createAdNative(mActivity).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                ROFLUtils.errorLog("TTAdsRewardedVideo.loadAds " + mAdid + ", " + code + ", " + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                mAd = ad;
                mAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdVideoBarClick() {
                        isClicked = true;
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // A failed verification stores false, so the latest verify result is the
                        // one reported.
                        isRewarded = rewardVerify;
                    }

                    @Override
                    public void onAdClose() {
                        // Report before reloading, because loadAds clears both flags.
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
            mAd.showRewardVideoAd(mActivity);
        }
    }

    @Override
    protected void hideAds() {
    }
}
