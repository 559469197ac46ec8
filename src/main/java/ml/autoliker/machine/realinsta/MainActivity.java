/*
 * Home screen that fills a grid with the top-level categories from the categories string array.
 * Each item carries its name in the active locale plus its English, Spanish, Italian and Russian
 * titles. A tap routes by position and resources. Position 0 opens the custom tag list, a category
 * with a matching "subcat" array opens the subcategory grid, and any other category opens the tag
 * screen; each gets the four titles and the position. The menu switches language, saves it through
 * LanguageUtils and restarts; onResume also restarts after a change made elsewhere. Back may show
 * a rating prompt at random before closing.
 */
package ml.autoliker.machine.realinsta;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Locale;

import ml.autoliker.machine.R;
import ml.autoliker.machine.helpers.ActivityHelper;
import ml.autoliker.machine.helpers.AdHelper;
import ml.autoliker.machine.helpers.BaseActivity;
import ml.autoliker.machine.helpers.SessionHelper;

public class MainActivity extends BaseActivity {
    private final int initialPosition = 0;
    private final int defaultPosition = 3;

    private GridView gridView;
    private Toolbar toolbar;
    private String language;
    private CategoryAdapter adapter;
    private SharedPreferences preferences = null;
    private final ArrayList<CategoryItem> categories = new ArrayList<CategoryItem>();

