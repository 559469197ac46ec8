package ml.autoliker.machine.MovieShowBox.b;

/**
 * Told by ContentManager when the list that an action asked for is in.
 */
public interface ContentListener {
	void onResult(String action);
}
