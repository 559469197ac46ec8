/*
 * Second-level grid for one category. The CATEGORY extra (the English title) names a "subcat"
 * string array whose entries become items with titles in every supported language and a tinted
 * thumbnail. Tapping an item opens TagActivity with that subcategory's four titles and the parent
 * category's position, which selects the same toolbar color. The title follows the current
 * language. A language change from the menu or from another screen rebuilds the screen through
 * restart, which carries the four category titles forward.
 */
package ml.autoliker.machine.realinsta;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.Locale;

import ml.autoliker.machine.R;
import ml.autoliker.machine.helpers.ActivityHelper;
import ml.autoliker.machine.helpers.AdHelper;
import ml.autoliker.machine.helpers.BaseActivity;
import ml.autoliker.machine.helpers.SessionHelper;

public class SubCategoryActivity extends BaseActivity {

    private GridView gridView;
    private CategoryAdapter adapter;
    private final ArrayList<CategoryItem> items = new ArrayList<>();
    private String language;
    private Toolbar toolbar;

    /**
     * Holds the parent category position so each tap forwards it as POSITION, whichever cell was
     * tapped.
     */
    class SubCategoryClickListener implements
            android.widget.AdapterView.OnItemClickListener {
        final int categoryPosition;

        SubCategoryClickListener(int pos) {
            categoryPosition = pos;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
            Intent intent = new Intent(getApplicationContext(),
                    TagActivity.class);
            intent.putExtra("SUBCATEGORY",
                    adapter.getItem(position).getEnglishName());
            intent.putExtra("SUBCATEGORY_SP",
                    adapter.getItem(position).getSpanishName());
            intent.putExtra("SUBCATEGORY_IT",
                    adapter.getItem(position).getItalianName());
            intent.putExtra("SUBCATEGORY_RU",
                    adapter.getItem(position).getRussianName());
            // The category's position, not the tapped index, so the tag screen uses this
            // category's color.
            intent.putExtra("POSITION", categoryPosition);
            startActivity(intent);
        }
    }

    public void loadSubCategories() {
        String category = getIntent().getStringExtra("CATEGORY");
        // Same naming rule as the home screen, "subcat" plus the English title with spaces as
        // underscores; the home screen opens this screen only after finding that array.
        String name = "subcat" + category;
        String nameRes = name.replace(" ", "_");
        int id = getResources().getIdentifier(nameRes, "array",
                getPackageName());
        String[] categorias = LanguageUtils.getStringArrayForLanguage(this, id, "en");
        String[] categorias_sp = LanguageUtils.getStringArrayForLanguage(this, id, "es");
        String[] categorias_it = LanguageUtils.getStringArrayForLanguage(this, id, "it");
        String[] categorias_ru = LanguageUtils.getStringArrayForLanguage(this, id, "ru");
        // The active-locale copy drives the loop, so the four per-language arrays must be at least
        // as long.
        String[] subcategorias = getResources().getStringArray(id);
        for (int i = 0; i < subcategorias.length; i++) {
            Drawable thumb_new = null;
            // The thumbnail name follows a different rule from the array name, lowercased with
            // spaces removed, so all subcategories share one drawable and differ only by tint.
            name = "subcat" + category.toLowerCase();
            int img = getResources().getIdentifier(name.replace(" ", ""),
                    "drawable", getPackageName());
            if (img != 0) {
                // The tint index cycles through tintColors by item index.
                thumb_new = LanguageUtils.applyTint(getResources().getDrawable(img),
                        i % LanguageUtils.tintColors.length);
            }
            items.add(new CategoryItem(thumb_new, subcategorias[i],
                    categorias[i], categorias_sp[i], categorias_it[i],
                    categorias_ru[i]));
        }
    }

    /**
     * Reopens this screen with the same four category titles so its text reloads in the new
     * locale.
     */
    public void restart() {
        Intent intent = new Intent(this, SubCategoryActivity.class);
        intent.putExtra("CATEGORY", getIntent().getStringExtra("CATEGORY"));
        intent.putExtra("CATEGORY_SP",
                getIntent().getStringExtra("CATEGORY_SP"));
        intent.putExtra("CATEGORY_IT",
                getIntent().getStringExtra("CATEGORY_IT"));
        intent.putExtra("CATEGORY_RU",
                getIntent().getStringExtra("CATEGORY_RU"));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subcategory);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        initAdLayout();
        AdHelper.loadBanner(getApplicationContext(), adLayout);
        ActivityHelper.setup(getApplicationContext(), adLayout);
        SessionHelper.update(getApplicationContext());
        gridView = (GridView) findViewById(R.id.gridView);
        // Defaults to 3 when absent; it indexes categoryColors and is passed on with every tap.
        int position = getIntent().getIntExtra("POSITION", 3);
        loadSubCategories();
        adapter = new CategoryAdapter(this, R.layout.category, items);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new SubCategoryClickListener(position));
        language = LanguageUtils.getCurrentLanguage(this);
        // Any other language, English included, falls back to the English title.
        if (language.equals(LanguageUtils.spanish)) {
            getSupportActionBar().setTitle(getIntent().getStringExtra("CATEGORY_SP"));
        } else if (language.equals(LanguageUtils.italian)) {
            getSupportActionBar().setTitle(getIntent().getStringExtra("CATEGORY_IT"));
        } else if (language.equals(LanguageUtils.russian)) {
            getSupportActionBar().setTitle(getIntent().getStringExtra("CATEGORY_RU"));
        } else {
            getSupportActionBar().setTitle(getIntent().getStringExtra("CATEGORY"));
        }
        getSupportActionBar().setBackgroundDrawable(
                new ColorDrawable(
                        LanguageUtils.categoryColors[position]));
    }

    // MENU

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
        LanguageUtils.setLocale(this, locale);
        LanguageUtils.saveDefaultLanguage(this);
        restart();
        return super.onOptionsItemSelected(item);
    }

    // END MENU
    @Override
    public void onResume() {
        super.onResume();
        String lang = language;
        Log.d("IDIOMA", lang);
        // Same check as the home screen: a language changed on a deeper screen makes this one
        // restart on return.
        language = LanguageUtils.getCurrentLanguage(this);
        if (!lang.equals(language)) {
            restart();
        }
    }
}
