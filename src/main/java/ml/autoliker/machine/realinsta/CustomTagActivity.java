/*
 * Edits one custom tag set, a name plus a space-separated list of hashtags, either new (NEW extra
 * true) or existing (NEW false with an ID extra). A watcher on the tags field inserts a '#' after
 * each space typed at the end and refreshes a live "Tags: n / 30" counter. The four buttons share
 * one onClick handler. It either copies the tags to the clipboard, copies them and launches
 * another app by package name, or deletes the entry. On save it normalises the tags with
 * formatTags, checks countTags against maxTags, and then inserts or updates through CustomDao
 * before finishing.
 */
package ml.autoliker.machine.realinsta;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import ml.autoliker.machine.R;
import ml.autoliker.machine.helpers.ActivityHelper;
import ml.autoliker.machine.helpers.AdHelper;
import ml.autoliker.machine.helpers.BaseActivity;
import ml.autoliker.machine.helpers.SessionHelper;

public class CustomTagActivity extends BaseActivity implements View.OnClickListener {
    private Button copyButton, copyGoButton, saveButton, deleteButton;
    private EditText tagsEdit, nameEdit;
    private TextView tagsCountView;
    private CustomDao tagStore;
    /**
     * Upper limit checked on save and shown in the counter text.
     */
    private final int maxTags = 30;
    /**
     * Length of the field after the previous change, so the watcher can tell typing (growing) from
     * deleting (shrinking) and reacts only to an added space.
     */
    private int lastTagsLength = 0;

    /**
     * Splits on single spaces, drops empty pieces, prefixes '#' where missing and rejoins with one
     * space; "cat  #dog sun" becomes "#cat #dog #sun".
     */
    private String formatTags(String text) {
        String[] words = text.split(" ");
        String result = "";
        for (String word : words) {
            String wordTmp = word.trim();
            if (!wordTmp.equals("")) {
                if (wordTmp.charAt(0) != '#') {
                    wordTmp = "#" + wordTmp;
                }
                // Each word is added after a leading space; the trim after the loop removes the
                // first one.
                result = result + " " + wordTmp;
            }
        }
        result = result.trim();
        return result;
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    public void copyToClipboard(String tags) {
        // Below API 11 only the older text clipboard exists; newer devices get a ClipData labelled
        // "Tags".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(tags);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("Tags", tags);
            clipboard.setPrimaryClip(clip);
        }
    }

    /**
     * Counts '#' characters by how much shorter the text gets without them, so "#a #b#c" gives 3
     * even though it has only two space-separated words.
     */
    private int countTags(String tags) {
        String newTags = tags.replace("#", "");
        return tags.length() - newTags.length();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        String tags = tagsEdit.getText().toString().trim();
        String name = nameEdit.getText().toString().trim();
        // -1 when the extra is absent, as for new entries; only the delete and update branches use
        // it, and both check NEW first.
        int id = getIntent().getIntExtra("ID", -1);

        if (v.getId() == R.id.buttonCopy) {
            if (tags.length() != 0) {
                copyToClipboard(tags);
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.copied_tags), Toast.LENGTH_LONG).show();
            }
        } else if (v.getId() == R.id.buttonCopyGo) {
            // An empty field does nothing and shows no message.
            if (tags.length() != 0) {
                Intent checkApp = getPackageManager().getLaunchIntentForPackage(
                        "com.instagram.android");
                // A null launch intent means no app with that package is installed, so only a
                // warning is shown and the clipboard is left unchanged.
                if (checkApp == null) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.warning_instagram), Toast.LENGTH_LONG).show();
                } else {
                    copyToClipboard(tags);
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.copied_tags), Toast.LENGTH_LONG).show();
                    startActivity(checkApp);
                }
            }
        } else if (v.getId() == R.id.buttonDelete) {
            // A new entry has nothing stored yet, so delete just closes the screen.
            if (getIntent().getBooleanExtra("NEW", false) == true) {
                finish();
            } else {
                tagStore.delete(id);
                finish();
            }
        } else if (v.getId() == R.id.buttonSave) {
            if (tags.length() != 0 && name.length() != 0) {
                tags = formatTags(tags);
                // The limit is checked on the formatted text, so words typed without '#' also
                // count toward it.
                if (countTags(tags) > maxTags) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.num_max_tags), Toast.LENGTH_LONG).show();
                } else {
                    if (getIntent().getBooleanExtra("NEW", false) == true) {
                        tagStore.insert(new CustomEntry(name, tags));
                        finish();
                    } else {
                        tagStore.update(new CustomEntry(id, name, tags));
                        finish();
                    }
                }
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.warning), Toast.LENGTH_LONG)
                        .show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_tag);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        initAdLayout();
        AdHelper.loadBanner(getApplicationContext(), adLayout);
        ActivityHelper.setup(getApplicationContext(), adLayout);
        SessionHelper.update(getApplicationContext());
        copyButton = (Button) findViewById(R.id.buttonCopy);
        copyGoButton = (Button) findViewById(R.id.buttonCopyGo);
        saveButton = (Button) findViewById(R.id.buttonSave);
        deleteButton = (Button) findViewById(R.id.buttonDelete);
        tagsEdit = (EditText) findViewById(R.id.edTags);
        nameEdit = (EditText) findViewById(R.id.edName);
        tagsCountView = (TextView) findViewById(R.id.tagsCount);
        tagStore = new CustomDao(this);

        copyButton.setOnClickListener(this);
        copyGoButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        if (getIntent().getBooleanExtra("NEW", false) == true) {
            getSupportActionBar().setTitle(getResources().getString(R.string.new_custom));
            // New entries start with a preset tag string; because the watcher is attached later,
            // the counter keeps its layout text until the first edit.
            tagsEdit.setText(getResources().getString(R.string.tag_app));
        } else {
            int id = getIntent().getIntExtra("ID", -1);
            nameEdit.setText(tagStore.getName(id));
            tagsEdit.setText(tagStore.getTags(id));
            getSupportActionBar().setTitle(tagStore.getName(id));
            // Set here directly because the watcher added below does not see the setText calls
            // above.
            tagsCountView.setText("Tags: "
                    + countTags(tagStore.getTags(id)) + " / " + maxTags);
        }

        tagsEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // A space typed at the end starts a new hashtag
                if (s.length() > 0) {
                    // Acts only when the last character is a space and the text grew; "#cat"
                    // (lastTagsLength 4) typed to "#cat " (5) becomes "#cat #" with the cursor
                    // after the '#'.
                    if ((s.charAt(s.length() - 1) == ' ')
                            && s.length() > lastTagsLength) {
                        // setText re-enters this callback; the nested call sees '#' at the end, so
                        // it inserts nothing further.
                        tagsEdit.setText(s + "#");
                        tagsEdit.setSelection(s.length() + 1);
                    }
                }
                tagsCountView.setText("Tags: "
                        + countTags(s.toString()) + " / " + maxTags);
                // Read from the widget rather than from s, so after an insertion it records the
                // expanded length.
                lastTagsLength = tagsEdit.length();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Uses the first category color whichever screen opened the editor.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(LanguageUtils.categoryColors[0]));
    }
}
