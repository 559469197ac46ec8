/*
 * Shows the privacy_policy string resource as the whole screen's content, in a TextView built in
 * code and padded 32 pixels on each side.
 */
package ml.autoliker.machine.helpers;

import android.os.Bundle;
import android.widget.TextView;

import ml.autoliker.machine.R;

/**
 * Shows the privacy policy text.
 */
public class PP_Activity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView policyText = new TextView(this);
        policyText.setPadding(32, 32, 32, 32);
        policyText.setText(R.string.privacy_policy);
        setContentView(policyText);
    }
}
