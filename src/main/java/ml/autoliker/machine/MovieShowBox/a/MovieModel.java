package ml.autoliker.machine.MovieShowBox.a;

import org.json.JSONObject;

/**
 * A movie or TV show as the content server lists it.
 */
public class MovieModel {
	public String id;
	public String name;
	public String image;
	public String server;
	public String status;

	/**
	 * Reads an entry of the content server's lists, or of the stored favorites.
	 */
	public static MovieModel fromJson(JSONObject entry) {
		MovieModel movie=new MovieModel();
		movie.id=entry.optString("id");
		movie.name=entry.optString("name");
		movie.image=entry.optString("image");
		movie.server=entry.optString("server");
		movie.status=entry.optString("status");
		return movie;
	}
}
