package ml.autoliker.machine.MovieShowBox.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

/**
 * The VIDEOS tab: the videos that the content server lists for FrmMovieDetail's movie; a tap
 * opens the video's link.
 */
public class MovieVideosFragment extends ContentListFragment {

	public MovieVideosFragment() {
		super(null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		action="videos/"+((FrmMovieDetail)getActivity()).getMovie().id;
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(items.optJSONObject(position).optString("link"))));
	}
}
