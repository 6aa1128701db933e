/*
 * Run by Scheduler once its delay ends, on Scheduler's own thread.
 */
package com.beltetec.game.common;

public interface ISchedulerCallback {

    public void onTimeout();
}
