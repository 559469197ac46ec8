/*
 * Robolectric tests of two broadcast receivers. One posts a notification that opens
 * SplashActivity. The other clears the sleep time and starts MusicService with an intent that
 * makes the service stop itself.
 */
package ml.autoliker.machine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ml.autoliker.machine.helpers.SplashActivity;
import ml.autoliker.machine.main.MusicService;
import ml.autoliker.machine.timer.SleepTimerManager;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void notificationPublisherPostsNewFeaturesNotificationOpeningSplash() {
        app.sendBroadcast(new Intent(app, NotificationPublisher.class).putExtra(NotificationPublisher.notificationIdExtra, 7));
        // sendBroadcast only queues delivery, so idling the main looper is what runs the receiver.
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(7);
        assertEquals("New Features Added", shadowOf(notification).getContentTitle().toString());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        // Unwraps the notification's PendingIntent to the intent it will start.
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void sleepTimerReceiverClearsSleepTimeAndStopsMusicService() {
        SleepTimerManager.getInstance().setSleepTime(app, 5000L);
        app.sendBroadcast(new Intent(app, SleepTimerReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        // The default of -1 tells a missing key apart from the 0 that the receiver must write.
        assertEquals(0L, app.getSharedPreferences("sleep_timer", 0).getLong("sleepTime", -1));
        Intent stop = shadowOf(app).getNextStartedService();
        MusicService service = Robolectric.buildService(MusicService.class, stop).create().startCommand(0, 1).get();
        // MusicService stops itself only for ACTION_STOP, so this shows that the started intent
        // carried that action.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
