package ml.autoliker.machine.MovieShowBox.ui;

/**
 * One section of the movies: updated, popular, new, rating or 3d.
 */
public class MovieListFragment extends ContentListFragment {

	public MovieListFragment(String section) {
		super("movie/"+section);
	}
}
