/*
 * Tests the hashtag part of the app: the categories grid reached from the start screen, its
 * subcategory and tag screens, the copy buttons, and the rating prompt shown on back. The language
 * menu restarts the current screen in the chosen language and stores the choice. The static
 * helpers are shared with CustomSetsTest. categories navigates from launch, item and tap read and
 * click grid cells, clipboard reads the first clip, and install makes the package manager resolve
 * a launcher for a package.
 */
package ml.autoliker.machine.realinsta;

import static ml.autoliker.machine.Screens.follow;
import static ml.autoliker.machine.Screens.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import ml.autoliker.machine.R;

@RunWith(RobolectricTestRunner.class)
public class HashtagsTest {

    /**
     * Goes through the full launch path, splash then start screen, so each test starts from the
     * app's own entry.
     */
    static MainActivity categories() {
        ml.autoliker.machine.New_Start_Activity start = startApp();
        start.findViewById(R.id.ll_btn_start).performClick();
        return follow(start, MainActivity.class);
    }

    static CategoryItem item(android.app.Activity screen, int position) {
        return (CategoryItem) ((GridView) screen.findViewById(R.id.gridView)).getAdapter().getItem(position);
    }

    /**
     * Passes no view, so the grid's listener must work from the position alone. The started intent
     * is peeked, not removed, so a later follow on the same screen can still consume it.
     */
    static Intent tap(android.app.Activity screen, int position) {
        GridView grid = screen.findViewById(R.id.gridView);
        grid.performItemClick(null, position, position);
        return shadowOf(screen).peekNextStartedActivity();
    }

