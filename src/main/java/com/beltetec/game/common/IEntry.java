/*
 * Startup hook implemented by the class named under ROFL_ENTRY in manifest meta-data.
 */
package com.beltetec.game.common;

import android.content.Context;

public interface IEntry {

    public void onApplicationCreate(Context context);
    public void onActivityCreate(Context context);

    public static final String ROFL_ENTRY = "beltetec.entry";
}
