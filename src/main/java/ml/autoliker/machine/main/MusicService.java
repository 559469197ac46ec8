package ml.autoliker.machine.main;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The player's service. The stop action, sent when the sleep timer runs out, stops it.
 */
public class MusicService extends Service {
    public static final String ACTION_STOP = "ml.autoliker.machine.ACTION_STOP";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (ACTION_STOP.equals(intent.getAction())) {
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
