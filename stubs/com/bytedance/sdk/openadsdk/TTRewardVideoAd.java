/*
 * Plain stand-in for the ad SDK, which no registry serves. It has only what this app calls.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

public class TTRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdVideoBarClick();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onAdClose();
    }

    private final View mView;
    private RewardAdInteractionListener mListener;

    TTRewardVideoAd(View view) {
        mView = view;
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onAdVideoBarClick();
            }
        });
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        mListener = listener;
    }

    /**
     * Plays no video: once the ad is shown, the video counts as watched and the reward as granted.
     */
    public void showRewardVideoAd(Activity activity) {
        TTAdNative.showOver(activity, mView, new Runnable() {
            @Override
            public void run() {
                mListener.onAdClose();
            }
        });
        mListener.onRewardVerify(true, 1, "");
    }
}
