package ml.autoliker.machine.helpers;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad service's per-screen set-up: it shows no ad.
 */
public class ActivityHelper {

    public static void setup(Context context, LinearLayout adLayout) {
    }
}
