/*
 * Splash overlay drawn over an activity's content: a full-screen colored background and a centered
 * logo that fades in, a sound started after a delay, and removal of both views once the timeout
 * passes. The timeout callback only posts an empty message, so the removal runs in handleMessage
 * on this Handler's looper. The Handler binds to the looper of the thread that constructs it, so
 * building it on the UI thread keeps the view removal on that thread.
 */
package com.beltetec.game.common;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class Slash extends Handler {

    private ImageView logo;
    private View background;

    public Slash(final Activity activity, int timeout) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;

        background = new View(activity);
        background.setBackgroundColor(Color.parseColor("#fffdf6"));
        activity.addContentView(background, params);

        params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // The logo is a square with sides three fifths of the shorter screen side: on a 1080 x
        // 1920 screen, width gives 648 and height gives 1152, so the logo is 648 by 648.
        int width = dm.widthPixels * 3 / 5;
        int height = dm.heightPixels * 3 / 5;
        params.width = Math.min(width, height);
        params.height = Math.min(width, height);
        params.gravity = Gravity.CENTER;

        AlphaAnimation logoAnimation = new AlphaAnimation(0f, 1f);
        logoAnimation.setDuration(2500);

        logo = new ImageView(activity);
        logo.setImageResource(R.drawable.logo);
        activity.addContentView(logo, params);
        logo.startAnimation(logoAnimation);

        Scheduler soundScheduler = new Scheduler();
        soundScheduler.schedule(1000, new ISchedulerCallback(){
            @Override
            public void onTimeout() {
                MediaPlayer player = MediaPlayer.create(activity, R.raw.cheer);
                // The player is released here when playback completes, since no reference to it is
                // kept outside this callback.
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                player.start();
            }
        });

        Scheduler scheduler = new Scheduler();
        scheduler.schedule(timeout, new ISchedulerCallback() {
            @Override
            public void onTimeout() {
                sendEmptyMessage(0);
            }
        });
    }

    @Override
    public void handleMessage(Message msg) {
        // Each view is removed from its parent and set to null, so a second message finds nothing
        // to remove.
        if (background != null) {
            ((ViewGroup) background.getParent()).removeView(background);
            background = null;
        }

        if (logo != null) {
            ((ViewGroup) logo.getParent()).removeView(logo);
            logo = null;
        }
    }
}
