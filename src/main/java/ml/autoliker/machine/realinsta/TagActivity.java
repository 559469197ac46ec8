/*
 * Shows the tag text of one category or subcategory, named through intent extras, and lets the
 * user copy it to the clipboard, optionally opening one of three external apps afterwards.
 * onCreate picks the title from the extra that matches the current language, then turns the
 * English category name into a string resource name and shows that resource's text. The options
 * menu switches among four languages, saves the choice and relaunches the activity with the same
 * name extras, so the new locale applies to a fresh screen. An ad banner and a session update run
 * at creation, and after creation back navigation also updates the session.
 */
package ml.autoliker.machine.realinsta;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

import ml.autoliker.machine.MovieShowBox.ui.UIApplication;
import ml.autoliker.machine.R;
import ml.autoliker.machine.helpers.ActivityHelper;
import ml.autoliker.machine.helpers.AdHelper;
import ml.autoliker.machine.helpers.BaseActivity;
import ml.autoliker.machine.helpers.SessionHelper;

public class TagActivity extends BaseActivity implements View.OnClickListener {

    private Button copyButton, instagramButton, twitterButton, facebookButton;
    private TextView tagsView;
    /**
     * tagsText stays null when no string resource matches the category name.
     */
    private String tagsText, category;
    /**
     * Set only at the end of onCreate, which lets onBackPressed tell whether creation finished.
     */
    UIApplication application = null;

    @SuppressLint("NewApi")
    
