/*
 * Bottom-centered banner ad that slides up into view when shown and slides down out of view when
 * hidden, built on the AdsBase lifecycle. The view comes from the public mBannerView field:
 * showAds attaches it to the activity content the first time and reuses it afterwards. The end
 * callback of the slide-out animation is what finally sets the view to GONE.
 */
package com.beltetec.game.common;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

public class AdsBanner extends AdsBase implements Animation.AnimationListener {

    public View mBannerView;
    private TranslateAnimation mSlideInAnimation;
    private TranslateAnimation mSlideOutAnimation;

    /**
     * Overrides the four-argument initAds, so both animations are rebuilt on every call, including
     * the repeat that showAds makes while mBannerView is null.
     */
    @Override
    public void initAds(Activity activity, AdsHelper.AdsHelperListener listener, String appid, String adid) {
        super.initAds(activity, listener, appid, adid);
        //从底部滑入
        mSlideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f
                , Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mSlideInAnimation.setDuration(500);
        mSlideInAnimation.setFillAfter(true);
        //向下滑出
        mSlideOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f
                , Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        mSlideOutAnimation.setAnimationListener(this);
        mSlideOutAnimation.setDuration(300);
        mSlideOutAnimation.setFillAfter(true);
    }

    @Override
    protected void loadAds() {
    }

    @Override
    protected void showAds() {
        // Nothing in this class assigns mBannerView, so while it stays null a show request only
        // repeats initialization with the stored arguments and displays nothing.
        if (mBannerView == null) {
            this.initAds(this.mActivity, this.mListener, this.mAppid, this.mAdid);
        } else {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            if (mBannerView.getParent() != null) {
                mBannerView.setLayoutParams(params);
                mBannerView.setVisibility(View.VISIBLE);
            } else {
                mActivity.addContentView(mBannerView, params);
            }
            mBannerView.setVisibility(View.VISIBLE);
            mBannerView.startAnimation(mSlideInAnimation);
        }
    }

    @Override
    protected void hideAds() {
        // isShown is false for a banner that is detached or invisible, so hiding one that is off
        // screen starts no animation and never reaches onAnimationEnd.
        if (mBannerView != null && mBannerView.isShown()) {
            mBannerView.startAnimation(mSlideOutAnimation);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only mSlideOutAnimation has this listener, so this runs after a hide; because of
        // fillAfter, the view would otherwise stay translated below its slot.
        mBannerView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
