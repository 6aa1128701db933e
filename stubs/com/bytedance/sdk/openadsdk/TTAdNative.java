/*
 * Plain stand-in for the ad SDK, which no registry serves. It has only what this app calls.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import java.util.Collections;
import java.util.List;

/**
 * Answers each load at once with one ad for the slot's code id: a solid coloured view of the
 * slot's size, whose content description is the code id. Before TTAdSdk.init, a load fails.
 */
public class TTAdNative {

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    private static final int ERROR_NOT_INITIALIZED = -1;
    private static final String NOT_INITIALIZED = "TTAdSdk.init was never called";

    private final Context mContext;

    TTAdNative(Context context) {
        mContext = context;
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAd(adSlot, Color.rgb(0x1e, 0x5a, 0xc8), listener);
    }

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAd(adSlot, Color.rgb(0x2e, 0x8b, 0x3c), listener);
    }

    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAd(adSlot, Color.rgb(0xe0, 0x8a, 0x10), listener);
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        if (TTAdSdk.sConfig == null) {
            listener.onError(ERROR_NOT_INITIALIZED, NOT_INITIALIZED);
            return;
        }
        listener.onRewardVideoAdLoad(new TTRewardVideoAd(adView(adSlot, Color.rgb(0x7b, 0x2f, 0xb0))));
    }

    /**
     * Unlike the SDK, which requests ads over the network and calls back later, this stub calls
     * the listener at once, on the calling thread, with a plain coloured view.
     */
    private void loadExpressAd(AdSlot adSlot, int color, NativeExpressAdListener listener) {
        if (TTAdSdk.sConfig == null) {
            listener.onError(ERROR_NOT_INITIALIZED, NOT_INITIALIZED);
            return;
        }
        listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(adView(adSlot, color))));
    }

    private View adView(AdSlot adSlot, int color) {
        if (TTAdSdk.sConfig.mDebug) {
            Log.d("TTAdSdk", "load " + adSlot.mCodeId + " for app " + TTAdSdk.sConfig.mAppId);
        }
        float density = mContext.getResources().getDisplayMetrics().density;
        View view = new View(mContext);
        view.setBackgroundColor(color);
        view.setMinimumWidth((int) (adSlot.mWidthDp * density));
        view.setMinimumHeight((int) (adSlot.mHeightDp * density));
        view.setContentDescription(adSlot.mCodeId);
        return view;
    }

    /**
     * Puts the ad's view in the middle of the activity with a Close button, which removes both and
     * then runs onClose.
     */
    static void showOver(Activity activity, final View view, final Runnable onClose) {
        final Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) view.getParent()).removeView(view);
                ((ViewGroup) close.getParent()).removeView(close);
                onClose.run();
            }
        });
        activity.addContentView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        activity.addContentView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }
}
