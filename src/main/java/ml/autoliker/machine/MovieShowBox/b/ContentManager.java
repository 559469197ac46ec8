package ml.autoliker.machine.MovieShowBox.b;

import android.content.Context;
import android.os.AsyncTask;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;

import ml.autoliker.machine.MovieShowBox.c.Logger;

/**
 * Loads lists from the content server in the background. An action is the list's path on the
 * server, such as "movie/popular"; each list is kept under its action, null when it could not be
 * loaded, and the load's listener and every added listener are told the action once it is in.
 */
public class ContentManager {
	/**
	 * The content server's address: the stand-in server in stubs/ on this machine.
	 */
	public static String serverUrl="http://127.0.0.1:18089/";
	private static ContentManager instance;
	private final HashMap<String,JSONArray> lists=new HashMap<String,JSONArray>();
	private final ArrayList<LoadTask> pending=new ArrayList<LoadTask>();
	private final ArrayList<ContentListener> listeners=new ArrayList<ContentListener>();

	public static ContentManager getInstance(Context context) {
		if(instance==null)
			instance=new ContentManager(context);
		return instance;
	}

	public ContentManager(Context context) {
	}

	public void load(String action, ContentListener listener) {
		LoadTask task=new LoadTask(action,listener);
		pending.add(task);
		task.execute(serverUrl+action);
	}

	public void addListener(ContentListener listener) {
		listeners.add(listener);
	}

	public void removeListener(ContentListener listener) {
		listeners.remove(listener);
	}

	public JSONArray getList(String action) {
		return lists.get(action);
	}

	/**
	 * Drops the loads still pending: their listeners are not told.
	 */
	public void release() {
		for(LoadTask task:pending)
			task.cancel(true);
		pending.clear();
	}

	class LoadTask extends AsyncTask<String,Void,JSONArray> {
		private final String action;
		private final ContentListener listener;

		LoadTask(String action, ContentListener listener) {
			this.action=action;
			this.listener=listener;
		}

		@Override
		protected JSONArray doInBackground(String... params) {
			HttpClient client=new DefaultHttpClient();
			try {
				HttpResponse response=client.execute(new HttpGet(params[0]));
				if(response.getStatusLine().getStatusCode()==HttpStatus.SC_OK)
					return new JSONArray(EntityUtils.toString(response.getEntity()));
				Logger.log("ContentManager",params[0]+" answered "+response.getStatusLine());
			} catch (Exception e) {
				Logger.log("ContentManager",params[0]+" failed: "+e);
			} finally {
				client.getConnectionManager().shutdown();
			}
			return null;
		}

		@Override
		protected void onPostExecute(JSONArray list) {
			pending.remove(this);
			lists.put(action,list);
			listener.onResult(action);
			for(ContentListener added:listeners)
				added.onResult(action);
		}
	}
}
