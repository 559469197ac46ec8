package ml.autoliker.machine.MovieShowBox.ui;

import android.app.Application;

import ml.autoliker.machine.helpers.SessionHelper;

/**
 * The app's Application. Screens report to it when they open.
 */
public class UIApplication extends Application {

	public void onScreenOpened() {
		SessionHelper.update(this);
	}
}
