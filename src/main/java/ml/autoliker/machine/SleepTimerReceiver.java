/*
 * On each broadcast, clears the sleep timer by storing 0 in SleepTimerManager, then starts
 * MusicService with ACTION_STOP so that the service receives the stop action.
 */
package ml.autoliker.machine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ml.autoliker.machine.main.MusicService;
import ml.autoliker.machine.timer.SleepTimerManager;

public class SleepTimerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        SleepTimerManager.getInstance().setSleepTime(context, 0L);

        Intent stopIntent = new Intent(context, MusicService.class);
        stopIntent.setAction(MusicService.ACTION_STOP);
        context.startService(stopIntent);
    }
}
