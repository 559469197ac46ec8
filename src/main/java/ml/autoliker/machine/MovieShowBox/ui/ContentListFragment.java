/*
 * Base list screen. onActivityCreated asks ContentManager for action with itself as the listener,
 * and onResult reads the loaded list back by its action. show then fills the adapter with each
 * entry's name and keeps the entries in items, in the same order, so a tap at a position finds the
 * same entry.
 */
package ml.autoliker.machine.MovieShowBox.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.json.JSONArray;

import java.util.ArrayList;

import ml.autoliker.machine.MovieShowBox.a.MovieModel;
import ml.autoliker.machine.MovieShowBox.b.ContentListener;
import ml.autoliker.machine.MovieShowBox.b.ContentManager;

/**
 * Lists by name the entries that the content server answers for action; a tap on one opens
 * FrmMovieDetail for it. title, where set, becomes the screen's title.
 */
public class ContentListFragment extends ListFragment implements ContentListener {
	protected String action;
	protected String title;
	protected JSONArray items=new JSONArray();

	public ContentListFragment(String action) {
		this.action=action;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if(title!=null)
			getActivity().setTitle(title);
		// A null action, as FavoritesFragment and MovieVideosFragment pass to the constructor,
		// loads nothing unless a subclass sets action before this call.
		if(action!=null)
			ContentManager.getInstance(getActivity()).load(action,this);
	}

	@Override
	public void onResult(String action) {
		// The load can finish after the fragment has left its activity, and getActivity would then
		// be null.
		if(!isAdded())
			return;
		JSONArray list=ContentManager.getInstance(getActivity()).getList(action);
		// A null list means the load failed, so the failure text is shown. An empty array instead
		// shows "Nothing found".
		setEmptyText(list==null?"Unable to fetch data from server":"Nothing found");
		show(list==null?new JSONArray():list);
	}

	protected void show(JSONArray list) {
		items=list;
		ArrayList<String> names=new ArrayList<String>();
		for(int i=0;i<list.length();i++)
			names.add(list.optJSONObject(i).optString("name"));
		setListAdapter(new ArrayAdapter<String>(getActivity(),android.R.layout.simple_list_item_1,names));
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		MovieModel movie=MovieModel.fromJson(items.optJSONObject(position));
		Intent intent=new Intent(getActivity(),FrmMovieDetail.class);
		intent.putExtra("ID",movie.id);
		intent.putExtra("Name",movie.name);
		intent.putExtra("Image",movie.image);
		intent.putExtra("Server",movie.server);
		intent.putExtra("Status",movie.status);
		startActivity(intent);
	}
}
