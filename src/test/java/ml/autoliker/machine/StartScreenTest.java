/*
 * Tests the start screen reached through the splash screen. Feature buttons show or hide according
 * to string switches in the "settings" preferences and the device model. The tests also check
 * where each button and menu item leads, how the more-apps strip fills from the app list server or
 * fails, how apps are ranked, and the double-back exit. Some tests point the static
 * AdConfig.defaultApiUrl elsewhere, so restoreServer puts it back after each test; otherwise the
 * next test would fetch from the changed URL.
 */
package ml.autoliker.machine;

import static ml.autoliker.machine.Screens.follow;
import static ml.autoliker.machine.Screens.startApp;
import static ml.autoliker.machine.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ml.autoliker.machine.MovieShowBox.ui.FrmSplash;
import ml.autoliker.machine.chat.view.InitActivity;
import ml.autoliker.machine.helpers.AdConfig;
import ml.autoliker.machine.helpers.HorizontalListView;
import ml.autoliker.machine.helpers.PP_Activity;
import ml.autoliker.machine.helpers.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    /**
     * Read once when the class loads, before any test changes the static field, so it holds the
     * default list URL.
     */
    private static final String APP_LIST = AdConfig.defaultApiUrl;

    @After
    public void restoreServer() {
        AdConfig.defaultApiUrl = APP_LIST;
    }

    /**
     * Writes the same value to all eight feature switches. It must run before startApp, because
     * the assertions depend on the values present at launch; commit is synchronous, so they are
     * stored when it returns.
     */
    private static void setSwitches(String value) {
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit()
                .putString("rateEnabled", value).putString("playerEnabled", value).putString("tubeEnabled", value)
                .putString("chatEnabled", value).putString("showboxEnabled", value).putString("fblikerEnabled", value)
                .putString("down1Enabled", value).putString("down2Enabled", value).commit();
    }

    private static int visibility(New_Start_Activity start, int id) {
        return start.findViewById(id).getVisibility();
    }

    /**
     * Rows and buttons that show or hide together: all VISIBLE with default switches on a
     * non-Nexus model, and all GONE on a Nexus model or when every switch is "false".
     */
    private static final int[] FEATURES = {R.id.ll_main_sec, R.id.ll_btn_player, R.id.ll_btn_tube, R.id.ll_btn_chat,
            R.id.ll_main_third, R.id.ll_btn_showbox, R.id.ll_main_four, R.id.ll_btn_fbliker, R.id.ll_btn_down1, R.id.ll_btn_down2};

    @Test
    public void splashSetsSwitchesAndOpensStartScreenWithEveryFeature() {
        New_Start_Activity start = startApp();
        assertEquals("true", SplashActivity.rateEnabled);
        assertEquals("true", SplashActivity.down2Enabled);
        assertEquals(Build.MODEL, SplashActivity.deviceModel);
        for (int id : FEATURES) {
            assertEquals(View.VISIBLE, visibility(start, id));
        }
        // With the features on, the rate button carries the liker label; the Nexus test expects
        // "Rate" in the same place.
        assertEquals("FB Liker", ((TextView) start.findViewById(R.id.tv_rate)).getText().toString());
        // tube on a model other than Nexus hides the main grid and the clock
        assertEquals(View.GONE, visibility(start, R.id.ll_main_grid));
        assertEquals(View.GONE, visibility(start, R.id.ll_clock));
    }

    @Test
    public void nexusModelHidesFeatureButtons() {
        // ShadowBuild changes Build.MODEL for this test only; Robolectric resets it before the
        // next one.
        ShadowBuild.setModel("Nexus 5");
        New_Start_Activity start = startApp();
        for (int id : FEATURES) {
            assertEquals(View.GONE, visibility(start, id));
        }
        assertEquals("Rate", ((TextView) start.findViewById(R.id.tv_rate)).getText().toString());
        assertEquals(View.VISIBLE, visibility(start, R.id.ll_main_grid));
    }

    @Test
    public void switchesOffKeepFeaturesHiddenAndRateOpensStore() {
        setSwitches("false");
        New_Start_Activity start = startApp();
        for (int id : FEATURES) {
            assertEquals(View.GONE, visibility(start, id));
        }
        // With every switch off, the clock shows, while in the default case it is GONE.
        assertEquals(View.VISIBLE, visibility(start, R.id.ll_clock));
        start.findViewById(R.id.ll_btn_rate).performClick();
        assertEquals("market://details?id=ml.autoliker.machine",
                shadowOf(start).getNextStartedActivity().getDataString());
    }

    /**
     * Waits until the strip has an adapter, which it gets after the fetch ends; the failure tests
     * rely on this too, expecting an empty adapter.
     */
    private static Adapter moreApps(New_Start_Activity start) throws InterruptedException {
        HorizontalListView strip = start.findViewById(R.id.hl_second);
        waitFor(() -> strip.getAdapter() != null);
        return strip.getAdapter();
    }

    @Test
    public void moreAppsStripShowsTheServersFirstRankedAppsAndOpensTheirStoreLink() throws Exception {
        New_Start_Activity start = startApp();
        Adapter apps = moreApps(start);
        // The strip shows two apps from the server's list, in ranked order.
        assertEquals(2, apps.getCount());
        TextView first = (TextView) apps.getView(0, null, start.findViewById(R.id.hl_second));
        assertEquals("Hashtag Helper", first.getText().toString());
        TextView second = (TextView) apps.getView(1, null, start.findViewById(R.id.hl_second));
        assertEquals("Movie Night", second.getText().toString());
        HorizontalListView strip = start.findViewById(R.id.hl_second);
        // The click uses position 1, the second app, so the expected store link carries that app's
        // package, not the first item's.
        strip.performItemClick(first, 1, 1);
        Intent store = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=ml.autoliker.movies", store.getDataString());
    }

    @Test
    public void moreAppsStripWarnsWhenTheServerIsDown() throws Exception {
        // Points the list URL where nothing answers, so the fetch fails; the strip still gets an
        // empty adapter, and a toast warns.
        AdConfig.defaultApiUrl = "http://127.0.0.1:1/apps";
        New_Start_Activity start = startApp();
        assertEquals(0, moreApps(start).getCount());
        assertEquals("Unable to fetch data from server", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreAppsStripWarnsOnABrokenList() throws Exception {
        // Keeps the server but swaps the path for one whose reply is not an app list, which drives
        // the parse-failure branch to the same empty strip and toast.
        AdConfig.defaultApiUrl = APP_LIST.replace("/apps", "/movie/new");
        New_Start_Activity start = startApp();
        assertEquals(0, moreApps(start).getCount());
        assertEquals("Unable to fetch data from server", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appsAreRankedByNumericArrangeId() throws Exception {
        // ArrangeComparator is an inner class, so it is created from a started activity instance.
        New_Start_Activity.ArrangeComparator ranking = startApp().new ArrangeComparator();
        JSONObject second = new JSONObject("{\"at_arrange_id\":\"2\"}");
        JSONObject tenth = new JSONObject("{\"at_arrange_id\":\"10\"}");
        // Ids compare as numbers, so "2" sorts before "10", though as strings "10" would come
        // first; a non-numeric id compares as equal instead of throwing.
        assertEquals(-1, ranking.compare(second, tenth));
        assertEquals(1, ranking.compare(tenth, second));
        assertEquals(0, ranking.compare(second, new JSONObject("{\"at_arrange_id\":\"x\"}")));
    }

    @Test
    public void launchButtonsOpenTheirScreens() {
        New_Start_Activity start = startApp();
        int[] buttons = {R.id.ll_btn_start, R.id.ll_btn_rate, R.id.ll_btn_player, R.id.ll_btn_tube, R.id.ll_btn_chat,
                R.id.ll_btn_showbox, R.id.ll_btn_fbliker, R.id.ll_btn_down1, R.id.ll_btn_down2};
        Class<?>[] screens = {ml.autoliker.machine.realinsta.MainActivity.class,
                ml.autoliker.machine.MachineLiker.MainActivity.class, ml.autoliker.machine.main.MainActivity.class,
                MainActivityNewDown.class, InitActivity.class, FrmSplash.class,
                ml.autoliker.machine.TinyMusic.MainActivity.class, MainActivity.class, MainActivity_you.class};
        // buttons and screens are parallel arrays, and each click must start the screen at the
        // same index. follow consumes the started intent, so each pass sees only its own click's
        // launch.
        for (int i = 0; i < buttons.length; i++) {
            start.findViewById(buttons[i]).performClick();
            follow(start, screens[i].asSubclass(android.app.Activity.class));
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        New_Start_Activity start = startApp();
        start.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // Advancing the main looper 2.1 seconds lets the two-second window expire, so the next
        // press only warns again, and the third press, inside the new window, finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        start.onBackPressed();
        assertFalse(start.isFinishing());
        start.onBackPressed();
        assertTrue(start.isFinishing());
    }

    @Test
    public void privacyTextAndMenuOpenThePolicyAndMoreAppsTheDeveloperPage() {
        New_Start_Activity start = startApp();
        start.findViewById(R.id.tv_pp).performClick();
        PP_Activity policy = follow(start, PP_Activity.class);
        // The policy text is read from the first child of the screen's content frame.
        TextView policyText = (TextView) ((ViewGroup) policy.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(policyText.getText().toString().startsWith("Privacy Policy"));
        // The menu item leads to the same policy screen as the text link; follow asserts that a
        // second launch happened.
        shadowOf(start).clickMenuItem(R.id.action_pp);
        follow(start, PP_Activity.class);
        String developerPage = "https://play.google.com/store/apps/developer?id=Autoliker";
        start.findViewById(R.id.tv_moreapp).performClick();
        assertEquals(developerPage, shadowOf(start).getNextStartedActivity().getDataString());
        shadowOf(start).clickMenuItem(R.id.action_ad);
        assertEquals(developerPage, shadowOf(start).getNextStartedActivity().getDataString());
    }
}
