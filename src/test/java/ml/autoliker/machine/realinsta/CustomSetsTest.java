/*
 * Tests the user's own hashtag sets, reached from the first tile of the categories grid. The list
 * screen shows the sets saved through CustomDao, or an empty hint. The editor screen adds, edits,
 * deletes, counts, validates and copies tags. Navigation helpers come from HashtagsTest. stored
 * reads the database directly, so tests can check what was saved apart from the grid. After an
 * editor finishes, the list is paused and resumed before its grid is read again.
 */
package ml.autoliker.machine.realinsta;

import static ml.autoliker.machine.Screens.follow;
import static ml.autoliker.machine.realinsta.HashtagsTest.categories;
import static ml.autoliker.machine.realinsta.HashtagsTest.clipboard;
import static ml.autoliker.machine.realinsta.HashtagsTest.install;
import static ml.autoliker.machine.realinsta.HashtagsTest.item;
import static ml.autoliker.machine.realinsta.HashtagsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import ml.autoliker.machine.R;

@RunWith(RobolectricTestRunner.class)
public class CustomSetsTest {

    /**
     * Tile 0 of the categories opens the custom sets list.
     */
    private static CustomCategoryActivity customSets() {
        MainActivity main = categories();
        tap(main, 0);
        return follow(main, CustomCategoryActivity.class);
    }

    /**
     * The add menu item opens the editor; the list test checks that its intent carries NEW set to
     * true.
     */
    private static CustomTagActivity addSet(CustomCategoryActivity sets) {
        shadowOf(sets).clickMenuItem(R.id.menu_add);
        return follow(sets, CustomTagActivity.class);
    }

    private static void fill(CustomTagActivity editor, String name, String tags) {
        ((EditText) editor.findViewById(R.id.edName)).setText(name);
        ((EditText) editor.findViewById(R.id.edTags)).setText(tags);
    }

    private static ArrayList<CustomEntry> stored(CustomCategoryActivity sets) {
        return new CustomDao(sets).getAll();
    }

    @Test
    public void customSetsListSavedSetsOrTheEmptyText() {
        CustomCategoryActivity sets = customSets();
        assertEquals(View.VISIBLE, sets.findViewById(R.id.txAdd).getVisibility());
        assertEquals(0, ((GridView) sets.findViewById(R.id.gridView)).getCount());
        // A row inserted straight through the DAO shows once the list screen is built again.
        new CustomDao(sets).insert(new CustomEntry("Beach", "#sun #sea"));
        sets = customSets();
        assertEquals(View.GONE, sets.findViewById(R.id.txAdd).getVisibility());
        assertEquals("Beach", item(sets, 0).getName());
        assertTrue(addSet(sets).getIntent().getBooleanExtra("NEW", false));
    }

    @Test
    public void setIsSavedEditedAndDeleted() {
        // Keeps the controller so this one list screen can be paused and resumed after each editor
        // closes, rather than starting a new one.
        ActivityController<CustomCategoryActivity> list = Robolectric.buildActivity(CustomCategoryActivity.class).setup();
        CustomCategoryActivity sets = list.get();
        CustomTagActivity editor = addSet(sets);
        // A new set's tag field starts prefilled.
        assertEquals("#autoliker", ((EditText) editor.findViewById(R.id.edTags)).getText().toString());
        // Words split by one or more spaces are saved with a # before each and single spaces
        // between them: "sun  beach #sea" becomes "#sun #beach #sea".
        fill(editor, "Trip", "sun  beach #sea");
        editor.findViewById(R.id.buttonSave).performClick();
        assertTrue(editor.isFinishing());
        list.pause().resume();
        assertEquals("Trip", item(sets, 0).getName());
        assertEquals("#sun #beach #sea", stored(sets).get(0).getTags());

        tap(sets, 0);
        editor = follow(sets, CustomTagActivity.class);
        assertEquals("Trip", ((EditText) editor.findViewById(R.id.edName)).getText().toString());
        // The counter shows the number of tags against the limit of 30.
        assertEquals("Tags: 3 / 30", ((TextView) editor.findViewById(R.id.tagsCount)).getText().toString());
        fill(editor, "Road trip", "#sun #road");
        editor.findViewById(R.id.buttonSave).performClick();
        list.pause().resume();
        assertEquals("Road trip", item(sets, 0).getName());
        // Saving an opened set updates its row instead of adding a second one.
        assertEquals(1, stored(sets).size());

        tap(sets, 0);
        follow(sets, CustomTagActivity.class).findViewById(R.id.buttonDelete).performClick();
        list.pause().resume();
        assertEquals(0, stored(sets).size());
        assertEquals(View.VISIBLE, sets.findViewById(R.id.txAdd).getVisibility());
    }

    @Test
    public void saveRefusesMoreThanThirtyTagsAndEmptyFields() {
        CustomTagActivity editor = addSet(customSets());
        // Builds "t0 t1 … t30", 31 tags, one over the limit; cutting at the last space later
        // leaves t0 to t29, exactly 30, which is accepted.
        StringBuilder tags = new StringBuilder("t0");
        for (int i = 1; i < 31; i++) {
            tags.append(" t").append(i);
        }
        fill(editor, "Many", tags.toString());
        editor.findViewById(R.id.buttonSave).performClick();
        assertEquals(editor.getString(R.string.num_max_tags), ShadowToast.getTextOfLatestToast());
        // A name made only of spaces counts as empty.
        fill(editor, "   ", "#one");
        editor.findViewById(R.id.buttonSave).performClick();
        assertEquals(editor.getString(R.string.warning), ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        // Neither refused save wrote a row.
        assertEquals(0, new CustomDao(editor).getAll().size());
        fill(editor, "Thirty", tags.substring(0, tags.lastIndexOf(" ")));
        editor.findViewById(R.id.buttonSave).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void typedSpaceStartsANewTagAndCounterFollows() {
        CustomTagActivity editor = addSet(customSets());
        EditText tags = editor.findViewById(R.id.edTags);
        tags.setText("#sun #sea");
        assertEquals("Tags: 2 / 30", ((TextView) editor.findViewById(R.id.tagsCount)).getText().toString());
        // Typing a space appends a # and moves the cursor to the end, so the next word starts a
        // tag; deleting both characters restores the text.
        tags.append(" ");
        assertEquals("#sun #sea #", tags.getText().toString());
        assertEquals(tags.length(), tags.getSelectionStart());
        tags.getText().delete(tags.length() - 2, tags.length());
        assertEquals("#sun #sea", tags.getText().toString());
    }

    @Test
    public void editorCopiesAndOpensInstagramOrWarns() {
        CustomTagActivity editor = addSet(customSets());
        fill(editor, "Trip", "#sun #sea");
        // With no launcher registered for the target package, copy-and-go only warns and starts
        // nothing; after install, the same button copies the tags and launches that package.
        editor.findViewById(R.id.buttonCopyGo).performClick();
        assertEquals(editor.getString(R.string.warning_instagram), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
        editor.findViewById(R.id.buttonCopy).performClick();
        assertEquals("#sun #sea", clipboard());
        install("com.instagram.android");
        fill(editor, "Trip", "#road");
        editor.findViewById(R.id.buttonCopyGo).performClick();
        assertEquals("com.instagram.android", shadowOf(editor).getNextStartedActivity().getComponent().getPackageName());
        assertEquals("#road", clipboard());
    }
}
