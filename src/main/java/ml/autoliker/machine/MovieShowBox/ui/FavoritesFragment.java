/*
 * Lists the saved favorites with no server load. toJson turns the reloaded favorites into the same
 * array shape that show and a tap expect.
 */
package ml.autoliker.machine.MovieShowBox.ui;

import android.os.Bundle;

import ml.autoliker.machine.MovieShowBox.a.FavoritesStore;

/**
 * The stored favorite movies.
 */
public class FavoritesFragment extends ContentListFragment {

	public FavoritesFragment() {
		super(null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		show(FavoritesStore.toJson(FavoritesStore.getFavorites(getActivity())));
	}
}