    /**
     * Reads the text of the first item in the primary clip, the last thing copied.
     */
    static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Registers a launcher activity for the package, so a launch intent for it resolves as if the
     * app were installed.
     */
    static void install(String packageName) {
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName), launcher);
    }

    @Test
    public void categoriesShowWithThumbnailsAndOpenTheirScreens() {
        MainActivity main = categories();
        // Four tiles: tile 0 opens the custom sets, tile 1 the subcategories, and tiles 2 and 3
        // tag screens.
        assertEquals(4, ((GridView) main.findViewById(R.id.gridView)).getCount());
        assertEquals("Food Art", item(main, 2).getName());
        assertNotNull(item(main, 2).getIcon());
        assertEquals(CustomCategoryActivity.class.getName(), tap(main, 0).getComponent().getClassName());
        assertEquals(SubCategoryActivity.class.getName(), tap(main, 1).getComponent().getClassName());
        Intent tags = tap(main, 2);
        assertEquals(TagActivity.class.getName(), tags.getComponent().getClassName());
        // A tag category passes its name in three languages and its grid position to the tag
        // screen.
        assertEquals("Food Art", tags.getStringExtra("CATEGORY"));
        assertEquals("Arte Culinario", tags.getStringExtra("CATEGORY_SP"));
        assertEquals("Кулинарное искусство", tags.getStringExtra("CATEGORY_RU"));
        assertEquals(2, tags.getIntExtra("POSITION", -1));
    }

    @Test
    public void languageMenuSwitchesSavesAndReopensInThatLanguage() {
        MainActivity main = categories();
        // Choosing a language restarts the categories screen, which follow brings up, and stores
        // the choice under languageToLoad in the "language" preferences.
        shadowOf(main).clickMenuItem(R.id.menu_russian);
        main = follow(main, MainActivity.class);
        assertEquals("Популярные", item(main, 1).getName());
        assertEquals("Russian", main.getSharedPreferences("language", 0).getString("languageToLoad", null));
        shadowOf(main).clickMenuItem(R.id.menu_english);
        main = follow(main, MainActivity.class);
        assertEquals("Populars", item(main, 1).getName());
    }

    @Test
    public void savedLanguageIsRestoredWhenCategoriesStart() {
        // A language stored before launch is applied when the categories screen is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("language", 0).edit()
                .putString("languageToLoad", "Italian").commit();
        assertEquals("Popolari", item(categories(), 1).getName());
    }

    @Test
    public void subcategoriesListAndOpenTheirTags() {
        MainActivity main = categories();
        tap(main, 1);
        SubCategoryActivity populars = follow(main, SubCategoryActivity.class);
        assertEquals("Populars", populars.getSupportActionBar().getTitle());
        assertEquals("Photo Of The Day", item(populars, 2).getName());
        assertNotNull(item(populars, 2).getIcon());
        tap(populars, 2);
        TagActivity tags = follow(populars, TagActivity.class);
        assertEquals("Photo Of The Day", tags.getSupportActionBar().getTitle());
        // The tag text shown is the string resource named after the chosen subcategory.
        assertEquals(tags.getString(R.string.Photo_Of_The_Day),
                ((TextView) tags.findViewById(R.id.txViewTags)).getText().toString());
    }

    @Test
    public void languageMenuOnSubcategoriesAndTagsRetitles() {
        MainActivity main = categories();
        tap(main, 1);
        SubCategoryActivity populars = follow(main, SubCategoryActivity.class);
        shadowOf(populars).clickMenuItem(R.id.menu_spanish);
        populars = follow(populars, SubCategoryActivity.class);
        assertEquals("Populares", populars.getSupportActionBar().getTitle());
        assertEquals("Seguir", item(populars, 1).getName());
        tap(populars, 1);
        TagActivity tags = follow(populars, TagActivity.class);
        assertEquals("Seguir", tags.getSupportActionBar().getTitle());
        // The language menu also works on the tag screen, which restarts in Italian and stores
        // that choice.
        shadowOf(tags).clickMenuItem(R.id.menu_italian);
        tags = follow(tags, TagActivity.class);
        assertEquals("Segui", tags.getSupportActionBar().getTitle());
        assertEquals("Italian", tags.getSharedPreferences("language", 0).getString("languageToLoad", null));
    }

    @Test
    public void tagButtonsCopyAndOpenTheAppOrWarn() {
        MainActivity main = categories();
        tap(main, 3);
        TagActivity tags = follow(main, TagActivity.class);
        // Tile 3 opens the tag screen whose text is the Travel string; each copy button below
        // copies this same text.
        String travel = tags.getString(R.string.Travel);
        tags.findViewById(R.id.buttonCopy).performClick();
        assertEquals(travel, clipboard());
        assertEquals(tags.getString(R.string.copied_tags), ShadowToast.getTextOfLatestToast());
        // With no launcher registered for the target package, the copy-and-open button warns and
        // starts nothing.
        tags.findViewById(R.id.buttonCopyGoInstagram).performClick();
        assertEquals(tags.getString(R.string.warning_instagram), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(tags).getNextStartedActivity());
        install("com.twitter.android");
        tags.findViewById(R.id.buttonCopyGoTwitter).performClick();
        assertEquals("com.twitter.android", shadowOf(tags).getNextStartedActivity().getComponent().getPackageName());
        assertEquals(travel, clipboard());
    }

    /** Presses back on the categories until the rating prompt shows, as it does one time in three. */
    static AlertDialog ratingPrompt() {
        // Builds up to 60 fresh categories screens. Back normally finishes the screen, so one
        // still not finishing is the one that showed the prompt, and the latest dialog is
        // returned.
        for (int i = 0; i < 60; i++) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.onBackPressed();
            if (!main.isFinishing()) {
                return ShadowAlertDialog.getLatestAlertDialog();
            }
        }
        throw new AssertionError("no rating prompt");
    }

    @Test
    public void ratingPromptButtons() {
        AlertDialog prompt = ratingPrompt();
        assertTrue(prompt.isShowing());
        // The neutral button closes the prompt without recording a vote.
        prompt.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isShowing());
        Context app = RuntimeEnvironment.getApplication();
        assertFalse(app.getSharedPreferences("preferencias", 0).getBoolean("vote", false));

        // The positive button opens the store page and records vote as true in the "preferencias"
        // preferences.
        prompt = ratingPrompt();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // ratingPrompt does not return its activity, so the started intent is read through the
        // application's shadow.
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=ml.autoliker.machine", market.getDataString());
        assertTrue(app.getSharedPreferences("preferencias", 0).getBoolean("vote", false));
    }

    @Test
    public void ratingPromptNoStopsLaterPrompts() {
        // The negative button also stores vote as true. After that, back finishes every screen:
        // twenty fresh ones in a row never show the prompt.
        ratingPrompt().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("preferencias", 0).getBoolean("vote", false));
        for (int i = 0; i < 20; i++) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.onBackPressed();
            assertTrue(main.isFinishing());
        }
    }
}
