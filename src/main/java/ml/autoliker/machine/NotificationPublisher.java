package ml.autoliker.machine;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.b.am;

import ml.autoliker.machine.helpers.SplashActivity;

public class NotificationPublisher extends BroadcastReceiver {
    public static String notificationIdExtra = "notification-id";
    public static String notificationExtra = "notification";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing id becomes 0, and a repeated id replaces the earlier notification.
        int notificationId = intent.getIntExtra(notificationIdExtra, 0);

        Intent ii = new Intent(context, SplashActivity.class);

        // Request code 0 with FLAG_UPDATE_CURRENT means all these notifications share one
        // PendingIntent that opens SplashActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                0, ii, PendingIntent.FLAG_UPDATE_CURRENT);

        am.d_2 b = new am.d_2(
                context).d(true);
        b.a(pendingIntent);
        b.a((CharSequence) "New Features Added");
        b.b("Please Check New Features Available Click here...");
        b.c(-1);
        b.a(R.drawable.fb_icona);
        b.d("ticker message");
        b.a(System.currentTimeMillis());

        NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        nm.notify(notificationId, b.a());
    }
}
