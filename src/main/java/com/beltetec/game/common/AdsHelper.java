/*
 * Routes ad commands through an Android Handler message queue to per-format lists of AdsBase
 * objects. setActivity must run first: it holds the activity weakly, keeps the listener and caches
 * the screen size in dp. An INIT message carrying a JSON config builds the banner, interstitial,
 * rewarded-video and native lists by creating, through reflection, the class named in manifest
 * meta-data once per ad id. Later show and hide messages pick an entry from a list by index, while
 * readiness checks are direct calls that bypass the queue.
 */
package com.beltetec.game.common;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdsHelper extends Handler {

    public static final int INIT = 100;

    public static final int INIT_BANNER = 200;
    public static final int SHOW_BANNER = 201;
    public static final int HIDE_BANNER = 202;

    public static final int INIT_INTERSTITIAL = 300;
    public static final int SHOW_INTERSTITIAL = 301;

    public static final int SHOW_REWARDEDVIDEO = 400;

    public static final int SHOW_NATIVE = 500;
    /**
     * INIT reads its JSON from STRING_MESSAGE_KEY; every other handled code reads its list index
     * from INT_MESSAGE_KEY.
     */
    static final String STRING_MESSAGE_KEY = "BODY";
    static final String INT_MESSAGE_KEY = "INDEX";
    public static final int HIDE_NATIVE = 501;
    public static final String ROFL_REQUEST_PERMISSION = "beltetec.request-permission";

    public interface AdsHelperListener {
        void onAdsDismissed(String message);
    }

    /**
     * Must be called before any message is handled, because handleMessage dereferences mActivity
     * directly. Example: a screen 1920 px tall at density 3.0 gives heightDp 640.
     */
    public void setActivity(Activity activity, AdsHelperListener listener) {
        mActivity = new WeakReference<Activity>(activity);
        mListener = listener;

        DisplayMetrics dm = mActivity.get().getResources().getDisplayMetrics();
        heightDp = px2dip(dm.heightPixels);
        widthDp = px2dip(dm.widthPixels);
    }

    @Override
    public void handleMessage(Message msg) {
        // If the activity has been garbage-collected, the message is logged and dropped. Codes
        // without a case here, such as INIT_BANNER and INIT_INTERSTITIAL, fall to default and are
        // ignored.
        Activity activity = mActivity.get();
        if (activity == null) {
            ROFLUtils.errorLog("AdsHelper.handleMessage, activity is null.");
        } else {
            switch (msg.what) {
                case INIT:
                    initAds(msg.getData().getString(STRING_MESSAGE_KEY));
                    break;
                case SHOW_BANNER:
                    showBannerAd(msg.getData().getInt(INT_MESSAGE_KEY));
                    break;
                case HIDE_BANNER:
                    hideBannerAd(msg.getData().getInt(INT_MESSAGE_KEY));
                    break;
                case SHOW_INTERSTITIAL:
                    showInterstitialAd(msg.getData().getInt(INT_MESSAGE_KEY));
                    break;
                case SHOW_REWARDEDVIDEO:
                    showRewardedVideoAd(msg.getData().getInt(INT_MESSAGE_KEY));
                    break;
                case SHOW_NATIVE:
                    showNativeAd(msg.getData().getInt(INT_MESSAGE_KEY));
                    break;
                case HIDE_NATIVE:
                    hideNativeAd(msg.getData().getInt(INT_MESSAGE_KEY));
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Reads the keys appid, banner, interstitial, rewardedvideo and native, each format being an
     * array of ad ids; a missing or empty array leaves that list unchanged. Any exception, whether
     * from bad JSON, a missing class or a failed cast, is logged and stops the remaining formats,
     * while lists built before it stay assigned.
     */
    protected void initAds(String appInfoString) {
        if (mActivity == null) {
            ROFLUtils.errorLog("initAds in AdsHelper, mActivity is null.");
            return;
        }

        try {
            ApplicationInfo appInfo =
                    mActivity.get().getPackageManager().getApplicationInfo(mActivity.get().getPackageName(),
                            PackageManager.GET_META_DATA);
            JSONObject appInfoJSON = new JSONObject(appInfoString);
            // mAppid is set before any list is built, because each new ad receives it in initAds.
            mAppid = appInfoJSON.optString("appid");

            JSONArray bannerAds = appInfoJSON.optJSONArray("banner");
            if (bannerAds != null && bannerAds.length() > 0) {
                // If the manifest lacks this key, className is null and an empty list is stored,
                // so show calls for that format do nothing.
                String className = appInfo.metaData.getString(ROFL_ADS_BANER);
                mBannerAds = this.initAds(className, bannerAds);
            }

            JSONArray interstitialAds = appInfoJSON.optJSONArray("interstitial");
            if (interstitialAds != null && interstitialAds.length() > 0) {
                String className = appInfo.metaData.getString(ROFL_ADS_INTERSTITIAL);
                mInterstitialAds = this.initAds(className, interstitialAds);
            }

            JSONArray rewardedvideoAds = appInfoJSON.optJSONArray("rewardedvideo");
            if (rewardedvideoAds != null && rewardedvideoAds.length() > 0) {
                String className = appInfo.metaData.getString(ROFL_ADS_REWARDEDVIDEO);
                mRewardedVideoAds = this.initAds(className, rewardedvideoAds);
            }

            JSONArray nativeAds = appInfoJSON.optJSONArray("native");
            if (nativeAds != null && nativeAds.length() > 0) {
                String className = appInfo.metaData.getString(ROFL_ADS_NATIVE);
                mNativeAds = this.initAds(className, nativeAds);
            }
        } catch (Exception e) {
            ROFLUtils.errorLog("error initAds in AdsHelper, message is " + e.toString());
        }
    }

    /**
     * Creates one instance per entry in adIds, in array order, so a list position is the adIndex
     * later passed to show and hide. The class needs a public no-argument constructor and must
     * extend AdsBase; every instance shares the activity, listener and app id but gets its own ad
     * id.
     */
    private List<AdsBase> initAds(String className, JSONArray adIds) throws Exception {
        List<AdsBase> ads = new ArrayList<>();

        // Logs through errorLog before the null check; getString(0) has an element to read because
        // callers pass only non-empty arrays.
        ROFLUtils.errorLog(className + ", " + adIds.getString(0));
        if (className == null) return ads;

        for (int i = 0; i < adIds.length(); i++) {
            Class clazz = Class.forName(className);
            if (clazz != null) {
                AdsBase adBase = (AdsBase) clazz.newInstance();
                adBase.initAds(mActivity.get(), mListener, mAppid, adIds.getString(i));
                ads.add(adBase);
            }
        }
        return ads;
    }

    protected WeakReference<Activity> mActivity;

    protected List<AdsBase> mBannerAds;
    private void showBannerAd(int adIndex) {
        this.showAds(mBannerAds, adIndex);
    }

    private void hideBannerAd(int adIndex) {
        this.hideAds(mBannerAds, adIndex);
    }

    protected List<AdsBase> mNativeAds;
    private void showNativeAd(int adIndex) {
        this.showAds(mNativeAds, adIndex);
    }

    private void hideNativeAd(int adIndex) {
        this.hideAds(mNativeAds, adIndex);
    }

    protected List<AdsBase> mInterstitialAds;
    /**
     * Runs on the caller's thread, not through the message queue.
     */
    public boolean isInterstitialAdReady(int adIndex) {
        return isReady(mInterstitialAds, adIndex);
    }

    private void showInterstitialAd(int adIndex) {
        this.showAds(mInterstitialAds, adIndex);
    }


    protected List<AdsBase> mRewardedVideoAds;
    public boolean isRewardedVideoAdReady(int adIndex) {
        return isReady(mRewardedVideoAds, adIndex);
    }

    private void showRewardedVideoAd(int adIndex) {
        this.showAds(mRewardedVideoAds, adIndex);
    }

    /**
     * A null or empty list reports false. An index at or past the end wraps to 0: with two
     * interstitials, index 5 checks the first one.
     */
    private boolean isReady(List<AdsBase> ads, int adIndex) {
        if (ads == null || ads.isEmpty()) {
            return false;
        }
        if (adIndex >= ads.size()) {
            adIndex = 0;
        }
        return ads.get(adIndex).isReady();
    }

    /**
     * Uses the same bounds rule as isReady; a null or empty list makes the request a no-op.
     */
    private void showAds(List<AdsBase> ads, int adIndex) {
        if (ads == null || ads.isEmpty()) {
            return;
        }
        if (adIndex >= ads.size()) {
            adIndex = 0;
        }

        ads.get(adIndex).showAds();
    }

    private void hideAds(List<AdsBase> ads, int adIndex) {
        if (ads == null || ads.isEmpty()) {
            return;
        }
        if (adIndex >= ads.size()) {
            adIndex = 0;
        }

        ads.get(adIndex).hideAds();
    }

    protected String mAppid;
    protected AdsHelperListener mListener;

    /**
     * These are static so getWidthDp and getHeightDp work without an instance; both stay 0 until
     * setActivity has run.
     */
    protected static int heightDp = 0;
    protected static int widthDp = 0;

    /**
     * Rounds to the nearest pixel: 48 dp at density 2.75 gives 132 + 0.5, which the cast truncates
     * to 132.
     */
    protected int dip2px(float dpValue) {
        final float scale = mActivity.get().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    protected int px2dip(float pxValue) {
        final float scale = mActivity.get().getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /*
     * return Dp
     */
    public static int getWidthDp() {
        return widthDp;
    }

    public static int getHeightDp() {
        return heightDp;
    }

    /**
     * Queues the message for handleMessage on this handler's looper. getInt yields 0 when the int
     * key is absent, so a show code sent this way acts on index 0.
     */
    public void sendStringMessage(int action, String message) {
        Bundle bundle = new Bundle();
        bundle.putString(STRING_MESSAGE_KEY, message);
        Message msg = new Message();
        msg.what = action;
        msg.setData(bundle);
        this.sendMessage(msg);
    }

    public void sendIntMessage(int action, int index) {
        Bundle bundle = new Bundle();
        bundle.putInt(INT_MESSAGE_KEY, index);
        Message msg = new Message();
        msg.what = action;
        msg.setData(bundle);
        this.sendMessage(msg);
    }

    public static final String ROFL_ADS_CLASS = "beltetec.ads-helper";
    /**
     * Manifest meta-data keys that name the AdsBase subclass to create for each format.
     */
    public static final String ROFL_ADS_BANER = "beltetec.ads-banner";
    public static final String ROFL_ADS_INTERSTITIAL = "beltetec.ads-interstitial";
    public static final String ROFL_ADS_REWARDEDVIDEO = "beltetec.ads-rewardedVideo";
    public static final String ROFL_ADS_NATIVE = "beltetec.ads-native";
}
