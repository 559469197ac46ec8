package ml.autoliker.machine.timer;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the time at which the player falls asleep, 0 for none, in the "sleep_timer" preferences.
 */
public class SleepTimerManager {
    private static SleepTimerManager instance;

    public static SleepTimerManager getInstance() {
        if (instance == null) {
            instance = new SleepTimerManager();
        }
        return instance;
    }

    public void setSleepTime(Context context, long sleepTime) {
        SharedPreferences.Editor editor = context.getSharedPreferences("sleep_timer", Context.MODE_PRIVATE).edit();
        editor.putLong("sleepTime", sleepTime);
        editor.commit();
    }
}
