/*
 * Offers one static call that hides a screen's title bar; Android accepts this request only before
 * any content view is added.
 */
package com.gardetra.hackers.computerhackersimulator;

import android.app.Activity;
import android.view.Window;

/**
 * Prepares a screen's window before its content is set: the screen shows with no title bar.
 */
public class ActivityStartupHelper {

    public static void apply(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
