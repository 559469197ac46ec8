package ml.autoliker.machine.helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Records the session: when a screen of the app was last used.
 */
public class SessionHelper {

    public static void update(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("session", Context.MODE_PRIVATE).edit();
        editor.putLong("lastUsed", System.currentTimeMillis());
        editor.commit();
    }
}