    /**
     * Reads the same array under each of the four locales so every item knows all its
     * translations; the active-locale copy drives the loop, so the other four arrays must be at
     * least as long.
     */
    private void loadCategories() {
        String[] titles = LanguageUtils.getStringArrayForLanguage(this, R.array.categories, "en");
        String[] titles_sp = LanguageUtils.getStringArrayForLanguage(this, R.array.categories, "es");
        String[] titles_it = LanguageUtils.getStringArrayForLanguage(this, R.array.categories, "it");
        String[] titles_ru = LanguageUtils.getStringArrayForLanguage(this, R.array.categories, "ru");
        String[] categorias = getResources().getStringArray(R.array.categories);
        for (int i = 0; i < categorias.length; i++) {
            String name;
            Drawable thumb_new = null;
            // Thumbnail names come from the English title, lowercased with spaces removed; "Food
            // Drink" looks up the drawable "catfooddrink".
            name = "cat" + titles[i].toLowerCase();
            int id = getResources().getIdentifier(name.replace(" ", ""),
                    "drawable", getPackageName());
            Log.w("Categoria", titles[i]);
            // A missing drawable leaves the thumbnail null instead of failing.
            if (id != 0) {
                thumb_new = getResources().getDrawable(id);
            }
            categories.add(new CategoryItem(thumb_new, categorias[i], titles[i],
                    titles_sp[i], titles_it[i], titles_ru[i]));
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing MainActivity and recreates
     * it, so its text reloads in the new locale.
     */
    public void restart() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        boolean vote = false;
        SharedPreferences settings;
        settings = getSharedPreferences("preferencias", MODE_PRIVATE);
        // Once vote is true, after the user either rates or declines, the prompt never shows
        // again.
        vote = settings.getBoolean("vote", false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Math.random()*3 truncated gives 0, 1 or 2 with equal chance, so a user who has not voted
        // sees the prompt on about one back press in three.
        int probabilidad = (int) (Math.random() * 3);
        if (!vote && probabilidad == 1) {
            // Not cancelable, so the user has to pick one of the three buttons.
            builder.setMessage(getResources().getString(R.string.opinion))
                    .setTitle(getResources().getString(R.string.calificaApp))
                    .setCancelable(false)
                    .setPositiveButton(
                            getResources().getString(R.string.puntuarApp),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent goToMarket = new Intent(
                                            Intent.ACTION_VIEW, Uri
                                            .parse("market://details?id="
                                                    + getPackageName()));
                                    final SharedPreferences prefs = getSharedPreferences(
                                            "preferencias", MODE_PRIVATE);
                                    // vote is stored only after the store intent starts; if
                                    // nothing handles the market: URI, a toast appears and the
                                    // prompt stays eligible later.
                                    try {
                                        startActivity(goToMarket);
                                        SharedPreferences.Editor editor = prefs
                                                .edit();
                                        editor.putBoolean("vote", true);
                                        editor.commit();
                                    } catch (ActivityNotFoundException e) {
                                        Toast.makeText(getApplicationContext(),
                                                getResources().getString(R.string.errGooglePlay),
                                                Toast.LENGTH_LONG).show();
                                    }
                                }
                            })
                    .setNeutralButton(
                            getResources().getString(
                                    R.string.puntuarEnOtroMomento),
                            new DialogInterface.OnClickListener() {
                                // "Later" closes without saving vote, so the prompt can appear
                                // again.
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    finish();
                                }
                            })
                    .setNegativeButton(
                            getResources().getString(R.string.PuntuarNo),
                            new DialogInterface.OnClickListener() {
                                SharedPreferences prefs = getSharedPreferences(
                                        "preferencias", MODE_PRIVATE);

                                // Declining saves vote just as rating does, so the prompt is not
                                // shown again.
                                public void onClick(DialogInterface dialog, int id) {
                                    SharedPreferences.Editor editor = prefs
                                            .edit();
                                    editor.putBoolean("vote", true);
                                    editor.commit();
                                    dialog.cancel();
                                    finish();
                                }
                            });
            AlertDialog alert = builder.create();
            alert.show();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);
        initAdLayout();
        AdHelper.loadBanner(getApplicationContext(), adLayout);
        ActivityHelper.setup(getApplicationContext(), adLayout);
        SessionHelper.update(getApplicationContext());
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        // Runs before loadCategories, so any locale it restores applies to the resources read
        // there.
        LanguageUtils.restoreLanguage(this);
        gridView = (GridView) findViewById(R.id.gridView);
        loadCategories();
        adapter = new CategoryAdapter(this, R.layout.category, categories);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long rowId) {
                CategoryItem item = adapter.getItem(position);
                Toast.makeText(getApplicationContext(), item.getName(),
                        Toast.LENGTH_LONG).show();
                // Subcategory arrays are found by name: the English title with spaces turned into
                // underscores and case kept, so "Food Drink" looks up the array
                // "subcatFood_Drink"; an id of 0 means none exists.
                String name = "subcat" + item.getEnglishName();
                String nameRes = name.replace(" ", "_");
                int id = getResources().getIdentifier(nameRes, "array",
                        getApplication().getPackageName());
                Intent intent;
                // Position 0 always opens the custom list, whatever resources exist for that
                // title.
                if (position == 0) {
                    intent = new Intent(getApplicationContext(),
                            CustomCategoryActivity.class);
                } else {
                    if (id != 0) {
                        intent = new Intent(getApplicationContext(),
                                SubCategoryActivity.class);
                    } else {
                        intent = new Intent(getApplicationContext(),
                                TagActivity.class);
                    }
                }
                intent.putExtra("CATEGORY", item.getEnglishName());
                intent.putExtra("CATEGORY_SP", item.getSpanishName());
                intent.putExtra("CATEGORY_IT", item.getItalianName());
                intent.putExtra("CATEGORY_RU", item.getRussianName());
                // The position lets the next screen pick its toolbar color from categoryColors.
                intent.putExtra("POSITION", position);
                startActivity(intent);
            }
        });
        // Kept so onResume can detect a language change made on another screen.
        language = LanguageUtils.getCurrentLanguage(this);

        getSupportActionBar().setTitle(getResources().getString(R.string.app_name));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_action, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Locale locale;
        switch (item.getItemId()) {
            case R.id.menu_spanish:
                locale = new Locale("es");
                break;
            case R.id.menu_english:
                locale = new Locale("en");
                break;
            case R.id.menu_italian:
                locale = new Locale("it");
                break;
            case R.id.menu_russian:
                locale = new Locale("ru");
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Order matters: apply the locale, save it, then restart so the new instance reads
        // resources in that locale.
        LanguageUtils.setLocale(this, locale);
        LanguageUtils.saveDefaultLanguage(this);
        restart();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Compares the language seen at creation with the current one; a change made in a child
        // screen triggers a restart on return.
        String lang = language;
        Log.d("IDIOMA", lang);
        language = LanguageUtils.getCurrentLanguage(this);
        if (!lang.equals(language)) {
            restart();
        }
    }

}
