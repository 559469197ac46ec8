package ml.autoliker.machine.MovieShowBox.ui;

/**
 * One section of the TV shows: updated, popular, new or rating.
 */
public class TvShowListFragment extends ContentListFragment {

	public TvShowListFragment(String section) {
		super("tvshow/"+section);
	}
}
