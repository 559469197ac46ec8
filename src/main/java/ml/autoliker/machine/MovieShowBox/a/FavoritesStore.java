/*
 * Keeps the favorite movies in one static list shared by every caller. The list is stored as a
 * JSON array string under "list" in the "favorites" preferences. getFavorites and load replace the
 * list in memory with what was last saved, so an add or remove must be followed by save before the
 * next load, or it is lost.
 */
package ml.autoliker.machine.MovieShowBox.a;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The favorite movies. add and remove change the list in memory; save writes it to the
 * "favorites" preferences and load reads it back.
 */
public class FavoritesStore {
	private static ArrayList<MovieModel> favorites=new ArrayList<MovieModel>();

	public static ArrayList<MovieModel> getFavorites(Context context) {
		load(context);
		return favorites;
	}

	public static void load(Context context) {
		ArrayList<MovieModel> stored=new ArrayList<MovieModel>();
		try {
			// A missing key reads as "[]" and gives an empty list. If parsing fails midway, the
			// entries read before the failure are kept.
			JSONArray list=new JSONArray(context.getSharedPreferences("favorites",Context.MODE_PRIVATE).getString("list","[]"));
			for(int i=0;i<list.length();i++)
				stored.add(MovieModel.fromJson(list.getJSONObject(i)));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		favorites=stored;
	}

	public static void save(Context context) {
		SharedPreferences.Editor editor=context.getSharedPreferences("favorites",Context.MODE_PRIVATE).edit();
		editor.putString("list",toJson(favorites).toString());
		// commit writes before returning, so a load right after it reads the new list.
		editor.commit();
	}

	public static JSONArray toJson(ArrayList<MovieModel> movies) {
		JSONArray list=new JSONArray();
		for(MovieModel movie:movies) {
			try {
				list.put(new JSONObject().put("id",movie.id).put("name",movie.name).put("image",movie.image)
						.put("server",movie.server).put("status",movie.status));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * The stored favorite with the movie's id, or null.
	 */
	public static MovieModel find(MovieModel movie) {
		for(MovieModel favorite:favorites) {
			// Matches by id only, so remove takes out the stored entry for any MovieModel that
			// carries the same id.
			if(favorite.id.equals(movie.id))
				return favorite;
		}
		return null;
	}

	public static void add(MovieModel movie) {
		favorites.add(movie);
	}

	public static void remove(MovieModel movie) {
		favorites.remove(find(movie));
	}
}
