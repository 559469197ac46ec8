package ml.autoliker.machine.MachineLiker;

import ml.autoliker.machine.helpers.BaseActivity;

/**
 * The rate screen that the start screen opens; its content is not part of this app.
 */
public class MainActivity extends BaseActivity {
}
