package ml.autoliker.machine.MovieShowBox.ui;

import android.net.Uri;

/**
 * The content server's search results for key, under the title name.
 */
public class SearchFragment extends ContentListFragment {

	public SearchFragment(String key, String name) {
		super("search?key="+Uri.encode(key));
		title=name;
	}
}
