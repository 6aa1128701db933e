package com.beltetec.game.common;

/**
 * Runs a callback once, after a delay, on a thread of its own. The callback must hand any view
 * work back to the UI thread itself.
 */
public class Scheduler {

    public void schedule(final int ms, final ISchedulerCallback callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(ms);
                } catch (InterruptedException e) {
                    return;
                }
                callback.onTimeout();
            }
        });
        thread.setDaemon(true);
        thread.start();
    }
}
