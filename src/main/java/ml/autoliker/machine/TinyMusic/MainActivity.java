package ml.autoliker.machine.TinyMusic;

import ml.autoliker.machine.helpers.BaseActivity;

/**
 * The FB liker screen that the start screen opens; its content is not part of this app.
 */
public class MainActivity extends BaseActivity {
}
