/*
 * Receives a broadcast and posts a notification that opens SplashActivity when tapped and
 * dismisses itself. The id comes from the notificationIdExtra int extra and defaults to 0, so
 * broadcasts with the same id replace one another's notification. notificationExtra is declared
 * here, but this receiver reads only the id.
 */
package ml.autoliker.machine;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import ml.autoliker.machine.helpers.SplashActivity;

public class NotificationPublisher extends BroadcastReceiver {
    public static String notificationIdExtra = "notification-id";
    public static String notificationExtra = "notification";

    @Override
    public void onReceive(Context context, Intent intent) {
        int notificationId = intent.getIntExtra(notificationIdExtra, 0);

        Intent openIntent = new Intent(context, SplashActivity.class);

        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, which is updated in place rather than created anew.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                0, openIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder b = new NotificationCompat.Builder(
                context).setAutoCancel(true);
        b.setContentIntent(pendingIntent);
        b.setContentTitle("New Features Added");
        b.setContentText("Please Check New Features Available Click here...");
        b.setDefaults(NotificationCompat.DEFAULT_ALL);
        b.setSmallIcon(R.drawable.fb_icona);
        b.setTicker("ticker message");
        b.setWhen(System.currentTimeMillis());

        NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        nm.notify(notificationId, b.build());
    }
}
