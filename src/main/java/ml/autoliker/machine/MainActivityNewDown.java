package ml.autoliker.machine;

import ml.autoliker.machine.helpers.BaseActivity;

/**
 * The tube screen that the start screen opens; its content is not part of this app.
 */
public class MainActivityNewDown extends BaseActivity {
}
