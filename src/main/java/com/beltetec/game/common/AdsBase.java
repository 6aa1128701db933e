/*
 * Base for each ad placement. initAds stores the activity, listener, app id and ad id and then
 * calls the no-argument hook, while subclasses load, show and hide the ad and set the isReady,
 * isClicked and isRewarded flags. sendMessage reports the dismissal to the listener as JSON built
 * from the two outcome flags.
 */
package com.beltetec.game.common;

import android.app.Activity;

import org.json.JSONObject;

public abstract class AdsBase {

    protected Activity mActivity;
    protected AdsHelper.AdsHelperListener mListener;
    protected String mAppid;
    protected String mAdid;
    protected boolean isReady;
    protected boolean isClicked;
    protected boolean isRewarded;

    protected boolean isReady() {
        return isReady;
    }

    public void initAds(Activity activity, AdsHelper.AdsHelperListener listener, String appid, String adid) {
        this.mActivity = activity;
        this.mListener = listener;
        this.mAppid = appid;
        this.mAdid = adid;

        this.initAds();
    }

    protected void initAds() {
    }

    protected abstract void loadAds();

    protected abstract void showAds();

    protected abstract void hideAds();

    protected void sendMessage() {
        String message = this.buildMessage();
        if (mListener != null) {
            mListener.onAdsDismissed(message);
        }
    }

    /**
     * With isClicked true and isRewarded false, this yields {"clicked":true,"rewarded":false}; if
     * building the JSON throws, the empty string is returned.
     */
    protected String buildMessage() {
        String message = "";
        try {
            JSONObject json = new JSONObject();
            json.put("clicked", this.isClicked);
            json.put("rewarded", this.isRewarded);
            message = json.toString();
        } catch (Exception e) {
        }
        return message;
    }
}