    public void copyToClipboard(String text) {
        // Below API 11 only the text-based clipboard exists, and newer versions store a ClipData
        // labelled "Tags".
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Tags", text);
            clipboard.setPrimaryClip(clip);
        }
    }

    /**
     * Copies only the group of extras in use, which is the SUBCATEGORY group when present and
     * otherwise the CATEGORY group. POSITION is not copied, so the relaunched screen takes the
     * default color index 3.
     */
    public void restartActivity() {
        Intent intent = new Intent(this, TagActivity.class);
        // With CLEAR_TOP and the standard launch mode, the existing instance is finished and a new
        // one is created, so onCreate runs again under the new locale.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (this.getIntent().getStringExtra("SUBCATEGORY") != null) {
            intent.putExtra("SUBCATEGORY", this.getIntent().getStringExtra("SUBCATEGORY"));
            intent.putExtra("SUBCATEGORY_SP", this.getIntent().getStringExtra("SUBCATEGORY_SP"));
            intent.putExtra("SUBCATEGORY_IT", this.getIntent().getStringExtra("SUBCATEGORY_IT"));
            intent.putExtra("SUBCATEGORY_RU", this.getIntent().getStringExtra("SUBCATEGORY_RU"));
        } else {
            intent.putExtra("CATEGORY", this.getIntent().getStringExtra("CATEGORY"));
            intent.putExtra("CATEGORY_SP", this.getIntent().getStringExtra("CATEGORY_SP"));
            intent.putExtra("CATEGORY_IT", this.getIntent().getStringExtra("CATEGORY_IT"));
            intent.putExtra("CATEGORY_RU", this.getIntent().getStringExtra("CATEGORY_RU"));
        }

        this.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Both branches go back, and the session update is added only once onCreate has assigned
        // application.
        if (application == null) {
            super.onBackPressed();
        } else {
            super.onBackPressed();
            SessionHelper.update(getApplicationContext());
        }
    }

    @Override
    public void onClick(View v) {
        // Every button copies first, so the text reaches the clipboard even when the target app
        // cannot be launched.
        copyToClipboard(tagsView.getText().toString());
        Intent LaunchIntent = null;
        if (v.getId() == R.id.buttonCopy) {
            Toast.makeText(getApplicationContext(),
                    getResources().getString(R.string.copied_tags),
                    Toast.LENGTH_LONG).show();
        } else if (v.getId() == R.id.buttonCopyGoInstagram) {
            // getLaunchIntentForPackage returns null when the package has no launchable activity,
            // and the check below turns that into a warning toast.
            LaunchIntent = getPackageManager().getLaunchIntentForPackage("com.instagram.android");
        } else if (v.getId() == R.id.buttonCopyGoTwitter) {
            LaunchIntent = getPackageManager().getLaunchIntentForPackage("com.twitter.android");
        } else if (v.getId() == R.id.buttonCopyGoFacebook) {
            LaunchIntent = getPackageManager().getLaunchIntentForPackage("com.facebook.katana");
        }
        // The copy-only button has already shown its toast, and each of the other three either
        // launches its app or warns.
        if (v.getId() != R.id.buttonCopy) {
            if (LaunchIntent == null) {
                Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.warning_instagram),
                        Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.copied_tags),
                        Toast.LENGTH_LONG).show();
                startActivity(LaunchIntent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        // initAdLayout runs before the two helpers that are given adLayout.
        initAdLayout();
        AdHelper.loadBanner(getApplicationContext(), adLayout);
        ActivityHelper.setup(getApplicationContext(), adLayout);
        SessionHelper.update(getApplicationContext());
        copyButton = (Button) findViewById(R.id.buttonCopy);
        instagramButton = (Button) findViewById(R.id.buttonCopyGoInstagram);
        twitterButton = (Button) findViewById(R.id.buttonCopyGoTwitter);
        facebookButton = (Button) findViewById(R.id.buttonCopyGoFacebook);
        tagsView = (TextView) findViewById(R.id.txViewTags);
        copyButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        twitterButton.setOnClickListener(this);

        // A SUBCATEGORY extra takes priority over CATEGORY for both the title and the tag lookup.
        if (this.getIntent().getStringExtra("SUBCATEGORY") != null) {
            if (LanguageUtils.getCurrentLanguage(this).equals(LanguageUtils.spanish)) {
                getSupportActionBar().setTitle(this.getIntent().getStringExtra("SUBCATEGORY_SP"));
            } else if (LanguageUtils.getCurrentLanguage(this).equals(LanguageUtils.english)) {
                getSupportActionBar().setTitle(this.getIntent().getStringExtra("SUBCATEGORY"));
            } else if (LanguageUtils.getCurrentLanguage(this).equals(LanguageUtils.russian)) {
                getSupportActionBar().setTitle(this.getIntent().getStringExtra("SUBCATEGORY_RU"));
            } else {
                getSupportActionBar().setTitle(this.getIntent().getStringExtra("SUBCATEGORY_IT"));
            }
            // The English name serves as the lookup key in every language, so all languages share
            // one resource name.
            category = this.getIntent().getStringExtra("SUBCATEGORY");
        } else {
            if (LanguageUtils.getCurrentLanguage(this).equals(LanguageUtils.spanish)) {
                getSupportActionBar().setTitle(this.getIntent().getStringExtra("CATEGORY_SP"));
            } else if (LanguageUtils.getCurrentLanguage(this).equals(LanguageUtils.english)) {
                getSupportActionBar().setTitle(this.getIntent().getStringExtra("CATEGORY"));
            } else if (LanguageUtils.getCurrentLanguage(this).equals(LanguageUtils.russian)) {
                getSupportActionBar().setTitle(this.getIntent().getStringExtra("CATEGORY_RU"));
            } else {
                getSupportActionBar().setTitle(this.getIntent().getStringExtra("CATEGORY_IT"));
            }
            category = this.getIntent().getStringExtra("CATEGORY");
        }
        // One of the two English name extras must be present, because category is null otherwise.
        // Spaces become underscores to form a resource name, so "Night Life" becomes "Night_Life".
        category = category.replace(" ", "_");
        Log.w("CAT", category);
        // getIdentifier returns 0 when no string has this name, and the tags view then keeps its
        // layout text.
        int stringFile = getResources().getIdentifier(category, "string", getPackageName());
        if (stringFile != 0) {
            tagsText = getResources().getString(stringFile);
            tagsView.setText(tagsText);
        }
        // Index 3 is used when POSITION is absent, and any value must be below 19, the length of
        // categoryColors.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(LanguageUtils.categoryColors[this.getIntent().getIntExtra("POSITION", 3)]));
        application = (UIApplication) getApplication();
        application.onScreenOpened();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_action, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each language item changes the locale and then reaches the save-and-restart steps below,
        // while any other item returns the superclass result without either step.
        switch (item.getItemId()) {
        case R.id.menu_english:
            LanguageUtils.setLocale(this, new Locale("en"));
            break;

        case R.id.menu_spanish:
            LanguageUtils.setLocale(this, new Locale("es"));
            break;

        case R.id.menu_italian:
            LanguageUtils.setLocale(this, new Locale("it"));
            break;

        case R.id.menu_russian:
            LanguageUtils.setLocale(this, new Locale("ru"));
            break;

        default:
            return super.onOptionsItemSelected(item);
        }

        // Saves the new locale's English display name, which restoreLanguage later maps back to a
        // locale.
        LanguageUtils.saveDefaultLanguage(this);

        restartActivity();

        return super.onOptionsItemSelected(item);
    }
}
