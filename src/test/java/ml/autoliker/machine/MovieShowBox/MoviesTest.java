/*
 * Robolectric tests that drive the movie browser against the content server at
 * ContentManager.serverUrl and check what the screens show. The helpers open the home screen
 * through the start screen's showbox button, wait for a list fragment's adapter, and read its
 * names or its empty text. The expected names, ids and links are the server's data. Loads run in
 * the background, so every list is read through list, which waits until the adapter is set. One
 * test points serverUrl at a closed port, and restoreServer puts it back after each test.
 */
package ml.autoliker.machine.MovieShowBox;

import static ml.autoliker.machine.Screens.follow;
import static ml.autoliker.machine.Screens.startApp;
import static ml.autoliker.machine.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ml.autoliker.machine.MovieShowBox.b.ContentManager;
import ml.autoliker.machine.MovieShowBox.ui.FrmCategory;
import ml.autoliker.machine.MovieShowBox.ui.FrmHomeNew;
import ml.autoliker.machine.MovieShowBox.ui.FrmMovieDetail;
import ml.autoliker.machine.MovieShowBox.ui.FrmSplash;
import ml.autoliker.machine.New_Start_Activity;
import ml.autoliker.machine.R;

@RunWith(RobolectricTestRunner.class)
public class MoviesTest {
    /**
     * Kept so restoreServer can undo the change that listsSayWhenTheServerIsDown makes to the
     * static address; otherwise the change would reach every later test in the same process.
     */
    private static final String SERVER = ContentManager.serverUrl;

    @After
    public void restoreServer() {
        ContentManager.serverUrl = SERVER;
    }

    private static FrmHomeNew home() {
        New_Start_Activity start = startApp();
        start.findViewById(R.id.ll_btn_showbox).performClick();
        // The tap goes through FrmSplash, which at once opens FrmHomeNew, so both steps are
        // followed to reach the home screen.
        return follow(follow(start, FrmSplash.class), FrmHomeNew.class);
    }

    /** Waits for the list fragment in the container to be filled and gives it. */
    private static ListFragment list(FragmentActivity screen, int container) throws InterruptedException {
        // The fragment is looked up again on each check, since the container's fragment can
        // change. Its adapter is only set once onResult or show has run.
        waitFor(() -> {
            ListFragment shown = (ListFragment) screen.getSupportFragmentManager().findFragmentById(container);
            return shown != null && shown.getListAdapter() != null;
        });
        // Looked up once more, because the fragment found inside the check is not visible out
        // here.
        return (ListFragment) screen.getSupportFragmentManager().findFragmentById(container);
    }

