/*
 * Shows the user's saved custom tag sets as a grid. Each stored entry becomes a CategoryItem whose
 * thumbnail is one shared drawable tinted by row index, and whose position field holds the entry's
 * id. Tapping a cell opens CustomTagActivity in edit mode with that id, and the add menu item
 * opens it in create mode. The adapter holds the same categories list that loadCategories refills
 * in place, so onResume reloads it and calls notifyDataSetChanged to show entries saved or deleted
 * in the editor.
 */
package ml.autoliker.machine.realinsta;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;

import ml.autoliker.machine.R;
import ml.autoliker.machine.helpers.ActivityHelper;
import ml.autoliker.machine.helpers.AdHelper;
import ml.autoliker.machine.helpers.BaseActivity;
import ml.autoliker.machine.helpers.SessionHelper;

public class CustomCategoryActivity extends BaseActivity {
    private CategoryAdapter adapter;
    private GridView gridView;
    private final ArrayList<CategoryItem> categories = new ArrayList<>();
    private CustomDao tagStore;
    private TextView emptyText;

    /**
     * Rebuilds categories from the store and also toggles the empty-state text, so emptyText must
     * be bound before the first call, as onCreate does.
     */
    private void loadCategories() {
        tagStore = new CustomDao(this);
        ArrayList<CustomEntry> tagsArray = tagStore.getAll();
        // Clearing instead of allocating keeps the list object the adapter was built with, so
        // notifyDataSetChanged sees the new rows.
        categories.clear();
        for (int i = 0; i < tagsArray.size(); i++) {
            Drawable thumb_new = null;
            // A zero id means no drawable with that name is packaged, and the thumbnail stays
            // null.
            int id = getResources().getIdentifier("subcatpopulars",
                    "drawable", getPackageName());
            if (id != 0) {
                // The tint index cycles through tintColors; with four colors, rows 0 to 5 get
                // indices 0, 1, 2, 3, 0, 1.
                thumb_new = LanguageUtils.applyTint(
                        getResources().getDrawable(id),
                        i % LanguageUtils.tintColors.length);
            }
            CategoryItem item = new CategoryItem(thumb_new,
                    tagsArray.get(i).getName(), null, null, null, null);
            // The position field carries the stored entry id rather than the grid index, and the
            // click handler forwards it as the ID extra.
            item.setPosition(tagsArray.get(i).getId());
            categories.add(item);
        }
        if (tagsArray.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_category);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        initAdLayout();
        AdHelper.loadBanner(getApplicationContext(), adLayout);
        ActivityHelper.setup(getApplicationContext(), adLayout);
        SessionHelper.update(getApplicationContext());
        String language = LanguageUtils.getCurrentLanguage(this);
        if (language.equals(LanguageUtils.spanish)) {
            getSupportActionBar().setTitle(getIntent().getStringExtra("CATEGORY_SP"));
        } else if (language.equals(LanguageUtils.english)) {
            getSupportActionBar().setTitle(getIntent().getStringExtra("CATEGORY"));
        } else if (language.equals(LanguageUtils.russian)) {
            getSupportActionBar().setTitle(getIntent().getStringExtra("CATEGORY_RU"));
        } else {
            getSupportActionBar().setTitle(getIntent().getStringExtra("CATEGORY_IT"));
        }
        // Defaults to 3 when the extra is absent and indexes categoryColors for the toolbar color
        // below; inside the click listener it is shadowed by the tapped grid index.
        final int position = getIntent().getIntExtra("POSITION", 3);
        gridView = (GridView) findViewById(R.id.gridView);
        emptyText = (TextView) findViewById(R.id.txAdd);
        loadCategories();
        adapter = new CategoryAdapter(this, R.layout.category, categories);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long rowId) {
                CategoryItem item = adapter.getItem(position);
                Intent intent = new Intent(getApplicationContext(),
                        CustomTagActivity.class);
                // NEW false tells the editor to load the name and tags for the given ID and to
                // update rather than insert on save.
                intent.putExtra("NEW", false);
                intent.putExtra("ID", item.getPosition());
                startActivity(intent);
            }
        });
        getSupportActionBar().setBackgroundDrawable(
                new ColorDrawable(LanguageUtils.categoryColors[position]));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.custom_category, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_add:
                Intent intent = new Intent(this, CustomTagActivity.class);
                // No ID extra is sent here; with NEW true the editor starts empty and inserts a
                // fresh entry on save.
                intent.putExtra("NEW", true);
                startActivity(intent);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadCategories();
        adapter.notifyDataSetChanged();
    }
}
