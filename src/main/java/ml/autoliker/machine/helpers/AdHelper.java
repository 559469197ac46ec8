package ml.autoliker.machine.helpers;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad service: it loads and shows no ad, and leaves the ad containers empty.
 * mainGridLayout and clockLayout are the start screen's blocks that New_Start_Activity assigns.
 */
public class AdHelper {
    public static LinearLayout mainGridLayout;
    public static LinearLayout clockLayout;

    public static void loadBanner(Context context, LinearLayout adLayout) {
    }

    public static void initNative(Context context, LinearLayout adLayout, int nativeViewId) {
    }
}
