package ml.autoliker.machine.helpers;

import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

import ml.autoliker.machine.R;

/**
 * Base of every screen. adLayout is the screen's ad container, null where its layout has none.
 */
public class BaseActivity extends AppCompatActivity {
    protected LinearLayout adLayout;

    protected void initAdLayout() {
        adLayout = (LinearLayout) findViewById(R.id.adLayout);
    }
}
