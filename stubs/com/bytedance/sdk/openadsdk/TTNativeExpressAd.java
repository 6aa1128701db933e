/*
 * Plain stand-in for the ad SDK, which no registry serves. It has only what this app calls.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

public class TTNativeExpressAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdDismiss();
    }

    private final View mView;
    private AdInteractionListener mListener;

    TTNativeExpressAd(View view) {
        mView = view;
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onAdClicked(v, 0);
            }
        });
    }

    public View getExpressAdView() {
        return mView;
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        mListener = listener;
    }

    /**
     * The SDK opens its own dialog; this stub adds the view and a Close button to the content.
     */
    public void showInteractionExpressAd(Activity activity) {
        TTAdNative.showOver(activity, mView, new Runnable() {
            @Override
            public void run() {
                mListener.onAdDismiss();
            }
        });
    }
}
