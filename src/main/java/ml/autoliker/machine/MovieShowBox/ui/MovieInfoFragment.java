/*
 * Shows the host's movie as one padded text: the name, then a "Status:" line and a "Server:" line.
 * The cast in onCreateView requires the host to be FrmMovieDetail.
 */
package ml.autoliker.machine.MovieShowBox.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ml.autoliker.machine.MovieShowBox.a.MovieModel;

/**
 * The INFOMATION tab: the details of FrmMovieDetail's movie.
 */
public class MovieInfoFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		MovieModel movie=((FrmMovieDetail)getActivity()).getMovie();
		TextView info=new TextView(getActivity());
		// Padding is in pixels, 32 on each side.
		info.setPadding(32,32,32,32);
		info.setText(movie.name+"\nStatus: "+movie.status+"\nServer: "+movie.server);
		return info;
	}
}
