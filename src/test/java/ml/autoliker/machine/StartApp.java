/*
 * Drives the app under Robolectric from the launcher screen to the start screen. It prints the
 * labels of the start screen's visible buttons and of each entry in the more-apps strip, then
 * saves a PNG of the whole window. The strip's adapter arrives from background work, so the test
 * waits for it first. words flattens any view into its text, so buttons and strip items print the
 * same way.
 */
package ml.autoliker.machine;

import static ml.autoliker.machine.Screens.startApp;
import static ml.autoliker.machine.Screens.waitFor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Adapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import ml.autoliker.machine.helpers.HorizontalListView;

/**
 * The app's start under Robolectric, its host here: from the launcher to the start screen, whose
 * visible buttons and more-apps names it prints and whose picture it saves. Run by README's start
 * command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        New_Start_Activity start = startApp();
        HorizontalListView strip = start.findViewById(R.id.hl_second);
        // The strip gets its adapter only after the app list fetch ends; without this wait,
        // getAdapter below could still be null.
        waitFor(() -> strip.getAdapter() != null);
        StringBuilder shown = new StringBuilder("Buttons:");
        int[] buttons = {R.id.ll_btn_start, R.id.ll_btn_rate, R.id.ll_btn_player, R.id.ll_btn_tube, R.id.ll_btn_chat,
                R.id.ll_btn_showbox, R.id.ll_btn_fbliker, R.id.ll_btn_down1, R.id.ll_btn_down2, R.id.tv_moreapp, R.id.tv_pp};
        for (int id : buttons) {
            View button = start.findViewById(id);
            // isShown also checks every ancestor, so a button inside a hidden row is left out even
            // when its own visibility is VISIBLE.
            if (button.isShown()) {
                shown.append(" [").append(words(button)).append(']');
            }
        }
        shown.append("\nMore apps:");
        Adapter apps = strip.getAdapter();
        for (int i = 0; i < apps.getCount(); i++) {
            shown.append(" [").append(words(apps.getView(i, null, strip))).append(']');
        }
        System.out.println(shown);
        View screen = start.getWindow().getDecorView();
        // setup has already laid out the decor view, so its width and height size the bitmap;
        // native graphics mode makes draw render real pixels into it.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start-screen.png");
    }

    /**
     * Returns a TextView's own text, or else the texts of all descendant TextViews joined
     * depth-first with no separator; any other leaf view gives an empty string.
     */
    private static String words(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder words = new StringBuilder();
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            words.append(words(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return words.toString();
    }
}
