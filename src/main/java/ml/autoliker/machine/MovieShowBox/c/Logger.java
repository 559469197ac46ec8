package ml.autoliker.machine.MovieShowBox.c;

import android.util.Log;

/**
 * Writes the movie browser's debug log.
 */
public class Logger {

	public static void log(String tag, String message) {
		Log.d(tag, message);
	}
}