    private static List<String> names(ListFragment fragment) {
        ListAdapter adapter = fragment.getListAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // The adapters are ArrayAdapters of names, so each item's text is the entry's name.
            names.add(adapter.getItem(i).toString());
        }
        return names;
    }

    private static String emptyText(ListFragment fragment) {
        // setEmptyText writes either "Nothing found" or the failure text into the list's empty
        // view, which is a TextView.
        return ((TextView) fragment.getListView().getEmptyView()).getText().toString();
    }

    @Test
    public void showboxButtonOpensSplashThenHome() {
        assertTrue(home().findViewById(R.id.drawer_layout).isShown());
    }

    @Test
    public void homeShowsUpdatedMoviesAndDrawerEntriesShowTheirSection() throws Exception {
        FrmHomeNew home = home();
        // With no favorite stored, as at the start of a test, home opens on the updated movies.
        assertEquals("Movie: Update", home.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Starfall", "The Silent Harbor", "Red Canyon", "Midnight Train"),
                names(list(home, R.id.content_frame)));
        home.findViewById(R.id.txttvshow_rating).performClick();
        assertEquals("TvShows: Rating", home.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Ocean Deep", "City Lights"), names(list(home, R.id.content_frame)));
        // This list is already filled, so list returns at once.
        ListFragment shows = list(home, R.id.content_frame);
        // Position 1 is "City Lights", the second name above. Its entry carries id t1 and status
        // "Season 2", and the tap passes these on as extras.
        shows.getListView().performItemClick(null, 1, 1);
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(FrmMovieDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("t1", detail.getStringExtra("ID"));
        assertEquals("City Lights", detail.getStringExtra("Name"));
        assertEquals("Season 2", detail.getStringExtra("Status"));
    }

    @Test
    public void eachDrawerEntryShowsItsSectionTitleAndHighlight() {
        FrmHomeNew home = home();
        // entries and titles are parallel arrays: a tap on entries[i] must show titles[i].
        int[] entries = {R.id.txtmovie_update, R.id.txtmovie_popular, R.id.txtmovie_new, R.id.txtmovie_rating,
                R.id.txtmovie_3d, R.id.txttvshow_update, R.id.txttvshow_popular, R.id.txttvshow_new,
                R.id.txttvshow_rating, R.id.txtfavorites};
        String[] titles = {"Movie: Update", "Movie: Popular", "Movie: New", "Movie: Rating", "Movie: 3D",
                "TvShows: Update", "TvShows: Popular", "TvShows: New", "TvShows: Rating", "Favorites"};
        int accent = home.getResources().getColor(R.color.colorAccent);
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            // Runs the work the tap posted to the main looper before the title and colors are
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(titles[i], home.getSupportActionBar().getTitle());
            for (int entry : entries) {
                // Exactly the tapped entry has the accent color, and every other entry must not
                // have it.
                assertEquals(entry == entries[i], ((TextView) home.findViewById(entry)).getCurrentTextColor() == accent);
            }
        }
        // The TV shows header opens its updated section.
        home.findViewById(R.id.txttvshow).performClick();
        assertEquals("TvShows: Update", home.getSupportActionBar().getTitle());
    }

    private static ActivityController<FrmMovieDetail> detail(String id, String name) {
        // Sends the same extras that ContentListFragment sends on a tap, except Image. setup
        // brings the screen to the resumed state.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FrmMovieDetail.class)
                .putExtra("ID", id).putExtra("Name", name).putExtra("Status", "HD").putExtra("Server", "Server 1");
        return Robolectric.buildActivity(FrmMovieDetail.class, open).setup();
    }

    /** Taps the favorite toggle of the detail's menu, then closes the detail. */
    private static void toggleFavorite(ActivityController<FrmMovieDetail> detail) {
        // Runs pending main-looper work before the toolbar's menu is read.
        shadowOf(Looper.getMainLooper()).idle();
        Menu menu = ((Toolbar) detail.get().findViewById(R.id.toolbar)).getMenu();
        // The item is titled "Favorite" in both states, so the same tap first adds the movie and
        // then removes it.
        assertEquals("Favorite", menu.getItem(0).getTitle().toString());
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        detail.pause().stop().destroy();
    }

    @Test
    public void detailShowsInfoAndVideosTabs() throws Exception {
        FrmMovieDetail detail = detail("m1", "The Silent Harbor").get();
        TabLayout tabs = detail.findViewById(R.id.tabs);
        assertEquals("INFOMATION", tabs.getTabAt(0).getText().toString());
        assertEquals("VIDEOS", tabs.getTabAt(1).getText().toString());
        // infoFragment's view is the single TextView that MovieInfoFragment builds, and its text
        // starts with the movie's name.
        String info = ((TextView) detail.infoFragment.getView()).getText().toString();
        assertTrue(info.startsWith("The Silent Harbor"));
        ListFragment videos = detail.videosFragment;
        // The VIDEOS tab loads "videos/m1" in the background, so the test waits for its adapter.
        waitFor(() -> videos.getListAdapter() != null);
        assertEquals(Arrays.asList("Trailer", "Full movie"), names(videos));
        ((ViewPager) detail.findViewById(R.id.pager)).setCurrentItem(1);
        // Position 1 is "Full movie", and the tap opens its link with ACTION_VIEW.
        videos.getListView().performItemClick(null, 1, 1);
        Intent video = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://example.com/videos/m1.mp4", video.getDataString());
    }

    @Test
    public void favoriteToggleIsKeptAcrossRestartsAndHomeOpensOnFavorites() throws Exception {
        // Stores "Red Canyon" as a favorite. With a favorite stored, home opens on the Favorites
        // section.
        toggleFavorite(detail("m2", "Red Canyon"));
        FrmHomeNew home = home();
        assertEquals("Favorites", home.getSupportActionBar().getTitle());
        ListFragment favorites = list(home, R.id.content_frame);
        // FavoritesFragment shows the stored favorite without any server load.
        assertEquals(Arrays.asList("Red Canyon"), names(favorites));
        favorites.getListView().performItemClick(null, 0, 0);
        // A tap on a favorite sends its stored id, m2, in the same way a tap on a server list
        // does.
        assertEquals("m2", shadowOf(home).getNextStartedActivity().getStringExtra("ID"));
        // A second toggle removes the favorite, and home goes back to the updated movies.
        toggleFavorite(detail("m2", "Red Canyon"));
        assertEquals("Movie: Update", home().getSupportActionBar().getTitle());
    }

    private static ListFragment category(Intent open) throws InterruptedException {
        // Points the given intent at FrmCategory. Its extras choose between a channel (ID, Name,
        // Icon) and a search (Search, Key, Name).
        open.setClass(RuntimeEnvironment.getApplication(), FrmCategory.class);
        return list(Robolectric.buildActivity(FrmCategory.class, open).setup().get(), R.id.container);
    }

    @Test
    public void categoryListsAChannelsMoviesOrTheSearchResults() throws Exception {
        ListFragment channel = category(new Intent().putExtra("ID", "c1").putExtra("Name", "Studio One").putExtra("Icon", ""));
        // ChannelFragment makes the channel's name the screen's title.
        assertEquals("Studio One", channel.getActivity().getTitle().toString());
        assertEquals(Arrays.asList("The Silent Harbor", "Starfall"), names(channel));
        // Position 1 is "Starfall", which the channel lists with id m3.
        channel.getListView().performItemClick(null, 1, 1);
        assertEquals("m3", shadowOf(channel.getActivity()).getNextStartedActivity().getStringExtra("ID"));
        // The key becomes "search?key=LIGHT", and the expected answer is "City Lights" even though
        // the case differs.
        ListFragment search = category(new Intent().putExtra("Search", true).putExtra("Key", "LIGHT").putExtra("Name", "light"));
        assertEquals(Arrays.asList("City Lights"), names(search));
    }

    @Test
    public void searchWithNoMatchSaysNothingFound() throws Exception {
        // Uri.encode turns the spaces in the key into %20 before the request is sent.
        ListFragment search = category(new Intent().putExtra("Search", true).putExtra("Key", "no such movie").putExtra("Name", "x"));
        // The server answers an empty array rather than failing, so the empty text reads "Nothing
        // found".
        assertEquals(0, search.getListAdapter().getCount());
        assertEquals("Nothing found", emptyText(search));
    }

    @Test
    public void listsSayWhenTheServerIsDown() throws Exception {
        // The test expects port 1 to refuse the connection. doInBackground then returns null, and
        // onResult shows the failure text.
        ContentManager.serverUrl = "http://127.0.0.1:1/";
        ListFragment movies = list(home(), R.id.content_frame);
        assertEquals(0, movies.getListAdapter().getCount());
        assertEquals("Unable to fetch data from server", emptyText(movies));
    }
}
