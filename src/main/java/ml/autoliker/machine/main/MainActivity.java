package ml.autoliker.machine.main;

import ml.autoliker.machine.helpers.BaseActivity;

/**
 * The player screen that the start screen opens; its content is not part of this app.
 */
public class MainActivity extends BaseActivity {
}
