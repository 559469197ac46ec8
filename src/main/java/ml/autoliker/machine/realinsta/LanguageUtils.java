/*
 * Switches the app's resource locale among Spanish, English, Italian and Russian, and saves the
 * choice in the "language" shared preferences as the English display name of the language.
 * saveDefaultLanguage stores the current locale's name, restoreLanguage maps a stored name back to
 * a locale, and getCurrentLanguage returns names that can be compared with the four constants. The
 * class also holds color tables indexed by position for tinting drawables and action bars. It can
 * read a string array in a given locale without changing the app's configuration.
 */
package ml.autoliker.machine.realinsta;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import java.util.Locale;

public class LanguageUtils {

    /**
     * These must equal the English display names of es, en, it and ru, because stored and current
     * language names are compared to them with equals.
     */
    public static String spanish = "Spanish", english = "English", italian = "Italian", russian = "Russian";
    /**
     * Has ten entries, and applyTint indexes it directly, so a position outside 0 to 9 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int[] tintColors = {
            Color.rgb(88, 171, 118), Color.rgb(92, 150, 208), Color.rgb(231, 140, 42), Color.rgb(164, 126, 183), Color.rgb(237, 224, 48),
            Color.rgb(234, 80, 95), Color.rgb(10, 10, 10), Color.rgb(211, 59, 133), Color.rgb(163, 150, 142), Color.rgb(108, 119, 183)
    };
    /**
     * Has nineteen entries, and TagActivity indexes it with the POSITION extra.
     */
    public static int[] categoryColors = {
            Color.rgb(173, 159, 150), Color.rgb(239, 167, 89), Color.rgb(96, 173, 124), Color.rgb(164, 126, 183), Color.rgb(192, 161, 92),
            Color.rgb(92, 150, 208), Color.rgb(192, 161, 92), Color.rgb(234, 80, 95), Color.rgb(142, 193, 108), Color.rgb(173, 159, 150),
            Color.rgb(109, 119, 184), Color.rgb(238, 155, 195), Color.rgb(253, 198, 51), Color.rgb(164, 126, 183), Color.rgb(234, 80, 95),
            Color.rgb(164, 126, 183), Color.rgb(129, 197, 195), Color.rgb(239, 167, 89), Color.rgb(173, 159, 150)
    };

    public static Drawable applyTint(Drawable tintedImage, int position) {
        // mutate gives this drawable its own state, so the color filter does not spread to other
        // drawables loaded from the same resource.
        tintedImage = tintedImage.mutate();
        // MULTIPLY scales each pixel by the tint, so a white pixel becomes exactly the tint color.
        tintedImage.setColorFilter(LanguageUtils.tintColors[position], PorterDuff.Mode.MULTIPLY);

        return tintedImage;
    }

    public static void setLocale(Context context, Locale newLocale) {
        Resources resources = context.getResources();

        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration conf = resources.getConfiguration();
        // Changes the shared Configuration object in place and applies it, and views that are
        // already built keep their old text until they are recreated.
        conf.locale = newLocale;
        resources.updateConfiguration(conf, dm);
    }

    public static void saveDefaultLanguage(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("language", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // Uses English display names, so the stored value matches the constants whatever locale is
        // active, and commit writes the preference synchronously.
        editor.putString("languageToLoad", context.getResources().getConfiguration().locale.getDisplayLanguage(new Locale("en")));
        editor.commit();
    }

    public static String[] getStringArrayForLanguage(Context context, int resourceId, String locale)     {
        Resources resources= context.getResources();
        Configuration conf= resources.getConfiguration();

        DisplayMetrics dm= resources.getDisplayMetrics();
        // Works on a copy, so the locale is set only on a separate Resources object built over the
        // same assets.
        Configuration tempConf= new Configuration(conf);
        tempConf.locale= new Locale(locale);

        Resources tempResources= new Resources(resources.getAssets(), dm, tempConf);
        String[] array= tempResources.getStringArray(resourceId);

        // Reapplies the unchanged original configuration after the temporary Resources was created
        // over the shared assets.
        resources.updateConfiguration(conf, dm);

        return array;
    }

    public static void restoreLanguage(Context context) {
        SharedPreferences preferences =  context.getSharedPreferences("language", Context.MODE_PRIVATE);

        // When nothing is saved, the default is the current locale's English name, so the matching
        // branch simply re-applies that language.
        String restoredLanguage = preferences.getString("languageToLoad", context.getResources().getConfiguration().locale.getDisplayLanguage(new Locale("en")));

        // A stored name that matches none of the four constants leaves the locale unchanged.
        if(restoredLanguage.equals(spanish)) {
            LanguageUtils.setLocale(context, new Locale("es"));

        } else if (restoredLanguage.equals(english)) {
            LanguageUtils.setLocale(context, new Locale("en"));

        } else if (restoredLanguage.equals(italian)) {
            LanguageUtils.setLocale(context, new Locale("it"));

        } else if (restoredLanguage.equals(russian)) {
            LanguageUtils.setLocale(context, new Locale("ru"));

        }
    }

    public static String getCurrentLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getDisplayLanguage(new Locale("en"));
    }
}
